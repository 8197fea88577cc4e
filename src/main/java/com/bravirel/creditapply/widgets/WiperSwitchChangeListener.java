/*
 * Notified with the WiperSwitch and its new checked state when that state changes.
 */
package com.bravirel.creditapply.widgets;

public interface WiperSwitchChangeListener {
	void onCheckedChanged(WiperSwitch wiperSwitch, boolean checked);
}
