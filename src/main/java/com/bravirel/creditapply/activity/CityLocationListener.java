/*
 * Location listener for SelectCityActivity. On a fix with a non-empty city name, it stores the
 * city in AppState.accessToken and the fix in AppState.location, and shows the city in the
 * activity's location text. It then stops further location updates and rebuilds the city list.
 */
package com.bravirel.creditapply.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bravirel.creditapply.state.AppState;

public class CityLocationListener implements BDLocationListener {
    final SelectCityActivity activity;

    public CityLocationListener(SelectCityActivity selectcityactivity) {
        super();
        activity = selectcityactivity;
    }

    public void onReceiveLocation(BDLocation bdlocation) {
        // A null result, or one arriving after the activity is destroyed, is dropped without
        // touching any view.
        if (bdlocation == null || activity.destroyed)
            return;
        if (bdlocation.getCity() == null || bdlocation.getCity().equals(""))
        {
            activity.locationText.setText("定位失败");
        }else
        {
            AppState.accessToken = bdlocation.getCity();
            AppState.location = bdlocation;
            activity.locationText.setText(AppState.accessToken);
            activity.cityName = bdlocation.getCity();
            if (activity.cityName == null || activity.cityName.equals(""))
                return;
            if (AppState.cities != null && AppState.currentCity == null)
                ;
            activity.locationClient.stop();
            activity.populateCityList();
        }
    }

    public void onReceivePoi(BDLocation bdlocation) {
    }
}
