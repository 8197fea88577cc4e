/*
 * Background job that posts the collected application fields to the complete endpoint and reports
 * back through the fragment's handler. A "0" code whose body parses into LanrenApply gives message
 * 1. Before that, the new id and key are prepended to comma-joined lists kept in two shared
 * buffers and saved to preferences. A parse error or a missing code gives message 2, and any other
 * code gives message 3 carrying the "data" text. The post blocks, so run this off the main thread.
 */
package com.bravirel.creditapply.fragment;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravirel.creditapply.domain.lanrenapply.LanrenApply;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.JsonTools;

import java.util.HashMap;
import java.util.Map;

class ApplySubmitTask implements Runnable {

    final NoCardApplyFragment fragment;
    HashMap<String, String> params;

    public ApplySubmitTask(NoCardApplyFragment fragment, HashMap params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void run() {
        Message msg;

        // Returns null when the request throws; a null or code-less map takes the final else
        // branch.
        String responseString = ApiRequest.postJson("2/apply_banker_complete.json", params);

        Map<String, String> jsonMap = JsonTools.toMap(responseString);
        if (null != jsonMap && jsonMap.containsKey("code")) {
            String code = jsonMap.get("code");

            if ("0".equals(code)) {
                try {
                    Gson gson = new Gson();
                    LanrenApply lanrenApply = gson.fromJson(responseString, LanrenApply.class);

                    // The old contents are captured before clearing so that they can be appended
                    // after the new value.
                    String oldId = AppState.logBuffer.toString();
                    String oldKey = AppState.errorBuffer.toString();

                    AppState.logBuffer.delete(0, AppState.logBuffer.length());
                    AppState.errorBuffer.delete(0, AppState.errorBuffer.length());

                    // Newest id goes first, for example empty buffer plus id 9 gives "9,", then id
                    // 12 gives "12,9,"; the key buffer is kept in the same order.
                    AppState.logBuffer.append(lanrenApply.getData().getId()).append(",").append(oldId);
                    AppState.errorBuffer.append(lanrenApply.getData().getId_key()).append(",").append(oldKey);

                    // Both lists are persisted under "applyid" and "applyidkey" so they match the
                    // in-memory buffers.
                    SharedPrefs.setString("applyid", AppState.logBuffer.toString());
                    SharedPrefs.setString("applyidkey", AppState.errorBuffer.toString());

                    msg = fragment.handler.obtainMessage();
                    msg.what = 1;
                    fragment.handler.sendMessage(msg);
                } catch (JsonSyntaxException e) {
                    msg = fragment.handler.obtainMessage();
                    msg.obj = jsonMap.get("data");
                    msg.what = 2;

                    fragment.handler.sendMessage(msg);
                }
            } else {
                String response_data = jsonMap.get("data");
                msg = fragment.handler.obtainMessage();
                msg.obj = response_data;
                msg.what = 3;

                fragment.handler.sendMessage(msg);
            }
        } else {
            // An empty message has a null obj, so the handler shows its fallback toast.
            fragment.handler.sendEmptyMessage(2);
        }
    }
}
