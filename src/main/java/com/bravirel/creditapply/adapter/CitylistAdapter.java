package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.City;

import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * City rows under their initial letter (the pinyin initial for Chinese names). As a SectionIndexer
 * a section is the letter's char code, as SideBar passes it, and maps to the first city with that
 * initial, or -1.
 */
public class CitylistAdapter extends SuperAdapter<City> implements SectionIndexer {
	public CitylistAdapter(Context context, List<City> cities) {
		super(context, cities);
	}

	static char initialOf(City city) {
		String name = city.getName() == null ? "" : city.getName();
		if (name.length() == 0) {
			return '#';
		}
		String[] readings = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
		char letter = Character.toUpperCase(readings != null && readings.length > 0 ? readings[0].charAt(0) : name.charAt(0));
		return letter >= 'A' && letter <= 'Z' ? letter : '#';
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextPairHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.citylist_item, null);
			holder = new TextPairHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tv_catalog);
			holder.subtitle = (TextView) convertView.findViewById(R.id.tv_citylist);
			convertView.setTag(holder);
		} else {
			holder = (TextPairHolder) convertView.getTag();
		}
		int section = getSectionForPosition(position);
		// The letter shows only above the first city of its section.
		if (position == getPositionForSection(section)) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(String.valueOf((char) section));
		} else {
			holder.title.setVisibility(View.GONE);
		}
		holder.subtitle.setText(items.get(position).getName());
		return convertView;
	}

	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			if (initialOf(items.get(i)) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return initialOf(items.get(position));
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
