/*
 * Connects the bound import service to its activity. On connection it stores the service on the
 * activity, registers the activity's import listener, and brings the progress widgets up to the
 * service's current progress. On disconnection it clears the stored service.
 */
package com.bravirel.creditapply.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.bravirel.creditapply.service.ImportBinder;

class BillImportServiceConnection implements ServiceConnection {
	
	final BillImportActivity activity;
	
	BillImportServiceConnection(BillImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.billService = ((ImportBinder) service).getService();
		activity.billService.setImportListener(activity.importListener);

		int progress = activity.billService.getProgress();
		// The arc and the bar are set only for positive progress, but updateProgress runs for
		// every value, including zero.
		if (progress > 0) {
			activity.arcProgress.setProgress(progress);
			activity.progressBar.setProgress(progress);
		}
		activity.updateProgress(progress);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.billService = null;
	}
}
