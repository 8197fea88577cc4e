/*
 * Uploads or hands off the stored events, as an AsyncTask in three steps. onPreExecute snapshots
 * every stored event and the tracker's handler; the background step sends type-0 events to the
 * server and gives the rest to the EventHandler; onPostExecute deletes from the store only the
 * events that reached sentEvents. Events whose upload or handling threw stay stored for a later
 * flush.
 */
package com.bravirel.creditapply.stat;

import com.bravirel.creditapply.log.Logger;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

class FlushTask extends AsyncTask<Void, Void, Void> {

	final StatTracker tracker;

	private List<StatEvent> pendingEvents;
	private List<StatEvent> sentEvents;
	private EventHandler eventHandler;

	FlushTask(StatTracker tracker) {
		this.tracker = tracker;
	}

	/**
	 * Each group joins sentEvents only after its send or handler call returns without an
	 * exception, e.g. a failed upload of 3 statistics events leaves all 3 rows in the store.
	 */
	protected Void sendEvents( Void... params) {
		if (pendingEvents != null && !pendingEvents.isEmpty()) {
			List<StatEvent> statEvents = new ArrayList<StatEvent>();
			List<StatEvent> pushEvents = new ArrayList<StatEvent>();
			// 将统计事件和非统计事件分开上报,让进行Custom EventType处理的应用处理非统计事件
			for (StatEvent event : pendingEvents) {
				if (event.eventType == 0)
					statEvents.add(event);
				else
					pushEvents.add(event);
			}
			//上报统计相关事件
			if (statEvents.size() > 0) {
				try {
					RequestSender sender = DeviceInfo.createSender(tracker.context);
					sender.send(new UploadEventsRequest(tracker.getGlobalParams(), statEvents));
					sender.flush();
					sentEvents.addAll(statEvents);
				} catch (Exception e) {
					Logger.logException( e);
				}
			}
			//处理非统计事件上报
			if (pushEvents.size() > 0) {
				// With no handler set, non-statistics events are only logged and stay in the
				// store.
				if (eventHandler == null) 
					Logger.error("We got "+pushEvents.size()+" events to handle but we could not find event handler");
				else {
					try{
						eventHandler.handleEvents(tracker.context, pushEvents);
						sentEvents.addAll(pushEvents);
					}catch(Exception e) {
						Logger.logException( e);
					}
				}
			}
		}
		return null;
	}

	protected void onEventsSent(Void s) {
		for (StatEvent event : sentEvents) {
			tracker.store.deleteById(event.eventId);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return sendEvents(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onEventsSent(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pendingEvents = tracker.store.loadAll();
		sentEvents = new ArrayList<StatEvent>();
		eventHandler = tracker.eventHandler;
	}

}
