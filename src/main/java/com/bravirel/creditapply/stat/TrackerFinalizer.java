/*
 * Closes the tracker's store when this object is finalized, ignoring any error, then runs the
 * inherited finalizer.
 */
package com.bravirel.creditapply.stat;

class TrackerFinalizer {
	
	final StatTracker tracker;
	
	TrackerFinalizer(StatTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	protected void finalize() throws Throwable {
		if (tracker.store != null) {
			try{
				tracker.store.close();
			}catch(Throwable e) {
				//ignore 
			}
		}
		super.finalize();
	}
}
