/*
 * Response wrapper whose code starts at -1, so an unset code differs from 0. data holds the
 * DetailData.
 */
package com.bravirel.creditapply.domain.applydetail;

public class Detail {
	private int code = -1;
	private DetailData data;

	public int getCode() {
		return code;
	}

	public DetailData getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(DetailData data) {
		this.data = data;
	}

}
