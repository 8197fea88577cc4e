package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's point of interest.
 */
public class MKPoiInfo {
	public String name;
	public String address;
	public String city;
	public String phoneNum;
	public GeoPoint pt;
}
