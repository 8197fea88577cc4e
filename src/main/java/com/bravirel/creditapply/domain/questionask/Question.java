/*
 * Describes one question by a title, a des string and a list of option strings in opt; QAsk groups
 * these into its basic and advanced lists.
 */
package com.bravirel.creditapply.domain.questionask;

import java.util.List;

public class Question {

	private String des;
	private List<String>opt;
	private String title;
	
	public String getDes() {
		return des;
	}
	
	public List<String> getOpt() {
		return opt;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setDes(String des) {
		this.des = des;
	}
	
	public void setOpt(List<String> opt) {
		this.opt = opt;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

}
