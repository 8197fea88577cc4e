/*
 * Receives import progress from ImportBillService while the fragment is bound. A start event
 * reparses the mailboxes the fragment already knows, and a state error closes the loading
 * indicator and shows the state's message in a short toast.
 */
package com.bravirel.creditapply.fragment;

import android.widget.Toast;

import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.domain.ImportState;
import com.bravirel.creditapply.service.ImportListener;

class ImportStateCallback implements ImportListener {

    private final CardManagerFragment cardManager;

    ImportStateCallback(CardManagerFragment cardManagerFragment) {
        this.cardManager = cardManagerFragment;
    }



    @Override
    public void onStart() {
        Logger.debug("finish");
        // Parsing is started only when emailList holds at least one mailbox.
        if (cardManager.emailList != null && cardManager.emailList.size() > 0) {
            cardManager.parseEmails(cardManager.emailList);
        }
    }

    @Override
    public void onVerifyCode(String url, String hint) {

    }

    @Override
    public void onSuccess(String emailName) {

    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onStateError(ImportState importState, String email) {
        Logger.debug("error");
        // The indicator is closed before the toast so the message is not left behind a loading
        // screen.
        LoadingFragment.dismissLoading();
        Toast.makeText(cardManager.getActivity(), importState.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
