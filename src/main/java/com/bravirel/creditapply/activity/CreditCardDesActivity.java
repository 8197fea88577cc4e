/*
 * Shows one credit card's details and sends the user into one of two application flows. initObject
 * reads the card from the launching intent and decodes the icon sheet, and createView relies on
 * that card to fill in the image, the name and the applicant count. viewAddListener starts a
 * CardDetailThread when the network is up. The fetched cardDes feeds buildFeeMap and the show
 * methods, which inflate one row per entry, with icons cut from the shared sheet by cropIcon. On
 * apply, cardDes's apply type chooses between the "o2o" path, which starts two background requests
 * behind a progress dialog, and a questionnaire screen.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.database.CreditCardAppliedDao;
import com.bravirel.creditapply.domain.CardAddition;
import com.bravirel.creditapply.domain.CardDes;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.domain.CreditCardAppliedToO;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.JsonTools;
import com.bravirel.creditapply.util.NetworkUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 信用卡详情页面
 *
 */
public class CreditCardDesActivity extends BaseActivity {

	/**
	 * Card summary from the intent extra "creditCard". When the extra is absent it is null:
	 * createView leaves the header empty and viewAddListener starts no detail request.
	 */
	CreditCard creditCard;
	/**
	 * Detail record for the card. It supplies the fee values, the apply type and the
	 * is_same_o2oapply flag. While it is null, a click on the apply button does nothing.
	 */
	CardDes cardDes;

	TextView titleText;
	private TextView mapButton;
	private TextView applyTotalText;
	private ImageView cardImage;
	private TextView cardNameText;
	private LinearLayout additionsLayout;// 附加功能展示区域
	private LinearLayout detailsLayout;// 费用信息展示区域
	private LinearLayout featuresLayout;// 卡产品特色展示区域
	private TextView additionsTitle;// 附加功能 title
	private TextView detailsTitle;// 费用信息 title
	private TextView featuresTitle;// 卡产品特色 title

	Handler handler = new CreditCardDesHandler(this);// 信用卡 数据请求接受数据

	/**
	 * Whole sprite sheet, decoded in initObject and decoded again by cropIcon if it is null or
	 * recycled. Every icon bitmap is cut from it.
	 */
	private Bitmap iconSheet;
	/**
	 * True only when AppState.httpClient exists and its isStatus() returns true. It is computed
	 * once, in initObject.
	 */
	boolean loggedIn;

	/**
	 * Starts disabled in createView.
	 */
	TextView applyButton;

	/**
	 * 保存当前申请的信用卡信息
	 */
	private void reportApplied() {
		// Builds a record from the current creditCard and inserts it through the DAO, so
		// creditCard must be non-null here.
		CreditCardAppliedDao dao = new CreditCardAppliedDao(getApplicationContext());
		CreditCardAppliedToO e = new CreditCardAppliedToO(creditCard);
		dao.insertItem(e);
	}

	/**
	 * 保存统计参数
	 * 
	 * @param card
	 *            当前选中的信用卡
	 */
	private void putStatParams(CreditCard card) {
		// Stores the card's bank id and bank name and the app channel id under fixed keys. Only
		// the o2o apply path calls this, and it does so before the push-parameter thread starts.
		SharedPrefs.setString("bank_id", card.getBank_id());
		SharedPrefs.setString("bank_name", card.getBank_name());
		SharedPrefs.setString("uid", FrameApp.channelId);
	}

	/**
	 * Opens WebViewActivity on url with the card attached, then records the card as applied.
	 * is_same_o2oapply is true only when cardDes exists and its flag equals the string "0".
	 */
	void openWebView(String url) {
		Intent intent = new Intent(CreditCardDesActivity.this, WebViewActivity.class);
		intent.putExtra("credit", true);
		intent.putExtra("creditCard", creditCard);
		intent.putExtra("colse_right", true);
		intent.putExtra("url", url);
		intent.putExtra("is_same_o2oapply", cardDes != null && "0".equals(cardDes.getIs_same_o2oapply()));
		startActivity(intent);

		try {
			// The record is skipped when the client's success-URL map already holds this bank id.
			if (!AppState.httpClient.getSucUrls().containsKey(creditCard.getBank_id())) {
				reportApplied();
			}
		} catch (Exception e) {
			// Any exception here, such as a null AppState.httpClient, still records the card, so a
			// failed lookup never drops the record.
			e.printStackTrace();
			reportApplied();
		}
	}

