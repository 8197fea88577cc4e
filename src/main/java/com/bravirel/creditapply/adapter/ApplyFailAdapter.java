/*
 * Lists recommended banks after a failed application, one QaskBank per row with an icon and a
 * title. When a bank has no image URL, the icon is a bundled drawable chosen by the bank id;
 * otherwise loadImage is given the URL. Rows are recycled through an IconTextHolder kept in each
 * view's tag.
 */
package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.qaskdomain.QaskBank;
import com.bravirel.creditapply.util.CalendarUtil;

import java.util.List;

/**
 * 申请失败推荐银行
 */
public class ApplyFailAdapter extends SuperAdapter<QaskBank> {

	/**
	 * When true, row titles are drawn in opaque light gray (ARGB 0xff999999).
	 */
	private boolean textGray = false;
	public ApplyFailAdapter(Context mContext, List<QaskBank> list) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconTextHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.creditapply_list_recommend_cell, null);
			viewHolder = new IconTextHolder();
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.bank_icon);
			viewHolder.text = (TextView) convertView
					.findViewById(R.id.rec_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (IconTextHolder) convertView.getTag();
		}

		QaskBank qaskBank = items.get(position);
		if (qaskBank != null) {
			// A null URL and an empty URL are treated alike and both take the bundled icon.
			if (qaskBank.getImg_url() == null || qaskBank.getImg_url().equals("")) {
				// CENTER shows the bundled icon at its own size, centred and unscaled.
				viewHolder.icon.setScaleType(ScaleType.CENTER);
				viewHolder.icon
						.setImageResource(CalendarUtil.getBankIconResId(context, qaskBank.getId()));
			} else {
				loadImage(viewHolder.icon, qaskBank.getImg_url());
			}
			viewHolder.text.setText(qaskBank.getTitle());
			if(textGray){
				viewHolder.text.setTextColor(0xff999999);
			}
		}

		return convertView;
	}
}
