/*
 * Receives a new state code and a flag marking whether a transition has just completed.
 */
package com.bravirel.creditapply.widgets;

public interface StateChangeListener {
	void onStateChanged(int newState, boolean justCompleted);
}
