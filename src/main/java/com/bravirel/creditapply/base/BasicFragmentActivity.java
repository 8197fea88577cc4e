package com.bravirel.creditapply.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bravirel.creditapply.state.AppState;

/**
 * The FragmentActivity twin of BasicActivity: the activity stays in AppState.activities from
 * onCreate until onDestroy.
 */
public abstract class BasicFragmentActivity extends FragmentActivity {

    protected boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppState.activities.add(this);
    }

    @Override
    protected void onDestroy() {
        // destroyed is set before the activity leaves the list.
        destroyed = true;
        AppState.activities.remove(this);
        super.onDestroy();
    }
}
