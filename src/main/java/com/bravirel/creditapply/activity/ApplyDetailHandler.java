/*
 * Turns the messages posted by the apply-detail, satisfaction and comment tasks into screen
 * updates on ApplyDesActivity, on the thread that owns this Handler. Message 10 carries a
 * DetailData. Its fields are copied into the activity's applyRecord and banker mobile, and then
 * the status picks the content. Approved, rejected and activated statuses go to showStatusView.
 * Every other status rebuilds contentLayout with a banker-call row. Messages 20 and 21 only show a
 * toast, and 11 changes nothing beyond the progress dialog. The call buttons get listeners that
 * read the activity back through this handler when clicked.
 */
package com.bravirel.creditapply.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.applydetail.BankInfo;
import com.bravirel.creditapply.domain.applydetail.DetailData;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.DisplayUtil;

import java.lang.ref.WeakReference;

/**
 * 申请详情的Handler
 *
 */
public class ApplyDetailHandler extends Handler {
    /**
     * BankerCallListener and BankerCallAltListener read this field when clicked. It holds whatever
     * the most recent message resolved, and it becomes null once the activity has been collected.
     */
    ApplyDesActivity activity;
    private final WeakReference<ApplyDesActivity> activityRef;

    /**
     * Resolves the weak reference for each message. If the activity is already gone, the message
     * only dismisses the progress dialog.
     */
    public ApplyDetailHandler(WeakReference<ApplyDesActivity> applyDesActivity) {
        this.activityRef = applyDesActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs before the null check and for every message code, so the progress dialog closes
        // even when nothing else is done.
        BaseActivity.dismissProgressDialog();
        activity = activityRef.get();
        if (activity != null) {
            switch (msg.what) {
                case 10:// loaded detail
                    DetailData data = (DetailData) msg.obj;
                    // The banker is optional in DetailData. Without one, mobile keeps its previous
                    // value and the call listeners fall back to their "phone missing" toast.
                    if (data.getBanker() != null) {
                        activity.mobile = data.getBanker().getMobile();
                    }
                    // fillCardInfo runs only after the fields above are copied, so it draws from
                    // the fresh data.
                    if (activity.applyRecord != null) {
                        activity.applyRecord.setApply_progress(data.getApply_progress());
                        activity.applyRecord.setImg_url(data.getImg_url());
                        activity.applyRecord.setCard_name(data.getCard_name());
                        activity.applyRecord.setCreate_time(data.getCreate_time());
                        activity.applyRecord.setStatus_title(data.getStatus_title());
                        activity.applyRecord.setApply_progress(data.getApply_progress());
                        activity.applyRecord.setStatus(data.getStatus());
                        activity.applyRecord.setIs_claimed(data.getIs_claimed());
                        activity.fillCardInfo();
                    }

                    BankInfo banker = data.getBanker();

                    if (banker != null) {
                        activity.progressText.setText("客户经理:" + banker.getUser_name());

                        activity.noticeText.setText("所属机构:" + banker.getBank_name());
                    }

                    // Status is read from applyRecord after it was overwritten above. For example,
                    // data status "2" matches BANK_REJECT and is handed to showStatusView.
                    if (DetailConstants.BANK_APPROVE.equals(activity.applyRecord.getStatus())) {
                        activity.showStatusView(activity.applyRecord.getStatus(), data);
                    } else if (DetailConstants.BANK_REJECT.equals(activity.applyRecord.getStatus())) {
                        activity.showStatusView(activity.applyRecord.getStatus(), data);
                    } else if (DetailConstants.BANK_CARD_ACTIVATION.equals(activity.applyRecord.getStatus())) {
                        activity.showStatusView(activity.applyRecord.getStatus(), data);
                    } else {
                        // Cleared first so a repeated detail load replaces the banker row instead
                        // of appending a second one.
                        activity.contentLayout.removeAllViews();
                        if (DetailConstants.BANK_CONTACTED.equals(activity.applyRecord.getStatus())) {
                            View contactedView = activity.getLayoutInflater().inflate(R.layout.item_contacted_banker, null);
                            // A null or empty call time hides the comment button and shows the
                            // detail_notice4 reminder. The inflated row is then not added to
                            // contentLayout.
                            if (data.getCall_time() == null || "".equals(data.getCall_time())) {
                                activity.commentButton.setVisibility(View.GONE);
                                activity.remindText.setVisibility(View.VISIBLE);
                                activity.remindText.setText(activity.getResources().getString(R.string.detail_notice4));
                            } else {
                                activity.commentButton.setVisibility(View.VISIBLE);
                                activity.commentButton.setOnClickListener(activity);
                                activity.remindText.setVisibility(View.GONE);
                                TextView callTimeText = (TextView) contactedView.findViewById(R.id.call_time_text);
                                callTimeText.setText(String.format(activity.getString(R.string.detail_text_banker_call_time), data.getCall_time()));
                                // Fills the parent's width and height, with an 8 dp top margin
                                // converted to pixels through DisplayUtil.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                params.topMargin = DisplayUtil.getInstance().dpToPx(8.0F);
                                contactedView.setLayoutParams(params);
                                activity.contentLayout.addView(contactedView);
                            }
                            Button callBankerButton = (Button) contactedView.findViewById(R.id.call_banker_btn);
                            // When AppState.environment equals this exact string, the call button
                            // is hidden, but its listener is still attached below.
                            if ("110110205".equals(AppState.environment)) {
                                callBankerButton.setVisibility(View.GONE);
                            }
                            // The listener is given this handler, not the activity, so it reaches
                            // the activity through the field above at click time.
                            callBankerButton.setOnClickListener(new BankerCallListener(this));
                        } else {
                            // Covers every status outside 1, 2, 4 and 5. It uses the same layout
                            // as the contacted case and differs only in the reminder text and the
                            // listener class.
                            View contactingView = activity.getLayoutInflater().inflate(R.layout.item_contacted_banker, null);
                            if (data.getCall_time() == null || "".equals(data.getCall_time())) {
                                activity.commentButton.setVisibility(View.GONE);
                                activity.remindText.setVisibility(View.VISIBLE);
                                activity.remindText.setText(activity.getResources().getString(R.string.detail_notice4));
                            } else {
                                activity.commentButton.setVisibility(View.VISIBLE);
                                activity.commentButton.setOnClickListener(activity);
                                // Unlike the contacted case, the reminder stays visible here
                                // together with the comment button, showing
                                // detail_notice_contacting_banker.
                                activity.remindText.setVisibility(View.VISIBLE);
                                activity.remindText.setText(activity.getResources().getString(R.string.detail_notice_contacting_banker));
                                TextView callTimeText = (TextView) contactingView.findViewById(R.id.call_time_text);
                                callTimeText.setText(String.format(activity.getString(R.string.detail_text_banker_call_time), data.getCall_time()));
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                params.topMargin = DisplayUtil.getInstance().dpToPx(8.0F);
                                contactingView.setLayoutParams(params);
                                activity.contentLayout.addView(contactingView);
                            }
                            Button callBankerButton = (Button) contactingView.findViewById(R.id.call_banker_btn);
                            if ("110110205".equals(AppState.environment)) {
                                callBankerButton.setVisibility(View.GONE);
                            }
                            callBankerButton.setOnClickListener(new BankerCallAltListener(this));
                        }
                    }
                    break;
                // Sent by ApplyDetailLoadTask for every failure path. Apart from the dialog
                // dismissed above, nothing on screen changes.
                case 11:// load detail failed
                    break;
                // Codes 20 and 21 come from SatisfyCommentTask.
                case 20:// 评论成功
                    DisplayUtil.showToast("提交成功");
                    break;
                case 21:// 评论失败
                    DisplayUtil.showToast("提交失败");
                    break;
            }
            // Reached only when the activity is still alive. For a collected activity the base
            // handler is not called.
            super.handleMessage(msg);
        }

    }
}
