package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Umeng feedback service, whose conversation server can't be had: it tells the
 * user so instead of opening the conversation screen.
 */
public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		Toast.makeText(context, "反馈服务暂不可用", Toast.LENGTH_SHORT).show();
	}
}
