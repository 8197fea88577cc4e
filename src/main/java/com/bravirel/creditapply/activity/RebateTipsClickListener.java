/*
 * Click handler for the rebate tips entry in SelectCreditActivity. It takes the common API
 * parameters, adds the current city id, signs them and appends them as a query string to the
 * rebate activity address. It then opens that address in RebateActiveWebViewActivity and records a
 * Rebate_Tips event.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.http.ApiRequestHelper;

import java.io.UnsupportedEncodingException;
import java.util.Map;

class RebateTipsClickListener implements View.OnClickListener {
    final SelectCreditActivity activity;

    RebateTipsClickListener(SelectCreditActivity selectcreditactivity) {
        super();
        activity = selectcreditactivity;
    }

    public void onClick(View view) {
        try {
            Map map = ApiRequest.baseParams();
            // AppState.currentCity must be set before this click, since getId() is called on it
            // directly.
            map.put("city_id", AppState.currentCity.getId());
            RebateActiveWebViewActivity
                    .start(
                            activity,
                            (new StringBuilder(
                                    "https://www.creditcard.example/credit/appactive/activeIndex"))
                                    .append(
                                            ApiRequestHelper
                                                    .buildQuery(ApiRequest
                                                            .signParams(map)))
                                    .toString(), null);
            StatEventData.statTrack("Rebate_Tips");
            return;
        } catch (UnsupportedEncodingException unsupportedencodingexception) {
            unsupportedencodingexception.printStackTrace();
        }
    }
}
