/*
 * Walks the whole flow once and prints what it sees instead of asserting. After the download, the
 * wall activity is built from the intent showOffer started and its offer button is clicked. The
 * new balance then comes back through getPoints to MogoOffer.
 */
package com.norbevik.mpwall;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adsmogo.offers.MogoOffer;
import com.adsmogo.offers.adapters.MoPanAdapter;
import com.adsmogo.offers.obj.Offer;
import com.norbevik.plugin.wall.PluginServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

// The aggregator's part: build the offer, construct the adapter, show the wall, ask for the points.
// Run with: mvn -B -q test -Dtest=MpWallExample
public class MpWallExample extends WallTestSupport {
	@Test
	public void run() throws Exception {
		PluginServer.start();
		Offer offer = new Offer();
		offer.key = "{\"appid\":\"demo-app\",\"appsecretid\":\"demo-secret\"}";
		MoPanAdapter adapter = new MoPanAdapter(app, offer);
		awaitDownload();
		adapter.showOffer(app);
		Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
		MpWallActivity activity = Robolectric.buildActivity(MpWallActivity.class, intent).setup().get();
		// The plug-in's layout is the first child of the content view: child 0 is the balance
		// title and child 1 the offer button.
		ViewGroup wall = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("wall screen: " + ((TextView) wall.getChildAt(0)).getText() + " | "
				+ ((TextView) wall.getChildAt(1)).getText());
		// The click adds the plug-in's offer points, so the line printed next shows the raised
		// balance.
		wall.getChildAt(1).performClick();
		System.out.println("after the offer: " + ((TextView) wall.getChildAt(0)).getText());
		// offer.type was never set, so it is Java's default 0.
		adapter.getPoints(app, offer.type);
		System.out.println("MogoOffer.pointChange received: " + MogoOffer.lastPoints);
		adapter.clear();
	}
}
