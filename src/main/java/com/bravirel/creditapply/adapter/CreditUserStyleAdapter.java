package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.CardStyle;

import java.util.List;

/**
 * 首页用途分类：图标和标题
 */
public class CreditUserStyleAdapter extends SuperAdapter<CardStyle> {

	public CreditUserStyleAdapter(Context context, List<CardStyle> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CreditUserStyleHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.credit_main_user_style_item, parent, false);
			holder = new CreditUserStyleHolder(this);
			holder.titleText = (TextView) convertView.findViewById(R.id.credit_theme_title);
			holder.image = (ImageView) convertView.findViewById(R.id.credit_theme_img);
			convertView.setTag(holder);
		} else {
			holder = (CreditUserStyleHolder) convertView.getTag();
		}
		CardStyle item = items.get(position);
		holder.titleText.setText(item.use_title);
		loadImage(holder.image, item.img_url);
		return convertView;
	}
}
