package com.bravirel.creditapply.stat;

/**
 * Http响应码未知的异常
 * 
 */
class HttpUnknownException extends Exception {
		private static final long serialVersionUID = 1L;

		/**
		 * Checked exception for any status code without a dedicated type. msg is kept as given.
		 */
		public HttpUnknownException(String msg) {
			super(msg);
		}
	}
