// Stand-in for the wall plug-in that the ad network's server hands out and the SDK loads by this name.
// It answers the calls WallController makes: points kept in memory per user, one offer, a plain screen.
package com.norbevik.plugin.wall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevik.mpwall.notifier.IAdWallAwardPointsNotifier;
import com.norbevik.mpwall.notifier.IAdWallEarnPointsNotifier;
import com.norbevik.mpwall.notifier.IAdWallGetPointsNotifier;
import com.norbevik.mpwall.notifier.IAdWallShowAppsNotifier;
import com.norbevik.mpwall.notifier.IAdWallSpendPointsNotifier;

import java.util.HashMap;
import java.util.Map;

public class WallConnector {
	private static final Map<String, Integer> POINTS = new HashMap<String, Integer>();
	private static final String TITLE = "Coins";
	private static final String OFFER = "Demo offer";
	private static final String OFFER_APP = "com.example.demo";
	private static final int OFFER_POINTS = 10;
	private final Context context;
	private final String appId;
	private String user = "";
	private IAdWallEarnPointsNotifier earnListener;
	private IAdWallShowAppsNotifier showListener;
	private Activity activity;
	private TextView title;

	public WallConnector(Context context, String appId, String appSecret) {
		this.context = context;
		this.appId = appId;
	}

	private int balance() {
		Integer points = POINTS.get(user);
		return points == null ? 0 : points;
	}

	private void setBalance(int points) {
		POINTS.put(user, points);
		if (title != null)
			title.setText(TITLE + ": " + points);
	}

	public void setEarnPointsListener(IAdWallEarnPointsNotifier listener) {
		earnListener = listener;
	}

	public void setUserParam(String user) {
		this.user = user == null ? "" : user;
	}

	public Boolean showAppOffers(String activityClassName, IAdWallShowAppsNotifier notifier) {
		Intent intent = new Intent().setClassName(context, activityClassName);
		context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		showListener = notifier;
		notifier.onShowApps();
		return true;
	}

	public Boolean getPoints(IAdWallGetPointsNotifier notifier) {
		notifier.onReceivePoints(TITLE, balance());
		return true;
	}

	public Boolean spendPoints(Integer points, IAdWallSpendPointsNotifier notifier) {
		if (points < 0 || points > balance()) {
			notifier.onFailSpendPoints();
			return false;
		}
		setBalance(balance() - points);
		notifier.onSpendPoints(TITLE, balance());
		return true;
	}

	public Boolean awardPoints(Integer points, IAdWallAwardPointsNotifier notifier) {
		if (points <= 0) {
			notifier.onFailAwardPoints();
			return false;
		}
		setBalance(balance() + points);
		notifier.onAwardPoints(TITLE, balance());
		return true;
	}

	public Boolean requestAdWallToggle() {
		return appId != null && appId.length() > 0;
	}

	public String requestCreditTitle() {
		return TITLE;
	}

	public void activity_onCreate(Activity activity, Bundle bundle) {
		this.activity = activity;
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		title = new TextView(activity);
		layout.addView(title);
		Button offer = new Button(activity);
		offer.setText("Install " + OFFER + " +" + OFFER_POINTS);
		offer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				setBalance(balance() + OFFER_POINTS);
				if (earnListener != null)
					earnListener.onEarnPoints(OFFER, OFFER_APP, OFFER_POINTS);
			}
		});
		layout.addView(offer);
		activity.setContentView(layout);
		setBalance(balance());
	}

	public Boolean activity_onKeyDown(Integer keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK || activity == null)
			return false;
		activity.finish();
		return true;
	}

	public void activity_onSaveInstanceState(Bundle bundle) {
		bundle.putString("user", user);
	}

	public void activity_onRestoreInstanceState(Bundle bundle) {
		setUserParam(bundle.getString("user", user));
		setBalance(balance());
	}

	public void activity_onDestroy() {
		activity = null;
		title = null;
		if (showListener != null)
			showListener.onDismissApps();
	}
}
