/*
 * Fixed names and locations shared by the SDK: the plugin download address and version tag, folder
 * names, file extensions, and the preference file name and keys.
 */
package com.norbevik.mpwall.support;

public class WallConstants {
	private static String platform = "android";

	public static String getPluginUrl() {
		return "http://www.sdk-host.example/androidsdk/mpad_wall_plugin_dex_1_1_2.zip";
	}

	public static String getPluginVersion() {
		return "android_wall_v1.1.2";
	}

	public static String getPluginDirName() {
		return "/plugin";
	}

	public static String getJarExtension() {
		return ".jar";
	}

	public static String getDexExtension() {
		return ".dex";
	}

	/**
	 * Directory names start with a slash because callers append them directly to an existing path
	 * string.
	 */
	public static String getSystemDirName() {
		return "/MySystem";
	}

	public static String getImagesDirName() {
		return "/Images";
	}

	/**
	 * Built from the platform, the plugin address's hash code and a trailing "1", so changing the
	 * plugin address renames the preference file and previously saved values are no longer found.
	 */
	public static String getPrefsName() {
		return new StringBuilder().append(platform)
				.append(getPluginUrl().hashCode()).append("1").toString();
	}

	public static String getAppIdKey() {
		return "2";
	}

	public static String getAppSecretKey() {
		return "3";
	}

	public static String getCustomActivityKey() {
		return "4";
	}

	public static String getSavedDateKey() {
		return "5";
	}
}
