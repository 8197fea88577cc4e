/*
 * Groups two lists of QaskBank entries, banks and rec_banks, with an is_suc flag. The flag
 * defaults to false and both lists stay null until their setters run.
 */
package com.bravirel.creditapply.domain.qaskdomain;

import java.util.List;

public class QaskBankGroup {
	
	private List<QaskBank>banks;

	private List<QaskBank>rec_banks;
	
	private boolean is_suc;
	
	public List<QaskBank> getBanks() {
		return banks;
	}
	
	public List<QaskBank> getRec_banks() {
		return rec_banks;
	}
	
	public boolean isIs_suc() {
		return is_suc;
	}

	public void setBanks(List<QaskBank> banks) {
		this.banks = banks;
	}
	
	public void setIs_suc(boolean is_suc) {
		this.is_suc = is_suc;
	}
	
	public void setRec_banks(List<QaskBank> rec_banks) {
		this.rec_banks = rec_banks;
	}

}
