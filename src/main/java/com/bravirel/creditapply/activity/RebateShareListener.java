package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.util.DisplayUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * Reports the result of a share to the user. Only code 200 counts as success, and every other code
 * shows the failure toast.
 */
class RebateShareListener implements SnsPostListener{
	final RebateActiveWebViewActivity activity;
	RebateShareListener(RebateActiveWebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onStart() {
		
		
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {
		if (eCode == 200) {
			DisplayUtil.showToast("分享成功");
		} else {
			DisplayUtil.showToast("分享失败");
		}
	}

}
