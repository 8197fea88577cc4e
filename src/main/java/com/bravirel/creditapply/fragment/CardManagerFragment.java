/*
 * Shows the credit-card bill screen in one of two layouts inside a shared container: an email and
 * password form for importing a first mailbox, or a list of bill cards read from the local card
 * store. onResume picks the layout from viewState and two preference flags, and onActivityResult
 * resets viewState to 0 so that the next resume decides again. Mailbox parsing runs on a
 * background EmailCardSyncTask whose results arrive through CardManagerHandler, which calls back
 * into the package-visible fields and methods here. While resumed, the fragment stays bound to
 * ImportBillService, and ImportServiceConnection registers importCallback on it.
 */
package com.bravirel.creditapply.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Message;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.activity.AcountManageActivity;
import com.bravirel.creditapply.activity.ApplyRecordActivity;
import com.bravirel.creditapply.activity.BillImportActivity;
import com.bravirel.creditapply.activity.EmailAuthActivity;
import com.bravirel.creditapply.activity.WebViewActivity;
import com.bravirel.creditapply.adapter.BillListAdapter;
import com.bravirel.creditapply.adapter.InputEmailAdapater;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.database.CardDao;
import com.bravirel.creditapply.database.EmailTable;
import com.bravirel.creditapply.domain.BillCardNew;
import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.service.ImportBillService;
import com.bravirel.creditapply.service.ImportListener;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.sync.EmailCardSyncTask;
import com.bravirel.creditapply.sync.EmailLoadTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("HandlerLeak")
public class CardManagerFragment extends LoadingFragment implements View.OnClickListener {
    /**
     * Cards last read from CardDao by loadBills; this is the list the adapter is given.
     */
    List<BillCardNew> billCards;
    private CardDao billCardStore;
    private EmailTable emailStore;
    ArrayList<Email> emailList;
    ImportBillService importService;
    private ViewGroup contentContainer;
    private ImageView accountButton;
    private ImageView handRefreshButton;
    /**
     * 0 means nothing has been placed in contentContainer yet or account management just returned
     * OK, 1 means the import form from showAddBeforeView, 2 means the bill list from
     * showAddAfterView; onResume switches on it.
     */
    private int viewState = 0;
    ListView billListView;
    BillListAdapter billAdapter;
    EmailLoadTask pendingTask;
    private EmailCardSyncTask parseThread;

    /**
     * The handler gets only this weak reference, so messages still queued after the fragment is
     * gone find null and are dropped in CardManagerHandler.handleMessage.
     */
    WeakReference<CardManagerFragment> selfRef = new WeakReference<CardManagerFragment>(this);
    private CardManagerHandler handler = new CardManagerHandler(selfRef);
    private TextWatcher textWatcher = new FormTextWatcher(this);
    ImportListener importCallback = new ImportStateCallback(this);
    private ServiceConnection serviceConnection = new ImportServiceConnection(this);
    /**
     * Set when bindService is called in onResume and cleared after unbindService in onPause, so
     * there is at most one bind per resume and pause pair.
     */
    private boolean serviceBound;



