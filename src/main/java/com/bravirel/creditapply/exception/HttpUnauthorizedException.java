/*
 * Checked exception carrying only a message; the status meaning lives in its type alone.
 */
package com.bravirel.creditapply.exception;

/**
 * 用户没有访问权限（HTTP 401）
 *
 */
public class HttpUnauthorizedException extends Exception {
		private static final long serialVersionUID = 1L;

		public HttpUnauthorizedException(String msg) {
			super(msg);
		}
	}
