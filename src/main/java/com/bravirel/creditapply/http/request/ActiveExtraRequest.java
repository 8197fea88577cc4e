/*
 * Fetches a status flag and a map of success URLs keyed by string ids, keeping the raw response in
 * shared preferences. readCache returns the last stored response or a built-in one.
 * parseActiveExtra checks the code, fills an ActiveExtraResult and writes the raw text back under
 * the same key.
 */
package com.bravirel.creditapply.http.request;

import android.text.TextUtils;

import com.bravirel.creditapply.http.core.BaseRequest;
import com.bravirel.creditapply.http.core.ErrorCodeException;
import com.bravirel.creditapply.http.core.RequestParams;
import com.bravirel.creditapply.http.response.ActiveExtraResult;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.util.JsonTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveExtraRequest extends BaseRequest {
    @Override
    protected RequestParams buildRequest() {
        RequestParams params = new RequestParams();
        params.setParams(new HashMap<String, String>());

        params.setUrl("https://www.creditportal.example/credit/appactive/activeExtra");
        return params;
    }

    @Override
    protected Object parseResponse(String json) throws ErrorCodeException, JSONException {
        return parseActiveExtra(json);
    }

    @Override
    protected String readCache(RequestParams params) {
        // This always returns non-empty text, so execute(true) parses it without a request unless
        // this read throws; only execute(false) reaches the network.
        String cache = SharedPrefs.getString2("RebateActiveExtra");

        if (TextUtils.isEmpty(cache)) {
            cache = "{\"code\":0,\"message\":\"success\",\"data\":{\"status\":false,\"suc_url\":{\"3\":\"https://xyk.cebbank.com/cebmms/apply/fz/card-apply-siml.htm\",\"4\":\"https://wap.cgbchina.com.cn/saveComplete.do\",\"14\":\"https://ccclub.cmbchina.com/mca/MRecRlt.aspx\",\"16\":\"https://creditcard.ecitic.com/citiccard/newwap/pages/AppCreditCard/submitsuccess.html\"}}}";
        }
        return cache;
    }


    protected ActiveExtraResult parseActiveExtra(String json) throws ErrorCodeException, JSONException {
        ActiveExtraResult activeExtraResult = new ActiveExtraResult();
        Map<String, String> map = JsonTools.toMap(json);
        // A missing or non-numeric code makes parseInt throw NumberFormatException, and a non-zero
        // code throws ErrorCodeException carrying the data text.
        int code = Integer.parseInt(map.get("code"));
        if (code != 0) {
            throw new ErrorCodeException(code, map.get("data"));
        } else {
            activeExtraResult.setCode(code);
        }
        String data = map.get("data");
        JSONObject jsonObject = new JSONObject(data);
        activeExtraResult.setStatus(jsonObject.getBoolean("status"));
        activeExtraResult.setSucUrls(JsonTools.toMap(jsonObject.getString("suc_url")));
        // The raw text is stored only after status and suc_url have parsed, so a response that
        // fails to parse never replaces the stored one.
        SharedPrefs.setString("RebateActiveExtra", json);

        return activeExtraResult;
    }

}
