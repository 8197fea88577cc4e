/*
 * Lists LiCai entries. Each row shows an image loaded from the entry's URL plus a title and a
 * description, and rows are reused through a LiCaiViewHolder kept in the view's tag.
 */
package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.domain.licai.LiCai;

import java.util.List;

public class LiCaiListAdapter extends SuperAdapter<LiCai>{

	public LiCaiListAdapter(Context context, List<LiCai> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LiCaiViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(2130903135, null);
			holder = new LiCaiViewHolder();
			holder.image = (ImageView) convertView.findViewById(2131493223);
			holder.title = (TextView) convertView.findViewById(2131493224);
			holder.desc = (TextView) convertView.findViewById(2131493225);
			convertView.setTag(holder);
		} else {
			holder = (LiCaiViewHolder) convertView.getTag();
		}
		// Width scales 142 pixels on a 640-pixel-wide screen to the real screen width, and the
		// height keeps the 142:54 ratio. On a 1080-pixel screen the width is 142*1080/640 = 239
		// and the height is (int)(239*54/142) = 90.
		int imgWidth = (int) (142 * FrameApp.instance.utils.getWidthPixels() / 640.0f);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgWidth, (int)(imgWidth*54.0f/142.0f));
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The 40-pixel left margin is not scaled with the screen width.
		layoutParams.setMargins(40, 0, 0, 0);
		holder.image.setLayoutParams(layoutParams);
		
		LiCai licai = items.get(position);
		if (licai != null) {
			loadImage(holder.image, licai.getImg_url());
			holder.title.setText(licai.getTitle());
			holder.desc.setText(licai.getDesc());
		}
		return convertView;
	}

}
