/*
 * Process-wide holder of the Context that AdWallManager fetches; it starts null, so setContext
 * must run before that class needs one.
 */
package com.norbevik.mpwall.context;

import android.content.Context;

public class ContextHolder {
	private static ContextHolder instance = null;
	private Context context = null;

	public static final synchronized ContextHolder getInstance() {
		if (instance == null) {
			instance = new ContextHolder();
		}
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
