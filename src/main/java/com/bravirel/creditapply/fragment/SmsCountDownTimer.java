/*
 * Drives the send-code button's countdown. Each tick shows the resend label with the whole seconds
 * left. Finishing restores the send label, re-enables the button and clears the fragment's timer,
 * so the next start builds a new one.
 */
package com.bravirel.creditapply.fragment;

import android.os.CountDownTimer;

import com.bravirel.creditapply.R;

class SmsCountDownTimer extends CountDownTimer {
	String finishText;
	String tickText;

	final NoCardBasicInfoFragment fragment;

	public SmsCountDownTimer(NoCardBasicInfoFragment fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
		finishText = fragment.getResources().getString(R.string.send_sms_code);
		tickText = fragment.getResources().getString(R.string.resend_sms_code);
	}

	@Override
	public void onFinish() {
		fragment.sendCodeButton.setText(finishText);
		fragment.sendCodeButton.setEnabled(true);
		if (fragment.countDownTimer != null) {
			fragment.countDownTimer.cancel();
			fragment.countDownTimer = null;
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division floors, so 59400 ms left shows (59).
		fragment.sendCodeButton.setText(tickText + "(" + millisUntilFinished / 1000 + ")");
	}
}
