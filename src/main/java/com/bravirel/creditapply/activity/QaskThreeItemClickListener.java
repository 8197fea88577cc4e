/*
 * Handles a pick in the district list: the chosen string becomes the activity's district, is shown
 * in districtView, and the dialog closes.
 */
package com.bravirel.creditapply.activity;

import android.view.View;
import android.widget.AdapterView;

class QaskThreeItemClickListener implements AdapterView.OnItemClickListener{
    final QaskThreeActivity activity;
    QaskThreeItemClickListener(QaskThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The cast assumes the list's adapter holds plain strings.
        String t = (String) parent.getItemAtPosition(position);
        activity.district = t;
        activity.districtView.setText(t);
        activity.dismissCityDialog();
    }

}
