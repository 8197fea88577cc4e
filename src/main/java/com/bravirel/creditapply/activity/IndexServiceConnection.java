/*
 * Binds the import service to the index activity: on connect it stores the service and registers
 * the activity's billCallback as its import listener; on disconnect it clears the stored
 * reference.
 */
package com.bravirel.creditapply.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.bravirel.creditapply.service.ImportBinder;

class IndexServiceConnection implements ServiceConnection {

	IndexServiceConnection(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.billService = ((ImportBinder) service).getService();
		activity.billService.setImportListener(activity.billCallback);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.billService = null;
	}

	final IndexActivity activity;
}
