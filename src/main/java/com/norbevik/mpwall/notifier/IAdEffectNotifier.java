/*
 * Callback pair for an ad effect result: points on success, error text on failure.
 */
package com.norbevik.mpwall.notifier;

public abstract interface IAdEffectNotifier {
	public abstract void onSuccessAdEffect(String name, Integer points);

	public abstract void onFailAdEffect(String name, String errorString);
}
