/*
 * Applies the outcome of a bill status update on the handler's thread. A success message updates
 * the bill, saves it through CardDao and refreshes the row; a failure message shows a toast and
 * flips the switch back. Each message carries the row view in obj, the list position in arg1 and
 * the change kind in arg2, as BillStatusUpdateTask fills them. The adapter is held weakly, so a
 * message that arrives after the adapter is gone only closes the loading dialog.
 */
package com.bravirel.creditapply.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.database.CardDao;
import com.bravirel.creditapply.domain.BillCardNew;
import com.bravirel.creditapply.domain.CardBillStatu;
import com.bravirel.creditapply.util.CalendarUtil;
import com.bravirel.creditapply.util.DateUtil;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.widgets.WiperSwitch;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BillListHandler extends Handler {
	BillListAdapter adapter;
	private final WeakReference<BillListAdapter> reference;

	public BillListHandler(WeakReference<BillListAdapter> reference) {
		// The adapter is read from the reference for each message.
		this.reference = reference;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is closed first, for every message, even when the adapter is gone.
		SuperAdapter.dismissLoading();
		this.adapter = this.reference.get();
		if (this.adapter == null) {
			return;
		}
		// msg.obj is cast to View, so every message sent here must carry the row view.
		View v = (View) msg.obj;
		int position = msg.arg1;
		int type = msg.arg2;
		switch (msg.what) {
		case 100001: {
			if (type == 2) {// 逾期-->还款
				// The bill is looked up by position in adapter.bills, so the list must still match
				// the positions it had when the task started.
				BillCardNew bcn = (BillCardNew) adapter.bills.get(position);
				// For kind 2 (the overdue switch), the bill date and pay date each move one month
				// ahead. The bill is then set to WEI_CHUZHANG with a zero balance and is_back 1,
				// and the whole list is refreshed.
				Date curBillDate = new Date(CalendarUtil.addMonthsAndDays(DateUtil.parseDate(bcn.getCur_bill_date()), 1, 0));
				String pattern = "yyyy-MM-dd";
				SimpleDateFormat format = new SimpleDateFormat(pattern);
				bcn.setCur_bill_date(format.format(curBillDate));
				Date curPayDate = new Date(CalendarUtil.addMonthsAndDays(DateUtil.parseDate(bcn.getCur_pay_date()), 1, 0));
				bcn.setCur_pay_date(format.format(curPayDate));
				bcn.setIs_reply("1");
				bcn.setStatus(CardBillStatu.WEI_CHUZHANG.getName());
				bcn.setNew_balance("0");
				bcn.setIs_back(1);
				bcn.setStatus_code(CardBillStatu.WEI_CHUZHANG.getOrdinal());
				adapter.notifyDataSetChanged();
				CardDao dao = new CardDao(adapter.context3);
				dao.readCard(bcn);
				dao.release();
			} else if (type == 1) {// 待还款--已还款
				BillCardNew bcn = (BillCardNew) adapter.bills.get(position);
				// is_reply toggles between "1" and "0"; any other value leaves the bill and the
				// row unchanged.
				if ("1".equals(bcn.getIs_reply())) {
					bcn.setIs_reply("0");
					bcn.setStatus(CardBillStatu.WEI_HUANKUAN.getName());
					bcn.setStatus_code(CardBillStatu.WEI_HUANKUAN.getOrdinal());
					CardDao dao = new CardDao(adapter.context3);
					dao.readCard(bcn);
					dao.release();
					BillCardViewHolder holder = (BillCardViewHolder) v.getTag();
					// Only the touched row is rebound, and only when its view still carries a
					// holder.
					if (holder != null) {
						adapter.bindEditableHolder(bcn, holder, v, position);
					}
				} else if ("0".equals(bcn.getIs_reply())) {
					bcn.setIs_reply("1");
					bcn.setStatus(CardBillStatu.YI_HUANKUAN.getName());
					bcn.setStatus_code(CardBillStatu.YI_HUANKUAN.getOrdinal());
					CardDao dao = new CardDao(adapter.context3);
					dao.readCard(bcn);
					dao.release();
					BillCardViewHolder holder = (BillCardViewHolder) v.getTag();
					if (holder != null) {
						adapter.bindEditableHolder(bcn, holder, v, position);
					}
				}
			}
		}
			break;
		case 100002: {
			DisplayUtil.showToast("状态更改失败");
			// On failure the switch is set back to undo the move.
			WiperSwitch wiperSwitch = (WiperSwitch) v.findViewById(R.id.btnToggleButton);
			if (wiperSwitch.isChecked()) {
				wiperSwitch.setChecked(false);
			} else {
				wiperSwitch.setChecked(true);
			}
		}
			break;
		default:
			break;
		}

		super.handleMessage(msg);
	}

}
