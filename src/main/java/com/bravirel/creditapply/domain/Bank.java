package com.bravirel.creditapply.domain;

/**
 * 银行；id "0" 在本地表示“更多银行”
 */
public class Bank {
	private String id;
	private String name;
	private String image;
	private boolean activity;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public boolean isActivity() {
		return activity;
	}
}
