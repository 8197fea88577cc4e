/*
 * Feeds a ListView with the steps of an application's progress: each DetailApplyList becomes one
 * row whose title is its create time and whose subtitle is its status text. Rows are recycled
 * through a TitleSubtitleHolder stored in the view's tag, so findViewById runs only when a row is
 * first inflated.
 */
package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.applydetail.DetailApplyList;

import java.util.List;

/**
 * 申请进度详情列表的各个节点
 */
public class ApplyDetailListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<DetailApplyList> list;
	private Context context;

	public ApplyDetailListAdapter(Context mContext, List<DetailApplyList> list2) {
		// Only the application context is stored, while the inflater is built from the context
		// passed in.
		this.context = mContext.getApplicationContext();
		this.list = list2;
		inflater = LayoutInflater.from(mContext);

	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list, or a position at or past the end, gives null instead of an exception.
		return list != null && list.size() > position ? list.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TitleSubtitleHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.creditapply_list_cell2,
					null);
			holder = new TitleSubtitleHolder();
			holder.firstText = (TextView) convertView
					.findViewById(R.id.cell_title);
			holder.secondText = (TextView) convertView
					.findViewById(R.id.cell_subtitle);
			// The else branch below relies on every recycled view having been tagged here with its
			// holder.
			convertView.setTag(holder);
		} else {
			holder = (TitleSubtitleHolder) convertView.getTag();
		}

		DetailApplyList detailApply = list.get(position);
		if (detailApply != null) {
			holder.firstText.setText(detailApply.getCreate_time());
			holder.secondText.setText(detailApply.getStatus_desc());
		}
		return convertView;
	}
}
