/*
 * Holds the names of statistics events and their parameter keys as public static strings, grouped
 * by screen in the comments, plus static helpers that report events. Each helper passes the event
 * to both StatEvent.track and the trackEvent of a new UmengAnalytics instance, giving
 * FrameApp.instance as the first argument.
 */
package com.bravirel.creditapply.domain;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.stat.UmengAnalytics;

public class StatEventData {

	/**
	 * statErrorCode stores the error code under this key, so changing the string changes the
	 * reported parameter name.
	 */
	public static String Error = "Error"; // 出错直接上报

	// login
	public static String Login_PrecisionN = "Login_PrecisionN"; // 1.1精确N次登录
	public static String Login_PrecisionY = "Login_PrecisionY"; // 1.1精确一次性登录
	public static String mobile = "mobile";
	public static String Login_SkipY = "Login_SkipY"; // 1.2跳过登录
	/**
	 * For this field and the next, the reported string differs from the field name; for example,
	 * Select_City_item sends "city_c". Reports carry the value, not the field name.
	 */
	public static String Select_City_item = "city_c"; //选择城市——2
	public static String Select_City_Located = "city_Location"; //定位——1
	public static String Login_SkipN = "Login_SkipN"; // 1.2跳过登录

	// Index
	public static String index_city = "index_city"; // 2.1点击城市
	public static String index_about = "index_about"; // 2.1点击更多
	public static String index_bank = "index_bank"; // 2.2点击银行
	public static String bank_id = "bank_id";
	public static String index_use = "index_use"; // 2.3点击用途
	public static String use_type = "use_type"; // 用途类型
	public static String search_card = "search_card"; // 2.4点击搜索
	public static String card_id = "card_id"; // 卡种id
	public static String search_bank = "search_bank"; // 2.5点击搜索页面银行
	public static String search_use = "search_use"; // 2.是点击搜索页面用途
	public static String search_grade = "search_grade"; // 2.7点击搜索页面等级
	public static String search_Pull_down = "search_Pull_down"; // 2.6点击搜索页面减小按钮
	public static String search_Pull_up = "search_Pull_up"; // 2.7点击搜索页面增大按钮
	public static String card_infor_LBS = "card_infor_LBS"; // 2.9-0点击查看LBS
	public static String card_infor_apply = "card_infor_apply"; // 2.9-1点击申请信用卡
	public static String Initial_Filter_next = "Initial_Filter_next"; // 2.10.3-0初级筛选点击下一步
	public static String Precision_Filter_back = "Precision_Filter_back"; // 2.10.3-3.申请表格点击上一步
	public static String Precision_Filter_next = "Precision_Filter_next"; // 2.10.3-4.申请表格点击下一步
	public static String Apply_update = "Apply_update"; // 2.10.3-5.申请表格点击
	public static String Apply_code = "Apply_code"; // 2.10.3-6.申请表格点击获取验证码
	public static String Apply_fail_continue = "Apply_fail_continue"; // 2.10.3-7.申请失败再试一个办卡
	public static String Apply_fail_bank = "Apply_fail_bank"; // 2.10.3-7.申请失败再试一个银行
	/**
	 * Same string as bank_id, so both fields name a single parameter key.
	 */
	public static String Apply_fail_bank_id = "bank_id"; // 再给我a家银行点击
	public static String Apply_fail_APP = "Apply_fail_APP"; // 2.10.3-7.再给我n家银行点击
	public static String Apply_APP_id = "app_id";
	public static String Apply_success_APP = "Apply_success_APP"; // 2.10.3-7.申请成功再试一个申请
	// Inquire
	public static String index_record_inquire = "index_record_inquire"; // 3.1申请记录查询
	public static String index_record_bank = "index_record_bank"; // 3.2申请记录点击银行
	public static String index_record = "index_record"; // 3.3申请记录
	public static String index_record_tel = "index_record_tel"; // 3.4申请记录电话
	public static String orderid = "orderid";
	public static String index_record_mes = "index_record_mes"; // 3.5申请记录短信

	// NetWorkService
	public static String Service_bank = "Service_bank"; // 4.1网点服务点击银行
	public static String Service_bank_name = "Service_bank_name"; // 4.1网点服务点击银行
	public static String Service_type = "Service_type"; // 4.2网点想付点击银行
	public static String Service_type_name = "Service_type_name"; // 4.2网点想付点击银行

	// About
	public static String about_opinion = "about_opinion"; // 5.1有奖问答点击
	public static String about_update = "about_update"; // 5.2检查更新点击
	public static String about_APP = "about_APP"; // 5。3相关app点击

	/**
	 * 上报带错误代码的统计事件
	 * 
	 * @param errorID
	 *            事件ID
	 * @param errorCode
	 *            发生错误的时候包含的错误代码
	 */
	public static void statErrorCode(String errorID, String errorCode) {
		// The event is named by errorID and errorCode is attached under the Error key. It then
		// goes to Umeng before StatEvent.track, which is the reverse of the order in statTrack.
		StatEvent event = new StatEvent(errorID);
		if (event != null) {
			event.putString(StatEventData.Error, errorCode);
			new UmengAnalytics().trackEvent(FrameApp.instance, event);
			event.track(FrameApp.instance);
		}
	}

	/**
	 * A null event does nothing. Otherwise the event goes through StatEvent.track first and then
	 * to Umeng, with a fresh UmengAnalytics created on each call.
	 */
	public static void statTrack(StatEvent event) {
		if (event != null) {
			event.track(FrameApp.instance);
			new UmengAnalytics().trackEvent(FrameApp.instance, event);
		}
	}

	/**
	 * Wraps errorID in a new StatEvent with nothing put into it and reports it the same way as
	 * statTrack(StatEvent). Despite the parameter name, any event name works here.
	 */
	public static void statTrack(String errorID) {
		StatEvent event = new StatEvent(errorID);
		if (event != null) {
			event.track(FrameApp.instance);
			new UmengAnalytics().trackEvent(FrameApp.instance, event);
		}
	}
}
