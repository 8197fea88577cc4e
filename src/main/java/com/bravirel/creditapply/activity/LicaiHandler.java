/*
 * Applies product-list results on the UI thread for a LicaiActivity that is held only weakly, so
 * messages arriving after it is collected are dropped. Each handled message first dismisses the
 * progress dialog. Message 0 fills the list or shows the empty layout; message 1 shows a toast and
 * the empty layout.
 */
package com.bravirel.creditapply.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bravirel.creditapply.adapter.LiCaiListAdapter;
import com.bravirel.creditapply.domain.licai.LicaiData;
import com.bravirel.creditapply.util.DisplayUtil;

import java.lang.ref.WeakReference;

class LicaiHandler extends Handler {

	private final WeakReference<LicaiActivity> reference;

	/**
	 * The activity is read from the reference for each message; messages are dropped once it is gone.
	 */
	public LicaiHandler(WeakReference<LicaiActivity> reference) {
		this.reference = reference;
	}

	@Override
	public void handleMessage(Message message) {
		this.activity = this.reference.get();
		if (this.activity != null) {
			BaseActivity.dismissProgressDialog();
			switch (message.what) {
			case 0:
				try {
					LicaiData data = (LicaiData) message.obj;
					// A null, missing or empty product list switches to the empty layout instead
					// of installing an adapter.
					if (data == null || data.getHand_licai() == null
							|| data.getHand_licai().size() <= 0) {
						activity.productList.setVisibility(View.GONE);
						activity.emptyLayout.setVisibility(View.VISIBLE);
						return;
					}

					LiCaiListAdapter adapter = new LiCaiListAdapter(activity,
							data.getHand_licai());
					activity.productList.setAdapter(adapter);
				} catch (Exception e) {
					activity.productList.setVisibility(View.GONE);
					activity.emptyLayout.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				DisplayUtil.showToast("获取理财数据失败！");
				activity.productList.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}
		}

	}

	private LicaiActivity activity;
}
