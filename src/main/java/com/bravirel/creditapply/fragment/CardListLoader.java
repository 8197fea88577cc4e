/*
 * Builds the card-list query from the fragment's state and the shared selected bank. It sends the
 * query through ApiRequest on the thread that loadCards starts, and CardListCallback routes the
 * outcome to the fragment's handler.
 */
package com.bravirel.creditapply.fragment;

import com.bravirel.creditapply.activity.ThemeStyleCardActivity;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;

import java.util.HashMap;

/**
 * to load content with msg
 */
public class CardListLoader implements Runnable{

  final CreditCardListFragment fragment;
  public CardListLoader(CreditCardListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("city_id", AppState.currentCity.getId());
    map.put("use_id", fragment.useId);
    // A null bank or the id "0" adds no bank_id, so every bank is listed.
    if (ThemeStyleCardActivity.selectedBank != null
        && !"0".equals(ThemeStyleCardActivity.selectedBank)) {
      map.put("bank_id", ThemeStyleCardActivity.selectedBank);
    }
    map.put("page_no", "" + fragment.pageNo);
    map.put("page_size", "" + fragment.pageSize);
    // thi_category is sent only when the filter differs from the fixed label compared here.
    if (!"全部".equals(fragment.filter)) {
      map.put("thi_category", fragment.thiCategory);
    }
    ApiRequest.getJson("5/use_card_list.json", map, new CardListCallback(
        this));
  }
}
