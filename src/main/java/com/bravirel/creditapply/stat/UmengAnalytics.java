/*
 * Thin layer over MobclickAgent: the static methods forward setup, lifecycle and page calls, and
 * trackEvent reports a StatEvent by name with its parameters flattened into a string map.
 */
package com.bravirel.creditapply.stat;

import com.bravirel.creditapply.log.Logger;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.common.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 统计
 */
public class UmengAnalytics {
	/**
	 * 初始化
	 */
	public  static void init(Context context){
		//关闭log
		Log.LOG = false;
		// Refreshes online config and disables automatic activity duration tracking; page timing
		// here goes through onPageStart and onPageEnd.
		MobclickAgent.updateOnlineConfig(context);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setDebugMode(false);
	}
	/**
	 * pageName, 为页面名称，可自定义
	 */
	
	public static void  onPageStart(String pageName){
		MobclickAgent.onPageStart(pageName); 
	}
	
	/**
	 * Activity onresume processed
	 * 
	 * @param context
	 */
	public static void onResume(Context context){
		MobclickAgent.onResume(context);
	}
	/**
	 *  pageName, 为页面名称，可自定义
	 */
	
	public  static void onPageEnd(String pageName){
		MobclickAgent.onPageEnd(pageName);
	}
	
	/**
	 * Activity onPause processing
	 * 
	 * @param context
	 */
	public static void onPause(Context context){
		MobclickAgent.onPause(context);
	}
	
	/**
	 * Reused across calls: trackEvent clears it first, so afterwards it holds only the last
	 * event's values.
	 */
	public HashMap<String, String> params = new HashMap<String, String>();
	public void trackEvent(Context context,StatEvent event){
        //收集参数
		params.clear();
		collectParams(event);
		// Events with no parameters use the name-only overload.
		if(params.size()>0){
			MobclickAgent.onEvent(context,event.eventName, params);
		}else{
			MobclickAgent.onEvent(context,event.eventName);
		}
		
	}
    
	/**
	 * 收集参数，解析
	 * @param event
	 */
	public void collectParams(StatEvent event){
		try {
    		JSONObject jsonObject  = event.params;
        	String key = "";
        	String value = "";
        	for(Iterator iterator = jsonObject.keys(); iterator.hasNext();){
        		key = iterator.next().toString();
             	// optString turns every value into text, e.g. a putLong of 5 becomes "5".
             	value = jsonObject.optString(key);
             	Logger.debug("key:"+key+"---value:"+value);
             	params.put(key, value);
        	}
	    } catch (Exception e) {
			e.printStackTrace();
		}
	}

}
