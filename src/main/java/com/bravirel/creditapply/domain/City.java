package com.bravirel.creditapply.domain;

/**
 * 城市；id 为文本，本地的“其它”为 -1
 */
public class City {
	private String id;
	private String name;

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
}
