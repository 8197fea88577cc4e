package com.bravirel.creditapply.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Gives lists and grids inside scroll views the full height of their rows.
 */
public class ViewUtil {

    /** Sets the grid's height to its rows, the count of items over the columns, rounded up. */
    public static void setGridViewHeightBasedOnChildren(GridView grid, float columns) {
        ListAdapter adapter = grid.getAdapter();
        if (adapter == null) {
            return;
        }
        int rows = (int) Math.ceil(adapter.getCount() / columns);
        int height = 0;
        if (rows > 0) {
            View item = adapter.getView(0, null, grid);
            item.measure(0, 0);
            height = item.getMeasuredHeight() * rows + grid.getVerticalSpacing() * (rows - 1);
        }
        ViewGroup.LayoutParams params = grid.getLayoutParams();
        params.height = height + grid.getPaddingTop() + grid.getPaddingBottom();
        grid.setLayoutParams(params);
    }

    /** Sets the list's height to the sum of its rows and dividers. */
    public static void setListViewHeightBasedOnChildren(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, list);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        params.height = height + list.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
                + list.getPaddingTop() + list.getPaddingBottom();
        list.setLayoutParams(params);
    }
}
