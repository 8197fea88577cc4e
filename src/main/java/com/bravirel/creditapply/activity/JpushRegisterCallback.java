package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiCallback;

/**
 * Receives the outcome of the push registration post. Empty, exception and failure outcomes each
 * pass a text to showMessage: a fixed message, the exception's message or the server's error.
 */
class JpushRegisterCallback extends ApiCallback {
    final JpushRegisterTask owner;
    JpushRegisterCallback(JpushRegisterTask owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(String respData) {

    }

    @Override
    public void onEmpty() {
        showMessage("不明异常");
    }

    @Override
    public void onException(Exception e) {
        showMessage(e.getMessage());
    }


    @Override
    public void onFailure(String errMessage) {
        showMessage(errMessage);
    }

    public void showMessage(String msg){

    }

}
