package com.bravirel.creditapply.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.activity.RebateActiveWebViewActivity;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.http.ApiRequestHelper;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.DisplayUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Rebate reminder popup with two actions. Each one sets the "RebateActiveReminder" flag and closes
 * the dialog.
 */
class RebateReminderDialog extends Dialog implements View.OnClickListener {

    final IndexFragment owner;

    public RebateReminderDialog(IndexFragment owner, Context context) {
        super(context, R.style.MyDialogStyle);
        this.owner = owner;
        // Tapping outside does not close it. The back key still can, because cancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.rebate_active_reminder_dialog, null);
        setContentView(view);
        TextView tvDesc = (TextView) view.findViewById(R.id.rebate_active_desc);
        tvDesc.setOnClickListener(this);
        TextView tvNoReminder = (TextView) view.findViewById(R.id.rebate_active_nor);
        tvNoReminder.setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width minus 20 dp. If dpToPx(20) gives 60, a 1080 px screen yields
        // 1020 px.
        params.width = DisplayUtil.getInstance().getWidthPixels() - DisplayUtil.getInstance().dpToPx(20.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        // The changed attributes take effect only once they are set back on the window.
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rebate_active_desc:
                try {
                    Map<String, String> params = ApiRequest.baseParams();
                    // The current city must be set. Its id joins the base parameters before the
                    // query is built and encoded.
                    params.put("city_id", AppState.currentCity.getId());
                    RebateActiveWebViewActivity.start(owner.getActivity(), "https://www.portal.example/credit/appactive/activeIndex" +
                            ApiRequestHelper.buildQuery(ApiRequest.signParams(params)), null);
                    // The flag is set only after the page has started. If encoding throws, the
                    // dialog still closes but the flag is left as it was.
                    SharedPrefs.setBoolean("RebateActiveReminder", true);
                    StatEventData.statTrack("Rebate_Paticipate");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
            case R.id.rebate_active_nor:
                SharedPrefs.setBoolean("RebateActiveReminder", true);
                StatEventData.statTrack("Rebate_Noanymore");
                dismiss();
                break;
        }
    }
}
