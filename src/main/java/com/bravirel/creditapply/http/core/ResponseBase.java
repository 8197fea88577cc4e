/*
 * Common result base; code stays -1 until a parser sets it.
 */
package com.bravirel.creditapply.http.core;

public class ResponseBase {


    private int code = -1;



    private String message = "";

    public void setCode(int code) {
        this.code = code;
    }
}
