/*
 * Holds an integer count beside a list of LiCai entries; the count is set on its own and never
 * derived from the list size.
 */
package com.bravirel.creditapply.domain.licai;

import java.util.List;

public class LicaiData {
	private int count;
	private List<LiCai> hand_licai;
	
	public int getCount() {
		return count;
	}
	
	public List<LiCai> getHand_licai() {
		return hand_licai;
	}

	public void setCount(int count) {
		this.count = count;
	}
	public void setHand_licai(List<LiCai> hand_licai) {
		this.hand_licai = hand_licai;
	}

}
