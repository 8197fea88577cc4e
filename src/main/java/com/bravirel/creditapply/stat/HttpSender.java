/*
 * Sends requests in one batch: send only queues a PendingRequest and returns its still-empty
 * ResultHolder, and flush builds each queued request with a RequestBuilder from DeviceInfo and
 * delivers the raw reply into its holder, in send order.
 */
package com.bravirel.creditapply.stat;

import com.bravirel.creditapply.log.Logger;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;

final class HttpSender implements RequestSender {
	
	private final WeakReference<Context> contextRef;
	
	private final ArrayList<PendingRequest<?>> requests = new ArrayList<PendingRequest<?>>();
	
	HttpSender(Context c) {
		contextRef = new WeakReference<Context>(c);
	}

	@Override
	public <T> Response<T> send(Request<T> request) {
		ResultHolder<T> holder = new ResultHolder<T>();
		requests.add(new PendingRequest<T>(request, holder));
		return holder;
	}
	
	@Override
	public void flush() throws JSONException {
		Context context = contextRef.get();
		// If the context has been collected, flush only logs and the queue is kept for a later
		// call.
		if (context == null)
			Logger.error("api called from ghost activity");
		else {
			RequestBuilder builder = DeviceInfo.createRequestBuilder(context);
			
			if (requests.size() < 1)
				throw new IllegalStateException("no request");
			
			for (PendingRequest<?> pr : requests) {
				Request<?> wrapper = pr.parser;
				
				String rawResponse = builder.build(wrapper, wrapper.getMethod());
				
				pr.deliver(rawResponse);
			}
			// The queue is cleared only after every request is delivered, so a JSONException
			// leaves all of them queued, including those already delivered.
			requests.clear();
		}
	}
}
