/*
 * Shows a user's application records in two row layouts: O2O records get a layout with a toggle
 * and a button, and the rest get a card layout with a badge. getItemViewType picks the layout and
 * getViewTypeCount reports two, so the ListView only hands a recycled view back to a row of the
 * same type, and the tag's holder matches the layout. The adapter keeps the ListView so that
 * setButtonVisible can reach a row already on screen. Each O2O row gets listeners built with this
 * adapter and its record.
 */
package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.ApplyRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 申请记录
 */
public class ApplyRecordAdapter extends SuperAdapter<ApplyRecord> {
	/**
	 * Used to map adapter positions onto the child views currently laid out.
	 */
	private ListView listView;
	public ApplyRecordAdapter(Context mContext, List<ApplyRecord> list,ListView pListView) {
		super(mContext, list);
		listView = pListView;
	}

	/**
	 * Changes the button of an on-screen row without rebuilding the list. Children are numbered
	 * from the first visible position, so with first visible 3, position 5 is child 2. A row above
	 * the top gives a negative index and is ignored, and a row below the bottom gives a null
	 * child. The tag is cast to ToggleViewHolder, so only O2O positions may be passed. A later
	 * getView can set the button again from the record.
	 */
	public void setButtonVisible(int position, boolean visible){
		int visibleNum = position - listView.getFirstVisiblePosition();
		if (visibleNum >= 0){
			View itemView  = listView.getChildAt(visibleNum);
			if(itemView != null){
				ToggleViewHolder viewHolder = (ToggleViewHolder) itemView.getTag();
				if(visible){
					viewHolder.button.setVisibility(View.VISIBLE);
				}else{
					viewHolder.button.setVisibility(View.GONE);
				}
			}
			
		}
	}
	@Override
	public int getViewTypeCount() {
		// Must cover both values getItemViewType returns, 0 and 1.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns 1 for O2O records and 0 otherwise; isO2o is called directly, so drawn positions
		// must not hold null entries.
		return items.get(position).isO2o() ? 1 : 0;
	}

