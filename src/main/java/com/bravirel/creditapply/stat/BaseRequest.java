/*
 * Base for typed requests: subclasses add form parameters with putParam and turn the raw reply
 * into T in parseBody, which the final parse calls directly.
 */
package com.bravirel.creditapply.stat;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

abstract class BaseRequest<T> implements Request<T> {
	
	private final int type;
	private Map<String, String> params;
	
	public BaseRequest(int type) {
		params = new HashMap<String, String>();
		this.type = type;
	}
	
	@Override
	public final T parse(String str) throws JSONException {
		return parseBody(str);
	}
	
	protected abstract T parseBody(String s) throws JSONException ;
	
	protected final void putParam(String key, String value) {
		// Null or empty values are dropped, so the key is left out of the parameter map entirely.
		if (!TextUtils.isEmpty(value))
			params.put(key, value);
	}

	@Override
	public final Map<String, String> getParams() {
		return params;
	}
	
	@Override
	public final int getMethod() {
		return type;
	}
}
