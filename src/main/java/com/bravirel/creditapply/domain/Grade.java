package com.bravirel.creditapply.domain;

/**
 * 卡片等级筛选项，id 为数组下标
 */
public class Grade {
	private int id;
	private String name;

	public Grade(int id, String name) {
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
