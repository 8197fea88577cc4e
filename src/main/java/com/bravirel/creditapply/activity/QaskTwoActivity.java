/*
 * Shows questions 5 to 8 from AppState.questions as grids of single-choice options and submits the
 * chosen answers as JSON from a background thread. createView reads the questions set in
 * initObject, so it depends on initObject having run first; it builds a grid only for a question
 * found there with a non-null option map and hides the group of any other. The answers to
 * questions 5, 6 and 8 from the first submit are saved under twoStepFirstSelect. A later submit
 * with a different set first opens TActivity with a message; only a RESULT_OK for request 0 saves
 * the new set and submits.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.Qask;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.NetworkUtil;
import com.bravirel.creditapply.util.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QaskTwoActivity extends BaseFragementActivity {
	
	private LinearLayout group5Layout, group6Layout, group7Layout, group8Layout;
	private GridView group5Grid, group6Grid, group7Grid, group8Grid;
	private TextView backView, submitView;
	private ImageView backButton;
	/**
	 * Stay null for any id missing from AppState.questions; validation, layout and the adapter
	 * kind all branch on that.
	 */
	private Qask question5 = null, question6 = null, question7 = null, question8 = null;
	/**
	 * Kept in a field because onActivityResult saves it after TActivity returns, long after
	 * validateAndSubmit computed it.
	 */
	private String firstSelectValue;
	/**
	 * Package-visible answers; submit reads them but nothing in this class assigns them.
	 */
	String userAnswer5, userAnswer6, userAnswer7, userAnswer8;
	String idMd5, bankId, submitJson, basic;
	
	Handler handler = new QaskTwoHandler(this);
	
	/**
	 * Only questions that are shown, meaning present with a non-null map, must be answered; a
	 * hidden question's answer may stay null.
	 */
	private void validateAndSubmit() {
		if (question5 != null && question5.getMap() != null) {
			if(userAnswer5==null || userAnswer5.equals("")) {
				DisplayUtil.showToast("\u8bf7\u586b\u5199\u5b8c\u6574\u771f\u5b9e\u7684\u4fe1\u606f");
				return;
			}
		}
		if (question6 != null && question6.getMap() != null) {
			if(userAnswer6==null || userAnswer6.equals("")) {
				DisplayUtil.showToast("\u8bf7\u586b\u5199\u5b8c\u6574\u771f\u5b9e\u7684\u4fe1\u606f");
				return;
			}
		}
		
		if (question7 != null && question7.getMap() != null) {
			if(userAnswer7==null || userAnswer7.equals("")) {
				DisplayUtil.showToast("\u8bf7\u586b\u5199\u5b8c\u6574\u771f\u5b9e\u7684\u4fe1\u606f");
				return;
			}
		}
		
		if (question8 != null && question8.getMap() != null) {
			if(userAnswer8==null || userAnswer8.equals("")) {
				DisplayUtil.showToast("\u8bf7\u586b\u5199\u5b8c\u6574\u771f\u5b9e\u7684\u4fe1\u606f");
				return;
			}
		}
		
		String twoStepFirstSelect = SharedPrefs.getString2("twoStepFirstSelect");
		// Question 7 is left out of the comparison key. Plain string joining turns a null answer
		// into the text null, so answers "1", null and "3" give "1null3".
		firstSelectValue = userAnswer5 + userAnswer6 + userAnswer8;
		
		// The first submit has no saved key yet, so it stores the current one and submits without
		// asking.
		if (twoStepFirstSelect == null || twoStepFirstSelect.equals("")) {
			SharedPrefs.setString("twoStepFirstSelect", firstSelectValue);
			submitAnswers();
		} else {
			if (!twoStepFirstSelect.equals(firstSelectValue)) {
				Intent intent = new Intent(QaskTwoActivity.this, TActivity.class);
				intent.putExtra("msg", getResources().getText(R.string.msg_change_answers));
				// Request code 0 is what onActivityResult waits for before overwriting the saved
				// key.
				startActivityForResult(intent, 0);
			} else {
				submitAnswers();
			}
		}
	}
	
	/**
	 * With Android's org.json, putting a null value removes the key, so unanswered hidden
	 * questions are simply absent from submitJson.
	 */
	private void submitAnswers() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("5", userAnswer5);
			jsonObject.put("6", userAnswer6);
			jsonObject.put("7", userAnswer7);
			jsonObject.put("8", userAnswer8);
			submitJson = jsonObject.toString();
			// The progress dialog and thread start only after every put has succeeded; a
			// JSONException is printed and nothing is sent.
			showProgressDialog(R.string.loading_tip_msg_login);
			QaskTwoSubmitThread qts = new QaskTwoSubmitThread(QaskTwoActivity.this);
			qts.start();
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

	@Override
	protected void initTitle() {
		setContentView(R.layout.layout_qask_two);
	}

	@Override
	protected void initObject() {
		// Matches ids as strings; ids other than 5 to 8 are ignored, and a later duplicate id
		// replaces the earlier question.
		if (AppState.questions != null && !AppState.questions.isEmpty()) {
			for (Qask qask : AppState.questions) {
				if (qask.getId().equals("5")) {
					question5 = qask;
					continue;
				}
				if (qask.getId().equals("6")) {
					question6 = qask;
					continue;
				}
				if (qask.getId().equals("7")) {
					question7 = qask;
					continue;
				}
				if (qask.getId().equals("8")) {
					question8 = qask;
				}
			}
		}
		Intent intent = getIntent();
		if (intent != null) {
			idMd5 = intent.getStringExtra("id_md5");
			bankId = intent.getStringExtra("bank_id");
			basic = intent.getStringExtra("basic");
		}
	}

	@Override
	protected void createView() {
		TextView titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("\u7533\u8bf7\u4fe1\u7528\u5361");
		
		group5Layout = (LinearLayout) findViewById(R.id.question_5_layout);
		group5Grid = (GridView) findViewById(R.id.question_5_grid);
		group6Layout = (LinearLayout) findViewById(R.id.question_6_layout);
		group6Grid = (GridView) findViewById(R.id.question_6_grid);
		group7Layout = (LinearLayout) findViewById(R.id.question_7_layout);
		group7Grid = (GridView) findViewById(R.id.question_7_grid);
		group8Layout = (LinearLayout) findViewById(R.id.question_8_layout);
		group8Grid = (GridView) findViewById(R.id.question_8_grid);
		backView = (TextView) findViewById(R.id.back_view);
		submitView = (TextView) findViewById(R.id.submit_view);
		
		// The third argument, 1 to 4, is the adapter kind for questions 5 to 8; the 3.0F passed to
		// the height helper matches the three-per-row divider logic in QaskAdapter.
		if (question5 != null && question5.getMap() != null) {
			QaskAdapter qaskAdapter = new QaskAdapter(QaskTwoActivity.this, QaskTwoActivity.this, 1, question5.getMap());
			group5Grid.setAdapter(qaskAdapter);
			ViewUtil.setGridViewHeightBasedOnChildren(group5Grid, 3.0F);
		} else {
			group5Layout.setVisibility(View.GONE);
		}
		
		if (question6 != null && question6.getMap() != null) {
			QaskAdapter qaskAdapter = new QaskAdapter(QaskTwoActivity.this, QaskTwoActivity.this, 2, question6.getMap());
			group6Grid.setAdapter(qaskAdapter);
			ViewUtil.setGridViewHeightBasedOnChildren(group6Grid, 3.0F);
		} else {
			group6Layout.setVisibility(View.GONE);
		}
		
		if (question7 != null && question7.getMap() != null) {
			QaskAdapter qaskAdapter = new QaskAdapter(QaskTwoActivity.this, QaskTwoActivity.this, 3, question7.getMap());
			group7Grid.setAdapter(qaskAdapter);
			ViewUtil.setGridViewHeightBasedOnChildren(group7Grid, 3.0F);
		} else {
			group7Layout.setVisibility(View.GONE);
		}
		
		if (question8 != null && question8.getMap() != null) {
			QaskAdapter qaskAdapter = new QaskAdapter(QaskTwoActivity.this, QaskTwoActivity.this, 4, question8.getMap());
			group8Grid.setAdapter(qaskAdapter);
			ViewUtil.setGridViewHeightBasedOnChildren(group8Grid, 3.0F);
		} else {
			group8Layout.setVisibility(View.GONE);
		}

		backView.setOnClickListener(this);
		submitView.setOnClickListener(this);
		
		backButton = (ImageView) findViewById(R.id.close_btn);
		backButton.setOnClickListener(new QaskTwoCloseListener(this));
	}

	@Override
	protected void viewAddListener() {
	}
	
	@Override
	protected void otherMethod() {
		if (NetworkUtil.isNetworkAvailable()) {
			FrameApp.instance.reverseGeocodeIfNeeded();	
		}
		StatEventData.statTrack("Precision_Filter");
	}
	
	/**
	 * A cancel from TActivity keeps the old saved key and sends nothing; the user can change
	 * answers and submit again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				SharedPrefs.setString("twoStepFirstSelect", firstSelectValue);
				submitAnswers();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.submit_view:
			validateAndSubmit();
			break;
		// Going back only finishes this screen; no answers are saved or sent.
		case R.id.back_view:
			// 上一步统计
			StatEventData.statTrack(StatEventData.Precision_Filter_back);
			finish();
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onPause() {
		UmengAnalytics.onPageEnd("Precision_Filter");
		UmengAnalytics.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		UmengAnalytics.onPageStart("Precision_Filter");
		UmengAnalytics.onResume(this);
		super.onResume();
	}

    /**
     * Lists one question's options, with the map keys as option ids and the map values as labels,
     * and marks at most one selected position.
     */
    public static class QaskAdapter extends BaseAdapter {

    	protected Map<String, String> dataMap;
    	private List<String> keys;
    	protected LayoutInflater inflater;
    	protected Context context;
    	int adapterKind;
    	/**
    	 * -1 means nothing is selected, so no row matches it in getView.
    	 */
    	private int selectedPosition = -1;
    	final QaskTwoActivity activity;

    	/**
    	 * Keys are copied in the map's own iteration order, so the grid order is whatever that map
    	 * yields.
    	 */
    	public QaskAdapter(QaskTwoActivity activity, Context context, int adapterKind, Map map){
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
    		// A null map gives a count of 0, so getView, which reads keys without a check, is
    		// never asked for a row.
    		return keys != null ? keys.size() : 0;
    	}

    	@Override
    	public Object getItem(int pos) {
    		// Returns the option key, not its label.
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
    		// Views are recycled, so every visual state (enabled, icon, divider) is set on each
    		// bind rather than only when the row is first inflated.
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
    			// The selected option shows a disabled title plus the check icon; every other
    			// option is reset, because a recycled view may carry the old selection.
    			if(selectedPosition == position) {
    				holder.title.setEnabled(false);
    				holder.icon.setVisibility(View.VISIBLE);
    			} else {
    				holder.title.setEnabled(true);
    				holder.icon.setVisibility(View.GONE);
    			}
    			// With three columns, positions 2, 5, 8 and so on are the last in their row: for
    			// position 5, 6 % 3 == 0, so its divider is hidden.
    			if ((position + 1) % 3 == 0) { // 每行最后一个去掉分隔符的边框
    				holder.divider.setVisibility(View.GONE);
    			} else {
    				holder.divider.setVisibility(View.VISIBLE);
    			}
    			holder.title.setText(dataMap.get(key));
    		}
    		// A new listener is bound on every getView call, so it always carries the current
    		// position and key of a recycled view.
    		View.OnClickListener clickListener = new QaskOptionClickListener2(this, position, key);
    		holder.title.setOnClickListener(clickListener);

    		return convertView;
    	}
    }
}
