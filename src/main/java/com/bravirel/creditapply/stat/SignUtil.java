/*
 * Builds the JSON body for a batch of statistics events and checks a reply's errno field.
 */
package com.bravirel.creditapply.stat;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SignUtil {

    /**
     * A missing or non-numeric value counts as 0.
     */
    private static int readErrno(JSONObject json, String key) {
        return json.has(key) ? json.optInt(key, 0) : 0;
    }
	
	/**
	 * Params become top-level string fields and events go into an "events" array, which replaces
	 * any param named events; params may be null but events may not.
	 */
	public static String buildEventsJson(Map<String, String> params, List<StatEvent> events) throws JSONException {
		JSONObject jparams = new JSONObject();
		if (null != params) {
			Set<String> keys = params.keySet();
			for (String key : keys) {
				String value = params.get(key);
                jparams.put(key, value);
			}
		}
		
		JSONArray arr = new JSONArray();
		for (StatEvent event : events) {
            JSONObject eventObject = new JSONObject();
            eventObject.put("event_name", event.eventName);
            eventObject.put("time_stamp", event.timestamp);
            eventObject.put("id", event.eventId);
            eventObject.put("params", event.params);
			arr.put(eventObject);
		}

        jparams.put("events", arr);

		return jparams.toString();
	}
	
	/**
	 * {"errno":0} or a reply with no errno counts as success, {"errno":3} does not; text that is
	 * not a JSON object throws JSONException.
	 */
	public static boolean isSuccess(String result) throws JSONException {
		JSONObject jobj = new JSONObject(result);
		int errno = readErrno(jobj, "errno");
		return errno == 0;
	}
}
