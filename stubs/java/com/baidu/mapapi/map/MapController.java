package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's camera control: it keeps the centre and zoom it is given.
 */
public class MapController {
	GeoPoint center;
	float zoom;

	public void setCenter(GeoPoint center) {
		this.center = center;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}
}
