/*
 * Posts the questionnaire answers as JSON to the bank result endpoint on its own thread;
 * QaskBankCallback reports the reply back to the same fragment.
 */
package com.bravirel.creditapply.fragment;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;

import java.util.HashMap;
import java.util.Map;

class QaskBankRequestThread extends Thread {
    final QaskTwoFragment fragment;

    QaskBankRequestThread(QaskTwoFragment qastfragment) {
        fragment = qastfragment;
    }

    @Override
    public void run() {
        // Needs an attached fragment whose activity holds the NoCardBasicInfoFragment in
        // noCardBasicInfo; the user's mobile number is taken from it.
        NoCardBasicInfoFragment fragment1 = (NoCardBasicInfoFragment) fragment.getActivity()
                .getSupportFragmentManager().findFragmentById(R.id.noCardBasicInfo);
        // The mobile number is also stored back on the fragment before it is sent.
        fragment.unusedText = fragment1.mobile;
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_mobile", fragment.unusedText);
        // Needs AppState.currentCity to be set; otherwise run ends with an exception before
        // anything is posted.
        params.put("city_id", AppState.currentCity.getId());
        // The three JSON strings are sent as the fragment holds them when run executes.
        params.put("basic", fragment.ageJson);
        params.put("advanced", fragment.bankJson);
        params.put("bank", fragment.bankListJson);
        ApiRequest.postJson("2/apply_banker_result.json", params, new QaskBankCallback(this));
    }
}
