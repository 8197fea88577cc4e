/*
 * Holds one request's parsed value and raw reply; if parsing throws, neither field is set.
 */
package com.bravirel.creditapply.stat;

import org.json.JSONException;

class ResultHolder<T> implements Response<T> {
	
	T value;
	String raw;
	
	void parse(Request<T> request, String str) throws JSONException {
		value = request.parse(str);
		this.raw = str;
	}

}
