/*
 * Receives bill import events for BillImportActivity and turns each into navigation or UI updates.
 * On start it records the origin page in AppState.cardNumber, or opens the main screen, and closes
 * the import screen. Errors update the progress views, and a state error shows its message and may
 * return to EmailAuthActivity. The two remaining events store import details and show the result
 * dialog.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.widget.Toast;

import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.domain.ImportState;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.service.ImportListener;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.ActivityUtil;

class BillImportCallback implements ImportListener {
    final  BillImportActivity activity;

    BillImportCallback(BillImportActivity billImportActivity) {
        this.activity = billImportActivity;
    }

    @Override
	public void onStart() {
        // Only three fromPage values are kept in AppState.cardNumber; any other origin, including
        // null, opens MainFragmentActivity instead and leaves cardNumber unchanged.
        if ("SuccessActivity".equals(activity.fromPage)) {
            com.bravirel.creditapply.state.AppState.cardNumber = "SuccessActivity";
        } else if ("CardManagerFragment".equals(activity.fromPage)) {
            com.bravirel.creditapply.state.AppState.cardNumber = "CardManagerFragment";
        } else if ("BankBranchFragment".equals(activity.fromPage)) {
            com.bravirel.creditapply.state.AppState.cardNumber = "BankBranchFragment";
        } else {
            Intent intent = new Intent(activity, MainFragmentActivity.class);
            activity.startActivity(intent);
        }
        ActivityUtil.finishActivities(SuccessActivity.class);
        AppState.updateRequired = true;
        activity.finish();
	}

	@Override
	public void onError(int state,String msg) {
        // The error state number doubles as the progress value: it is passed to updateProgress,
        // saved in activity.progress and set on both the arc and the bar.
        activity.updateProgress(state);
        activity.progress=state;
        activity.arcProgress.setProgress(activity.progress);
		activity.progressBar.setProgress(activity.progress);
	}

	@Override
	public void onStateError(ImportState state,String msg) {
		// The toast shows the ImportState's own message, not the msg argument.
		Toast.makeText(activity, state.getMessage(), Toast.LENGTH_SHORT).show();
		
		// EmailAuthActivity is reopened, with the saved email if there is one, only when the
		// import began there; the import screen closes either way.
		if("EmailAuthActivity".equals(activity.fromActivity)){
			Intent intent = new Intent();
			intent.setClass(activity, EmailAuthActivity.class);
			if(activity.email != null){
				intent.putExtra("email", activity.email);
			}
            activity.startActivity(intent);
		}
		activity.finish();
	}

	@Override
	public void onSuccess(String bankName) {
        // A captcha is asked for: the dialog shows its image and submits with send_verify_code.
        activity.verifyCodeMode = true;
        // showImportResult gets true and the bank name here, while onVerifyCode passes false and
        // null.
        activity.showImportResult(true, bankName);
	}

	@Override
	public void onVerifyCode(String verifyMethod, String hint) {
		// A statistics event is logged first, and then verifyCodeMode is turned off, the reverse
		// of onSuccess.
		StatEventData.statTrack("Import_Error_two");
        activity.verifyCodeMode = false;
        // The independent password is wrong: the service hands back the address and password, and
        // the dialog re-imports with them and the independent password.
        activity.email = verifyMethod;
        // verifyMethod is kept as activity.email and hint as activity.password, so their meaning
        // comes from the import service, not from the parameter names.
        activity.password = hint;
        activity.showImportResult(false, null);
	}

}
