/*
 * Checked exception carrying just a message and no cause; callers must catch or declare it.
 */
package com.bravirel.creditapply.exception;

/**
 * 用户权限不足（HTTP 403），阻止访问相应的资源
 * 
 */
public class HttpForbiddenException extends Exception {
		private static final long serialVersionUID = 1L;

		public HttpForbiddenException(String msg) {
			super(msg);
		}
	}
