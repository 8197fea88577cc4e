/*
 * Carries a target URL string together with a ga_statistics string; both start null and are set
 * and read through plain accessors.
 */
package com.bravirel.creditapply.domain.otourl;

public class OtoTarget {
    private String ga_statistics;
	private String targetUrl;
	
	public String getGa_statistics() {
		return ga_statistics;
	}
	
	public String getTargetUrl() {
		return targetUrl;
	}
	
	public void setGa_statistics(String ga_statistics) {
		this.ga_statistics = ga_statistics;
	}
	
	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

}
