/*
 * Callback pair for awarding points: name and points on success, no details on failure.
 */
package com.norbevik.mpwall.notifier;

public abstract interface IAdWallAwardPointsNotifier {
	public abstract void onAwardPoints(String name, Integer points);

	public abstract void onFailAwardPoints();
}
