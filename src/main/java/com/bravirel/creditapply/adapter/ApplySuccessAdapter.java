/*
 * Lists banks on the screen shown after an application completes, one QaskBank per row with an
 * icon, a title and an arrow. Icons come from a bundled drawable keyed by bank id when img_url is
 * null or empty, and through loadImage otherwise. The arrow shows only on items whose selected
 * flag is set, so setting that flag and refreshing the adapter moves it.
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
 * 申请完成界面adapter
 */
public class ApplySuccessAdapter extends SuperAdapter<QaskBank> {

	/**
	 * When true, titles are drawn in opaque light gray (ARGB 0xff999999).
	 */
	private boolean textGray = false;

	public ApplySuccessAdapter(Context context, List<QaskBank> list) {
		super(context, list);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageTextViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.creditapply_list_bank_cell,
					null);
			holder = new ImageTextViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.bank_icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.rec_text);
			holder.arrow = (ImageView) convertView
					.findViewById(R.id.arrow);
			convertView.setTag(holder);
		} else {
			holder = (ImageTextViewHolder) convertView.getTag();
		}
		QaskBank item = items.get(position);
		if (item != null) {
			if (item.getImg_url() == null || item.getImg_url().equals("")) {
				// CENTER keeps the bundled icon at its own size instead of scaling it.
				holder.icon.setScaleType(ScaleType.CENTER);
				holder.icon
						.setImageResource(CalendarUtil.getBankIconResId(context, item.getId()));
			} else {
				loadImage(holder.icon, item.getImg_url());
			}
			holder.title.setText(item.getTitle());
			if (textGray) {
				holder.title.setTextColor(0xff999999);
			}
			// Both branches set the arrow's visibility, so a recycled row never keeps the arrow of
			// the bank it showed before.
			if (item.isSelected()) {
				holder.arrow.setVisibility(View.VISIBLE);
			} else {
				holder.arrow.setVisibility(View.GONE);
			}

		}
		return convertView;
	}
}
