package com.bravirel.creditapply.domain;

/**
 * 卡片用途筛选项，id 为数组下标
 */
public class UsefulInfo {
	private int id;
	private String name;

	public UsefulInfo(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
