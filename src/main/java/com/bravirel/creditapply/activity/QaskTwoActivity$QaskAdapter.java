package com.bravirel.creditapply.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravirel.creditapply.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QaskTwoActivity$QaskAdapter extends BaseAdapter {
	
	protected Map<String, String> dataMap;
	private List<String> keys;
	protected LayoutInflater inflater;
	protected Context context;
	int adapterKind;
	private int selectedPosition = -1;
	final QaskTwoActivity activity;

	public QaskTwoActivity$QaskAdapter(QaskTwoActivity activity, Context context, int adapterKind, Map map){
		super();
		this.activity = activity;
		this.context = context;
		this.dataMap = map;
		this.inflater = LayoutInflater.from(context);
		this.adapterKind = adapterKind;
		
		if (this.dataMap != null) {
			Set<String> keySet= dataMap.keySet();
			keys = new ArrayList<String>();
			for (String key : keySet) {
				keys.add(key);				
			}
		}
	}
	
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return keys != null ? keys.size() : 0;
	}

	@Override
	public Object getItem(int pos) {
		return keys == null ? null : keys.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {
		RebateItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_qask_option_grid_item, null);
			holder = new RebateItemHolder();
			holder.title = (TextView) convertView.findViewById(R.id.option_grid_title);
			holder.container = convertView.findViewById(R.id.qask_option_grid_container);
			holder.divider = convertView.findViewById(R.id.qask_option_grid_divider);
			holder.icon = (ImageView) convertView.findViewById(R.id.option_grid_icon);
			convertView.setTag(holder);
		} else {
			holder = (RebateItemHolder) convertView.getTag();
		}
		final String key = keys.get(position);
		if(key != null) {
			if(selectedPosition == position) {
				holder.title.setEnabled(false);
				holder.icon.setVisibility(View.VISIBLE);
			} else {
				holder.title.setEnabled(true);
				holder.icon.setVisibility(View.GONE);
			}
			if ((position + 1) % 3 == 0) { // 每行最后一个去掉分隔符的边框
				holder.container.setVisibility(View.GONE);
			} else {
				holder.container.setVisibility(View.VISIBLE);
			}
			holder.title.setText(dataMap.get(key));
		}
		View.OnClickListener clickListener = new QaskOptionClickListener2(this, position, key);
		holder.title.setOnClickListener(clickListener);
		
		return convertView;
	}
}
