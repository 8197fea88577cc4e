/*
 * One entry of the state_time_axis list in DetailData, holding a creation time, an order id and a
 * status description. All three are strings with no parsing or checks.
 */
package com.bravirel.creditapply.domain.applydetail;

public class DetailApplyList {
	private String create_time;
	private String order_id;
	private String status_desc;

	public String getCreate_time() {
		return create_time;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getStatus_desc() {
		return status_desc;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setStatus_desc(String status_desc) {
		this.status_desc = status_desc;
	}

}
