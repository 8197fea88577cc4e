package com.bravirel.creditapply.stat;

import android.content.SharedPreferences;

/**
 * Editor for the preferences of a {@link PrefsStore}.
 */
public interface PrefsEditor extends SharedPreferences.Editor {
}
