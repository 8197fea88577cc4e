package com.bravirel.creditapply.http.core;

/**
 * A reply whose code is not 0. The message carries the reply's data text.
 */
public class ErrorCodeException extends Exception {

    private static final long serialVersionUID = 1L;

    public ErrorCodeException(int code, String message) {
        super(message);
    }
}
