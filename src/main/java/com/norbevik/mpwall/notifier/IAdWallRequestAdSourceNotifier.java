/*
 * Callback pair for an ad source request: a raw List on success, error text on failure.
 */
package com.norbevik.mpwall.notifier;

import java.util.List;

public abstract interface IAdWallRequestAdSourceNotifier {
	public abstract void onGetAdSource(List adSources);

	public abstract void onFailedGetAdSource(String errorString);
}
