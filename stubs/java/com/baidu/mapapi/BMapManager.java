package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's engine manager. The search and map stand-ins need no engine,
 * so it only holds the context.
 */
public class BMapManager {
	final Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	/** The general listener (network and key state) is not used by the stand-in. */
	public boolean init(Object generalListener) {
		return true;
	}

	/** Releases nothing: the stand-in holds no engine. */
	public void destroy() {
	}
}
