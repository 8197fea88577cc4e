package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map view, a renderer that can't be had: a plain list that
 * shows one line per item of each overlay it is given, rebuilt on refresh().
 */
public class MapView extends LinearLayout {
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController();

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public void refresh() {
		removeAllViews();
		for (Overlay overlay : overlays) {
			for (String line : overlay.lines()) {
				TextView text = new TextView(getContext());
				text.setText(line);
				addView(text);
			}
		}
	}
}
