/*
 * Handles replies for the About screen, writing straight into the activity's fields, which the two
 * classes share. Every message first dismisses the shared progress dialog, whatever its code. Code
 * 0 then shows the version text and appends any recommended apps it carries.
 */
package com.bravirel.creditapply.activity;

import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.adapter.RecomendAppAdapter;
import com.bravirel.creditapply.domain.RecommendApp;

import java.util.ArrayList;
import java.util.List;

class AboutActivityHandler extends Handler {
    final AboutActivity aboutActivity;

    AboutActivityHandler(AboutActivity aboutactivity) {
        super();
        aboutActivity = aboutactivity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        BaseActivity.dismissProgressDialog();
        switch (msg.what) {
            case 0:
                aboutActivity.versionView.setText("我要办卡 "+ FrameApp.userInfo.getVersionName());
                List<RecommendApp> recommendApps = null;
                // A null or empty payload leaves both the list and the adapter untouched, so an
                // empty reply changes nothing.
                if ((recommendApps = (List<RecommendApp>) msg.obj) !=null && !recommendApps.isEmpty()) {
                    if (null == aboutActivity.recommendApps) {
                        aboutActivity.recommendApps = new ArrayList<RecommendApp>();
                    }

                    aboutActivity.recommendApps.addAll(recommendApps);

                    // The adapter is made once over the activity's list object. Later replies only
                    // notify it, since addAll has already changed the list it holds.
                    if (aboutActivity.recommendAdapter == null) {
                        aboutActivity.recommendAdapter = new RecomendAppAdapter(
                                aboutActivity, aboutActivity.recommendApps);
                        aboutActivity.recommendList.setAdapter(aboutActivity.recommendAdapter);
                    }else{
                        aboutActivity.recommendAdapter.notifyDataSetChanged();
                    }

                    aboutActivity.recommendAdapter.setAboutApp(true);
                }
                break;
        }
    }
}
