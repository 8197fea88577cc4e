/*
 * Carries three strings for one bank entry: its bank name, an apply progress value and an image
 * value, each read and written through plain getters and setters.
 */
package com.bravirel.creditapply.domain.bankcheckapply;

public class BankCheckApply {

	private String bank_name; 
	private String apply_progress; 
	private String image;
	
	public String getApply_progress() {
		return apply_progress;
	}
	
	public String getBank_name() {
		return bank_name;
	}
	
	public String getImage() {
		return image;
	}
	
	public void setApply_progress(String apply_progress) {
		this.apply_progress = apply_progress;
	}
	
	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
}
