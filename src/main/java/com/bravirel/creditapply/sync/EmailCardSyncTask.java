/*
 * Syncs credit card bills for a set of mailboxes on its own thread and hands the fetched cards to
 * a Handler. prepare opens the EmailTable and CardDao stores and joins the mailbox names and
 * URL-encoded tokens into comma-separated strings. fetchBillCards posts them to
 * 2/card_bill_list.json through ApiRequest.postJson and parses the reply. A null parse result
 * releases the stores and sends message 100002. Otherwise the cards are saved, each Email gets a
 * shared update time and its stored card count, the emails are written back, and notifyResult
 * releases the stores and sends 100001 with the card list unless cancelled.
 */
package com.bravirel.creditapply.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.database.CardDao;
import com.bravirel.creditapply.database.EmailTable;
import com.bravirel.creditapply.domain.BillCardNew;
import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.log.Logger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 包装所有邮箱业务，传入邮箱数据，会自动更新对应的邮箱信息
 *
 */
public class EmailCardSyncTask extends Thread {

	private Handler handler;
	private Context context;
	private boolean cancelled;
	private EmailTable emailStore;
	private CardDao cardStore;

	private String emailNames; // 邮箱名称逗号分割
	private String encodedTokens; // URL编码过的token，逗号分割
	private ArrayList<Email> emails;

	public EmailCardSyncTask(Context context, Handler handler,
			ArrayList<Email> emails) {
		this.context = context;
		this.handler = handler;
		this.emails = emails;
	}

	private void prepare() {
		emailStore = new EmailTable(context);
		cardStore = new CardDao(context);

		// With no list passed in, every stored mailbox is loaded for the sync.
		if (emails == null) {
			emails = (ArrayList<Email>) emailStore.queryAll();
		}

		StringBuilder nameStrb = new StringBuilder();
		StringBuilder tokenStrb = new StringBuilder();
		for (Email email : emails) {
			nameStrb.append(email.name).append(',');
			tokenStrb.append(email.token).append(',');
		}
		// Strips the trailing comma; for an empty builder Math.max keeps the end index at 0,
		// giving an empty string. Example: "x,y," becomes "x,y".
		emailNames = nameStrb.substring(0, Math.max(0, nameStrb.length() - 1));
		try {
			// Encodes the joined tokens, commas included, as one UTF-8 URL-encoded value.
			encodedTokens = URLEncoder.encode(tokenStrb.substring(0,
					Math.max(0, tokenStrb.length() - 1)), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void notifyResult(ArrayList<BillCardNew> cards) {
		if (emailStore != null)
			emailStore.release();
		if (cardStore != null)
			cardStore.release();

		// Stores are released first in every case; the handler is messaged only when it exists and
		// the task is not cancelled.
		if (handler != null && !cancelled) {
			// obtainMessage takes a pooled Message already targeted at this handler; obj carries
			// the card list to the receiver.
			Message msg = handler.obtainMessage();
			msg.obj = cards;
			msg.what = 100001;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 从网络上获取信用卡账单
	 */
	private ArrayList<BillCardNew> fetchBillCards() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mail", emailNames);
		params.put("etoken", encodedTokens);
		String json = ApiRequest.postJson("2/card_bill_list.json", params);
		Logger.info("==========卡片========" + json);
		return BillCardNew.parseJson(json);
	}

	@Override
	public void run() {
		this.prepare();

		ArrayList<BillCardNew> billCards = this.fetchBillCards();
		// A null parse result is treated as failure. The stores are released here because
		// notifyResult is skipped, and 100002 is sent whether or not the task was cancelled.
		if (billCards == null) {
			emailStore.release();
			cardStore.release();
			handler.sendEmptyMessage(100002);
			return;
		}
		// 卡片入库
		cardStore.saveCards(billCards);

		// One timestamp shared by all emails updated in this run.
		long updateTime = System.currentTimeMillis();
		if (emails != null) {
			for (Email email : emails) {
				int cardCount = 0;
				if (cardStore != null) {
					// Counts the cards stored for this mailbox after saveCards, so earlier stored
					// cards count too.
					List<String> ids = cardStore.queryCardIdsByEmail(email.name);
					if (ids != null) {
						cardCount = ids.size();
					}
				}
				email.update_time = updateTime;
				email.card_count = cardCount;
			}
			emailStore.insertAll(emails);
		}

		// The freshly fetched list, not the stored cards, is what the handler receives.
		this.notifyResult(billCards);
	}
}
