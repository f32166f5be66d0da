/*
 * Resolves the SDK's working directories and reads cached images from them, and also runs a shell
 * command and returns its output. getStorageDir uses external storage when it is mounted and the
 * app cache dir otherwise. getImagesDir nests the images folder under that directory, and
 * loadBitmap maps a key to a hashed file name inside it. Every method catches its own exceptions
 * and returns null or an empty string instead of throwing.
 */
package com.norbevik.mpwall.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.norbevik.mpwall.context.ContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CacheFileUtils {
	/**
	 * Returns stderr, then a newline, then stdout, decoded with the platform default charset;
	 * returns an empty string if starting the process or reading from it fails.
	 */
	public static String runCommand(String[] commandArgs) {
		Process shell = null;
		InputStream is = null;
		InputStream es = null;
		String returnString = "";
		ProcessBuilder builder = new ProcessBuilder(commandArgs);
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int read = -1;
			shell = builder.start();
			es = shell.getErrorStream();
			while ((read = es.read()) != -1) {
				baos.write(read);
			}
			// Byte 10 is a newline, so stderr and stdout stay separated; when stderr is empty the
			// result starts with that newline.
			baos.write(10);

			is = shell.getInputStream();
			while ((read = is.read()) != -1) {
				baos.write(read);
			}
			byte[] data = baos.toByteArray();
			returnString = new String(data);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (es != null)
					es.close();
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Destroying the process in finally ends it even when reading threw, after both
			// streams have been closed.
			if (shell != null)
				shell.destroy();
		}

		return returnString;
	}

	/**
	 * Returns null for a null or empty key or a missing or undecodable file. It also returns null
	 * when the images dir can't be resolved, because getPath on a null dir throws and the catch
	 * absorbs it.
	 */
	public static Bitmap loadBitmap(String key) {
		Bitmap result = null;
		try {
			String fileName = hashFileName(key);
			if (fileName != null) {
				result = BitmapFactory.decodeFile(getImagesDir().getPath() + "/"
						+ fileName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Lowercases before hashing, so two keys that differ only in letter case share one cache file
	 * named by the hash plus a .dat suffix.
	 */
	private static String hashFileName(String url) {
		if ((url == null) || (url.length() == 0))
			return null;
		url = url.toLowerCase();
		return HashUtils.hash(url) + ".dat";
	}

	/**
	 * Creates the images folder on first use; returns null when getStorageDir fails.
	 */
	public static File getImagesDir() {
		File sysDir = null;
		try {
			File dir = getStorageDir();
			sysDir = new File(dir.getPath() + WallConstants.getImagesDirName());
			if (!sysDir.exists())
				sysDir.mkdirs();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sysDir;
	}

	public static File getStorageDir() {
		File dir = null;
		try {
			String state = Environment.getExternalStorageState();
			// "mounted" is the external storage state in which the storage is present with read
			// and write access.
			if (state.equals("mounted")) {
				File root = Environment.getExternalStorageDirectory();
				dir = new File(root.getPath()
						+ WallConstants.getSystemDirName());

				if (!dir.exists())
					dir.mkdirs();
			} else {
				// Any exception in this fallback, such as a null context from ContextHolder, is
				// caught, and null is returned.
				Context context = ContextHolder.getInstance().getContext();
				File cacheDir = context.getCacheDir();
				dir = new File(cacheDir + WallConstants.getSystemDirName());
				// chmod runs only when the directory did not exist yet, so the permission change
				// happens once for each newly created directory.
				if (!dir.isDirectory()) {
					dir.mkdirs();
					runCommand(new String[] { "chmod", "705", dir.getPath() });
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dir;
	}
}
