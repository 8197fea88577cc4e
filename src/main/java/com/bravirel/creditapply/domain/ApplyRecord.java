package com.bravirel.creditapply.domain;

import java.io.Serializable;

/**
 * 申请记录：服务器记录（Gson）或本地保存的在线申请（o2o）
 */
public class ApplyRecord implements Serializable {
	private String id;
	private String id_key;
	private String card_name;
	private String img_url;
	private String create_time;
	private String status;
	private String status_title;
	private String is_claimed;
	private String apply_progress;
	private String id_md5;

	// local online applications only
	private boolean o2o;
	private String bankId;
	private int bankImg;
	private int indexId;
	private int apply_statue;
	private int alertShowCount;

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

	public String getCard_name() {
		return card_name;
	}

	public void setCard_name(String card_name) {
		this.card_name = card_name;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus_title() {
		return status_title;
	}

	public void setStatus_title(String status_title) {
		this.status_title = status_title;
	}

	public String getIs_claimed() {
		return is_claimed;
	}

	public void setIs_claimed(String is_claimed) {
		this.is_claimed = is_claimed;
	}

	public String getApply_progress() {
		return apply_progress;
	}

	public void setApply_progress(String apply_progress) {
		this.apply_progress = apply_progress;
	}

	public String getId_md5() {
		return id_md5;
	}

	public void setId_md5(String id_md5) {
		this.id_md5 = id_md5;
	}

	public boolean isO2o() {
		return o2o;
	}

	public void setO2o(boolean o2o) {
		this.o2o = o2o;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public void setBankImg(int bankImg) {
		this.bankImg = bankImg;
	}

	public int getIndexId() {
		return indexId;
	}

	public void setIndexId(int indexId) {
		this.indexId = indexId;
	}

	public int getApply_statue() {
		return apply_statue;
	}

	public void setApply_statue(int apply_statue) {
		this.apply_statue = apply_statue;
	}

	public int getAlertShowCount() {
		return alertShowCount;
	}

	public void setAlertShowCount(int alertShowCount) {
		this.alertShowCount = alertShowCount;
	}
}
