package com.bravirel.creditapply.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.activity.QaskFragmentActivity;
import com.bravirel.creditapply.activity.RebateActiveWebViewActivity;
import com.bravirel.creditapply.domain.CreditMainTopicCards;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

/**
 * Handles taps on the owner's bottom topic grid.
 */
class TopicClickListener implements AdapterView.OnItemClickListener {

    final IndexFragment owner;

    TopicClickListener(IndexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from the owner's bottomGrid adapter rather than from parent, so this listener only
        // fits that grid.
        CreditMainTopicCards item = (CreditMainTopicCards) owner.bottomGrid.getAdapter().getItem(position);
        // A topic with a link opens in the web view under its title. A topic without one opens the
        // Q&A screen.
        if (item.link_url != null) {
            StatEvent evt = new StatEvent("index_theme");
            evt.putString("theme", item.title);
            StatEventData.statTrack(evt);

            Intent intent = new Intent(owner.getActivity(), RebateActiveWebViewActivity.class);
            intent.putExtra("url", item.link_url);
            intent.putExtra("title", item.title);
            owner.startActivity(intent);
        } else {
            // On this path "index_nocard" is recorded twice: once as an event object and once by
            // name.
            StatEventData.statTrack(new StatEvent("index_nocard"));

            Intent intent = new Intent(owner.getActivity(), QaskFragmentActivity.class);
            owner.startActivity(intent);

            StatEventData.statTrack("index_nocard");
        }
    }
}
