/*
 * Checked exception that wraps a message only, with no cause or status field.
 */
package com.bravirel.creditapply.exception;

/**
 * 请求的资源不存在（HTTP 404）
 * 
 */
public class HttpNotFoundException extends Exception {
		private static final long serialVersionUID = 1L;

		public HttpNotFoundException(String msg) {
			super(msg);
		}
	}
