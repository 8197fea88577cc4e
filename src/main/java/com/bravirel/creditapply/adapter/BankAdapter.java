/*
 * Shows at most eight banks, each with an image, a name and an optional activity badge. getCount
 * caps the count at eight, so items past the eighth are never bound. The badge appears only when
 * the adapter was built with the flag set and the bank is marked as an activity.
 */
package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.Bank;

import java.util.List;

/**
 * 银行列表，最多显示 8 项
 */
public class BankAdapter extends SuperAdapter<Bank> {

	private boolean textGray = false;
	private boolean showActivityBadge = false;

	public BankAdapter(Context context, List<Bank> list) {
		super(context, list);
	}

	/**
	 * The showDivider argument sets showActivityBadge, which controls the activity_badge view kept
	 * in the holder's divider field.
	 */
	public BankAdapter(Context context, List<Bank> list, boolean showDivider) {
		super(context, list);
		this.showActivityBadge = showDivider;
	}

	/**
	 * Takes effect on rows bound after the call.
	 */
	public void setTextGray(boolean textGray) {
		this.textGray = textGray;
	}

	@Override
	public int getCount() {
		// For example, 12 banks give 8 rows and 5 banks give 5.
		return super.getCount() <= 8 ? super.getCount() : 8;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder holder;
		if (convertView == null) {
			// Passing the parent with false takes its layout params into account without attaching
			// the view, which getView must not do itself.
			convertView = inflater.inflate(R.layout.creditapply_list_recommend_cell,
					parent, false);
			holder = new CardViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.bank_icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.rec_text);
			holder.divider = convertView
					.findViewById(R.id.activity_badge);
			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}
		Bank item = items.get(position);
		if (item != null) {
			// Only position 7, the last slot getCount allows, uses the bundled all_card drawable
			// when the image is null; a null image at any other position still goes to loadImage.
			if (item.getImage() == null && position == 7) {
				holder.icon.setImageResource(R.drawable.all_card);
			} else {
				loadImage(holder.icon, item.getImage());
			}
			holder.title.setText(item.getName());
			if (textGray) {
				holder.title.setTextColor(0xff999999);
			}
			// Visible only if both showActivityBadge and isActivity are true; every other case is
			// GONE.
			holder.divider.setVisibility(showActivityBadge ? (item
					.isActivity() ? View.VISIBLE : View.GONE) : View.GONE);

		}
		return convertView;
	}

}
