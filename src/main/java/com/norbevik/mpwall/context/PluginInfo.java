/*
 * Describes the plug-in: a url that each instance may alter, and a local jar named after the
 * version, so instances with one version share one file. getDexFile creates the directory as a
 * side effect.
 */
package com.norbevik.mpwall.context;

import com.norbevik.mpwall.support.CacheFileUtils;
import com.norbevik.mpwall.support.WallConstants;

import java.io.File;

public class PluginInfo {
	public String url = WallConstants.getPluginUrl();
	private String version = WallConstants.getPluginVersion();

	public boolean isSameVersion(PluginInfo other) {
		return other != null && version.equals(other.version);
	}

	public File getDexFile() {
		File dir = new File(CacheFileUtils.getStorageDir().getPath()
				+ WallConstants.getPluginDirName());
		if (!dir.exists())
			dir.mkdirs();
		return new File(dir, version + WallConstants.getJarExtension());
	}
}
