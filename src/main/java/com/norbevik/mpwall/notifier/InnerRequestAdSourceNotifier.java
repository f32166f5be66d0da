/*
 * Ad source callback pair like IAdWallRequestAdSourceNotifier, but it delivers the sources as a
 * JSONArray.
 */
package com.norbevik.mpwall.notifier;

import org.json.JSONArray;

public abstract interface InnerRequestAdSourceNotifier {
	public abstract void onGetAdSource(JSONArray adSources);

	public abstract void onFailedGetAdSource(String errorString);
}
