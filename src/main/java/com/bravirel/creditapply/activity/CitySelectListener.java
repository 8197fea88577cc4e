package com.bravirel.creditapply.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.domain.City;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;

/**
 * Handles a tap on a city row. It saves the city's id and name to SharedPrefs, makes it
 * AppState.currentCity, then either opens the main screen or returns RESULT_OK, and finishes the
 * activity.
 */
class CitySelectListener implements AdapterView.OnItemClickListener{
	final SelectCityActivity activity;
	CitySelectListener(SelectCityActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter adapter = parent.getAdapter();
		City city = (City) adapter.getItem(position);
		if (city != null) {
			// enabled is set only when a previous city exists and its id differs; a first-time
			// choice or re-picking the same city leaves it unchanged.
			if(AppState.currentCity != null && !city.getId().equals(AppState.currentCity.getId())){
			    AppState.enabled = true;
                // 选择了不同的城市
			}
			SharedPrefs.setString("cityid", city.getId());
			SharedPrefs.setString("cityname", city.getName());
			
			AppState.currentCity = city;
			// skipMain chooses between launching MainFragmentActivity directly and handing the
			// result back to the caller.
			if (this.activity.skipMain) {
                Intent intent = new Intent(this.activity, MainFragmentActivity.class);
                this.activity.startActivity(intent);
                StatEventData.statTrack(StatEventData.Login_SkipY);
            } else {
                this.activity.setResult(Activity.RESULT_OK);
            }
            this.activity.finish();
			
		}
		// Tracked on every click, including one whose item is null and changes nothing.
		StatEventData.statTrack(StatEventData.Select_City_item);
		
	}
}
