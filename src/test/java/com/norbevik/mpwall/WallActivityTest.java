/*
 * Drives MpWallActivity through a full life cycle against the test plug-in, checking the
 * notifier's events in order. Creation draws the balance and a click earns points. The saved state
 * carries the user into a rebuilt activity. Back finishes the activity and destroy dismisses the
 * wall.
 */
package com.norbevik.mpwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WallActivityTest extends WallTestSupport {
	@Test
	public void wallScreenHandsEachStepToThePluginAndEarnsPoints() throws Exception {
		cachePlugin();
		manager.startMopanWall("app1", "secret1");
		manager.setCustomParam("alice");
		manager.awardScores(20);
		manager.showAppWall();
		Intent intent = shadowOf(app).getNextStartedActivity();
		// setup runs create, start and resume; the activity forwards them to the connector, which
		// builds the screen and draws 20 for alice.
		ActivityController<MpWallActivity> first = Robolectric.buildActivity(MpWallActivity.class, intent).setup();
		assertEquals("Coins: 20", title(first));
		// The offer button adds 10, so 20 becomes 30 and an earn event is reported.
		wall(first).getChildAt(1).performClick();
		assertEquals("Coins: 30", title(first));
		Bundle saved = new Bundle();
		first.saveInstanceState(saved);
		// Switching to bob before the rebuild shows that the restored bundle, not the current
		// setting, decides whose balance is drawn: still alice's 30.
		manager.setCustomParam("bob");
		ActivityController<MpWallActivity> second = Robolectric.buildActivity(MpWallActivity.class, intent)
				.create(saved).start().restoreInstanceState(saved).resume();
		assertEquals("Coins: 30", title(second));
		// Back is consumed and finishes the activity; the dismiss event only comes with destroy,
		// last.
		assertTrue(second.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(second.get().isFinishing());
		second.pause().stop().destroy();
		// No get-points call is made, so only the award, the show, the earned offer and the
		// dismiss appear.
		assertEquals(Arrays.asList("onSuccessAwardScores[20]", "onShowApps", "onEarnScores[Demo offer, com.example.demo, 10]",
				"onDismissApps"), events);
	}

	private ViewGroup wall(ActivityController<MpWallActivity> controller) {
		return (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	private String title(ActivityController<MpWallActivity> controller) {
		return ((TextView) wall(controller).getChildAt(0)).getText().toString();
	}
}
