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
 * 游戏卡格子：卡面和卡名
 */
public class CreditGameCardAdapter extends SuperAdapter<CreditCard> {

	public CreditGameCardAdapter(Context context, List<CreditCard> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconTitleHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.game_credit_item, parent, false);
			holder = new IconTitleHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.credit_img);
			holder.title = (TextView) convertView.findViewById(R.id.cell_title);
			convertView.setTag(holder);
		} else {
			holder = (IconTitleHolder) convertView.getTag();
		}
		CreditCard card = items.get(position);
		holder.title.setText(card.getCard_name());
		loadImage(holder.icon, card.getCard_image());
		return convertView;
	}
}
