/*
 * Shows a paged list of credit cards filtered by bank, use and level, with a dialog to change each
 * filter. Loading follows the base class cycle: onLoadStart, then loadInBackground sends
 * CardListRequest with the current filters and pageIndex, then onLoaded or showError. The flags
 * requesting, loadingMore and refreshing are set by onInit, setUp (pull-down) or startLoadTask
 * (load more). They decide whether a result replaces or extends the list and which progress
 * indicator setupBackButton closes. pageIndex and totalPages together decide whether load-more
 * stays enabled.
 */
package com.bravirel.creditapply.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.CreditCardAdapter;
import com.bravirel.creditapply.adapter.SelectBankAdapter;
import com.bravirel.creditapply.adapter.SelectGradeAdapter;
import com.bravirel.creditapply.adapter.SelectUseAdapter;
import com.bravirel.creditapply.base.BasicActivity;
import com.bravirel.creditapply.domain.Bank;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.domain.Grade;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.domain.UsefulInfo;
import com.bravirel.creditapply.exception.HttpBadRequestException;
import com.bravirel.creditapply.exception.HttpForbiddenException;
import com.bravirel.creditapply.exception.HttpInternalErrorException;
import com.bravirel.creditapply.exception.HttpNotFoundException;
import com.bravirel.creditapply.exception.HttpUnauthorizedException;
import com.bravirel.creditapply.exception.HttpUnknownException;
import com.bravirel.creditapply.http.core.DisabledNetworkException;
import com.bravirel.creditapply.http.core.ErrorCodeException;
import com.bravirel.creditapply.http.request.CardListRequest;
import com.bravirel.creditapply.http.response.CardListResult;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.widgets.PullDownViewHasHead;
import com.bravirel.creditapply.widgets.RefreshCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SelectCreditActivity extends BasicActivity implements View.OnClickListener, RefreshCallback {
    private LinearLayout bankFilterLayout;
    TextView bankFilterText;
    private LinearLayout useFilterLayout;
    TextView useFilterText;
    private LinearLayout gradeFilterLayout;
    TextView gradeFilterText;
    private TextView emptyView;
    private ImageView emptyImage;
    private ListView cardListView;
    private PullDownViewHasHead pullDownView;

    private List<CreditCard> creditCards;
    private CreditCardAdapter cardAdapter;

    private View headerView;
    // 筛选弹框
    private Dialog filterDialog;
    /**
     * Selects the filter the dialog shows: 1 bank, 2 use, 3 grade. onClick sets it before
     * showFilterDialog reads it.
     */
    int dialogType = 1;
    private TextView dialogTitle;
    private ListView dialogList;
    private SelectUseAdapter useAdapter;
    private SelectGradeAdapter gradeAdapter;
    private SelectBankAdapter bankAdapter;
    
    /**
     * Set from AppState.httpClient.isStatus() in onCreate, and false when there is no client.
     * showCards shows the header view only when this flag and the result's activity flag are both
     * true.
     */
    private boolean cardFilterEnabled;

    /**
     * "0" means all banks; onCreate turns a missing bank_id into "0" and gives it the all-banks
     * name.
     */
    String bankId;
    private String bankName;
    int cardLevel;
    /**
     * Used as an index into the credit_card_use array in cancelLoadTask, so it must lie within
     * that array; 0 leaves the use filter text unchanged.
     */
    int cardCate;
    private String cardCateLabel;

    private int totalPages;
    
   
    /**
     * The next page number to request. It starts at 1 and rises by one after each page that
     * returns cards.
     */
    int pageIndex = 1;
    private int pageSize = 20;
    
    
    private boolean firstLoad = true;
    /**
     * requesting blocks a second request while one runs. loadingMore makes onLoaded append instead
     * of replace. refreshing makes onLoadStart show the loading dialog. setupBackButton resets
     * them to false, false and true after every load or error.
     */
    boolean requesting = false, loadingMore = false, refreshing = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
         autoLoad = true;
         titleText = getResources().getString(R.string.select_credit_title);
         creditCards = new ArrayList<CreditCard>();
         	
 		 Intent intent = getIntent();
 		 if (intent != null) {
 			 bankId = intent.getStringExtra("bank_id");
 			 bankName = intent.getStringExtra("bank_name");
 			 cardLevel = intent.getIntExtra("card_level", 0);
 			 cardCate = intent.getIntExtra("card_cate", 0);
 			 if (bankId == null) {
 				 bankId = "0";
 			 }
 			 if ("0".equals(bankId)) {
 				 bankName = "全部银行";
 			 }
 		 }
 		 cardFilterEnabled = (AppState.httpClient == null || !AppState.httpClient.isStatus()) ? false : true;
    	 setContentView(R.layout.activity_creditcard);
    }
    
    @Override
    protected void onInit() {
        // 默认的银行数据
        cancelLoadTask();
        bankFilterLayout = (LinearLayout) this.findViewById(R.id.bankFilter);
        bankFilterText = (TextView) this.findViewById(R.id.bankText);
        useFilterLayout = (LinearLayout) this.findViewById(R.id.useFilter);
        useFilterText = (TextView) this.findViewById(R.id.useText);
        gradeFilterLayout = (LinearLayout) this.findViewById(R.id.gradeFilter);
        gradeFilterText = (TextView) this.findViewById(R.id.gradeText);
        emptyView = (TextView) this.findViewById(R.id.empty_view);
        emptyImage = (ImageView) findViewById(R.id.card_empty);
        bankFilterLayout.setOnClickListener(this);
        useFilterLayout.setOnClickListener(this);
        gradeFilterLayout.setOnClickListener(this);

        pullDownView = (PullDownViewHasHead) this.findViewById(R.id.list_creditcard);
        cardListView = pullDownView.getListView();
        cardListView.setCacheColorHint(0);
        cardListView.setDivider(getResources().getDrawable(R.drawable.horizontal_line));
        cardListView.setDividerHeight(0);
        cardListView.setVerticalScrollBarEnabled(true);

        // Pull and load-more stay off until the first page of cards arrives; showCards turns them
        // on.
        pullDownView.setPullEnabled(false);
        pullDownView.disableLoadMore();
        pullDownView.loadMoreComplete();
        pullDownView.setPullDownListener(this);
        if (bankName != null && !bankName.equals("")) {
            bankFilterText.setText(bankName);
        }
        if (cardCate != 0) {
            useFilterText.setText(cardCateLabel);
        }
        cardListView.setOnItemClickListener(new CreditCardClickListener(this));

        headerView = (View) this.findViewById(R.id.rebate_ad);
        headerView.setOnClickListener(new RebateTipsClickListener(this));
        
         // These values make the first load a page-1 refresh with the loading dialog shown.
         pageIndex = 1;
         requesting = true;
         loadingMore = false;
         refreshing = true;
         StatEventData.statTrack("search");
    }

    
    private void cancelLoadTask() {

        // 创建银行全部数据
        List<Bank> bankList = new ArrayList<Bank>();
        Bank bank = new Bank();
        bank.setId("0");
        bank.setName("全部银行");
        bankList.add(bank);
        if (AppState.banks == null) {
            AppState.banks = new ArrayList<Bank>();
        }
        bankList.addAll(AppState.banks);
        bankAdapter = new SelectBankAdapter(this, bankList);

        // 创建用途的数据
        String[] uses = getResources().getStringArray(R.array.credit_card_use);
        cardCateLabel = uses[cardCate];

        List<UsefulInfo> usefulInfos = new ArrayList<UsefulInfo>();
        // Each use and each level gets its array index as id, matching how cardCate indexes the
        // same array above.
        for (int i = 0; i < uses.length; i++) {
            usefulInfos.add(new UsefulInfo(i, uses[i]));
        }
        useAdapter = new SelectUseAdapter(this, usefulInfos);
        // 创建等级的数据
        List<Grade> grades = new ArrayList<Grade>();
        String[] temps = getResources().getStringArray(R.array.credit_card_level);
        for (int i = 0; i < temps.length; i++) {
            grades.add(new Grade(i, temps[i]));
        }
        gradeAdapter = new SelectGradeAdapter(this, grades);
    }

    /**
     * Replaces the list with the first page of a result. For a non-empty page, pageIndex advances
     * and load-more stays on only while pages remain. For example, with totalPages 3, pageIndex
     * becomes 2 after page 1, so load-more stays on; after page 3 it becomes 4, so load-more is
     * disabled.
     */
    private void showCards(List<CreditCard> cards, boolean activity) {
        if (cards == null || cards.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
            // The header view is removed only when the list reports more than one header.
            if (cardListView.getHeaderViewsCount() > 1) {
                cardListView.removeHeaderView(headerView);
            }
            // Cleared even for an empty result so no cards from an earlier filter remain;
            // pageIndex does not advance in this case.
            creditCards.clear();
            if (cardAdapter == null) {
                cardAdapter = new CreditCardAdapter(this, creditCards);
                cardListView.setAdapter(cardAdapter);
            } else {
                cardAdapter.notifyDataSetChanged();
            }

            pullDownView.disableLoadMore();
        } else {
            emptyView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
            creditCards.clear();
            creditCards.addAll(cards);
            if (cardAdapter == null) {
                cardAdapter = new CreditCardAdapter(this, creditCards);
                cardListView.setAdapter(cardAdapter);
            } else {
                cardAdapter.notifyDataSetChanged();
            }
            ++pageIndex;
            pullDownView.setPullEnabled(true);
            if (pageIndex > totalPages) {
                pullDownView.disableLoadMore();
            } else {
                pullDownView.enableLoadMore();
            }
            // Scrolls back to the top so the new results start at the first card.
            cardListView.setSelection(0);
        }
        // activity comes from result.isActivity() in onLoaded.
        headerView.setVisibility(cardFilterEnabled && activity ? View.VISIBLE : View.GONE);
        setupBackButton();
    }

    /**
     * Adds a later page after the cards already shown. A null or empty page leaves pageIndex and
     * the load-more state unchanged, and setupBackButton still closes the footer indicator.
     */
    private void appendCards(List<CreditCard> cards) {
        if (cards != null && !cards.isEmpty()) {
            creditCards.addAll(cards);
            if (cardAdapter == null) {
                cardAdapter = new CreditCardAdapter(this, creditCards);
                cardListView.setAdapter(cardAdapter);
            } else {
                cardAdapter.notifyDataSetChanged();
            }
            ++pageIndex;
            if (pageIndex > totalPages) {
                pullDownView.disableLoadMore();
            } else {
                pullDownView.enableLoadMore();
            }
        }
        setupBackButton();
    }

    /**
     * Runs after every load and every error: it closes the indicator that matches the current
     * mode, records a stat event and resets the flags.
     */
    private void setupBackButton() {
    	   // refreshing pairs with the dialog from onLoadStart, loadingMore with the load-more
    	   // footer, and neither with the pull-down started by setUp.
    	   if (refreshing) {
    		   dismissLoading();
           } else if (loadingMore) {
               pullDownView.loadMoreComplete();
           } else {
               pullDownView.refreshComplete();
           }
    	// The first call records the entry filter: a use event when cardCate is non-zero,
    	// otherwise a bank event when bankId is not "0", and nothing when both are defaults. Each
    	// later call records a pull-down event, whatever the mode.
    	if (firstLoad) {
    		firstLoad = false;
    		if(cardCate!= 0){
   			 StatEvent event = new StatEvent(StatEventData.index_use);
   			 event.putInt(StatEventData.use_type, cardCate);
   			 StatEventData.statTrack(event);
   		 }else{
   			 if(!"0".equals(bankId)){
   				 StatEvent event = new StatEvent(StatEventData.index_bank);
   				 event.putString(StatEventData.bank_id, bankId);
   				 StatEventData.statTrack(event);
   			 }
   		 }
			} else {
				StatEventData.statTrack(StatEventData.search_Pull_down);
			}
    		   // Also records a pull-up whenever any page has loaded, because pageIndex stays
    		   // above 1 from then on.
    		   if (pageIndex > 1) {
   				StatEventData.statTrack(StatEventData.search_Pull_up);
   			}
           // Setting refreshing back to true makes any load not started by setUp or startLoadTask
           // show the loading dialog. Clearing requesting allows the next request, even after an
           // error.
           refreshing = true;
           loadingMore = false;
           requesting = false;
    	
    }

    private void showFilterDialog() {
        // A new dialog with CreditFilterItemListener is built when none exists or when the current
        // one is showing. Otherwise the hidden dialog is reused, retitled and given
        // CreditPickerItemListener. A dialogType outside 1 to 3 keeps the previous title and
        // adapter.
        if (filterDialog == null || filterDialog.isShowing()) {
        	filterDialog = new Dialog(this, R.style.screendialog);
            View view = this.getLayoutInflater().inflate(R.layout.screen_card_dialog, null, false);
            dialogTitle = (TextView) view.findViewById(R.id.dialogtitle);
            dialogList = (ListView) view.findViewById(R.id.menuListview);
            switch (dialogType) {
                case 1:
                    dialogTitle.setText("选择银行");
                    dialogList.setAdapter(bankAdapter);
                    break;
                case 2:
                    dialogTitle.setText("选择用途");
                    dialogList.setAdapter(useAdapter);
                    break;
                case 3:
                    dialogTitle.setText("选择等级");
                    dialogList.setAdapter(gradeAdapter);
                    break;
            }
            dialogList.setOnItemClickListener(new CreditFilterItemListener(this));
            filterDialog.setContentView(view);
            filterDialog.show();
        } else {
            switch (dialogType) {
                case 1:
                    dialogTitle.setText("选择银行");
                    dialogList.setAdapter(bankAdapter);
                    break;
                case 2:
                    dialogTitle.setText("选择用途");
                    dialogList.setAdapter(useAdapter);
                    break;
                case 3:
                    dialogTitle.setText("选择等级");
                    dialogList.setAdapter(gradeAdapter);
                    break;
            }
            dialogList.setOnItemClickListener(new CreditPickerItemListener(this));
            filterDialog.show();
        }
    }

    final void dismissFilterDialog() {
        // Does nothing when no dialog was built or when it is already hidden.
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.dismiss();
        }
    }

    @Override
    protected void showError(Exception e) {
        super.showError(e);
        // Resets the flags after a failure too, so requesting does not stay true and block later
        // refreshes or load-more.
        setupBackButton();
    }

    @Override
    protected void onLoaded(Object rs) {
        CardListResult result = (CardListResult) rs;
        // totalPages is stored before showCards or appendCards runs, because both compare
        // pageIndex against it.
        totalPages = result.getPages();
        List<CreditCard> cards = result.getCards();
        // The mode is chosen by loadingMore, which only startLoadTask sets to true.
        if (!loadingMore) {
            showCards(cards, result.isActivity());
        } else {
            appendCards(cards);
        }
    }

    @Override
    protected void onLoadStart() {
        if (refreshing) {
            showLoading(R.string.request_proccessing);
        }
    }

    @Override
    protected Object loadInBackground() throws HttpBadRequestException, HttpForbiddenException,
            HttpInternalErrorException, HttpNotFoundException, HttpUnauthorizedException,
            HttpUnknownException, DisabledNetworkException, ErrorCodeException, IOException,IllegalAccessException,
            InstantiationException, JSONException {
    	
      
        // Sends the current bank, level, use and pageIndex, with 20 cards per page.
        return new CardListRequest(bankId, cardLevel, cardCate, pageIndex, pageSize).execute(false);
    }

    @Override
    public void setUp() {
        // Pull-down refresh: it restarts at page 1 without the loading dialog and is ignored while
        // a request is running.
        if (!requesting) {
            pageIndex = 1;
            requesting = true;
            loadingMore = false;
            refreshing = false;
            reload();
        }

    }

    @Override
    public void startLoadTask() {
        // Load more keeps pageIndex, which already points at the next page. Nothing happens while
        // a request runs or once pageIndex has passed totalPages.
        if (!requesting && pageIndex <= totalPages) {

            requesting = true;
            loadingMore = true;
            refreshing = false;
            reload();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bankFilter:
                StatEventData.statTrack(StatEventData.search_bank);
                dialogType = 1;
                showFilterDialog();
                break;
            case R.id.useFilter:
                StatEventData.statTrack(StatEventData.search_use);
                dialogType = 2;
                showFilterDialog();
                break;
            case R.id.gradeFilter:
                StatEventData.statTrack(StatEventData.search_grade);
                dialogType = 3;
                showFilterDialog();
                break;
        }

    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// Together with onResume, this brackets the "search" page for analytics, with start and
    	// end sent under the same name.
    	UmengAnalytics.onPageEnd("search");
    	UmengAnalytics.onPause(this);
    }

    @Override
    protected void onResume() {
    	UmengAnalytics.onPageStart("search");
    	UmengAnalytics.onResume(this);
    	super.onResume();
    }
}
