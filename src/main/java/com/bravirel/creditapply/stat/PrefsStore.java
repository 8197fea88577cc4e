package com.bravirel.creditapply.stat;

import android.content.SharedPreferences;

/**
 * Preferences storage used by the stat module.
 * Prefs are stored as key-value pairs.  The {@link PrefsEditor} class is used to modify them.
 */
interface PrefsStore extends SharedPreferences {
	
    /**
     * Returns a {@link PrefsEditor} for modifying these preferences.
     */
	PrefsEditor editor();

}
