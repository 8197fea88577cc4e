/*
 * Refreshes credit card bill data for a set of mailboxes on its own thread. run first calls
 * prepare, which opens the EmailTable and CardDao stores and builds comma-joined mailbox names and
 * a URL-encoded, comma-joined token string. fetchBillCards sends both to 2/card_bill_list.json
 * through ApiRequest.getJson and parses the reply into BillCardNew items. The cards are saved,
 * each Email is stamped with one shared update time and its stored card count, the emails are
 * written back, and notifyResult releases both stores and sends message 8 unless the task was
 * cancelled.
 */
package com.bravirel.creditapply.sync;

import android.content.Context;
import android.os.Handler;

import com.bravirel.creditapply.database.CardDao;
import com.bravirel.creditapply.database.EmailTable;
import com.bravirel.creditapply.domain.BillCardNew;
import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更新信用卡操作，传入的Email数据会自动根据卡片信息更新
 * 
 */
public class BillCardSyncTask extends Thread {

	private Handler handler;
	private Context context;
	/**
	 * volatile so that a setCancelled call from another thread is seen by the worker when
	 * notifyResult checks it.
	 */
	private volatile boolean cancelled; // 是否取消
	private EmailTable emailStore;
	private CardDao cardStore;

	private String emailNames; // 邮箱名称逗号分割
	private String encodedTokens; // URL编码过的token，逗号分割
	private ArrayList<Email> emails;

	public BillCardSyncTask(Context context, Handler handler,
			ArrayList<Email> emails) {
		this.context = context;
		this.handler = handler;
		this.emails = emails;
	}

	private void prepare() {
		emailStore = new EmailTable(context);
		cardStore = new CardDao(context);

		// With no list passed to the constructor, every stored mailbox is synced.
		if (emails == null) {
			emails = (ArrayList<Email>) emailStore.queryAll();
		}
		// Keeps the loop below from failing on a null query result; an empty list yields empty
		// name and token strings.
		if (emails == null) {
			emails = new ArrayList<Email>();
		}

		StringBuilder nameStrb = new StringBuilder();
		StringBuilder tokenStrb = new StringBuilder();
		for (Email email : emails) {
			nameStrb.append(email.name).append(',');
			tokenStrb.append(email.token).append(',');
		}
		// Drops the trailing comma, and Math.max keeps the end index at 0 for an empty list.
		// Example: names a and b build "a,b," and become "a,b".
		emailNames = nameStrb.substring(0, Math.max(0, nameStrb.length() - 1));
		try {
			// The whole joined string is encoded, so the separating commas are encoded as %2C
			// along with the tokens.
			encodedTokens = URLEncoder.encode(tokenStrb.substring(0,
					Math.max(0, tokenStrb.length() - 1)), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 从网络上获取信用卡账单
	 */
	private ArrayList<BillCardNew> fetchBillCards() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mail", emailNames);
		params.put("etoken", encodedTokens);
		String json = ApiRequest.getJson("2/card_bill_list.json", params);
		Logger.info("==========卡片========" + json);
		return BillCardNew.parseJson(json);
	}

	private void notifyResult() {
		if (emailStore != null)
			emailStore.release();
		if (cardStore != null)
			cardStore.release();

		// Both stores are released even when cancelled; only the message to the handler is
		// suppressed.
		if (handler != null && !cancelled) {
			handler.sendEmptyMessage(8);
		}
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void run() {
		this.prepare();

		ArrayList<BillCardNew> billCards = this.fetchBillCards();
		// 卡片入库
		cardStore.saveCards(billCards);

		// Taken once so every email in this run gets the same update time.
		long updateTime = System.currentTimeMillis();
		if (emails != null) {
			for (Email email : emails) {
				int cardCount = 0;
				if (cardStore != null) {
					// The count comes from what the store holds for this mailbox after saveCards,
					// not from the fetched list.
					List<String> ids = cardStore.queryCardIdsByEmail(email.name);
					if (ids != null) {
						cardCount = ids.size();
					}
				}
				email.update_time = updateTime;
				email.card_count = cardCount;
			}
			// Writes the updated update_time and card_count back for all the emails.
			emailStore.insertAll(emails);
		}

		this.notifyResult();
	}
}