	/**
	 * 显示附加功能
	 * 
	 * @param additionals
	 */
	void showAdditions(List<CardAddition> additionals) {
		// A null or empty list leaves the section and its title as they were. Rows are only ever
		// appended, so a second call adds a second set of rows.
		if (additionals != null && !additionals.isEmpty()) {
			additionsLayout.setVisibility(View.VISIBLE);
			additionsTitle.setVisibility(View.VISIBLE);
			for (int j = 0; j < additionals.size(); ++j) {
				CardAddition additional = additionals.get(j);
				View view = getLayoutInflater().inflate(R.layout.addition_item, null);
				ImageView iconView = (ImageView) view.findViewById(R.id.additon_icon_text);
				TextView titleView = (TextView) view.findViewById(R.id.addition_title);
				// cropIcon returns null for an unknown code, which leaves the image empty.
				iconView.setImageBitmap(cropIcon(additional.getIcon()));
				// The title comes from the entry's JSON data. A row whose data does not parse, or
				// has no "title" key, keeps the layout's default text.
				Map<String, String> map = JsonTools.toMap(additional.getData());
				if (map != null && map.containsKey("title")) {
					titleView.setText(cleanText(map.get("title")));
				}
				additionsLayout.addView(view);
			}
		}
	}

	/**
	 * 显示费用信息
	 * 
	 * @param detailMap
	 */
	void showDetails(Map<String, String> detailMap) {
		// A null map shows nothing. A non-null empty map shows the title with no rows.
		if (detailMap != null) {
			// 展示费用信息样式
			detailsLayout.setVisibility(View.VISIBLE);
			detailsTitle.setVisibility(View.VISIBLE);
			// 遍历map
			for (String key : detailMap.keySet()) {
				String value = detailMap.get(key);

				View view = getLayoutInflater().inflate(R.layout.detail_item, null);
				TextView labelText = (TextView) view.findViewById(R.id.title_name);
				TextView textText = (TextView) view.findViewById(R.id.addition_title);
				labelText.setText(key);
				textText.setText(value);
				detailsLayout.addView(view);
			}
		}
	}

	/**
	 * 过滤文本中 特殊符号
	 */
	String cleanText(String text) {
		// Returns "" for null; otherwise it removes every '[', ']', ',' and '"'. For example,
		// ["a","b"] becomes ab.
		if (text == null)
			return "";

		text = text.replace("[", "");
		text = text.replaceAll("]", "");
		text = text.replaceAll(",", "");
		text = text.replaceAll("\"", "");

		return text;
	}

	/**
	 * 生成费用信息 map，取字符串失败时返回 null
	 */
	final Map<String, String> buildFeeMap() {
		// Pairs labels from the bill_show_info resource array with cardDes values, so cardDes must
		// be non-null. The LinkedHashMap keeps the label order, and if two labels are equal the
		// later put overwrites the earlier, leaving fewer rows.
		Map<String, String> map = new LinkedHashMap<String, String>();

		String[] resultArray = getResources().getStringArray(R.array.bill_show_info);
		// All nine labels used below must exist; with fewer, the method shows a toast and returns
		// null.
		if (resultArray.length < 9) {
			DisplayUtil.showToast("取字符串失败，有可能是手机问题");
			return null;
		}
		// Joins the two limits with "-". Limits 10000 and 50000 give "10000-50000".
		map.put(resultArray[0], cardDes.getFree_low_limit() + "-" + cardDes.getFree_up_limit());
		map.put(resultArray[1], cardDes.getDelay_ratio());
		map.put(resultArray[2], cardDes.getDay_intrest());

		map.put(resultArray[3], cardDes.getOvercost_ratio());
		map.put(resultArray[4], cardDes.getOverback_low_limit());
		map.put(resultArray[5], cardDes.getLost_cost());
		map.put(resultArray[6], cardDes.getChange_cost());
		map.put(resultArray[7], cardDes.getForeign_currency_change_cost());
		map.put(resultArray[8], cardDes.getCash_ratio());

		return map;
	}

