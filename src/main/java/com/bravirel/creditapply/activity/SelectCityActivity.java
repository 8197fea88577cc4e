/*
 * Lets the user pick a city, either from a list filled from AppState.cities or by tapping the
 * located-city text. otherMethod handles locating: it shows AppState.accessToken when present,
 * otherwise starts a LocationClient whose results go to CityLocationListener, and it starts a
 * CityListLoader when the shared city list is empty. The chosen city is written to
 * AppState.currentCity and SharedPrefs. With the "skip" extra the screen opens
 * MainFragmentActivity as it closes; otherwise it returns RESULT_OK. The side-bar hint view is
 * attached to the window in onStart and removed in onStop.
 */
package com.bravirel.creditapply.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.CitylistAdapter;
import com.bravirel.creditapply.domain.City;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.CityUtils;
import com.bravirel.creditapply.util.NetworkUtil;
import com.bravirel.creditapply.widgets.SideBar;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity {
    private ListView cityListView = null;
    private CitylistAdapter cityAdapter = null;
    private List<City> cities = null;
    private SideBar sideBar;
    private TextView hintView;
    public LocationClient locationClient = null;
    /**
     * The listener is created with the activity, but it only receives results once otherMethod
     * registers it on a new LocationClient.
     */
    public BDLocationListener locationListener = new CityLocationListener(this);
    TextView locationText;

    private WindowManager windowManager;

    /**
     * Counts calls to populateCityList; only the first two calls rebuild the list.
     */
    private int loadCount = 0;
    Handler uiHandler = new CitySelectHandler(this);
	/**
	 * Read from the "skip" intent extra. When true, the back control is hidden and closing this
	 * screen starts MainFragmentActivity instead of returning a result.
	 */
	boolean skipMain;
	String cityName;
	@Override
	protected void initObject() {
		  titleName = getResources().getString(R.string.select_city_title);
	    Intent intent = getIntent();
	        if(intent != null){
	        	skipMain= intent.getBooleanExtra("skip", false);
	        }
		
	}
	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_select_city);
	}
	@Override
	protected void viewAddListener() {
		
	}
	@Override
	@SuppressLint("InflateParams")
	protected void createView(Bundle savedInstanceState) {

        cityListView = (ListView) this.findViewById(R.id.cityListView);
        sideBar = (SideBar)findViewById(R.id.sidrbar);
        sideBar.setListView(cityListView);
        // Inflated without a parent because it is not part of this layout; onStart adds it to the
        // window as a separate overlay.
        hintView = (TextView) LayoutInflater.from(this).inflate(
                R.layout.city_list_position, null);
        hintView.setVisibility(View.INVISIBLE);
        sideBar.setIndicatorView(hintView);
        locationText = (TextView)findViewById(R.id.location_text);
        locationText.setOnClickListener(this);
        populateCityList();
        if(skipMain){
        	ll_back.setVisibility(View.GONE);
        }
	}
	
	@Override
	public void onClick(View v){
		super.onClick(v);
		   switch (v.getId()) {
           case R.id.location_text:
               StatEventData.statTrack(StatEventData.Select_City_Located);
               if (AppState.cities != null && AppState.accessToken != null) {
                   for (int i = 0; i < AppState.cities.size(); i++) {
                       City city = AppState.cities.get(i);
                       // Each list name is compared with AppState.accessToken after
                       // CityUtils.stripCitySuffix, so the located text may carry a suffix that
                       // the list names lack.
                       if (city.getName().equals(CityUtils.stripCitySuffix(AppState.accessToken))) {
                           // Preferences and AppState.enabled change only when the matched city
                           // differs from the current one; picking the same city again only
                           // reassigns it.
                           if (AppState.currentCity == null || !city.getId().equals(
                                   AppState.currentCity.getId())) {
                               AppState.enabled = true;
                               SharedPrefs.setString("cityid", city.getId());
                               SharedPrefs.setString("cityname", city.getName());
                           }
                           AppState.currentCity = city;
                           break;
                       }
                   }
                   // If no list name matched, currentCity keeps its earlier value, so an earlier
                   // choice still closes the screen; with no city chosen at all, the screen stays
                   // open.
                   if (AppState.currentCity != null) {
                   	if(skipMain){
                     	 startActivity(new Intent(this, MainFragmentActivity.class));
                      }else{
                      	  this.setResult(RESULT_OK);
                      }
                   	finish();
                   }
               } else if (AppState.currentCity == null) {
                   AppState.currentCity = new City();
                   AppState.currentCity.setId("-1");
                   AppState.currentCity.setName("全国");
                   if(skipMain){
                   	startActivity(new Intent(this, MainFragmentActivity.class));
                   	finish();
                   }
               }
               break;
       }
	}

    /**
     * 为城市列表设置数据
     */
    final void populateCityList() {
        // The counter rises before the check, so the third and later calls return without
        // rebuilding the adapter.
        ++loadCount;
        if (loadCount > 2) {
            return;
        }
        cities = new ArrayList<City>();
        // The list is a new copy of AppState.cities, so the adapter holds a snapshot; when the
        // shared list is null or empty, the adapter starts empty.
        if (AppState.cities != null && !AppState.cities.isEmpty()) {
            cities.addAll(AppState.cities);
        }
        Logger.info("====list========"+cities.size());
        cityAdapter = new CitylistAdapter(this, cities);
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(new CitySelectListener(this));

    }

    private void startLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // A 3000 ms scan span asks the client for a repeated fix every three seconds until
        // onDestroy stops it.
        option.setScanSpan(3000);//定位请求的时间间隔，单位ms
        option.setIsNeedAddress(true);//需要地址信息
        option.setNeedDeviceDirect(true);//需要设备方向结果
        locationClient.setLocOption(option);
        locationClient.start();// 调用此方法开始定位
    }

    /**
     * 重新发起定位请求
     */
    private void requestLocation() {
        // Does nothing until the client has been started, so startLocation must run first, as it
        // does in otherMethod.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.requestLocation();//定位是异步操作，结果由监听器返回
        }
    }

    @Override
    protected void onStart() {
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // The flags make the overlay ignore touches and focus, so the list beneath still gets
        // input. Adding the view here pairs with removing it in onStop.
        windowManager.addView(hintView, lp);
        super.onStart();
    }

    @Override
    protected void onStop() {
        try {
            // A failed removal is caught and printed so onStop still reaches super.onStop.
            windowManager.removeViewImmediate(hintView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }
    @Override
	protected void onDestroy() {

		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}

		super.onDestroy();
	}
    
    @Override
    protected void onPause() {
    	UmengAnalytics.onPageEnd("city");
        UmengAnalytics.onPause(this);
    	super.onPause();
    }

    @Override
    protected void onResume() {
        UmengAnalytics.onPageStart("city");
        UmengAnalytics.onResume(this);
        super.onResume();
    }

	@Override
	protected void otherMethod() {

        // A non-empty AppState.accessToken counts as a known location, and no LocationClient is
        // made. The client is created only when the network is available.
        if (AppState.accessToken != null && !AppState.accessToken.equals("")) {
            locationText.setText(AppState.accessToken);
        } else if (NetworkUtil.isNetworkAvailable()) {
            locationClient = new LocationClient(getApplicationContext());
            locationClient.registerLocationListener(locationListener);
            startLocation();
            requestLocation();
        } else {
            locationText.setText("定位失败");
        }

        // The loader starts only when the shared list has no cities; otherwise the list filled in
        // createView is used as is.
        if (AppState.cities == null || AppState.cities.isEmpty()) {
            new CityListLoader(this).start();
        }
        StatEventData.statTrack("city");
	}

}
