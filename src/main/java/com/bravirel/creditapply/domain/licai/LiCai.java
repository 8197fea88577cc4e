package com.bravirel.creditapply.domain.licai;

/**
 * 理财产品
 */
public class LiCai {
	private String title;
	private String desc;
	private String img_url;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getUrl() {
		return url;
	}
}
