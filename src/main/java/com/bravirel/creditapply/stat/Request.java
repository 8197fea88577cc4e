package com.bravirel.creditapply.stat;

import java.util.Map;

import org.json.JSONException;

/**
 * A server call's path, method code and parameters, plus the parsing of its response text into T.
 */
interface Request<T> {
	String getPath();

	int getMethod();

	Map<String, String> getParams();

	T parse(String response) throws JSONException;
}