	/**
	 * 显示卡产品特色
	 * 
	 * @param features
	 */
	void showFeatures(List<CardAddition> features) {
		// Entries with a null or empty icon are skipped. If every entry is skipped, the section
		// and its title still show, with no rows.
		if (features != null && !features.isEmpty()) {
			// 展示卡产品特色样式
			featuresLayout.setVisibility(View.VISIBLE);
			featuresTitle.setVisibility(View.VISIBLE);
			for (int j = 0; j < features.size(); ++j) {
				CardAddition feature = features.get(j);
				// 如果没有图标不展示
				if (feature.getIcon() == null || feature.getIcon().equals("")) {
					continue;
				}
				View view = getLayoutInflater().inflate(R.layout.addition_item, null);
				ImageView iconView = (ImageView) view.findViewById(R.id.additon_icon_text);
				TextView titleView = (TextView) view.findViewById(R.id.addition_title);
				iconView.setImageBitmap(cropIcon(feature.getIcon()));
				// The description is shown as-is, without cleanText.
				titleView.setText((feature.getDesc()));
				featuresLayout.addView(view);
			}
		}
	}

	/**
	 * Returns a new 36×36 bitmap cut from iconSheet at fixed coordinates for each known code. It
	 * returns null for a null, empty or unknown code. For example, "102" cuts x 56–91, y 112–147.
	 */
	private Bitmap cropIcon(String icon) {
		// The sheet is restored before the code check, so it is reloaded even when the call
		// returns null.
		if (iconSheet == null || iconSheet.isRecycled()) {
			iconSheet = BitmapFactory.decodeResource(getResources(),
					R.drawable.icon_set);
		}
		if  (icon == null || icon.equals("") ){
			return null;
		}
		if (icon.equals("101")){
			return Bitmap.createBitmap(iconSheet, 0, 112, 36, 36);
		} else if (icon.equals("102")){
			return Bitmap.createBitmap(iconSheet, 56, 112, 36, 36);
		} else if (icon.equals("103")){
			return Bitmap.createBitmap(iconSheet, 112, 112, 36, 36);
		} else if (icon.equals("201")){
			return Bitmap.createBitmap(iconSheet, 168, 112, 36, 36);
		} else if (icon.equals("301")){
			return Bitmap.createBitmap(iconSheet, 224, 112, 36, 36);
		} else if (icon.equals("302")){
			return Bitmap.createBitmap(iconSheet, 280, 112, 36, 36);
		} else if (icon.equals("303")){
			return Bitmap.createBitmap(iconSheet, 336, 112, 36, 36);
		} else if (icon.equals("304")){
			return Bitmap.createBitmap(iconSheet, 392, 112, 36, 36);
		} else if (icon.equals("401")){
			return Bitmap.createBitmap(iconSheet, 448, 112, 36, 36);
		} else if (icon.equals("402")){
			return Bitmap.createBitmap(iconSheet, 504, 112, 36, 36);
		} else if (icon.equals("403")){
			return Bitmap.createBitmap(iconSheet, 560, 112, 36, 36);
		} else if (icon.equals("404")){
			return Bitmap.createBitmap(iconSheet, 616, 112, 36, 36);
		} else if (icon.equals("405")){
			return Bitmap.createBitmap(iconSheet, 672, 112, 36, 36);
		} else if (icon.equals("501")){
			return Bitmap.createBitmap(iconSheet, 728, 112, 36, 36);
		} else if (icon.equals("502")){
			return Bitmap.createBitmap(iconSheet, 0, 280, 36, 36);
		} else if (icon.equals("503")){
			return Bitmap.createBitmap(iconSheet, 56, 280, 36, 36);
		} else if (icon.equals("504")){
			return Bitmap.createBitmap(iconSheet, 112, 280, 36, 36);
		} else if (icon.equals("601")){
			return Bitmap.createBitmap(iconSheet, 168, 280, 36, 36);
		} else if (icon.equals("602")){
			return Bitmap.createBitmap(iconSheet, 224, 280, 36, 36);
		} else if (icon.equals("603")){
			return Bitmap.createBitmap(iconSheet, 280, 280, 36, 36);
		} else if (icon.equals("604")){
			return Bitmap.createBitmap(iconSheet, 336, 280, 36, 36);
		} else if (icon.equals("605")){
			return Bitmap.createBitmap(iconSheet, 392, 280, 36, 36);
		} else if (icon.equals("606")){
			return Bitmap.createBitmap(iconSheet, 448, 280, 36, 36);
		} else if (icon.equals("701")){
			return Bitmap.createBitmap(iconSheet, 504, 280, 36, 36);
		} else if (icon.equals("702")){
			return Bitmap.createBitmap(iconSheet, 560, 280, 36, 36);
		} else if (icon.equals("801")){
			return Bitmap.createBitmap(iconSheet, 616, 280, 36, 36);
		} else if (icon.equals("802")){
			return Bitmap.createBitmap(iconSheet, 672, 280, 36, 36);
		} else if (icon.equals("803")){
			return Bitmap.createBitmap(iconSheet, 728, 280, 36, 36);
		} else if (icon.equals("804")){
			return Bitmap.createBitmap(iconSheet, 0, 448, 36, 36);
		} else if (icon.equals("805")){
			return Bitmap.createBitmap(iconSheet, 56, 448, 36, 36);
		} else if (icon.equals("806")){
			return Bitmap.createBitmap(iconSheet, 112, 448, 36, 36);
		} else if (icon.equals("807")){
			return Bitmap.createBitmap(iconSheet, 168, 448, 36, 36);
		} else if (icon.equals("808")){
			return Bitmap.createBitmap(iconSheet, 224, 448, 36, 36);
		} else if (icon.equals("809")){
			return Bitmap.createBitmap(iconSheet, 280, 448, 36, 36);
		} else if (icon.equals("901")){
			return Bitmap.createBitmap(iconSheet, 336, 448, 36, 36);
		} else if (icon.equals("1001")){
			return Bitmap.createBitmap(iconSheet, 392, 448, 36, 36);
		} else if (icon.equals("1002")){
			return Bitmap.createBitmap(iconSheet, 448, 448, 36, 36);
		} else if (icon.equals("1003")){
			return Bitmap.createBitmap(iconSheet, 504, 448, 36, 36);
		} else if (icon.equals("duanxin")){
			return Bitmap.createBitmap(iconSheet, 560, 448, 36, 36);
		} else if (icon.equals("shika")){
			return Bitmap.createBitmap(iconSheet, 616, 448, 36, 36);
		} else if (icon.equals("jihuo")){
			return Bitmap.createBitmap(iconSheet, 672, 448, 36, 36);
		} else if (icon.equals("huankuan")){
			return Bitmap.createBitmap(iconSheet, 728, 448, 36, 36);
		}
		return null;
	}

