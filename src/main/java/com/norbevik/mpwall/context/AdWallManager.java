/*
 * Holds the loaded wall plug-in for the whole process. It checks whether the plug-in jar is on
 * disk and loads the connector class from it with a DexClassLoader. WallController only gets that
 * class after activatePlugin, and isAdReady reports that step. needsUpdate compares the saved
 * download date with a day limit. downloadPlugin fetches the jar in the background; on success it
 * saves the date, binds, activates, initialises the wall with the stored app id and secret, and
 * replays WallRequestQueue. ContextHolder must hold a context before any of this runs.
 */
package com.norbevik.mpwall.context;

import android.content.Context;

import com.norbevik.mpwall.net.Callback;
import com.norbevik.mpwall.net.DownloadTask;
import com.norbevik.mpwall.support.PrefsStore;
import com.norbevik.mpwall.support.TimeConfig;
import com.norbevik.mpwall.support.WallCallNames;
import com.norbevik.mpwall.task.WallRequestQueue;

import java.util.Date;

import dalvik.system.DexClassLoader;

// The plugin's life: cached file, bound connector class, the wall in use.
public class AdWallManager {
	private static AdWallManager instance = null;
	private Class boundClass = null;
	private Class wallClass = null;

	public static final synchronized AdWallManager getInstance() {
		if (instance == null) {
			instance = new AdWallManager();
		}
		return instance;
	}

	public boolean isAdReady() {
		return wallClass != null;
	}

	public Class getConnectorClass() {
		return wallClass;
	}

	public boolean isPluginCached() {
		return new PluginInfo().getDexFile().isFile();
	}

	public boolean bindPlugin() {
		Context context = ContextHolder.getInstance().getContext();
		try {
			// The app's class loader is the parent, so classes the plug-in shares with the SDK,
			// such as the notifier interfaces, resolve to the SDK's own copies.
			DexClassLoader loader = new DexClassLoader(new PluginInfo()
					.getDexFile().getPath(), context.getDir("dex", 0).getPath(),
					null, context.getClassLoader());
			boundClass = loader.loadClass(WallCallNames.getInstance()
					.getConnectorClassName());
		} catch (Exception e) {
			e.printStackTrace();
			boundClass = null;
		}
		return boundClass != null;
	}

	public void activatePlugin() {
		wallClass = boundClass;
	}

	public void release() {
		boundClass = null;
		wallClass = null;
	}

	public boolean needsUpdate() {
		Context context = ContextHolder.getInstance().getContext();
		long saved = PrefsStore.getSavedDate(context).getTime();
		// The comparison is strict, so a jar whose age equals the limit exactly still counts as
		// current.
		return new Date().getTime() - saved > TimeConfig.getDayMillis();
	}

	public void downloadPlugin() {
		final Context context = ContextHolder.getInstance().getContext();
		DownloadTask.getInstance().enqueue(context, new PluginInfo(),
				new Callback() {
					public void onResult(Boolean result, PluginInfo info) {
						if (!result || !info.getDexFile().isFile())
							return;
						// The date is saved before binding, so a jar that downloads but won't load
						// is not fetched again until it is stale. Activation must come before
						// initWall, because initWall reads getConnectorClass.
						PrefsStore.setSavedDate(context, new Date());
						if (!bindPlugin())
							return;
						activatePlugin();
						WallController.getInstance().initWall(context,
								PrefsStore.getAppId(context),
								PrefsStore.getAppSecret(context));
						WallRequestQueue.getInstance().executeAll();
					}
				});
	}
}
