/*
 * Single callback that reports points earned, with the ad name and the app name.
 */
package com.norbevik.mpwall.notifier;

public abstract interface IAdWallEarnPointsNotifier {
	public abstract void onEarnPoints(String adName,
			String appName, Integer points);
}
