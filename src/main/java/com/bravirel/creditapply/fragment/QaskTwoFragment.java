/*
 * Collects an age, seven grid-chosen answers and, for card holders, at least one bank, then checks
 * them and submits them. Most answer indices and values sit in static fields that no method in
 * this file assigns, and they are read only at submit time. onCreate loads the age list in the
 * background, and the result comes back through the handler. The confirm button runs
 * checkAndSubmit, which may first open a comparison screen and carry on in onActivityResult. After
 * that, submitAnswers builds the JSON and starts the request thread.
 */
package com.bravirel.creditapply.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.activity.TActivity;
import com.bravirel.creditapply.adapter.SelectAgeAdapter;
import com.bravirel.creditapply.domain.SelectedBank;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.domain.qaskdomain.QaskBankGroup;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QaskTwoFragment extends ListenerFragment {

	TextView labelOne;
	TextView hintOne;
	GridView gridOne;
	TextView labelTwo;
	TextView hintTwo;
	GridView gridTwo;
	TextView labelThree;
	TextView hintThree;
	GridView gridThree;
	TextView labelFour;
	TextView hintFour;
	GridView gridFour;
	TextView labelFive;
	TextView hintFive;
	GridView gridFive;
	TextView labelSix;
	TextView hintSix;
	GridView gridSix;
	TextView labelSeven;
	TextView hintSeven;
	GridView gridSeven;
	/**
	 * This field is static, so it points at the layout from the most recent bindViews call of any
	 * instance.
	 */
	static LinearLayout selectionLayout;
	GridView bankGrid;
	/**
	 * Zero-based option indices that outlive this instance because they are static. submitAnswers
	 * sends each one plus one.
	 */
	static int countOne;
	static int countTwo;
	static int countThree;
	static int countFour;
	static int countFive;
	static int cardCountX;
	/**
	 * Chosen answer values. checkAndSubmit tests each for emptiness and joins them into the
	 * saved-answer key.
	 */
	static String valueOne;
	static String valueThree;
	static String valueFive;
	static String valueSix;
	static String valueSeven;
	static String fieldSeven;
	/**
	 * Compared with the literal 有信用卡. That decides whether a bank must be picked and whether the
	 * bank list is sent.
	 */
	static String cardType;
	String unusedText;
	/**
	 * The two-character prefix of the picked age entry, set by AgeItemClickListener. It is null
	 * until an age is picked, and a null age fails validation.
	 */
	String age;
	TextView ageView;
	private SelectAgeAdapter ageAdapter;
	public Dialog ageDialog;
	private ListView ageListView;
	private TextView dialogTitle;
	
	public QaskBankGroup bankGroup;
	/**
	 * Rebuilt by checkAndSubmit from the bank grid and serialized by submitAnswers. Because it is
	 * static, it keeps the last built selection.
	 */
	private static ArrayList<String> selectedBankNames;
	/**
	 * Zero-based like the other counts.
	 */
	static int cardCountU;
	
	/**
	 * The handler gets a weak reference to this fragment, not the fragment itself.
	 */
	WeakReference<QaskTwoFragment> selfRef = new WeakReference<QaskTwoFragment>(this);
	/**
	 * Built on the thread that constructs the fragment, so its messages are handled there.
	 * AgeListCallback posts message 10 to it.
	 */
	Handler handler = new QaskHandler(selfRef);
	
	private TextView confirmView;
	/**
	 * These three JSON strings are filled by submitAnswers just before the request thread starts,
	 * and that thread is handed this fragment.
	 */
	String ageJson;
	String bankJson;
	String bankListJson;
	
	/**
	 * Checks the answers in a fixed order and stops at the first gap with the same toast. First
	 * come age and three answers, then a bank choice for card holders, then the last four answers.
	 * Next it compares a joined key with the key saved earlier. A first submission saves the key
	 * and submits, and a match submits at once. A mismatch opens TActivity naming the first field
	 * that differs, then waits for onActivityResult.
	 */
	private void checkAndSubmit() {
		if (age == null || age.equals("")
				|| valueOne == null || valueOne.equals("")
				|| cardType == null || cardType.equals("")
				|| valueThree == null || valueThree.equals("")) {
			DisplayUtil.showToast("请填写完整真实的信息");
			return;
		}
		// Only card holders must pick a bank; everyone else goes straight to the remaining checks.
		if ("有信用卡".equals(cardType)) {
			selectedBankNames = null;
			if (bankGrid.getAdapter() != null) {
				if (bankGrid.getAdapter().getCount() > 0) {
					// The list is static and rebuilt only when the grid has items. With an empty
					// grid or no adapter, it stays null and the check below fails.
					selectedBankNames = new ArrayList<String>();
					for (int i = 0; i < bankGrid.getAdapter().getCount(); i ++) {
						// Each item is cast to SelectedBank, so the grid's adapter must serve
						// SelectedBank items, as QaskAdapterMulty does.
						SelectedBank entity = (SelectedBank) bankGrid.getAdapter().getItem(i);
						if (entity.isSelected()) {
							selectedBankNames.add(entity.getName());
						}
					}
				}
			}
			if (selectedBankNames == null || selectedBankNames.size() == 0) {
				DisplayUtil.showToast("请填写完整真实的信息");
				return;
			}
		}
		if (valueFive != null && !valueFive.equals("")) {

			if (valueSeven != null && !valueSeven.equals("")) {
				if (valueSix != null && !valueSix.equals("")) {
					if (fieldSeven != null && !fieldSeven.equals("")) {
						String savedAnswer = SharedPrefs.getString2("lanSelect");
						
						// A plain join with no separator, so the key supports only substring
						// checks. Example: age 25, valueOne a, cardType b, valueThree c, valueFive
						// d, valueSix e, fieldSeven f and valueSeven g give 25abcdefg.
						laneKey = age + valueOne + cardType + valueThree + valueFive + valueSix +fieldSeven+valueSeven;//暂存key--带年龄的和
						// With no saved key this is a first submission: the key is stored and the
						// answers are sent without asking.
						if (savedAnswer != null && !savedAnswer.equals("")) {
							if (!savedAnswer.equals(laneKey)) {//与上次填写不匹配时
								String modifiedValue = null;
								// Each branch asks whether the current value still occurs anywhere
								// in the saved key, and only the first missing one is reported.
								// Example: saved 30abcdefg against current 25abcdefg has no 25, so
								// the age message is used. If every value still occurs,
								// modifiedValue stays null.
								if (savedAnswer != null && !savedAnswer.contains(age)) {//　年龄 变化
									modifiedValue = "年龄与您上次填写的不相符";
								} else if (savedAnswer != null && !savedAnswer.contains(valueOne)) {
									modifiedValue = labelOne.getText().toString().trim() + "与您上次填写的不相符";
								} else if (savedAnswer != null && !savedAnswer.contains(cardType)) {//　信用卡 变化
									modifiedValue = labelTwo.getText().toString().trim() + "与您上次填写的不相符";
								} else if (savedAnswer != null && !savedAnswer.contains(valueThree)) {
									modifiedValue = labelThree.getText().toString().trim() + "与您上次填写的不相符";
								} else if (savedAnswer != null && !savedAnswer.contains(valueFive)) {
									modifiedValue = labelFour.getText().toString().trim() + "与您上次填写的不相符";
								} else if (savedAnswer != null && !savedAnswer.contains(valueSeven)) {
									modifiedValue = labelFive.getText().toString().trim() + "与您上次填写的不相符";
								}else if (savedAnswer != null && !savedAnswer.contains(valueSix)) {

                                    modifiedValue = labelSix.getText().toString().trim() + "与您上次填写的不相符";
                                }else if (savedAnswer != null && !savedAnswer.contains(fieldSeven)) {

                                    modifiedValue = labelSeven.getText().toString().trim() + "与您上次填写的不相符";
                                }
								// onActivityResult handles request code 0, and the new key is
								// saved only after this screen returns RESULT_OK.
								Intent intent = new Intent(getActivity(), TActivity.class);
								intent.putExtra("changed", modifiedValue);
								startActivityForResult(intent, 0);
							} else {
								submitAnswers();
							}
						} else {
							SharedPrefs.setString("lanSelect", laneKey);
							submitAnswers();
						}
					} else {
						DisplayUtil.showToast("请填写完整真实的信息");
					}
				} else {
					DisplayUtil.showToast("请填写完整真实的信息");
				}
			} else {
				DisplayUtil.showToast("请填写完整真实的信息");
			}
		} else {
			DisplayUtil.showToast("请填写完整真实的信息");
		}
	}

	private String laneKey;
	/**
	 * Builds two JSON objects keyed by each row's trimmed label, with one-based indices, so a
	 * stored 0 is sent as 1. It also builds a JSON array of the chosen bank names, or [] for
	 * non-holders. Then it shows loading and starts QaskBankRequestThread with this fragment. If a
	 * put throws, nothing is sent and loading is never shown.
	 */
	private void submitAnswers () {
		JSONObject ageJsonObject;
		JSONObject bankJsonObject;
		try {
			ageJsonObject = new JSONObject();
			ageJsonObject.put("年龄", age);
			ageJsonObject.put(labelOne.getText().toString().trim(), countOne + 1);
			ageJsonObject.put(labelTwo.getText().toString().trim(), countTwo + 1);
			ageJsonObject.put(labelThree.getText().toString().trim(), countThree + 1);
			ageJson = ageJsonObject.toString();
			bankJsonObject = new JSONObject();
			bankJsonObject.put(labelFour.getText().toString().trim(), countFour + 1);
			bankJsonObject.put(labelFive.getText().toString().trim(), countFive + 1);
			// labelSix carries cardCountU, and labelSeven carries cardCountX.
			bankJsonObject.put(labelSix.getText().toString().trim(), cardCountU + 1);
			bankJsonObject.put(labelSeven.getText().toString().trim(), cardCountX + 1);
			bankJson = bankJsonObject.toString();
			if ("有信用卡".equals(cardType)) {
				Gson gson = new Gson();
				// Serializes the list rebuilt during the checkAndSubmit call that led here.
				bankListJson = gson.toJson(selectedBankNames);
			} else {
				bankListJson = "[]";
			}
			showLoading(R.string.loading);
			new QaskBankRequestThread(this).start();
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Confirm runs the checks and submission; the age view opens the picker.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.doc_confirm:
			checkAndSubmit();
			break;
		case R.id.age_select:
			showAgePicker();
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 0 with RESULT_OK goes on. The user accepted the changed answers, so the new
		// key replaces the saved one and the answers are sent. Any other result leaves the saved
		// key as it was.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:
				SharedPrefs.setString("lanSelect", laneKey);
				submitAnswers();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so no container's layout parameters are applied to the root.
		View v = inflater.inflate(R.layout.qask_four, null);
		ageView = (TextView) v.findViewById(R.id.age_select);
		confirmView = (TextView)v.findViewById(R.id.doc_confirm);
		confirmView.setOnClickListener(this);
		ageView.setOnClickListener(this);
		// Must run before checkAndSubmit or submitAnswers, because both read label text and the
		// bank grid.
		bindViews(v);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	public void bindViews(View v) {
		labelOne = (TextView) v.findViewById(R.id.qask_five_label_one);
		hintOne = (TextView) v.findViewById(R.id.qask_five_five_hint_one);
		gridOne = (GridView) v.findViewById(R.id.qask_five_grid_one);
		labelTwo = (TextView) v.findViewById(R.id.qask_five_label_two);
		hintTwo = (TextView) v.findViewById(R.id.qask_five_five_hint_two);
		gridTwo = (GridView) v.findViewById(R.id.qask_five_grid_two);
		labelThree = (TextView) v.findViewById(R.id.qask_five_label_three);
		hintThree = (TextView) v.findViewById(R.id.qask_five_five_hint_three);
		gridThree = (GridView) v.findViewById(R.id.qask_five_grid_three);
		labelFour = (TextView) v.findViewById(R.id.qask_five_label_four);
		hintFour = (TextView) v.findViewById(R.id.qask_five_five_hint_four);
		gridFour = (GridView) v.findViewById(R.id.qask_five_grid_four);
		labelFive = (TextView) v.findViewById(R.id.qask_five_label_five);
		hintFive = (TextView) v.findViewById(R.id.qask_five_five_hint_five);
		gridFive = (GridView) v.findViewById(R.id.qask_five_grid_five);
		labelSix = (TextView) v.findViewById(R.id.qask_five_label_six);
		hintSix = (TextView) v.findViewById(R.id.qask_five_five_hint_six);
		gridSix = (GridView) v.findViewById(R.id.qask_five_grid_six);
		labelSeven = (TextView) v.findViewById(R.id.qask_five_label_seven);
		hintSeven = (TextView) v.findViewById(R.id.qask_five_five_hint_seven);
		gridSeven = (GridView) v.findViewById(R.id.qask_five_grid_seven);
		selectionLayout = (LinearLayout) v.findViewById(R.id.bank_selection_layout);
		bankGrid = (GridView) v.findViewById(R.id.qask_five_grid_five_bank);
	}
	
	/**
	 * Shows the existing dialog again if it exists and is hidden. Otherwise it builds a dialog
	 * over the age adapter from onCreate, sized to 70% of screen height and 90% of width. Example:
	 * a 1920 by 1080 screen gives a 1344 by 972 window.
	 */
	public void showAgePicker() {
		if (ageDialog != null && !ageDialog.isShowing()) {
			ageDialog.show();
		} else {
			ageDialog = new Dialog(getActivity(),R.style.FullHeightDialog);
			LayoutInflater inflater =getActivity().getLayoutInflater();
			View v = inflater.inflate(R.layout.city_list_dialog,null);
			dialogTitle = (TextView) v.findViewById(R.id.city_list_dialog_title);
			ageListView = (ListView)v.findViewById(R.id.city_list_view);
			dialogTitle.setText("选择年龄");
			ageListView.setAdapter(ageAdapter);
			// Each row tap goes to AgeItemClickListener, which sets age and closes this dialog.
			ageListView.setOnItemClickListener(new AgeItemClickListener(this));
			ageDialog.setContentView(v);
			Window dialogWindow = ageDialog.getWindow();  
	        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  
	        lp.height = (int) (FrameApp.instance.utils.getHeightPixels()*0.7);
	        lp.width = (int) (FrameApp.instance.utils.getWidthPixels()*0.9);
	        dialogWindow.setAttributes(lp); 
			ageDialog.show();
		}
	}
	
	public void dismissAgePicker() {
		// Does nothing when no dialog exists or the dialog is already hidden.
		if (ageDialog != null && ageDialog.isShowing()) {
			ageDialog.dismiss();
		}
	}
	
	/**
	 * Fills the age adapter from a local string array first, so the picker has entries even
	 * offline. With a network it also shows loading and starts AgeListLoader, whose result comes
	 * back as handler message 10. super.onCreate runs last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		String[] ageList = getResources().getStringArray(R.array.age_array);
		ageAdapter = new SelectAgeAdapter(getActivity());
		ageAdapter.setItemsFromArray(ageList);

		if (NetworkUtil.isNetworkAvailable()) {
			FrameApp.instance.reverseGeocodeIfNeeded();
			showLoading(R.string.loading);
			
			new AgeListLoader(this).start();
		} else {
			DisplayUtil.showToastById(R.string.no_network_toast);
		}
		
		// Tracked whether or not the network was available.
		StatEventData.statTrack("nocard_Senior_info");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		UmengAnalytics.onPageStart("nocard_Senior_info");
	}

	@Override
	public void onPause() {
		UmengAnalytics.onPageEnd("nocard_Senior_info");
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears and drops the shared AppState cache so it does not outlive this fragment.
		if (AppState.qaskCache != null) {
			AppState.qaskCache.clear();
			AppState.qaskCache = null;
		}
	}
	
	
	/**
	 * Single-choice option grid. selectedPosition marks one item, and -1 means none. That item's
	 * title is disabled and shows the icon. Each bind attaches a QaskOptionClickListener that
	 * carries the adapter, the position and the item.
	 */
	public static class QaskAdapter extends BaseAdapter {
		protected Context context;
		protected LayoutInflater inflater;
		
		int columnCount;	
		private List<String> items;
		
		private int selectedPosition = -1;
		
		public QaskAdapter(Context context,int columnCount, List<String> items) {
			super();
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.columnCount = columnCount;
			this.items = items;
		}
		
		public void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
		}
		
		@Override
		public int getCount() {
			return items != null ? items.size() : 0;
		}

		@Override
		public Object getItem(int i) {
			return items == null ? null : items.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int position, final View view, ViewGroup viewGroup) {
			View v = view;
			CardViewHolder holder;
			
			// Reuses the recycled view's holder, so the view lookups run once per inflated row.
			if (v == null) {
				v = inflater.inflate(R.layout.qask_five_qask_option_item, null);
				holder = new CardViewHolder();
				holder.title = (TextView) v.findViewById(R.id.qask_five_qask_option_item_title);
				
				holder.container = v.findViewById(R.id.option_layout);
				holder.divider = v.findViewById(R.id.option_divider);
				holder.icon = (ImageView) v.findViewById(R.id.qask_five_qask_option_select_notice);

				v.setTag(holder);
			} else {
				holder = (CardViewHolder) v.getTag();
			}
			final String item = items.get(position);
			// A null item skips styling and text, leaving what the recycled view showed, but it
			// still gets a click listener.
			if (item != null) {	
				if (selectedPosition == position) {
					holder.title.setEnabled(false);
					holder.icon.setVisibility(View.VISIBLE);
				} else {
					holder.title.setEnabled(true);
					holder.icon.setVisibility(View.GONE);
				}
				// The check uses a fixed 3, independent of columnCount: positions 2, 5, 8… hide
				// the divider.
				if ((position + 1) % 3 == 0) {//every third item ends a row
					holder.divider.setVisibility(View.GONE);
				} else {
					holder.divider.setVisibility(View.VISIBLE);
				}
				holder.title.setText(item);
			}
			
			// A fresh listener on every bind lets a recycled view report its current position.
			holder.title.setOnClickListener(new QaskOptionClickListener(this, position, item));
			return v;
		}
	}
	
	/**
	 * Multi-choice bank grid. bankItems matches names one to one and starts with every entry
	 * unselected. Each row shows its SelectedBank flag, and checkAndSubmit collects the selected
	 * names. With null names, bankItems stays null and getCount returns 0.
	 */
	public static class QaskAdapterMulty extends BaseAdapter {
		protected Context context;
		protected LayoutInflater inflater;
		
		List<SelectedBank> bankItems;
		private List<String> names;
		
		public QaskAdapterMulty(Context context, List<String> names) {
			super();
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.names = names;
			if (names != null) {
				bankItems = new ArrayList<SelectedBank>(names.size());
				for (int i = 0; i < names.size(); i ++) {
					SelectedBank bank = new SelectedBank();
					bank.setName(names.get(i));
					bank.setSelected(false);
					bankItems.add(bank);
				}
			}
		}
		
		@Override
		public int getCount() {
			return bankItems != null ? bankItems.size() : 0;
		}

		@Override
		public Object getItem(int i) {
			return bankItems == null ? null : bankItems.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int position, final View view, ViewGroup viewGroup) {
			View v = view;
			CardViewHolder holder;
			
			if (v == null) {
				v = inflater.inflate(R.layout.qask_five_qask_option_item, null);
				holder = new CardViewHolder();
				holder.title = (TextView) v.findViewById(R.id.qask_five_qask_option_item_title);
				holder.container = v.findViewById(R.id.option_layout);
				holder.divider = v.findViewById(R.id.option_divider);
				holder.icon = (ImageView) v.findViewById(R.id.qask_five_qask_option_select_notice);
				v.setTag(holder);
			} else {
				holder = (CardViewHolder) v.getTag();
			}
			final String item = names.get(position);
			if (item != null) {	
				if (bankItems.get(position).isSelected()) {
					// Uses the selected state rather than the enabled state, unlike the
					// single-choice adapter, so a chosen bank can still be tapped.
					holder.title.setSelected(true);
					holder.icon.setVisibility(View.VISIBLE);
				} else {
					holder.title.setSelected(false);
					holder.icon.setVisibility(View.GONE);
				}
				if ((position + 1) % 3 == 0) {
					holder.divider.setVisibility(View.GONE);
				} else {
					holder.divider.setVisibility(View.VISIBLE);
				}
				holder.title.setText(item);
			}
			// The listener gets only the adapter and the position; the selection flag lives in
			// bankItems.
			holder.title.setOnClickListener(new MultyBankClickListener(this, position));
			return v;
		}
	}
}
