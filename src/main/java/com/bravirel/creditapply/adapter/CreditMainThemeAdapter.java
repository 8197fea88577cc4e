package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.CreditMainTopicCards;

import java.util.List;

/**
 * 首页专题：标题、描述和图片。img_url made only of digits is a local drawable id.
 */
public class CreditMainThemeAdapter extends SuperAdapter<CreditMainTopicCards> {

	public CreditMainThemeAdapter(Context context, List<CreditMainTopicCards> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CreditMainThemeViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.credit_main_theme_item, parent, false);
			holder = new CreditMainThemeViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.credit_theme_title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.credit_theme_des);
			holder.icon = (ImageView) convertView.findViewById(R.id.credit_theme_img);
			convertView.setTag(holder);
		} else {
			holder = (CreditMainThemeViewHolder) convertView.getTag();
		}
		CreditMainTopicCards item = items.get(position);
		holder.title.setText(item.title);
		holder.subtitle.setText(item.description);
		if (!TextUtils.isEmpty(item.img_url) && TextUtils.isDigitsOnly(item.img_url)) {
			holder.icon.setImageResource(Integer.parseInt(item.img_url));
		} else {
			loadImage(holder.icon, item.img_url);
		}
		return convertView;
	}
}
