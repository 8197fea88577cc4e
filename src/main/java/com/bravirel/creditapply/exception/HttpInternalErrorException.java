/*
 * Message-only checked exception; any method that throws it must declare it in its signature.
 */
package com.bravirel.creditapply.exception;

/**
 * 服务器内部错误（HTTP 500）
 * 
 */
public class HttpInternalErrorException extends Exception {
		private static final long serialVersionUID = 1L;

		public HttpInternalErrorException(String msg) {
			super(msg);
		}
	}
