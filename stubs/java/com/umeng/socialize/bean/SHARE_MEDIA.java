package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platforms: WeChat chat and WeChat moments.
 */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE
}
