/*
 * Runs MoPanAdapter as the aggregator would. The offer key is JSON holding appid and appsecretid,
 * which the adapter saves and uses to start the wall. showOffer opens MpWallActivity, and
 * getPoints passes the balance to MogoOffer.pointChange. A key that isn't such JSON is logged as
 * an error and leaves both stored ids empty.
 */
package com.norbevik.mpwall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.util.Log;

import com.adsmogo.offers.MogoOffer;
import com.adsmogo.offers.adapters.MoPanAdapter;
import com.adsmogo.offers.obj.Offer;
import com.adsmogo.offers.util.MogoOffersUtil;
import com.norbevik.mpwall.support.PrefsStore;
import com.norbevik.plugin.wall.PluginServer;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class MoPanAdapterTest extends WallTestSupport {
	@Test
	public void adapterStartsShowsTheWallAndReportsTheBalance() throws Exception {
		PluginServer.start();
		// Constructing the adapter is the only step before awaitDownload, so the constructor
		// itself must save the ids and start the wall.
		MoPanAdapter adapter = new MoPanAdapter(app, offer("{\"appid\":\"app9\",\"appsecretid\":\"secret9\"}"));
		awaitDownload();
		assertEquals("app9", PrefsStore.getAppId(app));
		assertEquals("secret9", PrefsStore.getAppSecret(app));
		adapter.showOffer(app);
		assertEquals(MpWallActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Awarding through the manager and then reading through the adapter shows both reach the
		// same balance: 15.
		manager.awardScores(15);
		adapter.getPoints(app, 3);
		assertEquals(Integer.valueOf(15), MogoOffer.lastPoints);
		adapter.clear();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(MogoOffersUtil.ADSMOGO);
		assertEquals(Log.INFO, logs.get(logs.size() - 1).type);
	}

	@Test
	public void badKeyIsLoggedAndLeavesTheIdsEmpty() {
		new MoPanAdapter(app, offer("appid=app9"));
		// A key that can't be parsed stores empty strings rather than leaving earlier ids.
		assertEquals("", PrefsStore.getAppId(app));
		assertEquals("", PrefsStore.getAppSecret(app));
		// The first entry under the aggregator's tag is the error, so the bad key is reported
		// before anything else is logged.
		assertEquals(Log.ERROR, ShadowLog.getLogsForTag(MogoOffersUtil.ADSMOGO).get(0).type);
	}

	private Offer offer(String key) {
		Offer offer = new Offer();
		offer.key = key;
		offer.type = 3;
		return offer;
	}
}
