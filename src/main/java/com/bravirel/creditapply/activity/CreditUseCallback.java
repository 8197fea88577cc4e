/*
 * Turns the use_card_list response into messages for ThemeStyleCardActivity's handler. Message
 * what 100 carries the parsed CreditUseData, or the raw string when parsing fails. Message what
 * 101 carries an error text.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravirel.creditapply.domain.CreditUseData;
import com.bravirel.creditapply.http.ApiCallback;

class CreditUseCallback extends ApiCallback
{
	final UseCardListTask loader;

	CreditUseCallback(UseCardListTask usecardlisttask)
	{
		super();
		loader = usecardlisttask;
	}

	@Override
	public void onEmpty()
	{
		sendError("不明异常");
	}

	@Override
	public void onException(Exception exception)
	{
		sendError(exception.getMessage());
	}

	@Override
	public void onFailure(String s)
	{
		sendError(s);
	}

	@Override
	public void onSuccess(String s)
	{
		Gson gson = new Gson();
		Message message = loader.activity.handler.obtainMessage();
		CreditUseData creditusedata = null;
		try
		{
			// Malformed JSON is swallowed and creditusedata stays null, so under what 100 obj may
			// be a String rather than CreditUseData.
			creditusedata = gson.fromJson(s, CreditUseData.class);
		}
		catch(JsonSyntaxException jsonsyntaxexception)
		{
			;
		}
		if(creditusedata != null)
			message.obj = creditusedata;
		else
			message.obj = s;
		message.what = 100;
		loader.activity.handler.sendMessage(message);
	}

	public void sendError(String s)
	{
		// Error messages use new Message() rather than obtainMessage(); sendMessage sets the
		// handler as target.
		Message message = new Message();
		message.obj = s;
		message.what = 101;
		loader.activity.handler.sendMessage(message);
	}
}
