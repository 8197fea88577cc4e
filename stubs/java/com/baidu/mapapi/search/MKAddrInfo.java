package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's geocoding result.
 */
public class MKAddrInfo {
	public static final int MK_REVERSEGEOCODE = 1;

	public int type;
	/** Address text, such as "北京市东城区". */
	public String strAddr;
	public GeoPoint geoPt;
}