	@Override
	protected void createView(Bundle savedInstanceState) {
		additionsTitle = (TextView) findViewById(R.id.additions_title);
		detailsTitle = (TextView) findViewById(R.id.details_title);
		featuresTitle = (TextView) findViewById(R.id.features_title);
		mapButton = (TextView) findViewById(R.id.card_map_button);
		applyButton = (TextView) findViewById(R.id.credit_apply_button);
		cardImage = (ImageView) findViewById(R.id.credit_card_image);
		cardNameText = (TextView) findViewById(R.id.credit_card_name);
		applyTotalText = (TextView) findViewById(R.id.apply_total);
		titleText = (TextView) findViewById(R.id.card_title);
		additionsLayout = (LinearLayout) findViewById(R.id.additions_layout);
		detailsLayout = (LinearLayout) findViewById(R.id.details_layout);
		featuresLayout = (LinearLayout) findViewById(R.id.features_layout);
		// This activity handles the clicks for both buttons through onClick.
		mapButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);

		applyButton.setEnabled(false);

		if (creditCard != null) {
			setCachedImage(cardImage, creditCard.getCard_image());
			cardNameText.setText(creditCard.getCard_name());
			// The red span starts at index 5, the space after the label. "申请人数: 1200" colours "
			// 1200" red. With SPAN_EXCLUSIVE_INCLUSIVE, text later appended at the end is also
			// red.
			String text = "申请人数: " + creditCard.getApply_total();
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.setSpan(
					new ForegroundColorSpan(Color.RED), 5, text.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			applyTotalText.setText(style);
		}
	}

