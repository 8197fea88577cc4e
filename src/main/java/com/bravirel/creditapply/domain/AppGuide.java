package com.bravirel.creditapply.domain;

/**
 * 启动配置：5/start.json 的 data.start_data
 */
public class AppGuide {
	public String guide_page;
	public String start_page;
	public String apk_download_url;
	public String guide_page_text;

	/**
	 * A page flag says yes when the server sends "1".
	 */
	public static boolean YES(String flag) {
		return "1".equals(flag);
	}
}
