/*
 * Shows a confirmation screen whose message is chosen from the intent extras that initObject reads
 * and createView uses. Confirm and cancel are handled by separate listener classes that receive
 * this activity.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.state.AppState;

public class TActivity extends BaseActivity {

    private TextView messageView;
    private Button cancelButton;
    private Button confirmButton;
    private String msg;
    private boolean selectCity;
    private String changed;
    private boolean cityNo;

    @Override
    protected void setLayout() {
        setContentView(R.layout.login_reg_changed_phone);
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        messageView = (TextView) findViewById(R.id.dialog_confirmation_text_message);
        cancelButton = (Button) findViewById(R.id.dialog_confirmation_cancel_btn);
        confirmButton = (Button) findViewById(R.id.dialog_confirmation_confirm_btn);

        confirmButton.setOnClickListener(new TActivityConfirmListener(this));
        cancelButton.setOnClickListener(new TActivityCloseListener(this));
        // The extras are checked in a fixed priority: cityno, then selectcity, then a non-empty
        // msg. The "changed" extra is the fallback and may be null.
        if (cityNo) {//城市不在我们的覆盖范围内
            messageView.setText(getString(R.string.cityaiscoveredforus));
            confirmButton.setText("确定");
            cancelButton.setVisibility(View.GONE);
            // With cancel hidden, confirm gets wrap-content size and zero margins so it stands
            // alone.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            confirmButton.setLayoutParams(params);
        } else if (selectCity) {
            // Fills the format string with AppState.accessToken and then the current city's name.
            // currentCity must be non-null.
            messageView.setText(String.format(getString(R.string.selectcitychangedcity), AppState.accessToken, AppState.currentCity.getName()));
        } else if (null != msg && !msg.equals("")) {
            messageView.setText(msg);
        } else {
            messageView.setText(changed);
        }
    }

    @Override
    protected void initObject() {
        Intent bundle = getIntent();
        if (null != bundle) {
            msg = bundle.getStringExtra("msg");
            selectCity = bundle.getBooleanExtra("selectcity", false);
            cityNo = bundle.getBooleanExtra("cityno", false);
            changed = bundle.getStringExtra("changed");
        }
    }

    @Override
    protected void viewAddListener() {
    }

    @Override
    protected void otherMethod() {
    }
}
