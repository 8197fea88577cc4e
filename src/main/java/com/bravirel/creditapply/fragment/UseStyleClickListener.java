/*
 * Opens a card list for a usage style clicked in the index grid, after sending an "index_use" stat
 * event with the style title. Titles containing a fixed keyword open
 * CreditPinnedSectionListActivity. Other titles open ThemeStyleCardActivity with the style's
 * properties and title, and both receive use_id.
 */
package com.bravirel.creditapply.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.activity.CreditPinnedSectionListActivity;
import com.bravirel.creditapply.activity.ThemeStyleCardActivity;
import com.bravirel.creditapply.adapter.CreditUserStyleAdapter;
import com.bravirel.creditapply.domain.CardStyle;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

class UseStyleClickListener implements AdapterView.OnItemClickListener {

  CreditUserStyleAdapter adapter;
  /**
   * The fragment is read from the handler at click time, so it is the one the handler last
   * resolved.
   */
  IndexHandler handler;


  UseStyleClickListener(IndexHandler handler, CreditUserStyleAdapter adapter){
    this.adapter = adapter;
    this.handler = handler;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // The item comes from the adapter given at construction rather than from parent, so it is
    // looked up by position in that adapter.
    CardStyle creditUserStyle =
        (CardStyle) adapter.getItem(position);
    StatEvent statEvent = new StatEvent("index_use");
    statEvent.putString("UserName", creditUserStyle.use_title);
    StatEventData.statTrack(statEvent);

    Intent intent;
    if (creditUserStyle.use_title.contains("游戏")){
      intent = new Intent(handler.fragment.getActivity(),
          CreditPinnedSectionListActivity.class);
    }
    else{
    intent = new Intent(handler.fragment.getActivity(),
        ThemeStyleCardActivity.class);
    intent.putExtra("property", creditUserStyle.properties);
    intent.putExtra("use_title", creditUserStyle.use_title);
    }

    intent.putExtra("use_id", creditUserStyle.use_id);
    handler.fragment.startActivity(intent);
  }

}
