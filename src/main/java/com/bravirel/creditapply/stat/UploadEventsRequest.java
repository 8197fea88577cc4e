/*
 * Request that posts the events to path "g/t" as one JSON string in the "data" parameter, and
 * turns any response that SignUtil.isSuccess rejects into a JSONException.
 */
package com.bravirel.creditapply.stat;

import com.bravirel.creditapply.log.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

class UploadEventsRequest extends BaseRequest<Void> {

	public UploadEventsRequest(Map<String, String> params, List<StatEvent> events) {
		super(0);
		try {
			String data = SignUtil.buildEventsJson(params, events);
			Logger.debug(data);
			putParam("data", data);
		} catch (JSONException e) {
			// If building the JSON fails the error is only logged and the request carries no data
			// parameter.
			Logger.logException( e);
		}
	}

	@Override
	public String getPath() {
		return "g/t";
	}

	@Override
	protected Void parseBody(String s) throws JSONException {
		return checkServerResult(s);
	}

	protected Void checkServerResult(String serverJson) throws JSONException {
		Logger.debug(serverJson);
		if (!SignUtil.isSuccess(serverJson)) {
			throw new JSONException("server error");
		}
		return null;
	}

}
