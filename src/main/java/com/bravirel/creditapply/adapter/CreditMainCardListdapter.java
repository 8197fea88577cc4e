package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.CreditCard;

import java.util.List;

/**
 * 热门信用卡列表：卡面、卡名、描述、申请人数，返现卡带标记
 */
public class CreditMainCardListdapter extends SuperAdapter<CreditCard> {

	public CreditMainCardListdapter(Context context, List<CreditCard> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CreditMainCardViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hot_credit_item, parent, false);
			holder = new CreditMainCardViewHolder(this);
			holder.view = convertView;
			holder.icon = (ImageView) convertView.findViewById(R.id.credit_img);
			holder.title = (TextView) convertView.findViewById(R.id.tv_credit_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.tv_credit_des);
			holder.status = (TextView) convertView.findViewById(R.id.apply_total);
			holder.badge = (ImageView) convertView.findViewById(R.id.flagGift);
			convertView.setTag(holder);
		} else {
			holder = (CreditMainCardViewHolder) convertView.getTag();
		}
		CreditCard card = items.get(position);
		holder.title.setText(card.getCard_name());
		holder.subtitle.setText(card.getCard_desc());
		holder.status.setText("申请人数: " + card.getApply_total());
		holder.badge.setVisibility(card.isActivity() ? View.VISIBLE : View.GONE);
		loadImage(holder.icon, card.getCard_image());
		return convertView;
	}
}
