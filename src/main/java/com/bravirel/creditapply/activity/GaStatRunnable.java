/*
 * Runnable that sends one statistics request for the given gaStatistics value and params. Any
 * exception is printed, not allowed to end the thread.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiRequestHelper;

import java.util.Map;

class GaStatRunnable implements Runnable {

	final CreditCardDesActivity activity;
	
	private Map<String, String> params;
	private String gaStatistics;
	
	/**
	 * params may be null; CreditCardDesHandler passes null.
	 */
	public GaStatRunnable(CreditCardDesActivity activity, Map params, String gaStatistics) {
		this.activity = activity;
		this.params = params;
		this.gaStatistics = gaStatistics;
	}
	
	@Override
	public void run() {
		try {
			ApiRequestHelper.sendStat(gaStatistics, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
