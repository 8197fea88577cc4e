/*
 * Connects the fragment to ImportBillService: on connect it takes the service from the binder and
 * registers the fragment's import listener, and on disconnect it clears the reference.
 */
package com.bravirel.creditapply.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.bravirel.creditapply.service.ImportBinder;

class ImportServiceConnection implements ServiceConnection {

    private final CardManagerFragment cardManager;

    ImportServiceConnection(CardManagerFragment cardManagerFragment) {
        this.cardManager = cardManagerFragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        cardManager.importService = ((ImportBinder) service).getService();
        cardManager.importService.addListener(cardManager.importCallback);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // With importService null, onPause skips removeListener and openImportOrAuth opens the
        // authorization screen.
        cardManager.importService = null;
    }
}
