/*
 * Fixed timing values: 180-second and 60-second timeouts, one day in milliseconds, and debug off.
 */
package com.norbevik.mpwall.support;

public class TimeConfig {
	public static int getLongTimeoutMillis() {
		return 180000;
	}

	public static int getShortTimeoutMillis() {
		return 60000;
	}

	public static long getDayMillis() {
		return 86400000L;
	}

	public static boolean isDebugMode() {
		return false;
	}
}
