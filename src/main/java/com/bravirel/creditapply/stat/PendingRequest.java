/*
 * Pairs a request with the holder its send call returned; deliver parses a reply with that request
 * into the holder.
 */
package com.bravirel.creditapply.stat;

import org.json.JSONException;

class PendingRequest<T> {
	
	final Request<T> parser;
	final ResultHolder<T> holder;

	PendingRequest(Request<T> parser, ResultHolder<T> holder) {
		this.parser = parser;
		this.holder = holder;
	}

	void deliver(String rawResponse) throws JSONException {
		holder.parse(parser, rawResponse);
	}
}
