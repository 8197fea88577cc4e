/*
 * Shows one credit card application record: card logo, name, creation date and a coloured status
 * line, followed by a content area whose panel depends on the record's status and ends with a
 * timeline list. The record comes from the launching intent, either whole or as only id and
 * id_key. fetchData runs ApplyDetailLoadTask on a background thread while a progress dialog shows,
 * and showStatusView rebuilds the content area from a DetailData. A single onClick serves every
 * button: dialing, SMS, email setup, the comment screen, the satisfaction options and their
 * submission through SatisfyCommentTask. The fields selectedSatisfy, comment and mobile are shared
 * between showStatusView and onClick.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.ApplyDetailListAdapter;
import com.bravirel.creditapply.domain.ApplyRecord;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.domain.applydetail.Comment;
import com.bravirel.creditapply.domain.applydetail.DetailData;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.IntentUtil;
import com.bravirel.creditapply.util.NetworkUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 申请记录详情
 * 
 */
public class ApplyDesActivity extends BaseActivity {
	private ImageView cardLogo;
	private TextView cardName;
	private TextView createTimeText;
	private TextView statusText;
	TextView progressText;
	TextView noticeText;
	TextView remindText;
	private LinearLayout telLayout;
	private LinearLayout smsLayout;
	private LinearLayout emailLayout;
	Button commentButton;
	LinearLayout contentLayout ;
	
	/**
	 * Satisfaction option views. They are assigned only in the status "2" branch of
	 * showStatusView, which is also the only place their click listeners are set, so onClick
	 * reaches their cases only after that branch has run.
	 */
	LinearLayout optionGoodLayout;
	ImageView optionGoodIcon;
	LinearLayout optionNormalLayout;
	ImageView optionNormalIcon;
	LinearLayout optionBadLayout;
	ImageView optionBadIcon;
	LinearLayout optionTerribleLayout;
	ImageView optionTerribleIcon;
	
	/**
	 * Hidden in createView when AppState.environment matches one fixed value.
	 */
	LinearLayout phoneHintLayout;
	
	ApplyRecord applyRecord;
	/**
	 * Dial and SMS are skipped while this is null or empty; it is also passed to the comment
	 * screen.
	 */
	String mobile;
	
	/**
	 * Set from the "geobackmain" extra. When true, both the back key and the top back button open
	 * MainFragmentActivity before this screen closes.
	 */
	boolean backToMain;
	
	/**
	 * -1 means nothing is chosen yet, and submission is refused in that state; 1 to 4 match the
	 * good, normal, bad and terrible options.
	 */
	private int selectedSatisfy = -1;//记录用户选择的满意度
	/**
	 * Must be non-null before showStatusView reaches status "2" and before the comment button is
	 * tapped, because both read it without a check.
	 */
	Comment comment;//之前的评价
	
	WeakReference<ApplyDesActivity> activityRef = new WeakReference<ApplyDesActivity>(this);
	/**
	 * The handler is given only a weak reference to this activity, not the activity itself.
	 */
	ApplyDetailHandler refreshHandler=new ApplyDetailHandler(activityRef);


	

