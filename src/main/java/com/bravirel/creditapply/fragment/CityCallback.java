package com.bravirel.creditapply.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravirel.creditapply.domain.bankerlan.BankerCity;
import com.bravirel.creditapply.http.ApiCallback;

class CityCallback extends ApiCallback {

    final BankerCityLoadTask owner;

    CityCallback(BankerCityLoadTask owner) {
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
        Gson gson = new Gson();
        // The obtained message is never sent. The result goes only into bankerCity.
        owner.owner.handler.obtainMessage();
        try {
            // wrap the raw response so it parses into BankerCity's "cityid" field
            StringBuffer sb = new StringBuffer();
            // For example, a body [1,2] becomes {cityid:[1,2]}. Gson's lenient parsing accepts the
            // unquoted key.
            sb.append("{").append("cityid:").append(result).append("}");
            String json = sb.toString();
            BankerCity city = gson.fromJson(json, BankerCity.class);
            owner.owner.bankerCity = city;
        } catch (JsonSyntaxException ex) {
            // Any parse failure leaves bankerCity null, so anything reading it must handle null.
            owner.owner.bankerCity = null;
        }
    }

    @Override
    public void onFailure(String message) {
        sendError(message);
    }

    public void sendError(String message) {
       // Every error path also clears bankerCity, dropping any earlier value.
       owner.owner.bankerCity = null;
    }
}