	/**
	 * applyStatue 为 1 时不显示按钮
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApplyRecordViewHolder viewHolderBank = null;
		ToggleViewHolder viewHolderO2o = null;
		ApplyRecord applyRecord = items.get(position);
		int type = getItemViewType(position);
		if (type == 0) {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.creditapply_list_my_cell, null);
				viewHolderBank = new ApplyRecordViewHolder();
				viewHolderBank.icon = (ImageView) convertView
						.findViewById(R.id.rec_icon);
				viewHolderBank.title = (TextView) convertView
						.findViewById(R.id.textView1);
				viewHolderBank.subtitle = (TextView) convertView
						.findViewById(R.id.textView2);
				viewHolderBank.status = (TextView) convertView
						.findViewById(R.id.textView3);
				viewHolderBank.badge = (ImageView) convertView
						.findViewById(R.id.badge);
				convertView.setTag(viewHolderBank);
			} else {
				viewHolderBank = (ApplyRecordViewHolder) convertView.getTag();
			}
			if (applyRecord != null) {
				if (applyRecord.getImg_url() != null
						&& !"".equals(applyRecord.getImg_url())) {
					loadImage(viewHolderBank.icon, applyRecord.getImg_url());
				}

				viewHolderBank.title.setText(applyRecord.getCard_name());
				try {
					// create_time is treated as seconds: appending "000" gives milliseconds for
					// Date, so "1500000000" becomes 1500000000000. If the string does not parse as
					// a number, the raw value is shown instead.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String time = "申请时间: "
							+ sdf.format(new Date(Long.valueOf(applyRecord
									.getCreate_time() + "000")));
					viewHolderBank.subtitle.setText(time);
				} catch (Exception e) {
					viewHolderBank.subtitle.setText(applyRecord
							.getCreate_time());
				}
				// is_claimed is compared as the string "1". Inside this type-0 branch isO2o is
				// false, so claimed rows get card_bg, blue status text and a visible badge;
				// unclaimed rows get info_list_bg, orange text and a hidden badge.
				if (applyRecord.getIs_claimed().equals("1")) {
					if(!applyRecord.isO2o()){
						convertView.setBackgroundResource(R.drawable.card_bg);
					}else{
						convertView.setBackgroundResource(R.drawable.info_list_bg);
					}
					if (type == 0) {
						String status = "申请状态:"
								+ applyRecord.getStatus_title();
						SpannableStringBuilder builder = new SpannableStringBuilder(
								status);
						ForegroundColorSpan blueSpan = new ForegroundColorSpan(
								context.getResources().getColor(R.color.rong_blue));
						// Index 5 is the length of the "申请状态:" prefix (four characters plus the
						// colon), so only the status title is colored.
						builder.setSpan(blueSpan, 5, status.length(),
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						viewHolderBank.status.setText(builder);
						viewHolderBank.badge.setVisibility(View.VISIBLE);
					}

				} else {
					convertView.setBackgroundResource(R.drawable.info_list_bg);

					String status = "申请状态:" + applyRecord.getStatus_title();
					SpannableStringBuilder builder = new SpannableStringBuilder(
							status);
					ForegroundColorSpan redSpan = new ForegroundColorSpan(
							context.getResources().getColor(R.color.rong_orange));
					builder.setSpan(redSpan, 5, status.length(),
							Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					viewHolderBank.status.setText(builder);
					viewHolderBank.badge.setVisibility(View.GONE);
				}

			}

		} else if (type == 1) {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.creditapply_list_my_cell_o20, null);
				viewHolderO2o = new ToggleViewHolder();
				viewHolderO2o.icon = (ImageView) convertView
						.findViewById(R.id.rec_icon);
				viewHolderO2o.title = (TextView) convertView
						.findViewById(R.id.textView1);
				viewHolderO2o.subtitle = (TextView) convertView
						.findViewById(R.id.textView2);
				viewHolderO2o.status = (TextView) convertView
						.findViewById(R.id.textView3);
				viewHolderO2o.toggle = (ToggleButton) convertView
						.findViewById(R.id.toggle);
				viewHolderO2o.button = (Button) convertView
						.findViewById(R.id.button);
				convertView.setTag(viewHolderO2o);
			} else {
				viewHolderO2o = (ToggleViewHolder) convertView.getTag();
			}
			// The old listener is removed before setChecked, so binding a recycled row cannot fire
			// the listener of the record it showed before.
			viewHolderO2o.toggle
					.setOnCheckedChangeListener(null);
			// A new click listener is built on each bind so that it carries the record now shown
			// in this row.
			viewHolderO2o.button.setOnClickListener(new ApplyRecordClickListener(this, applyRecord));
			if (applyRecord != null) {
				if (applyRecord.getImg_url() != null
						&& !"".equals(applyRecord.getImg_url())) {
					loadImage(viewHolderO2o.icon, applyRecord.getImg_url());
				}

				viewHolderO2o.title.setText(applyRecord.getCard_name());
				// apply_statue 0 turns the toggle on; any other value turns it off. The listener
				// is attached afterwards, so a state change here does not reach ApplyRecordCheckListener.
				if (applyRecord.getApply_statue() == 0) {
					viewHolderO2o.toggle.setChecked(true);
				}else{
					viewHolderO2o.toggle.setChecked(false);
				}
				viewHolderO2o.toggle
						.setOnCheckedChangeListener(new ApplyRecordCheckListener(this,applyRecord,position));
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String time = "申请时间: "
							+ sdf.format(new Date(Long.valueOf(applyRecord
									.getCreate_time() + "000")));
					viewHolderO2o.subtitle.setText(time);
				} catch (Exception e) {
					viewHolderO2o.subtitle.setText(applyRecord
							.getCreate_time());
				}
				if (applyRecord.getIs_claimed().equals("1")) {
					if(!applyRecord.isO2o()){
						convertView.setBackgroundResource(R.drawable.card_bg);
					}else{
						convertView.setBackgroundResource(R.drawable.info_list_bg);
					}
					if (type == 1) {
						String status = "申请状态:"
								+ applyRecord.getStatus_title();
						SpannableStringBuilder builder = new SpannableStringBuilder(
								status);
						ForegroundColorSpan blueSpan = new ForegroundColorSpan(
								0xff00cc99);
						builder.setSpan(blueSpan, 5, status.length(),
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						viewHolderO2o.status.setText(builder);
					}

				} else {
					convertView.setBackgroundResource(R.drawable.info_list_bg);
					String status = "申请状态:" + applyRecord.getStatus_title();
					SpannableStringBuilder builder = new SpannableStringBuilder(
							status);
					ForegroundColorSpan redSpan = new ForegroundColorSpan(
							0xffff0000);
					builder.setSpan(redSpan, 5, status.length(),
							Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					viewHolderO2o.status.setText(builder);
				}
				// The button shows only when apply_progress is non-empty and apply_statue is 0;
				// statue 1 hides it, and a row with no progress always hides it.
				if(type == 1){
					if(applyRecord.getApply_progress()!=null&&!"".equals(applyRecord.getApply_progress())){
						if(applyRecord.getApply_statue()==1){//不显示按钮
							viewHolderO2o.button.setVisibility(View.GONE);
						}else if(applyRecord.getApply_statue()==0){//显示按钮
							viewHolderO2o.button.setVisibility(View.VISIBLE);
						}
					}else{
						viewHolderO2o.button.setVisibility(View.GONE);   //无申请进度时不显示按钮
					}
				}
				

			}
		}

		return convertView;
	}
}
