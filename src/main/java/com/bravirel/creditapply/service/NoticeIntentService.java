/*
 * Reports every saved mailbox to the server in one request. On the IntentService worker thread it
 * loads all emails, joins their tokens and names into comma-separated strings, and posts them to
 * 2/task_request.json.
 */
package com.bravirel.creditapply.service;

import android.app.IntentService;
import android.content.Intent;

import com.bravirel.creditapply.database.EmailTable;
import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.http.ApiRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeIntentService extends IntentService {
    EmailTable emailStore;

	public NoticeIntentService() {
		super("IntentServiceSub");
	}

	@Override
	protected void onHandleIntent(Intent workIntent) {
		emailStore = new EmailTable(this);
		List<Email> emails = emailStore.queryAll();
		if(emails!=null&&emails.size()>0){
			String str_tokens="";
			String str_names="";
			for (int i = 0; i < emails.size(); i++) {
				str_tokens += emails.get(i).token + ",";
				str_names += emails.get(i).name + ",";
			}
			// With at least one email, each string ends in a comma, which is cut off; for tokens a
			// and b, the token string becomes a,b.
			if(!str_tokens.equals("")){
				str_tokens=str_tokens.substring(0,str_tokens.length()-1);
				str_names=str_names.substring(0,str_names.length()-1);
			}
			try {
				Map<String, String> params=new HashMap<String, String>();
				// Only the tokens are URL-encoded, so a,b is sent as a%2Cb while names keep raw
				// commas.
				params.put("etoken", URLEncoder.encode(str_tokens,"utf-8"));
				params.put("mail", str_names);
				ApiRequest.postJson("2/task_request.json", params);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
	}
}
