/*
 * Holds a boolean result flag and an integer code; the code stays -1 until setCode is called.
 */
package com.bravirel.creditapply.domain.applystatus;

public class ApplyStatus {

	private boolean data;
	
	private int code = -1;
	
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
