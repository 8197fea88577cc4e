/*
 * Notified with the new step number; the form reports step 2 after a successful save.
 */
package com.bravirel.creditapply.fragment;

public interface StepListener {

	public void onStepChanged(int current);
}
