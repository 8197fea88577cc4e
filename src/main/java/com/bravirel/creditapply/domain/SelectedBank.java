package com.bravirel.creditapply.domain;

/**
 * 多选列表中的一家银行
 */
public class SelectedBank {
	private String name;
	private boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
