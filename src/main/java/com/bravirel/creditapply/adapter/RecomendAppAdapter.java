/*
 * Lists RecommendApp entries with logo, name and description. The action button and the whole row
 * both get listeners that log a stat event and open the app's URL. The two flags set here decide
 * which stat event those listeners log.
 */
package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravirel.creditapply.domain.RecommendApp;

import java.util.List;

public class RecomendAppAdapter extends SuperAdapter<RecommendApp> {
	
	/**
	 * The listeners read these flags when clicked, so a change also affects rows already on
	 * screen.
	 */
	boolean applySuccess=false;
	boolean aboutApp=false;

	public RecomendAppAdapter(Context context, List<RecommendApp> items) {
		super(context, items);
	}

	public void setApplySuccess(boolean applySuccess){
		this.applySuccess=applySuccess;
	}
	public void setAboutApp(boolean aboutApp){
		this.aboutApp=aboutApp;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendAppViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(2130903150, null);
			holder = new RecommendAppViewHolder();
			holder.logo = (ImageView) convertView.findViewById(2131492893);
			holder.name = (TextView) convertView.findViewById(2131493271);
			holder.desc = (TextView) convertView.findViewById(2131493272);
			holder.actionButton = (TextView) convertView.findViewById(2131493273);
			convertView.setTag(holder);
		} else {
			holder = (RecommendAppViewHolder) convertView.getTag();
		}

		RecommendApp addApp = items.get(position);
		if (addApp != null) {
			loadImage(holder.logo, addApp.getLogo());
			holder.name.setText(addApp.getName());
			holder.desc.setText(addApp.getDesc());
			// Fresh listeners are attached on each bind, so a recycled row's clicks refer to the
			// entry bound here rather than to the row's earlier entry.
			holder.actionButton.setOnClickListener(new RecommendAppButtonListener(this, addApp));
			convertView.setOnClickListener(new RecommendAppItemListener(this,addApp));
		}

		return convertView;
	}
}
