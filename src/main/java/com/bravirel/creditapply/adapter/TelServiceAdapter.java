/*
 * Lists TelService entries with a title and a description, using the same row layout and view ids
 * as SmsServiceAdapter and caching the views in a TelServiceViewHolder tag.
 */
package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravirel.creditapply.domain.TelService;

import java.util.List;

public class TelServiceAdapter extends SuperAdapter<TelService> {
	
	public TelServiceAdapter(Context context, List<TelService> items) {
		super(context, items);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TelServiceViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(2130903153, null);
			holder = new TelServiceViewHolder();
			// The icon view is cached, but this adapter sets no image on it, so it keeps whatever
			// the layout gives it.
			holder.icon = (ImageView) convertView.findViewById(2131492932);
			holder.title = (TextView) convertView.findViewById(2131492880);
			holder.desc = (TextView) convertView.findViewById(2131493276);
			convertView.setTag(holder);
		} else {
			holder = (TelServiceViewHolder) convertView.getTag();
		}

		TelService telService = items.get(position);
		// A null entry leaves the recycled row's earlier text in place.
		if (telService != null) {
			holder.title.setText(telService.getTitle());
			holder.desc.setText(telService.getDes());
		}

		return convertView;
	}

}
