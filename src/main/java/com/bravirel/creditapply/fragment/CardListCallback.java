/*
 * Turns the card-list API outcome into handler messages for the fragment. A reply goes out as what
 * 100; an empty, failed or thrown request goes out as what 101 carrying an error text.
 */
package com.bravirel.creditapply.fragment;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravirel.creditapply.domain.CreditUseData;
import com.bravirel.creditapply.http.ApiCallback;

class CardListCallback extends ApiCallback {

  CardListLoader loader;
  CardListCallback(CardListLoader loader){
    this.loader = loader;
  }

  @Override
  public void onEmpty() {
    postError("不明异常");
  }

  @Override
  public void onException(Exception e) {
    postError(e.getMessage());
  }

  @Override
  public void onSuccess(String json) {
    Gson gson = new Gson();
    CreditUseData data = null;

    // The message holds the parsed CreditUseData when Gson succeeds and the raw JSON string
    // otherwise. Swallowing JsonSyntaxException lets the message still be sent.
    Message msg = loader.fragment.handler.obtainMessage();
    try {
      data = gson.fromJson(json, CreditUseData.class);
    } catch (JsonSyntaxException e) {
      // fall back to the raw response below
    }
    if (data != null) {
      msg.obj = data;
    } else {
      msg.obj = json;
    }
    msg.what = 100;
    loader.fragment.handler.sendMessage(msg);
  }

  @Override
  public void onFailure(String errorMsg) {
    postError(errorMsg);
  }

  public void postError(String error){
    Message msg = new Message();
    msg.obj = error;
    msg.what = 101;
    loader.fragment.handler.sendMessage(msg);
  }
}
