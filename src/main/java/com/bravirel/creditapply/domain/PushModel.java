package com.bravirel.creditapply.domain;

import java.io.Serializable;

/**
 * 推送消息：标题、内容和 extras 中的类型与参数
 */
public class PushModel implements Serializable {
	private String title;
	private String alert;
	private String type;
	private String url;
	private String id;
	private String id_key;
	private String extra_email;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId_key() {
		return id_key;
	}

	public void setId_key(String id_key) {
		this.id_key = id_key;
	}

	public String getExtra_email() {
		return extra_email;
	}

	public void setExtra_email(String extra_email) {
		this.extra_email = extra_email;
	}
}
