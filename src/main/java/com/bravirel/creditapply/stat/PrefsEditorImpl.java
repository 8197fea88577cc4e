/*
 * Adapts a SharedPreferences.Editor to PrefsEditor by forwarding calls to the wrapped editor.
 * putBoolean through putString, remove and clear return the wrapped editor itself, not this
 * adapter, so chained calls after the first act on the wrapped editor directly.
 */
package com.bravirel.creditapply.stat;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Implementation of {@link PrefsEditor}.
 */
class PrefsEditorImpl implements PrefsEditor {

    /**
     * Receives the forwarded calls; it is package-visible and not final.
     */
    SharedPreferences.Editor editor;

    public PrefsEditorImpl(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
	public void apply() {
		editor.apply();
	}

    @Override
    public SharedPreferences.Editor clear() {
        return editor.clear();
    }

    /**
     * commit writes synchronously and reports success, while apply above writes in the background
     * and returns nothing.
     */
    @Override
    public boolean commit() {
        return editor.commit();
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return editor.putBoolean(key, value);
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        return editor.putFloat(key, value);
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        return editor.putInt(key, value);
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        return editor.putLong(key, value);
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        return editor.putString(key, value);
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        return null;
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        return editor.remove(key);
    }
}
