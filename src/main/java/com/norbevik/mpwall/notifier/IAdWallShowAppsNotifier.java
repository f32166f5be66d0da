/*
 * Two callbacks with no arguments, one for when the app list is shown and one for when it is
 * dismissed.
 */
package com.norbevik.mpwall.notifier;

public abstract interface IAdWallShowAppsNotifier {
	public abstract void onShowApps();

	public abstract void onDismissApps();
}
