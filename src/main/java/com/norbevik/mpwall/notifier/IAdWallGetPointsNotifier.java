/*
 * Callback pair for a points query: name and points on success, nothing on failure.
 */
package com.norbevik.mpwall.notifier;

public abstract interface IAdWallGetPointsNotifier {
	public abstract void onReceivePoints(String name, Integer points);

	public abstract void onFailReceivePoints();
}
