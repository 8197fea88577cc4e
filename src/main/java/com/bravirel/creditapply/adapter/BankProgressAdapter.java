/*
 * Lists the banks whose application progress can be checked, one BankCheckApply per row showing
 * its bank name and its image through loadImage. Rows reuse an IconTitleHolder kept in the view's
 * tag, so lookups run only on first inflation.
 */
package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.bankcheckapply.BankCheckApply;

import java.util.List;

/**
 * 进度查询的银行列表
 */
public class BankProgressAdapter extends SuperAdapter<BankCheckApply> {

	
	public BankProgressAdapter(Context mContext, List<BankCheckApply> list) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconTitleHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.creditapply_list_bank2_cell,
					null);
			viewHolder = new IconTitleHolder();
			viewHolder.icon = (ImageView) convertView
					.findViewById(2131492932);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.bank_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (IconTitleHolder) convertView.getTag();
		}
		
		// A null entry leaves the recycled row's previous icon and title in place.
		BankCheckApply car = items.get(position);
		if (car != null) {
			// CENTER keeps the loaded image at its own size, centred in the icon view.
			viewHolder.icon.setScaleType(ScaleType.CENTER);
			loadImage(viewHolder.icon, car.getImage());
			viewHolder.title.setText(car.getBank_name());
		}
		
		return convertView;
	}
}
