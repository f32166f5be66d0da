/*
 * Exercises the plug-in download. A failed fetch is retried by a later call, and a jar older than
 * a day is fetched again while the cached one stays in use. A 404 reaches the callback as false,
 * and NetworkUtil adds an HTTP proxy only on a WAP APN. Until PluginServer starts, every download
 * fails.
 */
package com.norbevik.mpwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.norbevik.mpwall.context.AdWallManager;
import com.norbevik.mpwall.context.PluginInfo;
import com.norbevik.mpwall.net.DownloadTask;
import com.norbevik.mpwall.net.NetworkUtil;
import com.norbevik.mpwall.support.PrefsStore;
import com.norbevik.plugin.wall.PluginServer;

import java.util.Date;

import org.apache.http.HttpHost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Test;

public class DownloadTaskTest extends WallTestSupport {
	@Test
	public void failedDownloadIsRetriedByTheNextCall() throws Exception {
		// No server runs yet, so this first download fails and leaves no jar.
		manager.startMopanWall("app1", "secret1");
		awaitDownload();
		assertFalse(new PluginInfo().getDexFile().isFile());
		PluginServer.start();
		// The wall is not ready yet, so this call starts a new download. The activity seen after
		// awaitDownload shows the call was kept and replayed once the plug-in bound.
		assertTrue(manager.showAppWall());
		awaitDownload();
		assertTrue(new PluginInfo().getDexFile().length() > 0);
		assertTrue(AdWallManager.getInstance().isAdReady());
		assertEquals(MpWallActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pluginOverADayOldIsDownloadedAgain() throws Exception {
		cachePlugin();
		// Backdates the saved date by two days (2 × 86,400,000 ms), so needsUpdate sees a stale
		// jar; the test relies on TimeConfig's limit being shorter.
		PrefsStore.setSavedDate(app, new Date(new Date().getTime() - 2 * 86400000L));
		PluginServer.start();
		manager.startMopanWall("app1", "secret1");
		// The stale cached jar is bound at once, so the wall is ready while the new download still
		// runs.
		assertTrue(AdWallManager.getInstance().isAdReady());
		assertTrue(DownloadTask.getInstance().isRunning());
		awaitDownload();
		assertFalse(AdWallManager.getInstance().needsUpdate());
		assertTrue(new PluginInfo().getDexFile().length() > 0);
	}

	@Test
	public void notFoundIsReportedAsAFailedDownload() throws Exception {
		PluginServer.start();
		PluginInfo missing = new PluginInfo();
		// Only this instance's url changes, which points the request at a path the server answers
		// with 404; the version and local file stay the same.
		missing.url += ".missing";
		final Boolean[] result = new Boolean[1];
		DownloadTask.getInstance().enqueue(app, missing, (ok, info) -> result[0] = ok);
		awaitDownload();
		assertEquals(Boolean.FALSE, result[0]);
	}

	@Test
	public void wapApnGetsTheCarrierProxy() {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		DefaultHttpClient client = new DefaultHttpClient();
		// With extra info "internet" no default-proxy parameter is set; the WAP value sets the
		// carrier's proxy host on port 80.
		shadowOf(connectivity.getActiveNetworkInfo()).setExtraInfo("internet");
		NetworkUtil.applyProxy(app, client);
		assertNull(client.getParams().getParameter("http.route.default-proxy"));
		shadowOf(connectivity.getActiveNetworkInfo()).setExtraInfo("cmwap");
		NetworkUtil.applyProxy(app, client);
		assertEquals(new HttpHost("10.0.0.172", 80), client.getParams().getParameter("http.route.default-proxy"));
	}
}
