/*
 * Wraps a list of city id strings, storing and returning the same list reference passed in.
 */
package com.bravirel.creditapply.domain.bankerlan;

import java.util.List;

public class BankerCity {
	
	private List<String>cityid;

	public List<String> getCityId() {
		return cityid;
	}

	public void setCityId(List<String> cityid) {
		this.cityid = cityid;
	}

}
