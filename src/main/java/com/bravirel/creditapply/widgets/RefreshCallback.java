/*
 * Interface with two no-argument hooks, startLoadTask and setUp, used for refresh handling.
 */
package com.bravirel.creditapply.widgets;

public interface RefreshCallback {
	void startLoadTask();

	void setUp();
}
