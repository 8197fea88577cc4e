package com.bravirel.creditapply.stat;

import org.json.JSONException;

interface RequestSender {
	/**
	 * 将请求发送出去
	 * 
	 * @param <T> 响应结果
	 * @param request 请求
	 */
	<T> Response<T> send(Request<T> request);
	
	/**
	 * FlushTask calls this after send. It may throw JSONException.
	 */
	void flush() throws JSONException;
}
