/*
 * Turns a Request into a signed POST: shared parameters plus the request's own, an MD5 token, and
 * a fixed base URL with the request path appended.
 */
package com.bravirel.creditapply.stat;

import android.text.TextUtils;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Http Request构建工具类。
 *
 */
class RequestBuilder {

    private InetSocketAddress address;
    private final int appVersion;

    RequestBuilder(InetSocketAddress address, int appVersion) {
        this.address = address;
        this.appVersion = appVersion;
    }

    private static String buildUrl(String path, int minor) {
            return "https://www.lender.example/" + path;
    }

    private Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<String, String>();
        // time is the current epoch milliseconds, so the signature differs on every call.
        params.put("app_ver", Integer.toString(appVersion));
        params.put("time", Long.toString(System.currentTimeMillis()));
        params.put("app_platform", "android");
        return params;
    }

    private static Map<String, String> signParams(Map<String, String> params) {
        // The token covers every parameter present before the token itself is added.
        String token = Md5Util.sign(params, "YOUR_SIGN_SECRET");
        // sign returns null on failure, and the parameters are then sent without a token.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        return params;
    }

    String build(Request<?> request, int minor) {
        Map<String, String> params = commonParams();
        // Request parameters are added last, so a request key such as time overrides the common
        // value.
        params.putAll(request.getParams());
        String url = buildUrl(request.getPath(), minor);
        return HttpClient.post(url, address, signParams(params));
    }

}
