/*
 * Notified with the SlipButton and its new checked state when that state changes.
 */
package com.bravirel.creditapply.widgets;

public interface SlipButtonChangeListener {
    void onCheckedChanged(SlipButton slipButton, boolean checked);
}
