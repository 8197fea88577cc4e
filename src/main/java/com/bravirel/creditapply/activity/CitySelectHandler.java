/*
 * Handles what 2 once the city list has loaded into AppState.cities. It picks a current city when
 * none is set, then redraws the activity's list.
 */
package com.bravirel.creditapply.activity;

import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.domain.City;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.CityUtils;

class CitySelectHandler extends Handler{
	final SelectCityActivity activity;
	CitySelectHandler(SelectCityActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// A destroyed activity gets no updates; the progress dialog is left alone in that case.
		if (activity.destroyed)
            return;
        BaseActivity.dismissProgressDialog();
        switch (msg.what) {
            case 2:
            {
            	if (AppState.cities != null && !AppState.cities.isEmpty()) {
                    // An existing choice is kept. Otherwise the first city whose name equals
                    // cityName with its suffix stripped wins, and with no match currentCity stays
                    // null while the list is still populated.
                    if(AppState.currentCity==null){
                        for (int i = 0; i < AppState.cities.size(); i++) {
                            City c = AppState.cities.get(i);
                            if (c.getName().equals(CityUtils
                                    .stripCitySuffix(activity.cityName))) {
                            	AppState.currentCity = c;
                                break;
                            }
                        }
                    }

                    activity.populateCityList();
                }
            }
            break;
        }
	}
}
