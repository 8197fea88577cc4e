package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's request settings. The stand-in client reads none of
 * them; they are kept as given.
 */
public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	LocationMode locationMode;
	String coorType;
	int scanSpan;
	boolean needAddress;
	boolean needDeviceDirect;

	public void setLocationMode(LocationMode mode) {
		locationMode = mode;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
		this.needDeviceDirect = needDeviceDirect;
	}
}
