/*
 * Reads and writes the SDK's stored settings in one private SharedPreferences file whose name
 * comes from WallConstants, with each value under its own key. Each call opens the preferences
 * again. Every save uses commit, so the write finishes before the method returns.
 */
package com.norbevik.mpwall.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class PrefsStore {
	/**
	 * Returns an empty string when no app id has been saved, so callers can't tell an unsaved id
	 * from one saved as empty.
	 */
	public static String getAppId(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				WallConstants.getPrefsName(), Context.MODE_PRIVATE);
		return pref.getString(WallConstants.getAppIdKey(), "");
	}

	public static void saveAppId(Context context, String appId) {
		SharedPreferences pref = context.getSharedPreferences(
				WallConstants.getPrefsName(), Context.MODE_PRIVATE);
		// Passing null for appId removes the key, so later reads get the empty default.
		pref.edit().putString(WallConstants.getAppIdKey(), appId).commit();
	}

	public static String getAppSecret(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				WallConstants.getPrefsName(), Context.MODE_PRIVATE);
		// Like the app id, a missing secret reads back as an empty string.
		return pref.getString(WallConstants.getAppSecretKey(), "");
	}

	public static void saveAppSecret(Context context, String appSecret) {
		SharedPreferences pref = context.getSharedPreferences(
				WallConstants.getPrefsName(), Context.MODE_PRIVATE);
		pref.edit().putString(WallConstants.getAppSecretKey(), appSecret).commit();
	}

	public static void saveCustomActivity(Context context, String className) {
		SharedPreferences pref = context.getSharedPreferences(
				WallConstants.getPrefsName(), Context.MODE_PRIVATE);
		pref.edit().putString(WallConstants.getCustomActivityKey(), className).commit();
	}

	/**
	 * Returns an empty string when no class name has been saved.
	 */
	public static String getCustomActivity(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				WallConstants.getPrefsName(), Context.MODE_PRIVATE);
		return pref.getString(WallConstants.getCustomActivityKey(), "");
	}

	public static Date getSavedDate(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				WallConstants.getPrefsName(), Context.MODE_PRIVATE);
		// With nothing saved, the default 0 gives a Date at the epoch rather than null.
		long dateMillis = pref.getLong(WallConstants.getSavedDateKey(), 0L);
		return new Date(dateMillis);
	}

	/**
	 * date must not be null, since getTime is called on it; the value is stored as epoch
	 * milliseconds.
	 */
	public static void setSavedDate(Context context, Date date) {
		SharedPreferences pref = context.getSharedPreferences(
				WallConstants.getPrefsName(), Context.MODE_PRIVATE);
		pref.edit().putLong(WallConstants.getSavedDateKey(), date.getTime())
				.commit();
	}
}
