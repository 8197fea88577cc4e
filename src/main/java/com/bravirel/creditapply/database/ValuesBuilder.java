/*
 * Thin wrapper that fills a ContentValues for insert and replace calls, with optional CryptoUtils
 * encoding for ints and strings.
 */
package com.bravirel.creditapply.database;

import android.content.ContentValues;

import com.bravirel.creditapply.util.CryptoUtils;

public class ValuesBuilder {

	private ContentValues values;

	/**
	 * Returns the live ContentValues, so later put calls still change what a caller already holds.
	 */
	public ContentValues getValues() {
		return values;
	}

	public ValuesBuilder() {
		values = new ContentValues();
	}

	/**
	 * Unlike putInteger, this stores the result of CryptoUtils.encryptInt rather than the raw
	 * number.
	 */
	public void putInt(String key, int intValue) {
		values.put(key, CryptoUtils.encryptInt(intValue));
	}

	public void putInteger(String key, Integer intValue) {
		values.put(key, intValue);
	}

	public void putLong(String key, Long longValue) {
		values.put(key, longValue);
	}

	public void putEncodedString(String key, String value) {
		String ret = CryptoUtils.encrypt(value);
		values.put(key, ret);
	}

	public void putString(String key, String value) {
		values.put(key, value);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
