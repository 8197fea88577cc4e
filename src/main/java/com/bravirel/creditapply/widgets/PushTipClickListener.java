/*
 * Click handler for the push tip dialog's action button; it dispatches on the tip's type string.
 * Each handled type either opens a screen using data from the tip or only closes the dialog, and
 * then finishes the dialog. Types that are not listed, including a null type, do nothing and leave
 * the dialog open, because each test calls equals on the constant.
 */
package com.bravirel.creditapply.widgets;

import android.content.Intent;
import android.view.View;

import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.activity.ApplyDesActivity;
import com.bravirel.creditapply.activity.EmailAuthActivity;
import com.bravirel.creditapply.activity.RebateActiveWebViewActivity;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.http.ApiRequestHelper;

import java.io.UnsupportedEncodingException;
import java.util.Map;

class PushTipClickListener implements View.OnClickListener {
    final PushTipDialog dialog;

    PushTipClickListener(PushTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Types 1 and 9 only close the dialog; the app is already open.
        if ("1".equals(this.dialog.tip.getType()) || "9".equals(this.dialog.tip.getType())) {
            this.dialog.finish();
            return;
        }
        // Types 2 and 3 open the web view with the tip's URL and title, started from the dialog's
        // activity, and also pass the geobackmain flag.
        if ("2".equals(this.dialog.tip.getType()) || "3".equals(this.dialog.tip.getType())) {
            Intent intent = new Intent();
            intent.setClass(this.dialog.activity, RebateActiveWebViewActivity.class);
            intent.putExtra("url", this.dialog.tip.getUrl());
            intent.putExtra("title", this.dialog.tip.getTitle());
            intent.putExtra("geobackmain", true);
            this.dialog.activity.startActivity(intent);
            this.dialog.finish();
            return;
        }
        if ("4".equals(this.dialog.tip.getType())) {
            // Here the dialog itself serves as the Context both for the intent and for starting
            // it.
            this.dialog.startActivity(new Intent(this.dialog, EmailAuthActivity.class));
            this.dialog.finish();
            return;
        }
        if ("5".equals(this.dialog.tip.getType())) {
            // Type 5 opens the main screen on page index 3. The setClass call replaces the class
            // given to the constructor with the same class, now tied to the dialog's activity.
            Intent reLogin = new Intent(this.dialog, MainFragmentActivity.class);
            reLogin.setClass(this.dialog.activity, MainFragmentActivity.class);
            reLogin.putExtra("indexpage", 3);
            this.dialog.startActivity(reLogin);
            this.dialog.finish();
            return;
        }
        if ("6".equals(this.dialog.tip.getType())) {
            //申请
            String id = this.dialog.tip.getId();
            String id_key = this.dialog.tip.getId_key();
            Intent intent = new Intent();
            // Type 6 hands the tip's id and id_key to ApplyDesActivity under the same extra names.
            intent.setClass(this.dialog.activity, ApplyDesActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("id_key", id_key);
            this.dialog.startActivity(intent);
            this.dialog.finish();
            return;
        }
        if ("7".equals(this.dialog.tip.getType())) {
            // Type 7 opens the main screen on page index 2. Type 8 does the same and also passes
            // the tip's extra email as email_name.
            Intent creditReport = new Intent(this.dialog, MainFragmentActivity.class);
            creditReport.putExtra("indexpage", 2);
            this.dialog.startActivity(creditReport);
            this.dialog.finish();
            return;
        }
        if ("8".equals(this.dialog.tip.getType())) {
            Intent creditReport = new Intent(this.dialog, MainFragmentActivity.class);
            creditReport.putExtra("indexpage", 2);
            creditReport.putExtra("email_name", this.dialog.tip.getExtra_email());
            this.dialog.startActivity(creditReport);
            this.dialog.finish();
            return;
        }
        if ("10".equals(this.dialog.tip.getType())) {
            try {
                // Type 10 signs the base request parameters, encodes them as a query string
                // appended to the fixed page address, and opens the result in the web view with
                // null as the third argument.
                Map map = ApiRequest.baseParams();
                RebateActiveWebViewActivity.start(this.dialog, "https://www.creditapp.example/credit/appactive/myRebateInfo" + ApiRequestHelper.buildQuery(ApiRequest.signParams(map)), null);
                this.dialog.finish();
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, the stack trace is printed and the dialog stays open.
                e.printStackTrace();
            }
        }
    }
}
