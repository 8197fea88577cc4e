/*
 * Handles Baidu map search results for a MapActivity. Only POI search results reach the UI, as a
 * toast or as overlays on the map. The address, bus, route and share-URL callbacks only log their
 * error code, and the POI-detail and suggestion callbacks do nothing.
 */
package com.bravirel.creditapply.activity;

import android.widget.Toast;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.bravirel.creditapply.log.Logger;

public class MapSearchListener implements MKSearchListener {

	public MapSearchListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo info, int error) {
		Logger.warn("======onGetAddrResult=======" + error);
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int error) {
		Logger.warn("======onGetBusDetailResult=======" + error);
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
		Logger.warn("======onGetDrivingRouteResult=======" + error);
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int error) {

	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int error) {
		Logger.warn("======onGetPoiResult=======" + error);
		// Error 100 gets its own not-found toast rather than the generic search-error one.
		if (error == 100) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
		} else if (error == 0 && result != null) {
			this.activity.showPoiOverlays(result.getAllPoi());
		} else {
			Toast.makeText(activity, "搜索出错啦..", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
		Logger.warn("======onGetShareUrlResult=======" + error);
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult result, int error) {
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
		Logger.warn("======onGetTransitRouteResult=======" + error);
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
		Logger.warn("======onGetWalkingRouteResult=======" + error);
	}

	final MapActivity activity;
}
