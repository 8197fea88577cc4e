package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the Umeng share SDK's share record: the content that was shared.
 */
public class SocializeEntity {
	public String content;
	public String title;
	public UMImage image;
	public String targetUrl;
}
