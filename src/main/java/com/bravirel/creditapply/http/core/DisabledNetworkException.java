package com.bravirel.creditapply.http.core;

/**
 * This exception is thrown when a method is accessed that is only accessible if
 * there is an active network connecting, but no such connection exists.
 */
public class DisabledNetworkException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * These constructors mirror Exception. BaseRequest uses the message form when it finds no
     * network before sending a request.
     */
    public DisabledNetworkException() {
        super();
    }

    public DisabledNetworkException(String message) {
        super(message);
    }

    public DisabledNetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    public DisabledNetworkException(Throwable cause) {
        super(cause);
    }

}
