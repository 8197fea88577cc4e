/*
 * Lets the user rate and comment on a service. The rating and the comment are prefilled from the
 * intent's starlevel and commentContext extras. When a mobile number was passed, the user can also
 * send an SMS or dial it. Submitting requires at most 140 characters and a rating above zero. It
 * then runs CommentSubmitTask on a lower-priority thread behind a progress dialog and reports
 * results through a handler holding only a weak reference. The back key and the title-bar back
 * view both go through submit handling.
 */
package com.bravirel.creditapply.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.IntentUtil;
import com.bravirel.creditapply.util.NetworkUtil;

import java.lang.ref.WeakReference;

public class ApplyCommentActivity extends BaseActivity {
	RatingBar ratingBar;

	EditText commentInput;
	TextView countText;
	private TextView submitButton;
	private LinearLayout phoneLayout, messageLayout;
	private String commentText;
	private int starLevel;
	String serviceId;
	private String mobile;
	/**
	 * The handler reaches the activity only through this weak reference, so queued messages don't
	 * keep a finished activity alive.
	 */
	WeakReference<ApplyCommentActivity> activityRef = new WeakReference<ApplyCommentActivity>(this);
	CommentHandler handler = new CommentHandler(activityRef);

	/**
	 * With isFinish true it returns true at once, with no checks. Otherwise the rating is
	 * truncated, so 3.5 becomes 3 and passes while 0.5 becomes 0. A rating of 0 shows a toast and
	 * returns true. Any other rating returns false, whether the submit thread started or the
	 * no-network toast was shown.
	 */
	public boolean submitComment(boolean isFinish) {
		int rate = (int) ratingBar.getRating();
		if (!isFinish) {
			if (rate == 0){
				DisplayUtil.showToast("请为服务经理评星");
			}else {
				if (NetworkUtil.isNetworkAvailable()) {
					showProgressDialog(R.string.progress_submit);
					Thread commentSubmiThread = new Thread(new CommentSubmitTask(ApplyCommentActivity.this));
					// NORM_PRIORITY - 1 is 4, so the UI thread is favored over the upload.
					commentSubmiThread.setPriority(Thread.NORM_PRIORITY - 1);
					commentSubmiThread.start();
				} else {
					DisplayUtil.showToastById(R.string.submitNetworkError);
				}
				return false;
			}
		}
		return true;
	}

	@Override
	protected void createView(Bundle savedInstanceState) {
		ratingBar = (RatingBar) findViewById(R.id.apply_comment_ratingbar);
		countText = (TextView) findViewById(R.id.apply_comment_count);
		commentInput = (EditText) findViewById(R.id.apply_comment_input);
		submitButton = (TextView) findViewById(R.id.btn_apply_comment_submit);
		submitButton.setOnClickListener(this);

		countText.setText(String.format(getResources().getText(R.string.commentInput).toString(), 0));

		// The watcher is added before commentInput.setText below; setText fires it, so the counter
		// covers prefilled text.
		commentInput.addTextChangedListener(new CommentTextWatcher(this));

		phoneLayout = (LinearLayout)findViewById(R.id.phone_layout);
		phoneLayout.setOnClickListener(this);
		messageLayout = (LinearLayout)findViewById(R.id.message_layout);
		messageLayout.setOnClickListener(this);

		// The title-bar back view gets its own listener instead of the shared onClick.
		ll_back.setOnClickListener(new CommentSubmitListener(this));

		// starLevel is 0 when the extra is absent, which leaves no stars filled.
		ratingBar.setRating(starLevel);
		commentInput.setText(commentText);

	}

	@Override
	protected void initObject() {
		titleName = getResources().getString(R.string.applyCommentActivity_title);
		serviceId = getIntent().getStringExtra("id");
		mobile = getIntent().getStringExtra("mobile");
		commentText = getIntent().getStringExtra("commentContext");
		starLevel = getIntent().getIntExtra("starlevel", 0);
	}

	@Override
	public void onBackPressed() {
		submitComment(true);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_apply_comment_submit:
			// Length is counted in Java chars, so a 141-char comment is rejected before
			// submitComment runs.
			if (commentInput.getText().toString().length() > 140) {
				DisplayUtil.showToast("字数超过限制");
				return;
			}
			submitComment(false);
			break;
		case R.id.message_layout:
			// Both contact actions do nothing when the mobile extra is missing or empty.
			if (mobile != null && !mobile.equals("")) {
				IntentUtil.sendSms(this, mobile, "");
			}
			break;
		case R.id.phone_layout:
			if (mobile != null && !mobile.equals("")) {
				IntentUtil.dial(this, mobile);
			}
			break;

		}

		// Base click handling runs after this screen's own cases, except for an over-long comment,
		// which returns first.
		super.onClick(v);
	}

	@Override
	protected void onPause() {

		UmengAnalytics.onPageEnd("index_record_eva_infor");
		UmengAnalytics.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {

		UmengAnalytics.onPageStart("index_record_eva_infor");
		UmengAnalytics.onResume(this);
		super.onResume();
	}

	@Override
	protected void otherMethod() {
		StatEventData.statTrack("index_record_eva_infor");
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_apply_comment);
	}

	@Override
	protected void viewAddListener() {
		ratingBar.setOnRatingBarChangeListener(new CommentRatingListener(this));
	}
}
