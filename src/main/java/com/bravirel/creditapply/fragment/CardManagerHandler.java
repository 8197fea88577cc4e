/*
 * Runs on the main thread and applies parse and load results to CardManagerFragment: each message
 * code chooses which layout the fragment shows and whether the no-bill preference flag is set. It
 * reaches the fragment through a weak reference and drops messages when the fragment is gone, has
 * no host activity, or is paused. Several cases share one step that inflates the empty-state
 * buttons from the fragment's ViewStub exactly once.
 */
package com.bravirel.creditapply.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.BillListAdapter;
import com.bravirel.creditapply.domain.BillCardNew;
import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.stat.StatEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CardManagerHandler extends Handler{

    public static final int NO_EMAILS = 1002;
    public static final int SHOW_DRAW_BILL = 1003;
    public static final int SHOW_EMPTY_BILL = 1004;
    public static final int SHOW_DRAW_FIRST_ZERO = 100001;
    public static final int IMPORT_VIEW = 100002;
    public static final int SHOW_LOADING_BIFA = 100003;
    public static final int REFERSH_EMAIL = 1001;
    private final WeakReference<CardManagerFragment> cardManagerRef;
    public CardManagerHandler(WeakReference<CardManagerFragment> cardManagerFragmentWeakReference) {
        cardManagerRef = cardManagerFragmentWeakReference;
    }
    @Override
    public void handleMessage(Message msg) {
        // Every message closes the loading indicator first, even one that is then dropped;
        // SHOW_LOADING_BIFA reopens it below.
        LoadingFragment.dismissLoading();
        CardManagerFragment cardManager = cardManagerRef.get();
        if(cardManager == null || cardManager.getHostActivity() == null || cardManager.paused) {
            return;
        }
        ArrayList<BillCardNew> billCards;
        switch (msg.what) {
            case SHOW_LOADING_BIFA:
                cardManager.showLoading(2131362008);
                break;
            case REFERSH_EMAIL: // 刷新可能有新的邮箱被导入
                cardManager.emailList = (ArrayList<Email>) msg.obj;
                cardManager.showLoading(R.string.load_bill);
                cardManager.parseEmails(cardManager.emailList);
                cardManager.pendingTask = null;
                break;
            case SHOW_EMPTY_BILL: //没有解析出账单时  显示导入新邮箱按钮
                // A ViewStub can be inflated only once, so the stub reference is cleared after
                // inflating; a null stub means the buttons are already in place or no form is
                // shown. Setting nobilldatas to true makes onResume in state 0 load from the
                // stores instead of reparsing.
                if (cardManager.emptyViewStub != null) {
                    SharedPrefs.setBoolean("nobilldatas", true);
                    View contentView = cardManager.emptyViewStub.inflate();
                    cardManager.bindButtons(contentView);
                    cardManager.emptyTextView.setVisibility(View.GONE);
                    cardManager.emptyLayout.setVisibility(View.GONE);
                    cardManager.emptyViewStub = null;
                }
                break;
            case SHOW_DRAW_BILL:
                billCards = (ArrayList<BillCardNew>) msg.obj;
                // An empty or missing result shows the empty-state buttons and returns before
                // super.handleMessage.
                if (billCards == null || billCards.size() == 0) {
                    SharedPrefs.setBoolean("nobilldatas", true);

                    if (cardManager.emptyViewStub != null) {
                        View contentView = cardManager.emptyViewStub.inflate();
                        cardManager.bindButtons(contentView);
                        cardManager.emptyTextView.setVisibility(View.GONE);
                        cardManager.emptyLayout.setVisibility(View.GONE);
                        cardManager.emptyViewStub = null;
                    }
                    return;
                }
                SharedPrefs.setBoolean("nobilldatas", false);
                // The list layout is built if needed, and setAdapter runs on every draw, so a list
                // view rebuilt by showAddAfterView also receives the adapter.
                if (cardManager.billListView == null) {
                    cardManager.showAddAfterView();
                }
                if (cardManager.billAdapter == null) {
                    cardManager.billAdapter = new BillListAdapter(cardManager.getActivity(), billCards);
                } else {
                    cardManager.billAdapter.setBills(billCards);
                }
                cardManager.billListView.setAdapter(cardManager.billAdapter);
                // The stat event name depends on the screen recorded in AppState.cardNumber; any
                // other value records nothing.
                String value= AppState.cardNumber;
                if("SuccessActivity".equals(value)){
                    StatEventData.statTrack(new StatEvent("apply_bill_yes"));
                }else if("CardManagerFragment".equals(value)){
                    StatEventData.statTrack(new StatEvent("carmm_bill_yes"));
                }else if("BankBranchFragment".equals(value)){
                    StatEventData.statTrack(new StatEvent("carser_bill_yes"));
                }
                break;
            case NO_EMAILS: // no emails imported, show initial import form
                cardManager.pendingTask = null;
                cardManager.showAddBeforeView();
                break;
            case SHOW_DRAW_FIRST_ZERO:
                billCards = (ArrayList<BillCardNew>) msg.obj;
                if (billCards == null || billCards.size() == 0) {
                    SharedPrefs.setBoolean("nobilldatas", true);
                    if (cardManager.emptyViewStub != null) {
                        View contentView = cardManager.emptyViewStub.inflate();
                        cardManager.bindButtons(contentView);
                        cardManager.emptyTextView.setVisibility(View.GONE);
                        cardManager.emptyLayout.setVisibility(View.GONE);
                        cardManager.emptyViewStub = null;
                    }
                    return;
                } else {
                    SharedPrefs.setBoolean("nobilldatas", false);
                    // Unlike SHOW_DRAW_BILL, this case always rebuilds the list layout, which
                    // gives a new ListView that must receive the adapter in both branches below.
                    cardManager.showAddAfterView();
                    String value1= AppState.cardNumber;
                    if("SuccessActivity".equals(value1)){
                        StatEventData.statTrack(new StatEvent("apply_bill_yes"));
                    }else if("CardManagerFragment".equals(value1)){
                        StatEventData.statTrack(new StatEvent("carmm_bill_yes"));
                    }else if("BankBranchFragment".equals(value1)){
                        StatEventData.statTrack(new StatEvent("carser_bill_yes"));
                    }
                    if (cardManager.billAdapter == null) {

                        cardManager.billAdapter = new BillListAdapter(cardManager.getActivity(), billCards);
                        cardManager.billListView.setAdapter(cardManager.billAdapter);
                    } else {
                        cardManager.billAdapter.setBills(billCards);
                        cardManager.billListView.setAdapter(cardManager.billAdapter);
                    }
                }
                break;
            case IMPORT_VIEW: //初始化添加邮箱
                // With no pending stub, the form is built first, which supplies a fresh stub; the
                // empty-state buttons are then inflated from it.
                if (cardManager.emptyViewStub == null) {
                    cardManager.showAddBeforeView();
                }
                if (cardManager.emptyViewStub != null) {
                    SharedPrefs.setBoolean("nobilldatas", true);
                    View contentView = cardManager.emptyViewStub.inflate();
                    cardManager.bindButtons(contentView);
                    cardManager.emptyTextView.setVisibility(View.GONE);
                    cardManager.emptyLayout.setVisibility(View.GONE);
                    cardManager.emptyViewStub = null;
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
    }