	@Override
	protected void initObject() {
		// The login state is read once, when the activity is set up.
		loggedIn = AppState.httpClient != null && AppState.httpClient.isStatus();
		titleName = getResources().getString(R.string.title_card);

		iconSheet = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_set);

		Intent intent = getIntent();
		if (intent != null) {
			// The card arrives as a Serializable extra. A missing extra leaves creditCard null.
			creditCard = (CreditCard) intent
					.getSerializableExtra("creditCard");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Logs an event and opens MapActivity with the bank name. This needs a non-null
		// creditCard.
		case R.id.card_map_button:

			StatEventData.statTrack(StatEventData.card_infor_LBS);
			Intent intent = new Intent(CreditCardDesActivity.this, MapActivity.class);
			intent.putExtra("bankName", creditCard.getBank_name());
			startActivity(intent);

			break;
		case R.id.credit_apply_button:

			if (cardDes != null) {
				// Without a network, only a toast appears. With one, the card becomes
				// AppState.currentCard before either path runs.
				if (NetworkUtil.isNetworkAvailable()) {
					AppState.currentCard = creditCard;
					// 根据不同情况跳转到不同页面
					String applyType = cardDes.getApply_type();

					// Comparing against the literal means a null apply type goes to the else
					// branch.
					if ("o2o".equals(applyType)) {
						// 上传激光数据
						Map<String, String> params = new HashMap<String, String>();
						params.put("bank_id", creditCard.getBank_id());
						params.put("city_id", AppState.currentCity.getId());
						params.put("card_id", creditCard.getCard_id_md5());
						params.put("identifier", FrameApp.userInfo.getIMEI());
						params.put("extra", "");
						params.put("type", "0");

						putStatParams(creditCard);
						CreateJpushRunnable runnable = new CreateJpushRunnable(CreditCardDesActivity.this, params);
						Thread thread = new Thread(runnable);
						// Both background threads run one step below normal priority.
						thread.setPriority(Thread.NORM_PRIORITY - 1);
						thread.start();

						// 从服务器获取线上申请连接，然后打开申请页面
						params = new HashMap<String, String>();
						params.put("id_md5", creditCard.getCard_id_md5());
						OtoUrlRunnable otoRunnable = new OtoUrlRunnable(CreditCardDesActivity.this, params);
						showProgressDialog(R.string.loading);
						Thread otoThread = new Thread(otoRunnable);
						otoThread.setPriority(Thread.NORM_PRIORITY - 1);
						otoThread.start();
						StatEvent event = new StatEvent("card_infor_apply_official");
						event.putString(StatEventData.card_id, creditCard.getCard_id_md5());
						StatEventData.statTrack(event);
					} else {
						// Any other apply type opens QaskOneActivity with the card's md5 id and
						// bank id.
						intent = new Intent(this, QaskOneActivity.class);
						intent.putExtra("id_md5", creditCard.getCard_id_md5());
						intent.putExtra("bank_id", creditCard.getBank_id());
						startActivity(intent);
						StatEvent event = new StatEvent("card_infor_apply_own");
						event.putString(StatEventData.card_id, creditCard.getCard_id_md5());
						StatEventData.statTrack(event);
					}
				} else {
					DisplayUtil.showToastById(R.string.no_connect_tip);
				}
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		// Page timing is tracked under the name "card_infor", the same name otherMethod logs as an
		// event.
		UmengAnalytics.onPageEnd("card_infor");
		UmengAnalytics.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		UmengAnalytics.onPageStart("card_infor");
		UmengAnalytics.onResume(this);
		super.onResume();
	}

	@Override
	protected void otherMethod() {
		StatEventData.statTrack("card_infor");

	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_credit_card_main);

	}

	@Override
	protected void viewAddListener() {
		// The detail request runs only when there is both a network and a card. With a network but
		// no card, nothing happens.
		if (NetworkUtil.isNetworkAvailable()) {
			if (creditCard != null) {
				CardDetailThread cardDetailThread = new CardDetailThread(this);
				cardDetailThread.start();
			}
		} else {
			DisplayUtil.showToastById(R.string.no_connect_tip);
		}

	}

}
