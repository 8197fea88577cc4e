package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the Umeng share service, whose platforms (WeChat) can't be had. It keeps the
 * content it is given, and postShare reports the platform and that content to the listener:
 * onStart at once, then onComplete with code 200 later on the main looper.
 */
public class UMSocialService {
	private final SocializeEntity entity = new SocializeEntity();

	public void setShareContent(String content) {
		entity.content = content;
	}

	public void setTitle(String title) {
		entity.title = title;
	}

	public void setShareImage(UMImage image) {
		entity.image = image;
	}

	public void setTargetUrl(String targetUrl) {
		entity.targetUrl = targetUrl;
	}

	public void postShare(Context context, final SHARE_MEDIA platform, final SnsPostListener listener) {
		listener.onStart();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(platform, 200, entity);
			}
		});
	}
}
