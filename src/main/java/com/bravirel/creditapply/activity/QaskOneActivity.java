package com.bravirel.creditapply.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.SelectAgeAdapter;
import com.bravirel.creditapply.domain.Qask;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.util.DisplayUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Quiz step one: the age and the basic questions 2 to 4, which QaskOneHandler puts in three
 * grids. The answers go out as "basic"; an accepted reply opens step two.
 */
public class QaskOneActivity extends BaseFragementActivity {

	String idMd5, bankId, jsonBody;
	String age, answerTwo, answerThree, answerFour;
	Qask choiceOne, choiceTwo, choiceThree;
	GridView gridFirst, gridSecond, gridThird;
	TextView ageButton;
	private TextView submitView;
	private Dialog ageDialog;

	Handler handler = new QaskOneHandler(this);

	private void submitAnswers() {
		// Only the questions on screen must be answered; the age always.
		if (age == null || (choiceOne != null && answerTwo == null)
				|| (choiceTwo != null && answerThree == null)
				|| (choiceThree != null && answerFour == null)) {
			DisplayUtil.showToast("\u8bf7\u586b\u5199\u5b8c\u6574\u771f\u5b9e\u7684\u4fe1\u606f");
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("1", age);
			jsonObject.put("2", answerTwo);
			jsonObject.put("3", answerThree);
			jsonObject.put("4", answerFour);
			jsonBody = jsonObject.toString();
			showProgressDialog(R.string.loading_tip_msg_login);
			new QaskOneSubmitThread(this).start();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showAgeDialog() {
		if (ageDialog == null) {
			ageDialog = new Dialog(this, R.style.CityDialog);
			View contentView = getLayoutInflater().inflate(R.layout.layout_base_age_dialog, null);
			((TextView) contentView.findViewById(R.id.dialog_title)).setText("\u9009\u62e9\u5e74\u9f84");
			SelectAgeAdapter ageAdapter = new SelectAgeAdapter(this);
			ageAdapter.setItemsFromArray(getResources().getStringArray(R.array.age_array));
			ListView listView = (ListView) contentView.findViewById(R.id.dialog_listview);
			listView.setAdapter(ageAdapter);
			listView.setOnItemClickListener(new QaskItemClickListener(this));
			ageDialog.setContentView(contentView);
		}
		ageDialog.show();
	}

	void dismissAgeDialog() {
		if (ageDialog != null && ageDialog.isShowing()) {
			ageDialog.dismiss();
		}
	}

	@Override
	protected void initObject() {
		Intent intent = getIntent();
		if (intent != null) {
			idMd5 = intent.getStringExtra("id_md5");
			bankId = intent.getStringExtra("bank_id");
		}
	}

	@Override
	protected void initTitle() {
		setContentView(R.layout.activity_qask_one);
		((TextView) findViewById(R.id.title_text)).setText("\u7533\u8bf7\u4fe1\u7528\u5361");
	}

	@Override
	protected void createView() {
		ageButton = (TextView) findViewById(R.id.age_select);
		gridFirst = (GridView) findViewById(R.id.questionTwoOpt);
		gridSecond = (GridView) findViewById(R.id.questionThreeOpt);
		gridThird = (GridView) findViewById(R.id.questionFourOpt);
		submitView = (TextView) findViewById(R.id.submit_view);
	}

	@Override
	protected void viewAddListener() {
		ageButton.setOnClickListener(this);
		submitView.setOnClickListener(this);
		findViewById(R.id.close_btn).setOnClickListener(new QaskCloseClickListener(this));
	}

	@Override
	protected void otherMethod() {
		StatEventData.statTrack("Initial_Filter");
		showProgressDialog(R.string.loading);
		new QaskLoadThread(this).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.age_select:
			showAgeDialog();
			break;
		case R.id.submit_view:
			submitAnswers();
			break;
		default:
			break;
		}
	}

	/**
	 * Single-choice grid of one question's options; itemLayoutId 1 to 3 tells
	 * QaskOptionClickListener which answer the click sets.
	 */
	public static class QaskAdapter extends BaseAdapter {

		private final Map<String, String> dataMap;
		private final List<String> keys = new ArrayList<String>();
		private final LayoutInflater inflater;
		final int itemLayoutId;
		final QaskOneActivity activity;
		private int selectedPosition = -1;

		public QaskAdapter(QaskOneActivity activity, Context context, int itemLayoutId, Map map) {
			this.activity = activity;
			this.inflater = LayoutInflater.from(context);
			this.itemLayoutId = itemLayoutId;
			this.dataMap = map;
			if (map != null) {
				keys.addAll(dataMap.keySet());
			}
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		@Override
		public int getCount() {
			return keys.size();
		}

		@Override
		public Object getItem(int pos) {
			return keys.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent) {
			QaskOptionHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_qask_option_grid_item, null);
				holder = new QaskOptionHolder();
				holder.title = (TextView) convertView.findViewById(R.id.option_grid_title);
				holder.container = convertView.findViewById(R.id.qask_option_grid_container);
				holder.divider = convertView.findViewById(R.id.qask_option_grid_divider);
				holder.icon = (ImageView) convertView.findViewById(R.id.option_grid_icon);
				convertView.setTag(holder);
			} else {
				holder = (QaskOptionHolder) convertView.getTag();
			}
			String key = keys.get(position);
			holder.title.setEnabled(selectedPosition != position);
			holder.icon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
			// The last cell of each row of three has no separator.
			holder.divider.setVisibility((position + 1) % 3 == 0 ? View.GONE : View.VISIBLE);
			holder.title.setText(dataMap.get(key));
			holder.title.setOnClickListener(new QaskOptionClickListener(this, position, key));
			return convertView;
		}
	}
}
