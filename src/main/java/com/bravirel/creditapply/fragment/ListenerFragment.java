/*
 * Holds an optional StepListener for subclasses to notify; it may be null.
 */
package com.bravirel.creditapply.fragment;

public class ListenerFragment extends LoadingFragment {
	protected StepListener listener;

	public void setListener(StepListener listener) {
		this.listener = listener;
	}
}
