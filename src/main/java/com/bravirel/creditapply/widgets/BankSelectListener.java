/*
 * Receives the bank chosen in the bank popup, passed as an Object, together with its list index.
 */
package com.bravirel.creditapply.widgets;

public interface BankSelectListener {
	
	void onSelect(Object object, int index);
}
