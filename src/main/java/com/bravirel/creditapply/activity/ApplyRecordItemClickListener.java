/*
 * Opens the detail screen when a list row is tapped. Only a record that is claimed ("1") and not
 * O2O is opened. It is sent as the "data" extra, and a "record_own" stat event is logged with its
 * id.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.domain.ApplyRecord;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

/**
 * 申请记录列表的点击监听器
 */
class ApplyRecordItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyRecordActivity activity;

    ApplyRecordItemClickListener(ApplyRecordActivity applyRecordActivity) {
        this.activity = applyRecordActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ApplyRecord value = (ApplyRecord) parent.getItemAtPosition(position);
        // Null rows, unclaimed records and O2O records are ignored. O2O records are handled by the
        // long-press delete instead.
        if (value != null
                && value.getIs_claimed().equals("1") && !value.isO2o()) {
            Intent intent = new Intent(activity, ApplyDesActivity.class);
            // Passed as an Intent extra, so ApplyRecord must be Serializable or Parcelable for
            // this call to compile.
            intent.putExtra("data", value);
            activity.startActivity(intent);
            StatEvent event = new StatEvent("record_own");
            event.putString(StatEventData.orderid, value.getId());
            StatEventData.statTrack(event);
        }

    }
}
