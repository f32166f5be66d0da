/*
 * Base class for the Robolectric tests. Before each test it clears the SDK's singletons and the
 * plug-in's balances by reflection, builds a fresh manager for the test application, and records
 * every IWallNotifier call as a string in events. After each test it waits out any download and
 * stops PluginServer. cachePlugin fakes a fresh download, and awaitDownload polls the download
 * while running the main looper.
 */
package com.norbevik.mpwall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.adsmogo.offers.MogoOffer;
import com.norbevik.mpwall.context.AdWallManager;
import com.norbevik.mpwall.context.ContextHolder;
import com.norbevik.mpwall.context.PluginInfo;
import com.norbevik.mpwall.context.WallController;
import com.norbevik.mpwall.net.DownloadTask;
import com.norbevik.mpwall.support.PrefsStore;
import com.norbevik.mpwall.task.WallRequestQueue;
import com.norbevik.plugin.wall.PluginServer;
import com.norbevik.plugin.wall.WallConnector;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Each test starts as a new process would: the SDK's singletons and the stand-in plugin's points cleared.
@RunWith(RobolectricTestRunner.class)
public abstract class WallTestSupport {
	protected Application app;
	protected MopanWallManager manager;
	protected final List<String> events = new ArrayList<String>();

	@Before
	public void newProcess() throws Exception {
		for (Class type : new Class[] { MopanWallManager.class, AdWallManager.class, ContextHolder.class,
				WallController.class, DownloadTask.class, WallRequestQueue.class }) {
			// Each listed class must keep its singleton in a static field named instance; renaming
			// that field breaks every test.
			Field field = type.getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
		Field points = WallConnector.class.getDeclaredField("POINTS");
		points.setAccessible(true);
		((Map) points.get(null)).clear();
		MogoOffer.lastPoints = null;
		app = RuntimeEnvironment.getApplication();
		manager = MopanWallManager.getInstance(app);
		manager.setListener((IWallNotifier) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IWallNotifier.class }, (proxy, method, args) -> {
					// Records the method name plus Arrays.toString of the arguments, so
					// onSuccessGetScores with 5 becomes "onSuccessGetScores[5]" and a call without
					// arguments gives the name alone.
					events.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
					return null;
				}));
	}

	@After
	public void stopServer() throws Exception {
		// Waiting first keeps a download started in one test from finishing after the next test's
		// reset.
		awaitDownload();
		PluginServer.stop();
	}

	protected void cachePlugin() throws Exception {
		// An empty file is enough. isFile passes, and binding still succeeds because
		// DexClassLoader asks its parent first, which already has the connector class on the test
		// class path.
		new PluginInfo().getDexFile().createNewFile();
		// Today's date makes needsUpdate false, so startMopanWall binds without downloading.
		PrefsStore.setSavedDate(app, new Date());
	}

	// lets a running download finish and hands its result to the main thread
	protected void awaitDownload() throws InterruptedException {
		// At most 500 rounds of 20 ms, about 10 seconds. After that it returns even if the
		// download is still running.
		for (int i = 0; i < 500 && DownloadTask.getInstance().isRunning(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
