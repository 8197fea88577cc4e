/*
 * Maps numeric codes from a bill import reply to fixed states, each with a message for the user,
 * and parseJson turns a reply into one state. A nonzero errno is looked up directly. Otherwise the
 * code comes from info.message, and two states pick up extra data: the bill count for
 * ANALYSE_SUCCESS and the verifycode path for NEED_VERIFY. An unknown code, a missing info object
 * or a parse failure all yield UNKNOWN.
 */
package com.bravirel.creditapply.domain;

import com.bravirel.creditapply.log.Logger;

import org.json.JSONObject;

public enum ImportState {
	START(10000, "开始导入账单"),
	LOGIN_SUCCESS(10001, "登陆邮箱成功"),
	SEARCH_SUCCESS(20001, "账单搜索成功"),
	NEED_VERIFY(910003, "请输入验证码"),
	ANALYSE_SUCCESS(930001, "账单解析成功"),
	FAILED_POP3_NOT_ENABLED(910004, "请开启邮箱pop3功能后再试"),
	FAILED_LOGIN(910002, "邮箱账号或密码错误"),
	TASK_INIT_SUCESS(40001, "已开启新任务"),
	FAILED(90001, "服务器繁忙，请稍后再试"),
	UNKNOWN(500, "服务器繁忙，请稍后再试"),
	UPDATE_CARD_SUCCESS(-1,"更新账单成功"),
	FAILED_UPDATE_CARD(-10002,"更新账单失败,请稍后再试"),
	FAILED_GET_TOKEN(-10001,"服务器繁忙"),
	PASSWD_ERR(6,"用户名或密码错误"),
	DULI_PASSWD_ERR(7,"独立密码错误"),
	NOT_SUPPORT_ERR(8,"暂不支持该邮箱"),
	LOGIN_ERR(9,"登录失败");

	private int mCode;
	private String mMessage;
	private int mBillCount;
	private String mVerifyCodePath;

	private ImportState(int code, String msg) {
		this.mCode = code;
		this.mMessage = msg;
	}

	/**
	 * Makes a linear pass over all constants; because no two codes are equal, at most one constant
	 * can match.
	 */
	public static ImportState getStateFromCode(int code) {
		for (ImportState state : values()) {
			if (state.mCode == code) {
				return state;
			}
		}
		return UNKNOWN;
	}

	public int getCode() {
		return mCode;
	}

	public String getMessage() {
		return mMessage;
	}

	public int getBillCount() {
		return mBillCount;
	}

	public String getVerifyCodePath() {
		return mVerifyCodePath;
	}

	public static ImportState parseJson(String jsonStr) {
		try {
			Logger.debug("jsonStr is " + jsonStr);
			JSONObject json = new JSONObject(jsonStr);
			int code = json.optInt("errno");
			Logger.debug("errno is " + code);
			// A missing errno reads as 0 through optInt, so that case also falls through to the
			// info object.
			if (code != 0) {
				return getStateFromCode(code);
			}
			JSONObject info = json.optJSONObject("info");
			if (info != null) {
				ImportState state = getStateFromCode(info.optInt("message"));
				// mBillCount and mVerifyCodePath live on the shared enum constant, so each parse
				// overwrites the value every holder of that constant sees, and the value stays set
				// after later parses that return other states.
				switch (state) {
				case ANALYSE_SUCCESS:
					state.mBillCount = info.optInt("bill_count");
					break;
				case NEED_VERIFY:
					state.mVerifyCodePath = info.optString("verifycode");
					break;
				default:
					break;
				}
				return state;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return UNKNOWN;
	}
}
