/*
 * Handles taps in the recommended-bank grid. For a non-null bank it builds a stat event holding
 * the bank id. It then opens WebViewActivity on that bank's card application page, passing the
 * bank's id_md5 in the path and setting the "credit" and "colse_right" flags.
 */
package com.bravirel.creditapply.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.activity.WebViewActivity;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.domain.qaskdomain.QaskBank;
import com.bravirel.creditapply.stat.StatEvent;

class OfficialBankClickListener implements AdapterView.OnItemClickListener {

    final NoCardApplyFragment fragment;

    OfficialBankClickListener(NoCardApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        QaskBank bank = (QaskBank) parent.getItemAtPosition(position);
        if (null != bank) {
        	StatEvent event = new StatEvent("nocard_Senior_fail_offical");
        	event.putString(StatEventData.orderid, bank.getId());
        	
            Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("credit", true);
            intent.putExtra("colse_right", true);
            // The %s placeholder takes the bank's id_md5, not its plain id.
            intent.putExtra("url", String.format("https://m.lender.example/credit/card/apply/%s?apply_type=o2o&app_id=1", bank.getId_md5()));
            // Started from the fragment, so any activity result is delivered to the fragment.
            fragment.startActivity(intent);
        }
    }
}
