/*
 * Checked exception holding only a message string, so callers must catch or declare it.
 */
package com.bravirel.creditapply.exception;

/**
 * 请求中有错误参数（HTTP 400）
 * 
 */
public class HttpBadRequestException extends Exception {
		private static final long serialVersionUID = 1L;

		public HttpBadRequestException(String msg) {
			super(msg);
		}
	}
