package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Stand-in for the Baidu map SDK's search service, whose server can't be had. Reverse geocoding
 * answers from a small table of centres of the stand-in server's cities, POI search from a small
 * list of branches of its banks.
 * Results reach the listener later on the main looper, as the real service's do.
 */
public class MKSearch {
	/** Error code for a search that found nothing. */
	public static final int ERROR_RESULT_NOT_FOUND = 100;
	/** A point farther than this from every city centre has no address. */
	static final double CITY_RADIUS_METERS = 100000;

	/** City, district, latitude, longitude of each centre. */
	static final Object[][] CITIES = {
			{ "北京", "东城", 39.915, 116.404 },
			{ "上海", "黄浦", 31.230, 121.474 },
			{ "广州", "越秀", 23.129, 113.264 },
			{ "深圳", "福田", 22.543, 114.058 } };

	/** Name, city, address, phone, latitude, longitude of each branch. */
	static final Object[][] BRANCHES = {
			{ "招商银行北京分行", "北京", "北京市朝阳区建国门外大街", "95555", 39.908, 116.459 },
			{ "中信银行北京分行", "北京", "北京市东城区朝阳门北大街", "95558", 39.928, 116.434 },
			{ "光大银行北京分行", "北京", "北京市西城区太平桥大街", "95595", 39.913, 116.364 },
			{ "广发银行北京分行", "北京", "北京市东城区东长安街", "95508", 39.909, 116.417 },
			{ "招商银行上海分行", "上海", "上海市浦东新区陆家嘴环路", "95555", 31.238, 121.502 },
			{ "中信银行上海分行", "上海", "上海市浦东新区世纪大道", "95558", 31.234, 121.512 },
			{ "光大银行上海分行", "上海", "上海市黄浦区中山东一路", "95595", 31.236, 121.489 },
			{ "招商银行广州分行", "广州", "广州市天河区华穗路", "95555", 23.120, 113.324 },
			{ "广发银行广州分行", "广州", "广州市越秀区东风东路", "95508", 23.131, 113.288 },
			{ "招商银行深圳分行", "深圳", "深圳市福田区深南大道", "95555", 22.541, 114.025 },
			{ "光大银行深圳分行", "深圳", "深圳市福田区深南中路", "95595", 22.543, 114.086 } };

	private MKSearchListener listener;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/** Answers with "<city>市<district>区" of the nearest city centre, or error 100 when none is near. */
	public int reverseGeocode(final GeoPoint point) {
		Object[] nearest = null;
		double best = CITY_RADIUS_METERS;
		for (Object[] city : CITIES) {
			double d = distance(point, (Double) city[2], (Double) city[3]);
			if (d <= best) {
				best = d;
				nearest = city;
			}
		}
		MKAddrInfo info = null;
		if (nearest != null) {
			info = new MKAddrInfo();
			info.type = MKAddrInfo.MK_REVERSEGEOCODE;
			info.strAddr = nearest[0] + "市" + nearest[1] + "区";
			info.geoPt = point;
		}
		final MKAddrInfo result = info;
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onGetAddrResult(result, result == null ? ERROR_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	/** Branches whose name holds the keyword within radius metres of the point, nearest first. */
	public int poiSearchNearBy(String key, final GeoPoint point, int radius) {
		ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		for (Object[] branch : BRANCHES) {
			if (matches(branch, key) && distance(point, (Double) branch[4], (Double) branch[5]) <= radius) {
				found.add(toPoi(branch));
			}
		}
		Collections.sort(found, new Comparator<MKPoiInfo>() {
			public int compare(MKPoiInfo a, MKPoiInfo b) {
				return Double.compare(distance(point, a.pt), distance(point, b.pt));
			}
		});
		deliverPois(found);
		return 0;
	}

	/** Branches in the city (with or without its 市) whose name holds the keyword. */
	public int poiSearchInCity(String city, String key) {
		ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		for (Object[] branch : BRANCHES) {
			if (city != null && city.replace("市", "").equals(branch[1]) && matches(branch, key)) {
				found.add(toPoi(branch));
			}
		}
		deliverPois(found);
		return 0;
	}

	private void deliverPois(ArrayList<MKPoiInfo> found) {
		final MKPoiResult result = found.isEmpty() ? null : new MKPoiResult(found);
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onGetPoiResult(result, 0, result == null ? ERROR_RESULT_NOT_FOUND : 0);
			}
		});
	}

	private static boolean matches(Object[] branch, String key) {
		return key == null || ((String) branch[0]).contains(key);
	}

	private static MKPoiInfo toPoi(Object[] branch) {
		MKPoiInfo poi = new MKPoiInfo();
		poi.name = (String) branch[0];
		poi.city = branch[1] + "市";
		poi.address = (String) branch[2];
		poi.phoneNum = (String) branch[3];
		poi.pt = new GeoPoint((int) ((Double) branch[4] * 1e6), (int) ((Double) branch[5] * 1e6));
		return poi;
	}

	static double distance(GeoPoint a, GeoPoint b) {
		return distance(a, b.getLatitudeE6() / 1e6, b.getLongitudeE6() / 1e6);
	}

	/** Great-circle distance in metres. */
	static double distance(GeoPoint a, double lat, double lng) {
		double lat1 = Math.toRadians(a.getLatitudeE6() / 1e6);
		double lat2 = Math.toRadians(lat);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(lng - a.getLongitudeE6() / 1e6);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
