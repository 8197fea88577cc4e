/*
 * Handles a successful apply_record response. It parses the server records and appends them to the
 * local ones already in AppState.applyRecords. It then sorts the combined list newest first and
 * posts message 14 to the activity's handler.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.bravirel.creditapply.domain.ApplyRecord;
import com.bravirel.creditapply.domain.ApplyRecordContainer;
import com.bravirel.creditapply.http.ApiCallback;
import com.bravirel.creditapply.state.AppState;

import java.util.Collections;
import java.util.List;

/**
 * 申请记录查询请求成功响应处理
 */
class ApplyRecordResponseCallback extends ApiCallback {
    final ApplyRecordLoadThread loadThread;

    ApplyRecordResponseCallback(ApplyRecordLoadThread loadThread) {
        this.loadThread = loadThread;
    }

    @Override
        public void onSuccess(String response) {
            // 将Json解析为包含List的bean，需要把record对象列表包含在{records: }中
            List<ApplyRecord> apRecords = new Gson().fromJson("{records:" + response + "}", ApplyRecordContainer.class).getRecords();
            if (apRecords != null && !apRecords.isEmpty()) {
                AppState.applyRecords.addAll(apRecords);
            }
            // A sort failure, for example a create time that is not a number, is printed, and
            // message 14 is still sent.
            try {
			if(AppState.applyRecords!=null)
            Collections.sort(AppState.applyRecords, new ApplyRecordTimeComparator(this));
		}
		catch (Exception e1) {
			e1.printStackTrace();
		}
            // 发送结果Message给handler
            Message msg = loadThread.activity.handler.obtainMessage();
            msg.what = 14;
            loadThread.activity.handler.sendMessage(msg);
        }

}
