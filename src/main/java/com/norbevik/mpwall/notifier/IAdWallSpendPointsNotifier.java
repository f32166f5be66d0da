/*
 * Callback pair for spending points: name and points on success, nothing on failure.
 */
package com.norbevik.mpwall.notifier;

public abstract interface IAdWallSpendPointsNotifier {
	public abstract void onSpendPoints(String name, Integer points);

	public abstract void onFailSpendPoints();
}
