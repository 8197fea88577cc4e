package com.bravirel.creditapply.util;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;

/**
 * Shares a page to WeChat chats or moments through the share service.
 */
public class ShareUtil {

    public static void shareToWeixin(Context context, String content, String title, UMImage image, String targetUrl, SnsPostListener listener) {
        share(context, SHARE_MEDIA.WEIXIN, content, title, image, targetUrl, listener);
    }

    public static void shareToWeixinCircle(Context context, String content, String title, UMImage image, String targetUrl, SnsPostListener listener) {
        share(context, SHARE_MEDIA.WEIXIN_CIRCLE, content, title, image, targetUrl, listener);
    }

    private static void share(Context context, SHARE_MEDIA platform, String content, String title, UMImage image, String targetUrl, SnsPostListener listener) {
        UMSocialService service = new UMSocialService();
        service.setShareContent(content);
        service.setTitle(title);
        service.setShareImage(image);
        service.setTargetUrl(targetUrl);
        service.postShare(context, platform, listener);
    }
}
