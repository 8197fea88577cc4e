/*
 * Lists BankDb entries, each with a bundled icon and a bank name; no image is loaded by URL. The
 * icon comes from CalendarUtil.getBankIconResId using the bank id turned into a string. Rows reuse
 * an IconTextHolder2 stored in each view's tag.
 */
package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.BankDb;
import com.bravirel.creditapply.util.CalendarUtil;

import java.util.List;

/**
 * 银行列表，图标取自本地资源
 */
public class BankSAdapter extends SuperAdapter<BankDb> {

	
	public BankSAdapter(Context mContext, List<BankDb> list) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconTextHolder2 viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.creditapply_list_bank2_cell,
					null);
			viewHolder = new IconTextHolder2();
			viewHolder.icon = (ImageView) convertView
					.findViewById(2131492932);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.bank_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (IconTextHolder2) convertView.getTag();
		}
		
		BankDb car = items.get(position);
		if (car != null) {
			// CENTER shows the bundled icon unscaled in the middle of the view.
			viewHolder.icon.setScaleType(ScaleType.CENTER);
			// getBank_id is passed through String.valueOf because the icon lookup is called with a
			// String id.
			viewHolder.icon
					.setImageResource(CalendarUtil.getBankIconResId(context, String.valueOf(car.getBank_id())));
			viewHolder.title.setText(car.getBank_name());
		}
		
		return convertView;
	}
}
