/*
 * Unchecked exception carrying a response code and message.
 */
package com.bravirel.creditapply.stat;

class ResponseCodeException extends RuntimeException {
	
	private static final long serialVersionUID = 4240005691723253023L;
	private int responseCode;
	private String responseMessage;

	public ResponseCodeException(int responseCode,String responseMessage){
		this.responseCode = responseCode;
		this.responseMessage = responseMessage;
	}
	
	public int getErrorCode(){
		return responseCode;
	}
	
	/**
	 * Returns the stored message, since the superclass constructor is called without one.
	 */
	@Override
	public String getMessage() {
		return responseMessage;
	}
}
