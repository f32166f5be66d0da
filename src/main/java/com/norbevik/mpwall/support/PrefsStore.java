package com.norbevik.mpwall.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class PrefsStore {
	public static String getAppId(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				WallConstants.getPrefsName(), Context.MODE_PRIVATE);
		return pref.getString(WallConstants.getPrefKeyTwo(), "");
	}

	public static void saveAppId(Context context, String aString) {
		SharedPreferences pref = context.getSharedPreferences(
				WallConstants.getPrefsName(), Context.MODE_PRIVATE);
		pref.edit().putString(WallConstants.getPrefKeyTwo(), aString).commit();
	}

	public static String getAppSecret(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				WallConstants.getPrefsName(), Context.MODE_PRIVATE);
		return pref.getString(WallConstants.getPrefKeyThree(), "");
	}

	public static void saveAppSecret(Context context, String bString) {
		SharedPreferences pref = context.getSharedPreferences(
				WallConstants.getPrefsName(), Context.MODE_PRIVATE);
		pref.edit().putString(WallConstants.getPrefKeyThree(), bString).commit();
	}

	public static void saveCustomActivity(Context context, String cString) {
		SharedPreferences pref = context.getSharedPreferences(
				WallConstants.getPrefsName(), Context.MODE_PRIVATE);
		pref.edit().putString(WallConstants.getPrefKeyFour(), cString).commit();
	}

	public static String getCustomActivity(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				WallConstants.getPrefsName(), Context.MODE_PRIVATE);
		return pref.getString(WallConstants.getPrefKeyFour(), "");
	}

	public static Date getSavedDate(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				WallConstants.getPrefsName(), Context.MODE_PRIVATE);
		long dateMillis = pref.getLong(WallConstants.getPrefKeyFive(), 0L);
		return new Date(dateMillis);
	}

	public static void setSavedDate(Context context, Date date) {
		SharedPreferences pref = context.getSharedPreferences(
				WallConstants.getPrefsName(), Context.MODE_PRIVATE);
		pref.edit().putLong(WallConstants.getPrefKeyFive(), date.getTime())
				.commit();
	}
}