	/**
	 * Opens WebViewActivity with the page address in the "url" extra and the heading in the
	 * "title" extra.
	 */
	private void openWebView(String url, String urlTitle) {
		Intent intent = new Intent();
		intent.setClass(this, WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", urlTitle);
		startActivity(intent);
	}
	
	public void fillCardInfo(){
		// Without a record or a card name, the method returns and leaves the header views as the
		// layout left them.
		if (applyRecord==null||applyRecord.getCard_name() == null) {
			return ;
		}
		// Loads the logo through the image cache when an address is present; otherwise it shows
		// the bundled drawable.
		if(applyRecord.getImg_url() != null&&!"".equals(applyRecord.getImg_url())){
			setCachedImage(cardLogo, applyRecord.getImg_url());
		}else{
			cardLogo.setImageResource(R.drawable.log);
		}
		cardName.setText(applyRecord.getCard_name());
		try {
			// create_time holds seconds, so appending "000" turns it into milliseconds for Date;
			// for example "86400" becomes 86400000.
			String createTime = "申请时间: " + 
					new SimpleDateFormat("yyyy-MM-dd")
			.format(new Date(Long.valueOf(applyRecord.getCreate_time()+"000") ));
			createTimeText.setText(createTime);
		} catch (NumberFormatException e) {
			String createTime = "申请时间: " + applyRecord.getCreate_time();
			createTimeText.setText(createTime);
		}
		
		// A claimed record ("1") shows its status title in yellow; any other value shows it in
		// green.
		if(applyRecord.getIs_claimed().equals("1")){
			String orignStatus = "申请状态:" + applyRecord.getStatus_title();
			SpannableStringBuilder builder = new SpannableStringBuilder(orignStatus);
			ForegroundColorSpan yellowSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_yellow));
			// The label before the title is exactly 5 characters, so the span starting at 5
			// colours only the status title.
			builder.setSpan(yellowSpan, 5, orignStatus.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			statusText.setText(builder);
		}else{
			String orignStatus = "申请状态:" + applyRecord.getStatus_title();
			SpannableStringBuilder builder = new SpannableStringBuilder(orignStatus);
			ForegroundColorSpan grenspan = new ForegroundColorSpan(getResources().getColor(R.color.green));
			builder.setSpan(grenspan, 5, orignStatus.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
			statusText.setText(builder);
		}
	}
	
	/**
	 * 添加申请详情信息
	 */
	public void addDetailList(LayoutInflater inflater,DetailData data){
		// Builds a fresh timeline ListView from data's state_time_axis and appends it to the end
		// of contentLayout. Its width is match_parent (-1), its height wrap_content (-2), and it
		// has an 8dp top margin.
		ListView detailview =(ListView)inflater.inflate(R.layout.apply_detail_list, null);
		detailview.setAdapter(new ApplyDetailListAdapter(this,data.getState_time_axis()));
		LayoutParams lp = new LayoutParams(-1,-2);
		lp.topMargin = DisplayUtil.getInstance().dpToPx(8);
		detailview.setLayoutParams(lp);
		try {
			contentLayout.removeView(detailview);
		} catch (Exception e) {
			e.printStackTrace();
		}
		contentLayout.addView(detailview);
	}
	
	/**
	 * 根据申请记录详情 的提示信令 显示相应的状态界面
	 */
	public void showStatusView(String status,DetailData data){
		// Clears the content area first, so repeated loads replace the previous panel instead of
		// stacking a new one below it.
		contentLayout.removeAllViews();
		commentButton.setVisibility(View.VISIBLE);
		commentButton.setOnClickListener(this);
		remindText.setVisibility(View.GONE);
		LayoutInflater inflater = getLayoutInflater();
		// Branches on applyRecord's status rather than on the status argument. Status "1" shows
		// only the timeline, "2" shows the rating panel, "5" shows the inactive panel, and any
		// other value leaves the content area empty.
		if("1".equals(applyRecord.getStatus())){
			addDetailList(inflater,data);
		}else if("2".equals(applyRecord.getStatus())){
			View view = inflater.inflate(R.layout.apply_status_ketuiguang_layout, null);
			// The width is the full screen width and the height keeps a 300:640 ratio; for
			// example, 1080px wide gives 506px tall.
			int _height = (int) (FrameApp.instance.utils.getWidthPixels() * 640 / 640f);
			LayoutParams lp = new LayoutParams(
					_height , (int)(300f*_height/640f));
			lp.topMargin = DisplayUtil.getInstance().dpToPx(8);
			lp.gravity=Gravity.CENTER_VERTICAL;
			view.setLayoutParams(lp);
			try {
				contentLayout.removeView(view);
			} catch (Exception e) {
				e.printStackTrace();
			}
			contentLayout.addView(view);
			// Added after the rating panel, so the timeline appears below it.
			addDetailList(inflater,data);
			((Button)view.findViewById(R.id.start_service)).setOnClickListener(ApplyDesActivity.this);
			optionGoodLayout=(LinearLayout)view.findViewById(R.id.option_good_layout);
			optionGoodIcon =(ImageView)view.findViewById(R.id.option_good_icon);
			optionNormalLayout=(LinearLayout)view.findViewById(R.id.option_normal_layout);
			optionNormalIcon =(ImageView)view.findViewById(R.id.option_normal_icon);
			optionBadLayout=(LinearLayout)view.findViewById(R.id.option_bad_layout);
			optionBadIcon =(ImageView)view.findViewById(R.id.option_bad_icon);
			optionTerribleLayout=(LinearLayout)view.findViewById(R.id.option_terrible_layout);
			optionTerribleIcon =(ImageView)view.findViewById(R.id.option_terrible_icon);
			optionGoodLayout.setOnClickListener(this);
			optionNormalLayout.setOnClickListener(this);
			optionBadLayout.setOnClickListener(this);
			optionTerribleLayout.setOnClickListener(this);
			
			// Restores the earlier satisfaction choice so that exactly one icon is selected; an
			// empty value leaves every icon unselected and selectedSatisfy unchanged.
			if(comment.getSatisfy()!=null&&!"".equals(comment.getSatisfy())){
				selectedSatisfy = Integer.valueOf(comment.getSatisfy());
				switch (selectedSatisfy) {
				case 1:
					optionGoodIcon.setSelected(true);
					optionNormalIcon.setSelected(false);
					optionBadIcon.setSelected(false);
					optionTerribleIcon.setSelected(false);
					break;
				case 2:
					optionGoodIcon.setSelected(false);
					optionNormalIcon.setSelected(true);
					optionBadIcon.setSelected(false);
					optionTerribleIcon.setSelected(false);
					break;
				case 3:
					optionGoodIcon.setSelected(false);
					optionNormalIcon.setSelected(false);
					optionBadIcon.setSelected(true);
					optionTerribleIcon.setSelected(false);
					break;
				case 4:
					optionGoodIcon.setSelected(false);
					optionNormalIcon.setSelected(false);
					optionBadIcon.setSelected(false);
					optionTerribleIcon.setSelected(true);
					break;
				}
			}
		
		}else if("5".equals(applyRecord.getStatus())){
			// Status "5" shows an inactive panel holding two side-by-side tiles, followed by the
			// timeline.
			View view = inflater.inflate(R.layout.apply_status_inactive_layout, null);
			LayoutParams lp = new LayoutParams(
					-1 , -1);
			lp.topMargin = DisplayUtil.getInstance().dpToPx(8);
			view.setLayoutParams(lp);
			LinearLayout apply_status_inactive_layout=(LinearLayout)view.findViewById(R.id.apply_status_inactive_layout);
			//等比例缩放界面
			int _height = (int) (FrameApp.instance.utils.getWidthPixels() * 319 / 640f);
			LayoutParams lp2 = new LayoutParams(
					_height , (int)(150f*_height/274f-20f));
			apply_status_inactive_layout.setLayoutParams(lp2);
			apply_status_inactive_layout.setOnClickListener(this);
			LinearLayout quickBorrowingLayout=(LinearLayout)view.findViewById(R.id.ll_quick_borrowing);
			quickBorrowingLayout.setLayoutParams(lp2);
			quickBorrowingLayout.setOnClickListener(this);
			try {
				contentLayout.removeView(view);
			} catch (Exception e) {
				e.printStackTrace();
			}
			contentLayout.addView(view);
			addDetailList(inflater,data);
		}
		
	}

	/**
	 * 获取申请记录详情
	 */
	public void fetchData(){
		
		// When the network is unavailable, only a toast is shown and no load starts.
		if(NetworkUtil.isNetworkAvailable()){
			ApplyDetailLoadTask task=new ApplyDetailLoadTask(this);
			Thread thread=new Thread(task);
			// Priority 4 is one step below Thread.NORM_PRIORITY, so the load yields to
			// normal-priority work.
			thread.setPriority(4);
			thread.start();
			this.showProgressDialog(R.string.progress_info);
		}else{
			DisplayUtil.showToastById(R.string.network_error_tip);
		}
		
	}
	@Override
	protected void createView(Bundle savedInstanceState) {
		cardLogo = (ImageView) findViewById(R.id.card_img);
		cardName = (TextView) findViewById(R.id.credit_card_name);
		createTimeText = (TextView) findViewById(R.id.create_time);
		statusText = (TextView) findViewById(R.id.status);
		progressText = (TextView) findViewById(R.id.progress_text);
		noticeText = (TextView) findViewById(R.id.notice_text);
		remindText = (TextView) findViewById(R.id.remind_status);
		telLayout = (LinearLayout) findViewById(R.id.tel_button);
		smsLayout = (LinearLayout) findViewById(R.id.sms_button);
		emailLayout = (LinearLayout) findViewById(R.id.email_button);
		telLayout.setOnClickListener(this);
		smsLayout.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
		commentButton = (Button) findViewById(R.id.comment_btn);
		contentLayout =(LinearLayout) findViewById(R.id.ll_content);
		phoneHintLayout = (LinearLayout) findViewById(R.id.ll_hint_phone);
		if("110110205".equals(AppState.environment)){
			phoneHintLayout.setVisibility(View.GONE);
		}
		// The load is started only after every view has been bound.
		fetchData();
	}

	@Override
	protected void initObject() {
		TextView historyBtn = (TextView)findViewById(R.id.top_right);
		historyBtn.setOnClickListener(this);
		titleName = getResources().getString(R.string.apply_des);
		Intent intent = getIntent();
		if (intent != null) {
			// A full record may arrive in the "data" extra. Without it, a bare record is built
			// from only the "id" and "id_key" extras.
			applyRecord = (ApplyRecord) intent.getSerializableExtra("data");
			if(applyRecord == null){
				applyRecord = new ApplyRecord();
				applyRecord.setId(intent.getStringExtra("id"));
				applyRecord.setId_key(intent.getStringExtra("id_key"));
			}else{
				// The progress button in the top bar is made visible only for status "1"; an empty
				// or absent status leaves it as the layout set it.
				if(applyRecord.getStatus()!=null&&!"".equals(applyRecord.getStatus())){
					if("1".equals(applyRecord.getStatus())){
						historyBtn.setVisibility(View.VISIBLE);
					}
				}
			}
			backToMain = getIntent().getBooleanExtra("geobackmain", false);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Opens the main screen before the normal back handling finishes this one.
		if (backToMain) {
			startActivity(new Intent(this, MainFragmentActivity.class));
		}
		super.onBackPressed();
	}

	@Override
	protected void viewAddListener() {
		
	}

	@Override
	protected void otherMethod() {
		StatEventData.statTrack("index_record_infor");
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_apply_des);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.top_back:
			if (backToMain) {
				startActivity(new Intent(this, MainFragmentActivity.class));
			}
			finish();
			break;
		case R.id.top_right:
			// Opens the record's progress page in the web view and logs the event with the order
			// id.
			openWebView(applyRecord.getApply_progress(), "查看进度");
			StatEvent sv=new StatEvent("record_Process");
			sv.addParam(StatEventData.orderid, applyRecord.getId());
			StatEventData.statTrack(sv);
			
			break;
		case R.id.tel_button:
			// The event is logged whenever a record exists, even when no number is available to
			// dial.
			if(applyRecord!=null){
				StatEvent se=new StatEvent("record_tel_2");
				se.addParam(StatEventData.orderid, applyRecord.getId());
				StatEventData.statTrack(se);
			}
			if(mobile != null && !mobile.equals("")){
				IntentUtil.dial(this, mobile);
			}
			break;
		case R.id.sms_button:
			if(applyRecord!=null){
				StatEvent se=new StatEvent(StatEventData.index_record_mes);
				se.addParam(StatEventData.orderid, applyRecord.getId());
				StatEventData.statTrack(se);
			}
			if(mobile != null && !mobile.equals("")){
				IntentUtil.sendSms(this, mobile,"");
			}
			break;
		case R.id.email_button:
			// Opens email setup with no extras, then logs the event with the order id.
			Intent intent = new Intent(this, EmailAuthActivity.class);
			startActivity(intent);
			StatEvent sm=new StatEvent("record_mail");
			sm.addParam(StatEventData.orderid, applyRecord.getId());
			StatEventData.statTrack(sm);
			break;
		case R.id.comment_btn:
			// Passes the record id, the mobile number and the earlier comment text to the comment
			// screen.
			Intent cintent = new Intent(this, ApplyCommentActivity.class);
			cintent.putExtra("id", applyRecord.getId());
			cintent.putExtra("mobile", mobile);
			cintent.putExtra("commentContext", comment.getComment());
			// A missing or empty star level is sent as 0.
			if(comment.getStar_level()!=null&&!"".equals(comment.getStar_level())){
				cintent.putExtra("starlevel", Integer.valueOf(comment.getStar_level()));
			}else{
				cintent.putExtra("starlevel", 0);
			}
			startActivity(cintent);
			StatEventData.statTrack("record_eva");
			break;
			
		// Each option stores its value 1 to 4 and selects only its own icon, keeping the icons
		// mutually exclusive.
		case R.id.option_good_layout:
			selectedSatisfy=1;
			optionGoodIcon.setSelected(true);
			optionNormalIcon.setSelected(false);
			optionBadIcon.setSelected(false);
			optionTerribleIcon.setSelected(false);
			break;
		case R.id.option_normal_layout:
			selectedSatisfy=2;
			optionGoodIcon.setSelected(false);
			optionNormalIcon.setSelected(true);
			optionBadIcon.setSelected(false);
			optionTerribleIcon.setSelected(false);
			break;
		case R.id.option_bad_layout:
			selectedSatisfy=3;
			optionGoodIcon.setSelected(false);
			optionNormalIcon.setSelected(false);
			optionBadIcon.setSelected(true);
			optionTerribleIcon.setSelected(false);
			break;
		case R.id.option_terrible_layout:
			selectedSatisfy=4;
			optionGoodIcon.setSelected(false);
			optionNormalIcon.setSelected(false);
			optionBadIcon.setSelected(false);
			optionTerribleIcon.setSelected(true);
			break;
		case R.id.start_service:
			// Submission needs a chosen option and an available network; the task receives the
			// chosen value and runs on its own background thread.
			if(selectedSatisfy==-1){
				DisplayUtil.showToast("请选择选项");
				break;
			}
			if(NetworkUtil.isNetworkAvailable()){
				SatisfyCommentTask task =new SatisfyCommentTask(this,selectedSatisfy);
				Thread thread=new Thread(task);
				thread.setPriority(4);
				thread.start();
				this.showProgressDialog(R.string.progress_info);
			}else{
				DisplayUtil.showToastById(R.string.network_error_tip);
			}
			break;
		case R.id.apply_status_inactive_layout:
			// Opens the card selection screen and logs the tap with the order id.
			Intent selectCreditIntent = new Intent(ApplyDesActivity.this, SelectCreditActivity.class);
			startActivity(selectCreditIntent);
			StatEvent otherCard=new StatEvent("record_othercard");
			otherCard.addParam(StatEventData.orderid, applyRecord.getId());
			StatEventData.statTrack(otherCard);
			break;
		case R.id.ll_quick_borrowing:
			// Appends the city id saved in shared preferences to the page address.
			String url = "http://m.lender.example/express/?utm_source=wybk_android&city_id="
					+ SharedPrefs.getString("cityid");
			openWebView(url, "示例快速借钱");
			break;
		}

	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent comes first so that initObject reads the new record rather than the one
		// from the launch.
		setIntent(intent);
		// Reloads the record from the new intent and fetches its details again, so a reused
		// activity shows the new record.
		initObject();
		fetchData();
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onPause() {
		// Analytics page-end and pause calls, paired with the start and resume calls in onResume
		// under the same page name.
		UmengAnalytics.onPageEnd("index_record_infor");
		UmengAnalytics.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		UmengAnalytics.onPageStart("index_record_infor");
		UmengAnalytics.onResume(this);
		super.onResume();
	}

}
