/*
 * Result holder pairing an int code with a boolean data flag, which default to 0 and false.
 */
package com.bravirel.creditapply.domain.applydetail;

public class CommentData {
	private boolean data;
	private int code;

	public int getCode() {
		return code;
	}

	public boolean isData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(boolean data) {
		this.data = data;
	}

}
