/*
 * Plain holder of app and device details (version, version name, phone model and number, OS, SDK
 * string and level, device kind, IMEI and app name) with getters, setters and a toString that
 * prints most of them.
 */
package com.bravirel.creditapply.domain;

public class UserInfo {

	private String version;
	private String versionName;
	/**
	 * These string fields, together with IMEI, start as empty strings rather than null, so their
	 * getters return "" until set. version, versionName and APPName start as null.
	 */
	private String mobileType = "";
	private String mobileNumber = "";
	private String mobileOs = "";
	private String mobileSdk = "";
	private int mobileSdkInt;
	/**
	 * device defaults to "Android" until setDevice replaces it.
	 */
	private String device = "Android";
	private String IMEI = "";
	private String APPName;

	public String getAPPName() {
		return APPName;
	}

	public String getDevice() {
		return device;
	}

	public String getIMEI() {
		return IMEI;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getMobileOs() {
		return mobileOs;
	}

	public String getMobileSdk() {
		return mobileSdk;
	}

	public int getMobileSdkInt() {
		return mobileSdkInt;
	}

	public String getMobileType() {
		return mobileType;
	}

	public String getVersion() {
		return version;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setAPPName(String aPPName) {
		APPName = aPPName;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setMobileOs(String mobileOs) {
		this.mobileOs = mobileOs;
	}

	public void setMobileSdk(String mobileSdk) {
		this.mobileSdk = mobileSdk;
	}

	public void setMobileSdkInt(int mobileSdkInt) {
		this.mobileSdkInt = mobileSdkInt;
	}

	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	@Override
	public String toString() {
		// APPName is not included in this output.
		return "UserInfo [version=" + version + ", versionName=" + versionName
				+ ", mobileType=" + mobileType + ", mobileNumber="
				+ mobileNumber + ", mobileOs=" + mobileOs + ", mobileSdk="
				+ mobileSdk + ", mobileSdkInt=" + mobileSdkInt + ", device="
				+ device + ", IMEI=" + IMEI + "]";
	}

}
