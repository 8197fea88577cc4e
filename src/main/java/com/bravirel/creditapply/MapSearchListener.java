/*
 * Receives the map search results started by FrameApp.reverseGeocodeIfNeeded. Only the address
 * result does any work: with error 0 and result type 1, the text before the first "市" in the
 * address becomes AppState.accessToken, which also stops reverseGeocodeIfNeeded from searching
 * again. The other callbacks only log their error codes or do nothing.
 */
package com.bravirel.creditapply;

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
import com.bravirel.creditapply.state.AppState;

/**
 * 反向地址解析结果监听
 */
public class MapSearchListener implements MKSearchListener {

    final FrameApp app;

    public MapSearchListener(FrameApp app) {
        this.app = app;
    }

    @Override
    public void onGetAddrResult(MKAddrInfo res, int error) {
        Logger.warn("======onGetAddrResult=======" + error);
        // A non-zero error leaves AppState.accessToken as it was, so a later call to
        // reverseGeocodeIfNeeded searches again.
        if (error != 0) {
            Logger.info("-------------反地址解析失败");
        } else {
            if (res.type == 1) {

                String  city = res.strAddr;
                // Takes the text before the first "市": "XX市YY区" gives "XX". An address without "市"
                // sets nothing.
                if (city != null && city.contains("市")) {
                    AppState.accessToken = city.substring(0, city.indexOf("市"));
                    Logger.info("==========没有网络定位结果======" + AppState.accessToken);
                }
                Logger.info("==========没有网络定位结果======" + res.strAddr);
            }
        }
    }

    /**
     * The remaining callbacks are required by MKSearchListener; they only log, or do nothing.
     */
    @Override
    public void onGetBusDetailResult(MKBusLineResult result, int iError) {
        Logger.warn("======onGetBusDetailResult=======" + iError);
    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
        Logger.warn("======onGetDrivingRouteResult=======" + error);
    }

    @Override
    public void onGetPoiDetailSearchResult(int error1, int error2) {
    }

    @Override
    public void onGetPoiResult(MKPoiResult res, int arg1, int error) {
        Logger.warn("======onGetPoiResult=======" + error);
    }

    @Override
    public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
        Logger.warn("======onGetShareUrlResult=======" + error);
    }

    @Override
    public void onGetSuggestionResult(MKSuggestionResult res, int error) {
    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
        Logger.warn("======onGetTransitRouteResult=======" + error);
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
        Logger.warn("======onGetWalkingRouteResult=======" + error);
    }
}
