/*
 * Checked exception with a message only; no response code is stored on it.
 */
package com.bravirel.creditapply.exception;

/**
 * Http响应码未知的异常
 * 
 */
public class HttpUnknownException extends Exception {
		private static final long serialVersionUID = 1L;

		public HttpUnknownException(String msg) {
			super(msg);
		}
	}
