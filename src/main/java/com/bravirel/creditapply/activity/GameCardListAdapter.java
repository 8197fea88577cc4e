/*
 * Flattens game groups into two rows per group. Each GameCard becomes a header row (viewType 1)
 * with its title and a content row (viewType 0) with its title, description and cards. getView
 * inflates a title-only header for type 1. For type 0 it reuses an item view and gives its grid a
 * new CreditGameCardAdapter and click listener. isLoadable answers true only for the header type.
 */
package com.bravirel.creditapply.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.CreditGameCardAdapter;
import com.bravirel.creditapply.domain.GameCard;
import com.bravirel.creditapply.widgets.LoadableListAdapter;

import java.util.ArrayList;

class GameCardListAdapter extends BaseAdapter implements LoadableListAdapter {

	Context context;
	LayoutInflater inflater;
	ArrayList<GameCard> games;
	ArrayList<GameListItem> items = null;
	
	public GameCardListAdapter(ArrayList<GameCard> games, Context context) {
		super();
		this.games = games;
		this.context = context;
		
		items = new ArrayList<GameListItem>();
		buildItems(games);
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Appends to items without clearing it; a null list adds nothing. For games A and B, items
	 * becomes [header A (group 0, index 0), content A (0, 1), header B (1, 2), content B (1, 3)].
	 */
	public void buildItems(ArrayList<GameCard> games) {
		if (games != null) {
			int len = games.size(), index=0, viewIndex = 0, groupIndex=0;
			for (index=0; index<len; index++) {
				// 分组标题项
				GameListItem item = new GameListItem(1, games.get(index).game_title);
				item.group = groupIndex;
				item.index = viewIndex++;
				items.add(item);
				
				// 分组内容项
				GameListItem item2 = new GameListItem(0, "");
				item2.group = groupIndex;
				item2.index = viewIndex++;
				item2.cards = games.get(index).cards;
				item2.title = games.get(index).game_title;
				item2.desc = games.get(index).game_desc;
				
				items.add(item2);
				groupIndex++;
			}
		}
	}
	

	@Override
	public boolean isLoadable(int index) {
		// getView calls this with a view type, not a position, so true means the header type 1.
		return index == 1;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two viewType values, 0 and 1, set in buildItems.
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
	        GameListItem item = (GameListItem) getItem(position);
	        return item.viewType;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		GameCardViewHolder itemHolder = null;
		final GameListItem item = items.get(position);
		
		// Header views are inflated on every call and never reused; the holder only carries the
		// title view.
		if (isLoadable(getItemViewType(position))) { 
			HeaderViewHolder holder = new HeaderViewHolder(this);
			view = inflater.inflate(R.layout.creditcard_game_header, null);
			holder.titleView = (TextView) view.findViewById(R.id.game_title);
			if (holder != null) {
				holder.titleView.setText(item.text);
			}
			return view;
		} else {
			// Content rows reuse the passed view through its holder tag. Because getItemViewType
			// separates the two types, a reused view here is a content view.
			if (view == null) {
				view = inflater.inflate(R.layout.creditcard_game_item, null);
				itemHolder = new GameCardViewHolder(this);
				itemHolder.titleView = (TextView) view.findViewById(R.id.game_card_title);
				itemHolder.descView = (TextView) view.findViewById(R.id.game_card_desc);
				itemHolder.cardGrid = (GridView) view.findViewById(R.id.game_card_table);
				
				view.setTag(itemHolder);
			} else {
				itemHolder = (GameCardViewHolder) view.getTag();
			}
			
			itemHolder.titleView.setText(item.title + "信用卡");
			itemHolder.descView.setText(item.desc);
			
			// A new grid adapter and listener are set on every bind, since a reused view may have
			// shown another group.
			CreditGameCardAdapter dataAdapter = new CreditGameCardAdapter(context, item.cards);
			itemHolder.cardGrid.setAdapter(dataAdapter);
			
			itemHolder.cardGrid.setOnItemClickListener(new GameCardItemClickListener(this, item));
		}
		
		return view;
	}
	
}
