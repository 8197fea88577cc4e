/*
 * Lists SMSService.SMSIspService entries. Each row shows a title, a description and a fixed icon,
 * with the three views cached in a SmsServiceViewHolder tag. Its row layout and view ids match
 * TelServiceAdapter's.
 */
package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravirel.creditapply.domain.SMSService;

import java.util.List;

public class SmsServiceAdapter extends SuperAdapter<SMSService.SMSIspService> {
	
	public SmsServiceAdapter(Context context, List<SMSService.SMSIspService> items) {
		super(context, items);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SmsServiceViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(2130903153, null);
			holder = new SmsServiceViewHolder();
			holder.icon = (ImageView) convertView.findViewById(2131492932);
			holder.title = (TextView) convertView.findViewById(2131492880);
			holder.desc = (TextView) convertView.findViewById(2131493276);
			convertView.setTag(holder);
		} else {
			holder = (SmsServiceViewHolder) convertView.getTag();
		}

		SMSService.SMSIspService smsService = items.get(position);
		if (smsService != null) {
			holder.title.setText(smsService.getTitle());
			holder.desc.setText(smsService.getDes());
			// Every entry gets the same drawable, and it is set only for non-null entries, so a
			// null entry leaves a recycled row unchanged.
			holder.icon.setImageResource(2130837618);
		}

		return convertView;
	}

}
