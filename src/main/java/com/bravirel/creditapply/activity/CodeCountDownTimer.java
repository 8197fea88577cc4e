package com.bravirel.creditapply.activity;

import android.os.CountDownTimer;

import com.bravirel.creditapply.R;

/**
 * Counts down on the send-code button, showing the seconds left on each tick. When time runs out
 * it restores the button label and re-enables the button.
 */
class CodeCountDownTimer extends CountDownTimer{
    final QaskThreeActivity activity;
    String finishText;
    String tickText;
    public CodeCountDownTimer(QaskThreeActivity activity, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        finishText = this.activity.getResources().getString(R.string.getdyncode);
        tickText = this.activity.getResources().getString(R.string.retrive_mobile_code);
    }

    @Override
    public void onFinish() {
        this.activity.sendCodeButton.setText(finishText);
        this.activity.sendCodeButton.setEnabled(true);
        // Dropping the activity's reference lets the activity tell that no countdown is running.
        if(this.activity.countDownTimer!=null){
            this.activity.countDownTimer.cancel();
            this.activity.countDownTimer=null;
        }
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59500 ms left shows as 59.
        this.activity.sendCodeButton.setText(tickText+"("+millisUntilFinished/1000+")");
    }
}
