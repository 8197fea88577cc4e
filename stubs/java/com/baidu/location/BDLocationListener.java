package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's callback for fixes.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
