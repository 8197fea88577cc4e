/*
 * Event record built with chained put calls, persisted by EventStore and recorded through the
 * StatTracker singleton.
 */
package com.bravirel.creditapply.stat;

import com.bravirel.creditapply.log.Logger;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计事件：事件名、类型、时间戳和参数
 */
public class StatEvent {

	int eventId; // db id
	int eventType; // 0: tracker, other: custom event
	String eventName;

	long timestamp;
	JSONObject params = new JSONObject();

	/**
	 * Used when reading rows back; the store fills every field itself.
	 */
	StatEvent() {

	}

	public StatEvent(String event) {
		this(event, 0);
	}

	public StatEvent(String event, int eventType) {
		this.eventType = eventType;
		// A null or empty name becomes "default_event"; the timestamp is the creation time in
		// epoch milliseconds.
		this.eventName = TextUtils.isEmpty(event) ? "default_event" : event;
		this.timestamp = System.currentTimeMillis();
	}

	public StatEvent putDouble(String key, double value) {
		// NaN and infinities are rejected up front with an unchecked exception, since JSON cannot
		// hold them; other put failures are only logged.
		if (Double.isInfinite(value) || Double.isNaN(value)) {
			throw new IllegalArgumentException("value may not be INFINITY or NAN");
		}
		try {
			params.put(key, value);
		} catch (JSONException e) {
			Logger.logException( e);
		}
		return this;
	}

	public StatEvent putInt(String key, int value) {
		try {
			params.put(key, value);
		} catch (JSONException e) {
			Logger.logException( e);
		}
		return this;
	}

	public StatEvent putLong(String key, long value) {
		try {
			params.put(key, value);
		} catch (JSONException e) {
			Logger.logException( e);
		}
		return this;
	}

	public StatEvent putString(String key, String value) {
		try {
			// Android's JSONObject removes the key when the value is null, so a crash with a null
			// message leaves no "message" entry.
			params.put(key, value);
		} catch (JSONException e) {
			Logger.logException( e);
		}
		return this;
	}

	public StatEvent addParam(String key, String value) {
		return putString(key, value);
	}

	String paramsToString() {
		return params == null ? null : params.toString();
	}

	public void track(Context context) {
		this.track(context, false);
	}

	/**
	 * flush true asks the tracker to start an upload now instead of waiting for the stored count
	 * to reach its threshold.
	 */
	public void track(Context context, boolean flush) {
		StatTracker.getInstance(context).track(this, flush);
	}

	@Override
	public String toString() {
		return "StatEvent [id=" + eventId + ", timeStamp=" + timestamp + ", key=" + eventName + ", values=" + params.toString() + "]";
	}
}
