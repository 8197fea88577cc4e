package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's layer of search results: one line per point, name and address.
 */
public class PoiOverlay extends Overlay {
	private final ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	public PoiOverlay(Activity activity, MapView mapView) {
	}

	public void setData(ArrayList<MKPoiInfo> data) {
		pois.clear();
		if (data != null) {
			pois.addAll(data);
		}
	}

	@Override
	List<String> lines() {
		List<String> lines = new ArrayList<String>();
		for (MKPoiInfo poi : pois) {
			lines.add(poi.name + "  " + poi.address);
		}
		return lines;
	}
}
