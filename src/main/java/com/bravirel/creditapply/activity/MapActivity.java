package com.bravirel.creditapply.activity;

import android.os.Bundle;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.state.AppState;

import java.util.ArrayList;

/**
 * 银行网点地图：按 "bankName" 搜索用户附近的网点，没有位置时搜索当前城市
 */
public class MapActivity extends BaseActivity {

	/** Search radius around the user, in metres. */
	private static final int SEARCH_RADIUS = 10000;

	private MapView mapView;
	private MKSearch mapSearch;
	private String bankName;

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_map);
	}

	@Override
	protected void initObject() {
		bankName = getIntent().getStringExtra("bankName");
		titleName = bankName;
	}

	@Override
	protected void createView(Bundle savedInstanceState) {
		mapView = (MapView) findViewById(R.id.bmapsView);
		mapView.getController().setZoom(14);
	}

	@Override
	protected void viewAddListener() {
		mapSearch = new MKSearch();
		mapSearch.init(FrameApp.instance.mapManager, new MapSearchListener(this));
		if (AppState.location != null) {
			GeoPoint point = new GeoPoint((int) (AppState.location.getLatitude() * 1e6),
					(int) (AppState.location.getLongitude() * 1e6));
			mapView.getController().setCenter(point);
			mapSearch.poiSearchNearBy(bankName, point, SEARCH_RADIUS);
		} else if (AppState.currentCity != null) {
			mapSearch.poiSearchInCity(AppState.currentCity.getName(), bankName);
		}
	}

	@Override
	protected void otherMethod() {
	}

	/** Puts the found branches on the map, centred on the nearest. */
	void showPoiOverlays(ArrayList<MKPoiInfo> pois) {
		PoiOverlay overlay = new PoiOverlay(this, mapView);
		overlay.setData(pois);
		mapView.getOverlays().clear();
		mapView.getOverlays().add(overlay);
		if (pois != null && !pois.isEmpty()) {
			mapView.getController().setCenter(pois.get(0).pt);
		}
		mapView.refresh();
	}
}