    /**
     * Opens the import progress screen for one mailbox and records this fragment as the caller
     * under the transActivity key.
     */
    private void openBillImport(String email) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), BillImportActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("transActivity", "CardManagerFragment");
        startActivity(intent);
    }

    private void openWebView(String url, String title) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        getActivity().startActivity(intent);
    }

    /**
     * At most one parse thread runs at a time: if the previous EmailCardSyncTask is still alive,
     * the call returns and the given emails are not handed to a new thread. The thread receives
     * handler for posting its results.
     */
    private void startParseThread(ArrayList<Email> emails) {
        if (parseThread == null || ! parseThread.isAlive ()) {
            parseThread = null;
            parseThread = new EmailCardSyncTask(getHostActivity(), handler, emails);
            parseThread.start();
        }
    }

    /**
     * Both branches set the same background, so only the enabled flag differs between true and
     * false.
     */
    void setSubmitEnabled(boolean isOn) {
        if (isOn) {
            submitText.setBackgroundResource(R.drawable.selector_btn_hover);
        } else {
            submitText.setBackgroundResource(R.drawable.selector_btn_hover);
        }
        submitText.setEnabled(isOn);
    }

    /**
     * Views of the import form, looked up again on each showAddBeforeView; CardManagerHandler
     * inflates emptyViewStub once and then sets it to null.
     */
    ViewStub emptyViewStub;
    TextView emptyTextView;
    LinearLayout emptyLayout;
    TextView submitText;
    private Button importButton;
    private Button queryButton;
    private Button refreshButton;
    /**
     * Compares mailbox names with the current emailList: true when either list is null or empty,
     * when the sizes differ, or when an old name has no match in the new list; order is ignored.
     * Example: old [a, b] and new [b, a] give false; old [a, b] and new [a, c] give true, because
     * b reaches the last index without a match.
     */
    private boolean isEmailListChanged(ArrayList<Email> newEmailList) {
        if (newEmailList == null || newEmailList.size() == 0) {
            return true;
        }

        if (emailList == null || emailList.size() == 0) {
            return true;
        } else if ( emailList.size() != newEmailList.size()) {
            return true;
        } else {
            Iterator<Email> iterator = emailList.iterator();
            while (iterator.hasNext()) {
                Email oldEmail = iterator.next();
                for (int i = 0; i < newEmailList.size(); i++) {
                    if (oldEmail.name.equals(newEmailList.get(i).name)) {
                        break;
                    } else if (i + 1 == newEmailList.size()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static CardManagerFragment newInstance() {
        return new CardManagerFragment();
    }


    /**
     * Package-visible entry point that CardManagerHandler and ImportStateCallback use to start
     * parsing.
     */
    final void parseEmails(ArrayList<Email> emails) {
        startParseThread(emails);
    }

    /**
     * The progress screen opens while the bound import service reports that it is running; when
     * the service is not bound (importService null) or is idle, the email authorization screen
     * opens instead.
     */
    private void openImportOrAuth() {
        Intent intent = new Intent();
        if (importService != null && importService.isRunning()) {
            intent.setClass(getActivity(), BillImportActivity.class);
            intent.putExtra("fromwhere", "cardmanager");
        } else {
            intent.setClass(getActivity(), EmailAuthActivity.class);
        }
        startActivity(intent);
    }

    private boolean isEmailImported() {
        return SharedPrefs.getBoolean("is_email_imported");
    }

    public String emailAddress;
    /**
     * Replaces the container contents with the import form and hides the account and
     * manual-refresh icons, which belong to the bill list. The submit button starts disabled until
     * FormTextWatcher sees both fields filled, and viewState becomes 1.
     */
    final void showAddBeforeView() {
        Logger.debug("addBeforeView");
        View baseView;
        contentContainer.removeAllViews();
        accountButton.setVisibility(View.GONE);
        handRefreshButton.setVisibility(View.GONE);
        LayoutInflater  inflater = (LayoutInflater)getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        baseView = inflater.inflate(R.layout.frg_card_list_add_before, null);
        submitText = (TextView) baseView.findViewById(R.id.submit);
        emptyViewStub = (ViewStub) baseView.findViewById(R.id.empty_viewstub);
        emptyTextView = (TextView) baseView.findViewById(R.id.empty_text);
        emptyLayout = (LinearLayout) baseView.findViewById(R.id.empty_footer);
        submitText.setOnClickListener(new ImportClickListener(this));
        emailInput = (AutoCompleteTextView) baseView.findViewById(R.id.email_input);
        emailInputLegacy = (EditText) baseView.findViewById(R.id.email_input_legacy);
        passwordInput = (EditText) baseView.findViewById(R.id.pw_input);
        passwordInput.setOnClickListener(this);
        setSubmitEnabled(false);

        // On SDK 10 and below the plain EditText replaces the autocomplete field;
        // submitEmailImport and FormTextWatcher make the same choice when reading the address.
        if (FrameApp.userInfo.getMobileSdkInt() <= 10) {
            emailInput.setVisibility(View.GONE);
            emailInputLegacy.setVisibility(View.VISIBLE);
        }

        emailInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);
        passwordInput.setOnEditorActionListener(new ImportEditorActionListener(this));

        InputEmailAdapater adapter = new InputEmailAdapater(getActivity());
        emailInput.setAdapter(adapter);
        emailInput.setDropDownAnchor(R.id.email_input);
        emailInput.setDropDownHorizontalOffset(0);
        // The dropdown spans the screen width minus 15dp on each side; for example, a 1080-pixel
        // screen where 15dp is 45 pixels gives 1080 - 90 = 990.
        emailInput.setDropDownWidth(FrameApp.instance.utils.getWidthPixels() - FrameApp.instance.utils.dpToPx(15f) * 2);

        contentContainer.addView(baseView);
        viewState = 1;
    }

    EditText emailInputLegacy;
    AutoCompleteTextView emailInput;
    EditText passwordInput;

    /**
     * Sends the entered address and password to ImportBillService with the import_email action,
     * then opens the progress screen for that address and records a stat event; the address is
     * also kept in emailAddress.
     */
    final void submitEmailImport() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ImportBillService.class);
        intent.setAction("import_email");
        emailAddress = emailInput.getText().toString().trim();
        // Reads the address from whichever field showAddBeforeView left visible.
        if (FrameApp.userInfo.getMobileSdkInt() <= 10) {
            emailAddress = emailInputLegacy.getText().toString().trim();
        }
        else {
            emailAddress = emailInput.getText().toString().trim();
        }
        intent.putExtra("email", emailAddress);
        intent.putExtra("password", passwordInput.getText().toString().trim());

        getActivity().startService(intent);
        openBillImport(emailAddress);

        StatEventData.statTrack(new StatEvent("Mail_authorize_date1").putString("emailName", emailAddress));
    }

    /**
     * Replaces the container with the bill list layout and shows the account and manual-refresh
     * icons; a tap on the content area goes to onClick, which opens import or authorization.
     * viewState becomes 2. The ListView is new on every call, so callers set the adapter
     * afterwards.
     */
    final void showAddAfterView() {
        View baseView;
        contentContainer.removeAllViews();
        accountButton.setVisibility(View.VISIBLE);
        handRefreshButton.setVisibility(View.VISIBLE);
        accountButton.setOnClickListener(this);
        handRefreshButton.setOnClickListener(this);
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        baseView = inflater.inflate(R.layout.frg_card_list_add_after, null);
        ViewGroup billAddContainer = (ViewGroup) baseView.findViewById(R.id.content);
        billAddContainer.setOnClickListener(this);


        ImageView image = new ImageView(getHostActivity());
        image.setBackgroundResource(R.drawable.icon_cardbg);

        billListView = (ListView) baseView.findViewById(R.id.bill_list);
        // The header image is added before any adapter is set, which older ListView versions
        // require.
        billListView.addHeaderView(image);
        billListView.setCacheColorHint(0);
        billListView.setVerticalScrollBarEnabled(false);
        billListView.setOnItemClickListener(new BillItemClickListener(this));

        contentContainer.addView(baseView);
        viewState = 2;
        Logger.debug("addAfterView");
    }

    private void openAccountManage() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AcountManageActivity.class);
        // onActivityResult checks for request code 1.
        startActivityForResult(intent, 1);
    }

    /**
     * Reloads stored mailboxes and cards. With no mailboxes, NO_EMAILS makes the handler show the
     * form. Otherwise the cards from CardDao are shown at once, and if the mailbox names differ
     * from emailList, REFERSH_EMAIL makes the handler store the new list and reparse; emailList
     * itself changes only through that handler path.
     */
    private void loadBills() {
        ArrayList<Email> emails = (ArrayList<Email>) emailStore.queryAll();

        if (emails != null && emails.size() > 0) {
            billCards = fetchBillCards();
            if (billCards != null) {
                if (billAdapter == null) {
                    billAdapter = new BillListAdapter(getActivity(), billCards);
                    // With no list view yet, the list layout is built first so the adapter has a
                    // view to attach to.
                    if (billListView != null)
                        billListView.setAdapter(billAdapter);
                    else{
                        showAddAfterView();
                        billListView.setAdapter(billAdapter);
                    }
                } else {
                    billAdapter.setBills(billCards);
                }
            }

            if (isEmailListChanged(emails)) {
                Message msg = handler.obtainMessage();
                msg.obj = emails;
                msg.what = CardManagerHandler.REFERSH_EMAIL;
                handler.sendMessage(msg);
            }
        } else {
           handler.sendEmptyMessage(CardManagerHandler.NO_EMAILS);
        }
    }
    private List<BillCardNew> fetchBillCards() {
        return billCardStore.queryAll();
    }

    /**
     * Wires the query, refresh and import buttons of the empty-state layout that
     * CardManagerHandler inflates from emptyViewStub; baseView must be that inflated layout.
     */
    public void bindButtons(View baseView) {
        queryButton = (Button) baseView.findViewById(R.id.query_button);
        refreshButton = (Button) baseView.findViewById(R.id.refresh_button);
        importButton = (Button) baseView.findViewById(R.id.import_button);
        queryButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        importButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After account management returns OK, the mailbox list is reloaded and viewState reset to
        // 0; onResume runs afterwards and rebuilds the screen from the new state.
        if(resultCode==getActivity().RESULT_OK && requestCode == 1){
            Logger.debug("onActivityResult : REQUEST_CODE_ACOUNT_MANAGE");
            emailList = (ArrayList<Email>) emailStore.queryAll();
            viewState = 0;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open_about:
                openWebView("http://m.creditapp.example/credit/f-gonglue", getString(R.string.help_email_import));
                break;
            case R.id.open_warning:
                openWebView("http://m.creditapp.example/credit/f-xuzhi", getString(R.string.remind_email_import));
                break;
            case R.id.content:
                StatEventData.statTrack("Bill_Account_Add_B");
                openImportOrAuth();
                break;
            case R.id.edit_import:
                openImportOrAuth();
                break;
            case R.id.au_mail:
                StatEventData.statTrack("Bill_Account_M");
                openAccountManage();
                break;
            case R.id.hand_fesh:
                StatEventData.statTrack("Bill_Refresh_hand");
                // Manual refresh: the first card whose is_back equals 1 selects its mailbox for an
                // update_email run shown on the progress screen; when no card is flagged, every
                // mailbox in emailList is reparsed locally behind a loading indicator.
                List<BillCardNew> billCardList= billAdapter.getItems();
                String updateEmail=null;
                for (int i = 0; i < billCardList.size(); i++) {
                    if (1==billCardList.get(i).getIs_back()) {
                        updateEmail=billCardList.get(i).getMail();
                        break;
                    }
                }
                if(updateEmail!=null){
                    openBillImport(updateEmail);
                    Intent intent = new Intent();
                    intent.setClass(getHostActivity(), ImportBillService.class);
                    intent.setAction("update_email");
                    ArrayList<Email> arrayList = new ArrayList<Email>();
                    arrayList.add(emailStore.queryByName(updateEmail));
                    intent.putParcelableArrayListExtra("email", arrayList);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getHostActivity().startService(intent);
                }else{
                    showLoading(R.string.load_bill);
                    parseEmails(emailList);
                }
                break;
            case R.id.query_button:
                StatEventData.statTrack("Bill_Query");
                startActivity(new Intent(getActivity(), ApplyRecordActivity.class));
                break;
            case R.id.refresh_button:
                StatEventData.statTrack("Bill_Refre");
                ArrayList<Email> arrayList = new ArrayList<Email>();
                // Always updates the first stored mailbox, and the progress screen shows that one.
                Email firstEmail = emailStore.queryFirst();
                arrayList.add(firstEmail);
                // Starts the update service for that mailbox and opens its progress screen.
                Intent intent = new Intent();
                intent.setClass(getHostActivity(), ImportBillService.class);
                intent.setAction("update_email");
                intent.putParcelableArrayListExtra("email", arrayList);
                getHostActivity().startService(intent);
                openBillImport(firstEmail.name);
                break;
            case R.id.import_button:
                StatEventData.statTrack("Bill_Import_New");
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), EmailAuthActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both local stores are opened once per fragment instance and released in onDestroy;
        // emailList starts from the stored mailboxes.
        super.onCreate(savedInstanceState);
        emailStore = new EmailTable(getHostActivity());
        billCardStore = new CardDao(getHostActivity());
        emailList = (ArrayList<Email>) emailStore.queryAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the frame is built here; onResume fills the container through showAddBeforeView or
        // loadBills.
        View view = inflater.inflate(R.layout.frg_card_list, null);
        contentContainer = (ViewGroup) view.findViewById(R.id.container);
        accountButton = (ImageView) view.findViewById(R.id.au_mail);
        handRefreshButton = (ImageView) view.findViewById(R.id.hand_fesh);
        return view;
    }

    @Override
    public void onDestroy() {
        // Each store is released only if it is still open.
        if (billCardStore != null && !billCardStore.isReleased()) {
            billCardStore.release();
        }
        if (emailStore != null && ! emailStore.isReleased()) {
            emailStore.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Removing the listener and unbinding pair with the bind in onResume and addListener in
        // ImportServiceConnection. The listener is removed only if the connection completed.
        if (importService != null) {
            importService.removeListener(importCallback);
            importService = null;
        }
        if (serviceBound) {
            getActivity().unbindService(serviceConnection);
            serviceBound = false;
        }
        // Ends the page view that onResume started under the same name.
        UmengAnalytics.onPageEnd("Bill_M");
        super.onPause();
    }



    @Override
    public void onResume() {
        super.onResume();
        UmengAnalytics.onPageStart("Bill_M");
        // Binding is repeated on every resume after onPause has unbound; ImportServiceConnection
        // sets importService and adds the listener once the connection arrives.
        if (!serviceBound) {
            Intent intent = new Intent(getActivity(), ImportBillService.class);
            getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            serviceBound = true;
        }
        switch (viewState) {
            case 0:
                // State 0: with no import yet, the form is shown; when imported and the no-bill
                // flag is set, bills load from the stores; when imported and the flag is clear,
                // the stored mailboxes are reparsed behind a loading indicator.
                if (!isEmailImported()) {
                    showAddBeforeView();
                }else if (isEmailImported() && SharedPrefs.getBoolean("nobilldatas")){
                    loadBills();
                }else if (isEmailImported() && !SharedPrefs.getBoolean("nobilldatas")) {
                    if (emailList != null && emailList.size() > 0) {
                        handler.sendEmptyMessage(CardManagerHandler.SHOW_LOADING_BIFA);
                        parseEmails(emailList);
                    }
                }
                break;
            case 1:
                // State 1: once the is_email_imported flag is set, the form fields are cleared and
                // the bills are loaded.
                if (isEmailImported()) {
                    emailInput.setText("");
                    emailInputLegacy.setText("");
                    passwordInput.setText("");
                    loadBills();
                }
                break;
            case 2:
                loadBills();
                break;

            default:
                break;
        }
        // A mailbox named in the host activity's intent is updated once; the extra is removed
        // first so that later resumes do not repeat the update.
        String target_email_name = getActivity().getIntent().getStringExtra("email_name");
        if(target_email_name!=null && !"".equals(target_email_name)){
            getActivity().getIntent().removeExtra("email_name");
            Email email = emailStore.queryByName(target_email_name);
            openBillImport(email.name);
            Intent intent = new Intent();
            intent.setClass(getActivity(), ImportBillService.class);
            intent.setAction("update_email");
            ArrayList<Email> arrayList = new ArrayList<Email>();
            arrayList.add(email);
            intent.putParcelableArrayListExtra("email", arrayList);
            getActivity().startService(intent);
        }

    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // When the host marks this fragment's menu hidden, its root view is set to GONE, and it
        // becomes visible again with the menu; before onCreateView, getView() is null and nothing
        // changes.
        super.setMenuVisibility(menuVisible);
        if (getView() != null)
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

}
