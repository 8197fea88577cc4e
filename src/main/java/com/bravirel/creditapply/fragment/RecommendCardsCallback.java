package com.bravirel.creditapply.fragment;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravirel.creditapply.domain.RecommandCards;
import com.bravirel.creditapply.http.ApiCallback;

class RecommendCardsCallback extends ApiCallback {

    final RecommendCardsTask owner;

    RecommendCardsCallback(RecommendCardsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onEmpty() {
        sendError("不明异常");
    }

    @Override
    public void onException(Exception e) {
        sendError(e.getMessage());
    }

    @Override
    public void onSuccess(String result) {
        Message msg = owner.owner.handler.obtainMessage();
        try {
            RecommandCards info = new Gson().fromJson(result, RecommandCards.class);
            // The list goes straight onto the fragment before message 9 is sent. The message has
            // no payload, so its handler must read creditCards.
            owner.owner.creditCards = info.recommand_card;
            msg.what = 9;
            owner.owner.handler.sendMessage(msg);
        } catch (JsonSyntaxException e) {
            // A parse error is reported as message 8, carrying the parser's message text.
            sendError(e.getMessage());
        }
    }

    @Override
    public void onFailure(String message) {
        sendError(message);
    }

    public void sendError(String message) {
        Message msg = new Message();
        msg.obj = message;
        msg.what = 8;
        owner.owner.handler.sendMessage(msg);
    }
}
