package com.bravirel.creditapply.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**微信API入口回掉接口
 */
public class WXEntryActivity extends WXCallbackActivity{}
