/*
 * Tests MopanWallManager's start and calls. With a cached jar the wall binds at once and no
 * download starts. Without one, calls made before the download finishes are queued and replayed.
 * With no network they answer false and nothing is queued. Points are kept per user, and
 * showAppWall opens the SDK's activity or a saved custom one.
 */
package com.norbevik.mpwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.norbevik.mpwall.context.AdWallManager;
import com.norbevik.mpwall.context.PluginInfo;
import com.norbevik.mpwall.net.DownloadTask;
import com.norbevik.mpwall.support.PrefsStore;
import com.norbevik.mpwall.task.WallRequestQueue;
import com.norbevik.plugin.wall.PluginServer;

import java.util.Arrays;

import org.junit.Test;

public class WallManagerTest extends WallTestSupport {
	@Test
	public void startWithCachedPluginBindsAndInitialisesTheWall() throws Exception {
		cachePlugin();
		manager.startMopanWall("app1", "secret1");
		assertEquals("app1", PrefsStore.getAppId(app));
		assertEquals("secret1", PrefsStore.getAppSecret(app));
		assertTrue(AdWallManager.getInstance().isAdReady());
		assertFalse(DownloadTask.getInstance().isRunning());
		// True because the test plug-in's toggle needs a non-empty app id.
		assertTrue(manager.getWallSwitch());
		assertEquals("Coins", MopanWallManager.getScoreTitle());
		assertEquals("android_wall_v1.1.2", manager.getSdkVersion());
	}

	@Test
	public void startWithoutCacheDownloadsThenRunsTheQueuedCalls() throws Exception {
		PluginServer.start();
		manager.startMopanWall("app1", "secret1");
		// Before the download finishes, the switch query answers false and is not queued, while
		// the point calls answer true.
		assertFalse(manager.getWallSwitch());
		assertTrue(manager.awardScores(5));
		assertTrue(manager.getScores());
		assertTrue(manager.getScores());
		// Three calls leave two entries, and only one onSuccessGetScores follows, so the repeated
		// getScores is held once.
		assertEquals(2, WallRequestQueue.getInstance().size());
		awaitDownload();
		assertTrue(new PluginInfo().getDexFile().isFile());
		assertTrue(manager.getWallSwitch());
		assertEquals(0, WallRequestQueue.getInstance().size());
		// The award replays before the get, in the order the calls were first made, so the balance
		// read is 5.
		assertEquals(Arrays.asList("onSuccessAwardScores[5]", "onSuccessGetScores[5]"), events);
	}

	@Test
	public void callsBeforeReadyAnswerFalseWithoutNetwork() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		manager.startMopanWall("app1", "secret1");
		// With no active network the call answers false and nothing is queued.
		assertFalse(manager.showAppWall());
		assertEquals(0, WallRequestQueue.getInstance().size());
	}

	@Test
	public void pointsAreKeptPerUserAndOverspendingFails() throws Exception {
		cachePlugin();
		manager.startMopanWall("app1", "secret1");
		manager.setCustomParam("alice");
		manager.awardScores(50);
		// 80 exceeds the balance of 50 and is refused. The spend of 20 then leaves 30, which is
		// what onSuccessSpendScores reports: the new balance, not the amount.
		assertFalse(manager.spendScores(80));
		manager.spendScores(20);
		// Fails because the test plug-in accepts only positive awards.
		manager.awardScores(0);
		manager.setCustomParam("bob");
		// bob has no entry and reads 0; switching back to alice finds her 30 untouched.
		manager.getScores();
		manager.setCustomParam("alice");
		manager.getScores();
		assertEquals(Arrays.asList("onSuccessAwardScores[50]", "onFailSpendScores", "onSuccessSpendScores[30]",
				"onFailAwardScores", "onSuccessGetScores[0]", "onSuccessGetScores[30]"), events);
	}

	@Test
	public void showAppWallStartsTheWallOrTheSavedCustomActivity() throws Exception {
		cachePlugin();
		manager.startMopanWall("app1", "secret1");
		assertTrue(manager.showAppWall());
		assertEquals(MpWallActivity.class.getName(), nextActivity());
		// The custom activity is stored, so the restart below keeps it, since initWall reloads it
		// from preferences.
		manager.setCustomActivity("com.example.MyWall");
		manager.showAppWall();
		assertEquals("com.example.MyWall", nextActivity());
		manager.startMopanWall("app1", "secret1");
		manager.showAppWall();
		assertEquals("com.example.MyWall", nextActivity());
		// One onShowApps per showAppWall, whichever activity was started.
		assertEquals(Arrays.asList("onShowApps", "onShowApps", "onShowApps"), events);
	}

	private String nextActivity() {
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}
}
