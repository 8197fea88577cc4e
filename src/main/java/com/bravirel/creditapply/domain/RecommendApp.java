package com.bravirel.creditapply.domain;

/**
 * 推荐应用；android 为含 url 的 JSON 文本，url 由调用方取出后设置
 */
public class RecommendApp {
	private String name;
	private String desc;
	private String logo;
	private String android;
	private String url;

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getLogo() {
		return logo;
	}

	public String getAndroid() {
		return android;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
