/*
 * Runnable that requests one page of cards for the activity's use id in the current city, sending
 * the page number and size as strings. CreditUseCallback handles the reply.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.http.ApiRequest;

import java.util.HashMap;

public class UseCardListTask implements Runnable {
    final ThemeStyleCardActivity activity;

    public UseCardListTask(ThemeStyleCardActivity themestylecardactivity) {
        activity = themestylecardactivity;
    }

    public void run() {
        HashMap hashmap;
        hashmap = new HashMap();
        // AppState.currentCity must be set. The page values are read when run() executes, not when
        // the task is built.
        hashmap.put("city_id", AppState.currentCity.getId());
        hashmap.put("use_id", activity.useId);
        hashmap.put("page_no", (new StringBuilder()).append(
                activity.pageIndex).toString());
        hashmap.put("page_size", (new StringBuilder()).append(
                activity.pageSize).toString());
        ApiRequest.getJson("5/use_card_list.json", hashmap, new CreditUseCallback(this));
    }
}
