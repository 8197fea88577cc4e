/*
 * Applies index-screen results on the main thread to an IndexFragment that it resolves from a weak
 * reference on each message. Messages are ignored once the fragment or its host activity is gone.
 * The message code selects the work: cached banks, advertisements, error toasts, the record dot,
 * refreshing the top card grid, a repeating pager step, or the index data that fills the bank,
 * usage and topic grids. The resolved fragment is kept in the fragment field, which
 * UseStyleClickListener reads when a usage item is clicked. Index data also refreshes the bank
 * table, the per-city bank preference and the shared AppState.banks list.
 */
package com.bravirel.creditapply.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.BankAdapter;
import com.bravirel.creditapply.adapter.CreditMainCardListdapter;
import com.bravirel.creditapply.adapter.CreditMainThemeAdapter;
import com.bravirel.creditapply.adapter.CreditUserStyleAdapter;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.database.AdvertiseTable;
import com.bravirel.creditapply.database.LocationBankTable;
import com.bravirel.creditapply.domain.Bank;
import com.bravirel.creditapply.domain.CardStyle;
import com.bravirel.creditapply.domain.CreditMainTopicCards;
import com.bravirel.creditapply.domain.advertise.Advertise;
import com.bravirel.creditapply.domain.advertise.CreditIndex;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.JsonTools;
import com.bravirel.creditapply.util.ViewUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class IndexHandler extends Handler {

  /**
   * Set to the fragment resolved by the latest message, and null once that fragment is gone;
   * UseStyleClickListener starts activities through it.
   */
  IndexFragment fragment;
  private final WeakReference<IndexFragment> parentRef;

	public IndexHandler(WeakReference<IndexFragment> parent) {
		// Only the weak reference is kept; the fragment is resolved per message, and once it is
		// gone every later message is ignored.
		parentRef = parent;
	}

	@Override
	public void handleMessage(Message msg) {
    fragment = parentRef.get();
    if (fragment == null || fragment.getHostActivity() == null)
      return;
    switch (msg.what) {
      case 0:
        // The banks cached for the current city fill the grid until the index data arrives.
        List<Bank> cached = (List<Bank>) msg.obj;
        if (cached != null && !cached.isEmpty()) {
          fragment.bankAdapter.setItems(cached);
          ViewUtil.setGridViewHeightBasedOnChildren(fragment.bankGrid, (float) 4);
        }
        break;
      // Keeps the advertisement on the fragment and shows it. The stored advertisement table is
      // replaced only when active entries exist, so an empty reply keeps the last stored set. Any
      // exception ends in a failure toast.
      case 2:
        try {
          Advertise advertise = (Advertise) msg.obj;
          fragment.advertise = advertise;
          fragment.showAdvertise(advertise);
          if (advertise != null && advertise.getActive() != null
              && advertise.getActive().size() > 0) {
            AdvertiseTable at = new AdvertiseTable(fragment.getActivity());
            at.clearTable();
            at.insertAll(advertise.getActive());
          }

        } catch (Exception e) {
          DisplayUtil.showToast("获取数据失败");
        }
        break;
      case 3:
        // Failure with the unparsed reply text in obj; the text is only logged.
        String json = (String) msg.obj;
        Logger.info(json);
        DisplayUtil.showToast("获取数据失败");
        break;
      // Codes 6 and 7 show and hide the record dot.
      case 6:
        fragment.recordDot.setVisibility(View.VISIBLE);
        break;
      case 7:
        fragment.recordDot.setVisibility(View.GONE);
        break;
      case 8:
        DisplayUtil.showToast("获取热门信用卡失败");
        break;
      case 9:
        // Scrolls the scroll container's child back to the top: child 0 when collapsed, child 1
        // when expanded. The top grid is then rebuilt from fragment.creditCards and its height
        // fitted to its children.
        fragment.scrollContainer.postInvalidate();
        if (!fragment.expanded) {
          fragment.scrollContainer.getChildAt(0).scrollTo(0, 0);
        } else {
          fragment.scrollContainer.getChildAt(1).scrollTo(0, 0);
        }
        CreditMainCardListdapter gridCardAdapter =
            new CreditMainCardListdapter(fragment.getHostActivity(), fragment.creditCards);
        fragment.topGrid.setAdapter(gridCardAdapter);
        ViewUtil.setGridViewHeightBasedOnChildren(fragment.topGrid, (float) 1);
        // An expanded container that is not open is made slideable again and takes focus.
        if (fragment.expanded && !fragment.scrollContainer.open) {
          fragment.scrollContainer.slideable = true;
          fragment.scrollContainer.requestFocus();
        }
        break;
      case 10:
        // advance the pager and schedule the next step
        fragment.focusPager.nextPage();
        // Removing pending 10 messages first leaves one step pending after each advance, so the
        // pager moves on every 3000 ms.
        this.removeMessages(10);
        this.sendEmptyMessageDelayed(10, 3000);
        break;
      case 1001:
        LoadingFragment.dismissLoading();
        // A reply that did not parse arrives as its raw text and is treated as no data.
        CreditIndex creditIndex = msg.obj instanceof CreditIndex ? (CreditIndex) msg.obj : null;
        if (creditIndex == null)
          return;
        if (!fragment.headerView.isShown())
          fragment.headerView.setVisibility(View.VISIBLE);
        // Banks from the reply replace the stored bank table and are saved as JSON under "bank"
        // plus the current city id. With no banks in the reply, that saved JSON is read back
        // instead. A parse failure leaves banks null, so every grid below is skipped.
        List<Bank> banks = creditIndex.banks;
        if (banks != null) {
          LocationBankTable locationBank = new LocationBankTable(fragment.getActivity());
          locationBank.clearTable();
          locationBank.insertAll(banks);
          Gson gson = new Gson();
          String json1 = gson.toJson(banks);
          SharedPrefs.setString("bank" + AppState.currentCity.getId(), json1);
        } else { // local Banks
          try {
            String bankTxt = SharedPrefs.getString2("bank" + AppState.currentCity.getId());
            banks =
                (List<Bank>) JsonTools.json2ListBeanNoKey(bankTxt, Bank.class);
          } catch (InstantiationException e) {
            e.printStackTrace();
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        if (banks != null) {
          // AppState.banks receives the full list, and then banks is cut to its first eight
          // entries for the grid.
          if (AppState.banks != null) {
            AppState.banks.clear();
            AppState.banks.addAll(banks);
          } else {
            AppState.banks = new ArrayList<Bank>();
            AppState.banks.addAll(banks);
          }
          banks.clear();
          for (int i = 0; i < AppState.banks.size() && i < 8; i++) {
            banks.add(AppState.banks.get(i));
          }
          // With 8 banks, a "more" entry with id "0" replaces index 7, giving 8 items: 7 banks,
          // then the entry. CardListLoader treats id "0" as no bank filter.
          if (banks.size() >= 8) {
            Bank bank = new Bank();
            bank.setId("0");
            bank.setName("更多银行");
            banks.set(7, bank);
          }
          // A new adapter is built for each index reply, replacing the one that case 0 filled from
          // cache.
          fragment.bankAdapter = new BankAdapter(fragment.getActivity(), banks, fragment.rebateEnabled);
          fragment.bankGrid.setAdapter(fragment.bankAdapter);
          if (!fragment.bankGrid.isShown())
            fragment.bankGrid.setVisibility(View.VISIBLE);
          ViewUtil.setGridViewHeightBasedOnChildren(fragment.bankGrid, (float) 4);
          ArrayList<CardStyle> styles = creditIndex.use_data;
          CreditUserStyleAdapter gridAdapter =
              new CreditUserStyleAdapter(fragment.getActivity(), styles);
          fragment.cardGrid.setAdapter(gridAdapter);
          ViewUtil.setGridViewHeightBasedOnChildren(fragment.cardGrid, (float) 3);
          // The click listener gets this handler, so it reaches the fragment current at click
          // time.
          fragment.cardGrid.setOnItemClickListener(new UseStyleClickListener(this, gridAdapter));

          ArrayList<CreditMainTopicCards> cards = creditIndex.topic_data;
          try {
            // In a city listed by bankerCity, an extra topic built here, with a drawable id as its
            // image URL, is inserted at index 3 when at least four topics exist and appended
            // otherwise. For example, 5 topics become 6 with the new one fourth. A null topic list
            // gets nothing added.
            if (fragment.bankerCity != null
                && fragment.bankerCity.getCityId() != null
                && fragment.bankerCity.getCityId().size() > 0
                && fragment.bankerCity.getCityId().contains(
                    AppState.currentCity.getId())) {
              if (cards != null) {
                if (cards.size() >= 4) {
                  CreditMainTopicCards banker = new CreditMainTopicCards();
                  banker.description = "登门办卡";
                  banker.title = "上门办理包推荐";
                  banker.img_url = String.valueOf(R.drawable.half_min);
                  cards.add(3, banker);
                } else {
                  CreditMainTopicCards banker = new CreditMainTopicCards();
                  banker.description = "登门办卡";
                  banker.title = "上门办理包推荐";
                  banker.img_url = String.valueOf(R.drawable.half_min);
                  cards.add(banker);
                }
              }
            }

            // Any exception while building the topic grid is swallowed, leaving the grids built
            // above in place.
            CreditMainThemeAdapter ca =
                new CreditMainThemeAdapter(fragment.getActivity(), cards);
            fragment.bottomGrid.setAdapter(ca);
            ViewUtil.setGridViewHeightBasedOnChildren(fragment.bottomGrid, (float) 2);
          } catch (Exception e) {

          }
        }
        break;
      case 1002:
        // The index request failed, so the overlay is dismissed and a failure toast is shown.
        LoadingFragment.dismissLoading();
        DisplayUtil.showToast("获取数据失败");
        break;
    }
  }


}
