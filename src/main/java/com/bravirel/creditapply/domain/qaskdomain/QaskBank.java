package com.bravirel.creditapply.domain.qaskdomain;

/**
 * 懒人申请推荐的银行；selected 只在本地使用
 */
public class QaskBank {
	private String id;
	private String id_md5;
	private String title;
	private String img_url;
	private boolean selected;

	public String getId() {
		return id;
	}

	public String getId_md5() {
		return id_md5;
	}

	public String getTitle() {
		return title;
	}

	public String getImg_url() {
		return img_url;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
