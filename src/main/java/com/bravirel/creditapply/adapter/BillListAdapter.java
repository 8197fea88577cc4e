/*
 * Backs a list of bill cards and picks one of three row layouts for each card from its style and
 * status codes. getView asks getItemViewType for the row type, then inflates a row or reuses one
 * whose tag holds the views, and passes the card to the matching bind method. getCount, getItem
 * and the type check all read the bills field, which setBills replaces. The bind methods show a
 * masked card number, the bank, an image and a two-digit day countdown, and attach per-row
 * listeners that receive this adapter and the card. importBill opens the import screen and starts
 * the import service for the card's email account.
 */
package com.bravirel.creditapply.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravirel.creditapply.activity.BillImportActivity;
import com.bravirel.creditapply.database.EmailTable;
import com.bravirel.creditapply.domain.BillCardNew;
import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.service.ImportBillService;
import com.bravirel.creditapply.util.DateUtil;
import com.bravirel.creditapply.widgets.WiperSwitch;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BillListAdapter extends SuperAdapter<BillCardNew> {
	/**
	 * This is built before actionHandler because fields initialise in declaration order; the
	 * handler gets only this weak reference, so the handler alone does not keep the adapter
	 * reachable.
	 */
	WeakReference<BillListAdapter> adapterRef = new WeakReference<BillListAdapter>(this);
	List<BillCardNew> bills;
	/**
	 * Application context, used to start the activity and the service and to read colours.
	 */
	Context context3;

	public BillListHandler actionHandler = new BillListHandler(adapterRef);
	private LayoutInflater inflater2;

	public BillListAdapter(Context context, List<BillCardNew> bills) {
		super(context, bills);
		context3 = context.getApplicationContext();
		this.bills = bills;
		// The inflater comes from the caller's context, not the application context, so inflated
		// rows use that context's theme.
		inflater2 = LayoutInflater.from(context);
	}

	private void startBillImportActivity(String email) {
		Intent intent = new Intent();
		intent.setClass(context3, BillImportActivity.class);
		// Needed because context3 is an application context, which cannot start an activity
		// outside a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("email", email);
		intent.putExtra("transActivity", "CardManagerFragment");
		context3.startActivity(intent);
	}

	/**
	 * Looks up the stored email account whose name matches the card's mail and releases the table
	 * before anything is started. It then starts both the import screen and the import service
	 * with that same account.
	 */
	public void importBill(BillCardNew card) {
		EmailTable table = new EmailTable(context3);
		Email email = table.queryByName(card.getMail());
		table.release();
		startBillImportActivity(email.name);
		Intent intent = new Intent();
		intent.setClass(context3, ImportBillService.class);
		intent.setAction("update_email");
		// The service gets the account as a one-element parcelable list under the "email" key,
		// together with the "update_email" action.
		ArrayList list = new ArrayList();
		list.add(email);
		intent.putParcelableArrayListExtra("email", list);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context3.startService(intent);
	}
	/**
	 * Status 2 shows the balance and a countdown to the pay date, and status 3 shows the pending
	 * text and a countdown to the bill date. Any other status leaves title, tip, icon and
	 * countdown as the recycled row had them, while the card fields below are rewritten for every
	 * non-null card.
	 */
	public void bindNormalHolder(BillCardNew bill, BillViewHolder holder,
			View convertView, int position) {
		if (bill != null) {
			if (bill.getStatus_code() == 2) {
				holder.icon.setImageResource(2130837633);// 图标
				holder.tip.setText("\u8fd8\u6b3e\u65e5\uff1a");// 还款日
				String payDate = bill.getCur_pay_date();
				if (payDate != null) {
					// Drops the first five characters, so a yyyy-MM-dd string shows as MM-dd; the
					// string must be at least five characters long.
					holder.payDate
							.setText(payDate.substring(5, payDate.length()));
					// Whole days until the date, rounded up, so 12.3 days ahead gives 13. balance
					// then shows the tens digit (13 / 10 % 10 = 1) and minPay the units digit (3);
					// with fewer than ten days the tens slot reads 0.
					int days = (int) Math.ceil((DateUtil.parseDate(payDate) - System
							.currentTimeMillis()) / (float) (1000 * 60 * 60 * 24));
					if (days >= 10) {
						holder.balance.setText(String.valueOf((days / 10) % 10));
					} else {
						holder.balance.setText("0");
					}
					holder.minPay.setText(String.valueOf(days % 10));
				}
				holder.title.setText(String.valueOf(bill.getNew_balance()));
			} else if (bill.getStatus_code() == 3) {
				holder.title.setText("\u5f85\u51fa\u5e10");// 待出账
				holder.tip.setText("\u8d26\u5355\u65e5\uff1a");// 账单日
				String payDate = bill.getCur_bill_date();
				if (payDate != null) {
					holder.payDate
							.setText(payDate.substring(5, payDate.length()));
					int days = (int) Math.ceil((DateUtil.parseDate(payDate) - System
							.currentTimeMillis()) / (float) (1000 * 60 * 60 * 24));
					// Uses the absolute value, so a date 15 days past and one 15 days ahead both
					// show 1 and 5.
					if (Math.abs(days) >= 10) {
						holder.balance.setText(String.valueOf((Math
								.abs(days) / 10) % 10));
					} else {
						holder.balance.setText("0");
					}
					holder.minPay.setText(String.valueOf(Math.abs(days) % 10));
				}
				holder.icon.setImageResource(2130837632);
			}
			holder.dueDate.setText("**** **** **** " + bill.getCard_no());
			holder.bankName.setText(bill.getBank_name());
			loadImage(holder.icon2, bill.getImg_url());
			holder.cardNo.setText(bill.getName());
			holder.statusText.setText(bill.getStatus());
		}
	}

	/**
	 * 设置可编辑账单卡信息
	 */
	@SuppressLint("NewApi")
	public void bindEditableHolder(BillCardNew bill, BillCardViewHolder holder,
			View convertView, int position) {
		if (bill != null) {
			// is_back 1 shows the action button with a listener built for this card. Otherwise the
			// button is hidden, so a recycled row does not keep the button of the card it showed
			// before.
			if (bill.getIs_back() == 1) {
				holder.icon.setImageResource(2130837634);// 图标
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.title.setText("\u7f3a\u8d26\u5355");//缺账单
				holder.actionButton
						.setOnClickListener(new BillCardClickListener(this,bill));
			} else {
				holder.actionButton.setVisibility(View.GONE);
				holder.icon.setImageResource(2130837633);// 图标
				holder.title.setText(String.valueOf(bill.getNew_balance()));
			}
			holder.dueDate.setText("**** **** **** " + bill.getCard_no());
			holder.bankName.setText(bill.getBank_name());
			loadImage(holder.icon2, bill.getImg_url());
			holder.cardNo.setText(bill.getName());
			String payDate = bill.getCur_pay_date();
			if (payDate != null) {
				holder.payDate.setText(payDate.substring(5, payDate.length()));
				// The switch is on only when is_reply is exactly "0", and a null value turns it
				// off. It is set only when a pay date exists.
				if ("0".equals(bill.getIs_reply())) {
					holder.wiperSwitch.setChecked(true);
				} else {
					holder.wiperSwitch.setChecked(false);
				}
				int days = (int) Math.ceil((DateUtil.parseDate(payDate) - System
						.currentTimeMillis()) / (float) (1000 * 60 * 60 * 24));
				if (days >= 10) {
					holder.balance.setText(String.valueOf((days / 10) % 10));
				} else {
					holder.balance.setText("0");
				}
				holder.minPay.setText(String.valueOf(days % 10));
			}
			// A new listener is attached on every bind, so it carries this row's card and position
			// rather than those of the card the view showed last.
			holder.wiperSwitch.setChangeListener(new BillRepaymentSwitchListener(
					this, bill, convertView, position));
		}
	}

	public void setBills(List<BillCardNew> list) {
		// getCount, getItem and getItemViewType all read this field, so rows follow the new list
		// after the notify. items is kept too, for getItems.
		this.bills = list;
		this.items = list;
		notifyDataSetChanged();
	}

	/**
	 * Fills a type 2 row much like bindEditableHolder. The differences are that the button gets a
	 * BillImportClickListener, the countdown uses absolute days, and the switch, tip and digit
	 * colours depend on is_reply and status 4.
	 */
	public void bindWiperHolder(BillCardNew bill, BillCardViewHolder holder,
			View convertView, int position) {
		if (bill != null) {
			if (bill.getIs_back() == 1) {
				holder.icon.setImageResource(2130837634);// 图标
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.title.setText("\u7f3a\u8d26\u5355");
				holder.actionButton
						.setOnClickListener(new BillImportClickListener(this, bill));
			} else {
				holder.actionButton.setVisibility(View.GONE);
				holder.title.setText(String.valueOf(bill.getNew_balance()));
				holder.icon.setImageResource(2130837633);// 图标
			}

			holder.dueDate.setText("**** **** **** " + bill.getCard_no());
			holder.bankName.setText(bill.getBank_name());
			loadImage(holder.icon2, bill.getImg_url());
			holder.cardNo.setText(bill.getName());
			String payDate = bill.getCur_pay_date();
			if (payDate != null) {
				holder.payDate.setText(payDate.substring(5, payDate.length()));
				int days = (int) Math.ceil((DateUtil.parseDate(payDate) - System
						.currentTimeMillis()) / (float) (1000 * 60 * 60 * 24));
				if (Math.abs(days) >= 10) {
					holder.balance.setText(String.valueOf((Math
							.abs(days) / 10) % 10));
				} else {
					holder.balance.setText("0");
				}
				holder.minPay.setText(String.valueOf(Math.abs(days) % 10));
			}
			// is_reply "1" is checked before status 4. When neither holds, the switch, the tip's
			// visibility and the colours keep whatever the recycled row had last.
			if ("1".equals(bill.getIs_reply())) {
				holder.wiperSwitch.setChecked(false);
				holder.tip.setVisibility(View.GONE);
				holder.balance.setTextColor(context3.getResources().getColor(
						2131034160));
				holder.minPay.setTextColor(context3.getResources().getColor(
						2131034160));
			} else if (4 == bill.getStatus_code()) {
				holder.balance.setTextColor(context3.getResources().getColor(
						2131034153));
				holder.minPay.setTextColor(context3.getResources().getColor(
						2131034153));
				holder.tip.setVisibility(View.VISIBLE);
				holder.wiperSwitch.setChecked(true);
			}
			holder.wiperSwitch.setChangeListener(new BillOverdueSwitchListener(
					this, bill, convertView, position));
		}
	}

	@Override
	public Object getItem(int position) {
		// A null list or a position at or past its size gives null, and each bind method then
		// leaves the row as it was.
		if (bills != null && bills.size() > position) {
			return bills.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return bills == null ? 0 : bills.size();
	}

	@Override
	public int getViewTypeCount() {
		// Must cover the types 0 to 2 that getItemViewType returns, because the list keeps its
		// recycled views apart by type.
		return 3;
	}

	/**
	 * 获取当前item应该显示的类型
	 * 以对应的方法去获取对应的ViewHolder
	 */
	@Override
	public int getItemViewType(int position) {
		// The checks run in order and the first match wins, so a card with style 2 and status 3
		// gets type 0. Style and status are joined with or, so either one alone selects a type.
		if (bills.get(position).getBill_status_style() == 0 || bills.get(position).getStatus_code() == 2
				|| bills.get(position).getStatus_code() == 3) {
			return 0;
		} else if (bills.get(position).getBill_status_style() == 1
				|| bills.get(position).getStatus_code() == 0
				|| bills.get(position).getStatus_code() == 1) {
			return 1;
		} else if (bills.get(position).getBill_status_style() == 2
				|| bills.get(position).getStatus_code() == 4) {
			return 2;
		}
		// When nothing matches, the base class decides; getView binds only types 0, 1 and 2 and
		// otherwise returns convertView as it was given.
		return super.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillViewHolder viewHolder;
		BillCardViewHolder editVh;
		BillCardNew bill = (BillCardNew) getItem(position);
		int type = getItemViewType(position);
		if (type == 0) {
			// A new row is inflated and its views are looked up once, then the holder is stored as
			// the view's tag so reused rows skip the lookups.
			if (convertView == null) {
				viewHolder = new BillViewHolder();
				convertView = inflater2.inflate(2130903131, null);
				viewHolder.dueDate = (TextView) convertView.findViewById(2131493217);
				viewHolder.bankName = (TextView) convertView.findViewById(2131493215);
				viewHolder.icon2 = (ImageView) convertView.findViewById(2131493214);
				viewHolder.cardNo = (TextView) convertView.findViewById(2131493216);
				viewHolder.balance = (TextView) convertView.findViewById(2131493212);
				viewHolder.minPay = (TextView) convertView.findViewById(2131493213);
				viewHolder.payDate = (TextView) convertView.findViewById(2131493219);
				viewHolder.title = (TextView) convertView.findViewById(2131493211);
				viewHolder.icon = (ImageView) convertView.findViewById(2131493210);
				viewHolder.statusText = (TextView) convertView.findViewById(2131493220);
				viewHolder.tip = (TextView) convertView.findViewById(2131493218);
				convertView.setTag(viewHolder);
			} else {
				// The list only passes back views created for the same type, so the tag holds the
				// holder class this branch created.
				viewHolder = (BillViewHolder) convertView.getTag();
			}
			bindNormalHolder(bill, viewHolder, convertView, position);
		} else if (type == 1) {
			if (convertView == null) {
				editVh = new BillCardViewHolder();
				convertView = inflater2.inflate(2130903132, null);
				editVh.dueDate = (TextView) convertView.findViewById(2131493217);
				// This layout has the button and the switch but no tip or status text, and
				// bindEditableHolder does not touch those two fields.
				editVh.actionButton = (Button) convertView.findViewById(2131493146);
				editVh.bankName = (TextView) convertView.findViewById(2131493215);
				editVh.icon2 = (ImageView) convertView.findViewById(2131493214);
				editVh.wiperSwitch = (WiperSwitch) convertView.findViewById(2131493043);
				editVh.cardNo = (TextView) convertView.findViewById(2131493216);
				editVh.balance = (TextView) convertView.findViewById(2131493212);
				editVh.minPay = (TextView) convertView.findViewById(2131493213);
				editVh.payDate = (TextView) convertView.findViewById(2131493219);
				editVh.title = (TextView) convertView.findViewById(2131493211);
				editVh.icon = (ImageView) convertView.findViewById(2131493210);
				convertView.setTag(editVh);
			} else {
				editVh = (BillCardViewHolder) convertView.getTag();
			}
			bindEditableHolder(bill, editVh, convertView, position);
		} else if (type == 2) {
			if (convertView == null) {
				editVh = new BillCardViewHolder();
				convertView = inflater2.inflate(2130903133, null);
				editVh.dueDate = (TextView) convertView.findViewById(2131493217);
				editVh.bankName = (TextView) convertView.findViewById(2131493215);
				editVh.icon2 = (ImageView) convertView.findViewById(2131493214);
				editVh.wiperSwitch = (WiperSwitch) convertView.findViewById(2131493043);
				editVh.cardNo = (TextView) convertView.findViewById(2131493216);
				editVh.balance = (TextView) convertView.findViewById(2131493212);
				editVh.minPay = (TextView) convertView.findViewById(2131493213);
				// In this layout the tip is read from a different view id than in the type 0
				// layout.
				editVh.tip = (TextView) convertView.findViewById(2131493221);
				editVh.payDate = (TextView) convertView.findViewById(2131493219);
				editVh.title = (TextView) convertView.findViewById(2131493211);
				editVh.icon = (ImageView) convertView.findViewById(2131493210);
				editVh.actionButton = (Button) convertView.findViewById(2131493146);
				convertView.setTag(editVh);
			} else {
				editVh = (BillCardViewHolder) convertView.getTag();
			}
			bindWiperHolder(bill, editVh, convertView, position);
		}
		return convertView;
	}
}
