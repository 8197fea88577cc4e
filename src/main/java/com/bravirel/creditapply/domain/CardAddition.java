package com.bravirel.creditapply.domain;

/**
 * 卡片特权或银行服务：图标代码、说明和附加数据（JSON 文本）
 */
public class CardAddition {
	private String icon;
	private String desc;
	private String data;

	public String getIcon() {
		return icon;
	}

	public String getDesc() {
		return desc;
	}

	public String getData() {
		return data;
	}
}
