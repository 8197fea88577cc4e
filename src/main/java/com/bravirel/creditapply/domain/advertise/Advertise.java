/*
 * Holds an advertisement count and a list of Active entries. The two setters are independent, so
 * count need not match the list size.
 */
package com.bravirel.creditapply.domain.advertise;

import java.util.List;

public class Advertise {
	private int count;
	private List<Active> active;

	public List<Active> getActive() {
		return active;
	}
	public int getCount() {
		return count;
	}
	public void setActive(List<Active> active) {
		this.active = active;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
