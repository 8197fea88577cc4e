/*
 * Bean for a comment tied to an order: comment text, order id, satisfy value, star level and
 * update time. All values are strings stored exactly as given.
 */
package com.bravirel.creditapply.domain.applydetail;

public class Comment {
	private String comment;
	private String order_id;
	private String satisfy;
	/**
	 * star_level stays a string, so callers must convert it themselves if they need a number.
	 */
	private String star_level;
	private String update_time;

	public String getComment() {
		return comment;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getSatisfy() {
		return satisfy;
	}

	public String getStar_level() {
		return star_level;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setSatisfy(String satisfy) {
		this.satisfy = satisfy;
	}

	public void setStar_level(String star_level) {
		this.star_level = star_level;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

}
