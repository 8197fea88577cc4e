package com.baidu.mapapi.search;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu map SDK's POI search result.
 */
public class MKPoiResult {
	private final ArrayList<MKPoiInfo> pois;

	MKPoiResult(ArrayList<MKPoiInfo> pois) {
		this.pois = pois;
	}

	public ArrayList<MKPoiInfo> getAllPoi() {
		return pois;
	}
}
