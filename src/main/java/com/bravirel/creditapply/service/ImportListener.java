/*
 * Callbacks through which the import service tells a client about verify-code requests, error
 * states, success, errors and the start of a sync.
 */
package com.bravirel.creditapply.service;

import com.bravirel.creditapply.domain.ImportState;

public  interface ImportListener{  
	   
		 public void onVerifyCode(String data,String msg);//要求输入验证码 
		 
		 public void onStateError(ImportState returnValue,String result);//发生错误，或者密码错误 
		 
		 public void onSuccess(String returnValue);//同步账单成功
		  
		 public void onError(int errorType,String msg);//提示错误
		 
		 public void onStart();//开始同步账单
		 
}
