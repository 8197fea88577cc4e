/*
 * Bean for the detail of one application: progress, status and status title, image url, claim
 * flag, card name, creation time, a timeline of DetailApplyList entries, the banker's BankInfo, a
 * Comment, an id_md5 string and a call time. Every value arrives through a setter, and nothing is
 * computed or checked.
 */
package com.bravirel.creditapply.domain.applydetail;

import java.util.List;

public class DetailData {
	private String apply_progress;
	private String status;
	private String status_title;
	private String img_url;
	/**
	 * is_claimed is a String, not a boolean, so compare it as text.
	 */
	private String is_claimed;
	private String card_name;
	private String create_time;
	/**
	 * state_time_axis is null until set. The getter returns the stored list itself, so any change
	 * made through it also shows in this object.
	 */
	private List<DetailApplyList> state_time_axis;
	/**
	 * banker and comment are both null until set, so check them before reading their fields.
	 */
	private BankInfo banker;
	private Comment comment;
	/**
	 * id_md5 is kept exactly as received.
	 */
	private String id_md5;
	private String call_time;

	public String getApply_progress() {
		return apply_progress;
	}

	public BankInfo getBanker() {
		return banker;
	}

	public String getCall_time() {
		return call_time;
	}

	public String getCard_name() {
		return card_name;
	}

	public Comment getComment() {
		return comment;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getId_md5() {
		return id_md5;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getIs_claimed() {
		return is_claimed;
	}

	public List<DetailApplyList> getState_time_axis() {
		return state_time_axis;
	}

	public String getStatus() {
		return status;
	}

	public String getStatus_title() {
		return status_title;
	}

	public void setApply_progress(String apply_progress) {
		this.apply_progress = apply_progress;
	}

	public void setBanker(BankInfo banker) {
		this.banker = banker;
	}

	public void setCall_time(String call_time) {
		this.call_time = call_time;
	}

	public void setCard_name(String card_name) {
		this.card_name = card_name;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setId_md5(String id_md5) {
		this.id_md5 = id_md5;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setIs_claimed(String is_claimed) {
		this.is_claimed = is_claimed;
	}

	public void setState_time_axis(List<DetailApplyList> state_time_axis) {
		this.state_time_axis = state_time_axis;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatus_title(String status_title) {
		this.status_title = status_title;
	}

}
