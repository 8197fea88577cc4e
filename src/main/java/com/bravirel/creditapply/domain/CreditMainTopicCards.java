package com.bravirel.creditapply.domain;

/**
 * 首页专题卡片
 */
public class CreditMainTopicCards {
	public String title;
	public String description;
	public String img_url;
	public String link_url;
}
