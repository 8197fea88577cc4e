/*
 * Static HTTP layer for the credit API. Each call merges common app and device fields with the
 * caller's fields, signs the merged map into a token, appends the path to a fixed base address and
 * sends the request through ApiRequestHelper, blocking the caller. The string-returning forms give
 * the raw body, or null on error. The ApiCallback forms parse the body and route by "code": "0"
 * goes to onSuccess, any other code to onFailure, a missing code to onEmpty and a thrown exception
 * to onException. requestJson routes by "info" to a ResultCallback instead.
 */
package com.bravirel.creditapply.http;

import android.text.TextUtils;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.sync.ResultCallback;
import com.bravirel.creditapply.util.CryptoUtils;
import com.bravirel.creditapply.util.DeviceIdUtil;
import com.bravirel.creditapply.util.JsonTools;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest {

    public static String getJson(String path, Map<String, String> params) {
        String jsonStr = null;
        String URL;

        Map<String, String> map = baseParams();
        // putAll lets the caller's value win on a shared key; passing "app_id" as "2" replaces the
        // default "1".
        if (map != null && params != null) {
            map.putAll(params);
        }
        // Signing after the merge lets the token cover the caller's fields as well; the map is
        // changed in place.
        signParams(map);

        URL = "https://www.lender.example/credit/api/" + path;
        Logger.debug("url is" + URL);
        try {
            // Errors are only logged, so the caller sees null.
            jsonStr = ApiRequestHelper.get(URL, map);
        } catch (Exception e) {
            Logger.warn(e.toString());
        }

        return jsonStr;
    }

    /**
     * 填充请求基本参数
     */
    public static Map<String, String> baseParams() {

        Map<String, String> params = new HashMap<String, String>();

        params.put("app_ver", FrameApp.userInfo.getVersionName());
        params.put("app_platform", "android");
        params.put("deviceid", DeviceIdUtil.getDeviceId2(FrameApp.instance));
        params.put("uid", FrameApp.channelId);
        // "source" is sent only when the environment is non-null and non-empty.
        if (null != AppState.environment && !AppState.environment.equals("")) {
            params.put("source", AppState.environment);
        }
        params.put("app_id", "1");

        return params;
    }

    public static Map<String, String> signParams(Map<String, String> params) {
        String token = CryptoUtils.signParams(params, "YOUR_SIGN_KEY");
        // No token field is added when signing yields an empty result.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        // Logs every parameter, the token included.
        Logger.info("====请求参数====" + params.toString());

        return params;
    }

    /**
     * Posts the request and passes the "info" field of the response to the callback
     * on the calling thread.
     * @param path request path
     * @param params parameters
     * @param callback result callback
     */
    public static void requestJson(String path, Map<String, String> params, ResultCallback callback) {
        String URL;

        Map<String, String> map = baseParams();
        if (map != null && params != null) {
            map.putAll(params);
        }
        signParams(map);

        URL = "https://www.lender.example/credit/api/" + path;

        try {
        	String responseStr = ApiRequestHelper.post(URL, map);
            Logger.info("-----------网络返回数据=========" + responseStr);
            Map<String, String> responseMap = JsonTools.toMap(responseStr);
            // A missing "info" key ends with onComplete and no data; onSuccess is not called.
            if (responseMap == null || ! responseMap.containsKey("info")) {
                if (callback != null) {
                    callback.onComplete();
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess(responseMap.get("info"));
            }
        } catch (Exception e) {
            // Failure receives the exception itself, not a message string.
            if (callback != null)
                callback.onFailure(e);
        }

    }
    
    public static void getJson(String path, Map<String, String> params, ApiCallback callback) {
    	String URL;

        Map<String, String> map = baseParams();
        if (map != null && params != null) {
            map.putAll(params);
        }
        signParams(map);

        URL = "https://www.lender.example/credit/api/" + path;
        
        try {
            String responseStr = ApiRequestHelper.get(URL, map);
            Logger.info(path + "-----------网络返回数据=========" + responseStr);
            Map<String, String> responseMap = JsonTools.toMap(responseStr);
            // An unparsable body or one without "code" is reported as empty, not as a failure.
            if (responseMap == null || !responseMap.containsKey("code")) {
                if (callback != null) {
                    callback.onEmpty();
                }
                return;
            }
            String code = responseMap.get("code");
            // {"code":"0"} with no data calls onSuccess("success"), and {"code":"5"} with no data
            // calls onFailure("错误码：5").
            if ("0".equals(code)) {
                if (responseMap.containsKey("data")) {
                	if(callback!=null)
                		callback.onSuccess(responseMap.get("data"));
                }else{
                	if(callback!=null)
                		callback.onSuccess("success");
                }
            }else{
            	if (callback != null) {
            		if(responseMap.containsKey("data"))
            			callback.onFailure(responseMap.get("data"));
            		else
            			callback.onFailure("错误码："+code);
                }
            	return;
            }
        } catch (Exception e) {
        	// The callbacks run inside the try, so an exception thrown by onSuccess or onFailure
        	// also ends up in onException.
        	if(callback!=null)
        		callback.onException(e);
        }
    }

    public static String postJson(String path, Map<String, String> params) {
        String jsonStr = null;
        String URL;

        Map<String, String> map = baseParams();
        if (map != null && params != null) {
            map.putAll(params);
        }

        signParams(map);

        URL = "https://www.lender.example/credit/api/" + path;
        try {
            jsonStr = ApiRequestHelper.post(URL, map);
        } catch (Exception e) {
            // On failure the stack trace is printed and null is returned; ApplySubmitTask treats
            // that as a missing code.
            e.printStackTrace();
        }

        return jsonStr;
    }
    
    /**
     * Same routing as the callback form of getJson, but the request is sent with POST.
     */
    public static void postJson(String path, Map<String, String> params, ApiCallback callback) {
        String URL;

        Map<String, String> map = baseParams();
        if (map != null && params != null) {
            map.putAll(params);
        }
        signParams(map);

        URL = "https://www.lender.example/credit/api/" + path;
        
        try {
            String responseStr = ApiRequestHelper.post(URL, map);
            Logger.info("-----------网络返回数据=========" + responseStr);
            Map<String, String> responseMap = JsonTools.toMap(responseStr);
            if (responseMap == null || !responseMap.containsKey("code")) {
                if (callback != null) {
                    callback.onEmpty();
                }
                return;
            }
            String code = responseMap.get("code");
            if ("0".equals(code)) {
            	if (responseMap.containsKey("data")) {
                	if(callback!=null)
                		callback.onSuccess(responseMap.get("data"));
                }else{
                	if(callback!=null)
                		callback.onSuccess("success");
                }
            }else{
            	if (callback != null) {
            		if(responseMap.containsKey("data"))
            			callback.onFailure(responseMap.get("data"));
            		else
            			callback.onFailure("错误码："+code);
                }
            	return;
            }
        } catch (Exception e) {
        	if(callback!=null)
        		callback.onException(e);
        }
    }

}
