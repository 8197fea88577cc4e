/*
 * Opens the progress page for one apply record when its row is clicked. Records with an id_md5 get
 * a signed query URL shown in the rebate web view; other records open their own stored progress
 * URL in the plain web view. The click is tracked after either route.
 */
package com.bravirel.creditapply.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bravirel.creditapply.activity.RebateActiveWebViewActivity;
import com.bravirel.creditapply.activity.WebViewActivity;
import com.bravirel.creditapply.domain.ApplyRecord;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.http.ApiRequestHelper;

import java.io.UnsupportedEncodingException;
import java.util.Map;

class ApplyRecordClickListener implements View.OnClickListener{
	final ApplyRecordAdapter adapter;
	final ApplyRecord record;
	ApplyRecordClickListener(ApplyRecordAdapter adapter, ApplyRecord record){
		this.adapter = adapter;
		this.record = record;
	}
	@Override
	public void onClick(View v) {
		// The id_md5 picks the route, and TextUtils.isEmpty treats a null id like an empty one, so
		// both fall through to the stored progress URL.
		if(!TextUtils.isEmpty(this.record.getId_md5())){
			try {
				Map<String, String> params = ApiRequest.baseParams();
				params.put("card_id_md5", this.record.getId_md5());
				// The base parameters plus the card id are signed, then turned into the query
				// string added to the fixed endpoint. If encoding fails, no page opens, but the
				// click is still tracked.
				String url = ApiRequestHelper.buildQuery(ApiRequest.signParams(params));
				RebateActiveWebViewActivity.start(this.adapter.context, "https://www.credit-portal.example/credit/appactive/ActiveQuery" + url, "办卡进度");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else{
			Intent intent = new Intent();
			intent.setClass(this.adapter.context, WebViewActivity.class);
			intent.putExtra("url", this.record.getApply_progress());
			intent.putExtra("title", "进度查询");
			this.adapter.context.startActivity(intent);
		}
		StatEventData.statTrack("record_officia");
	}
}
