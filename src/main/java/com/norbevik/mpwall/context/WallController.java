/*
 * Wraps one instance of the plug-in's connector class and reaches it only by reflection. Each
 * public call looks up a method name from WallCallNames and passes this object, cast to the
 * matching notifier interface. The plug-in answers through the on* callbacks, which forward to
 * whatever IWallNotifier is set. initWall must run after AdWallManager activates a class; until
 * then every call finds no connector and the boolean methods answer false.
 */
package com.norbevik.mpwall.context;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.norbevik.mpwall.IWallNotifier;
import com.norbevik.mpwall.MpWallActivity;
import com.norbevik.mpwall.notifier.IAdWallAwardPointsNotifier;
import com.norbevik.mpwall.notifier.IAdWallEarnPointsNotifier;
import com.norbevik.mpwall.notifier.IAdWallGetPointsNotifier;
import com.norbevik.mpwall.notifier.IAdWallShowAppsNotifier;
import com.norbevik.mpwall.notifier.IAdWallSpendPointsNotifier;
import com.norbevik.mpwall.support.PrefsStore;
import com.norbevik.mpwall.support.WallCallNames;

import java.lang.reflect.Method;

// Drives the plugin's connector by the names in WallCallNames and hands its
// answers to the app's IWallNotifier.
public class WallController implements IAdWallGetPointsNotifier,
		IAdWallSpendPointsNotifier, IAdWallAwardPointsNotifier,
		IAdWallShowAppsNotifier, IAdWallEarnPointsNotifier {
	private static WallController instance = null;
	/**
	 * Reset at the start of every initWall, so a failed re-initialisation leaves no connector
	 * rather than the old one.
	 */
	private Object connector = null;
	private String userActivity = null;
	private IWallNotifier notifier = null;

	public static final synchronized WallController getInstance() {
		if (instance == null) {
			instance = new WallController();
		}
		return instance;
	}

	// the connector method's answer (TRUE for a void one), null when none ran
	private Object call(String name, Object... args) {
		if (connector == null)
			return null;
		try {
			// Matching is by name and argument count only, and the first public method that fits
			// is invoked, so overloads with equal counts are ambiguous.
			for (Method method : connector.getClass().getMethods()) {
				if (method.getName().equals(name)
						&& method.getParameterTypes().length == args.length) {
					Object result = method.invoke(connector, args);
					return method.getReturnType() == void.class ? Boolean.TRUE
							: result;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private boolean done(Object result) {
		// Only Boolean.TRUE counts; false, null, or any other object such as a String gives false.
		return Boolean.TRUE.equals(result);
	}

	public void initWall(Context context, String appId, String appSecret) {
		connector = null;
		try {
			// With no active class this throws NullPointerException, caught below. The listener
			// call that follows then finds no connector and does nothing.
			connector = AdWallManager.getInstance().getConnectorClass()
					.getConstructor(Context.class, String.class, String.class)
					.newInstance(context, appId, appSecret);
		} catch (Exception e) {
			e.printStackTrace();
		}
		call(WallCallNames.getInstance().getSetEarnPointsListenerName(),
				(IAdWallEarnPointsNotifier) this);
		// userActivity is reloaded from PrefsStore here, which replaces a name set only through
		// setUserActivity.
		userActivity = PrefsStore.getCustomActivity(context);
	}

	public void setWallNotifier(IWallNotifier notifier) {
		this.notifier = notifier;
	}

	public void setUserActivity(Context context, String className) {
		userActivity = className;
	}

	public boolean showApps() {
		// A null or empty name falls back to the SDK's own MpWallActivity.
		String name = userActivity == null || userActivity.length() == 0 ? MpWallActivity.class
				.getName() : userActivity;
		return done(call(WallCallNames.getInstance().getShowAppOffersName(),
				name, (IAdWallShowAppsNotifier) this));
	}

	public boolean getPoints() {
		return done(call(WallCallNames.getInstance().getGetPointsName(),
				(IAdWallGetPointsNotifier) this));
	}

	public boolean spendPoints(Integer points) {
		// True only when the plug-in's method returns Boolean.TRUE; whether a refusal also reaches
		// the notifier is up to the plug-in.
		return done(call(WallCallNames.getInstance().getSpendPointsName(),
				points, (IAdWallSpendPointsNotifier) this));
	}

	public boolean awardPoints(Integer points) {
		return done(call(WallCallNames.getInstance().getAwardPointsName(),
				points, (IAdWallAwardPointsNotifier) this));
	}

	public void setUserId(String userId) {
		// The plug-in's answer is discarded, so a failed call goes unnoticed here.
		call(WallCallNames.getInstance().getSetUserParamName(), userId);
	}

	public boolean getWallSwitch() {
		return done(call(WallCallNames.getInstance()
				.getRequestAdWallToggleName()));
	}

	public String getScoreTitle() {
		Object title = call(WallCallNames.getInstance()
				.getRequestCreditTitleName());
		// Any answer that is not a String, including the null of a failed call, gives null.
		return title instanceof String ? (String) title : null;
	}

	public void onActivityCreate(Activity activity, Bundle bundle) {
		call(WallCallNames.getInstance().getActivityOnCreateName(), activity,
				bundle);
	}

	public void onActivityRestore(Bundle bundle) {
		call(WallCallNames.getInstance().getActivityOnRestoreName(), bundle);
	}

	public void onActivitySave(Bundle bundle) {
		call(WallCallNames.getInstance().getActivityOnSaveName(), bundle);
	}

	public boolean onKeyDown(Integer keyCode, KeyEvent event) {
		// False means either the plug-in didn't consume the key or there is no connector.
		return done(call(WallCallNames.getInstance()
				.getActivityOnKeyDownName(), keyCode, event));
	}

	public void onActivityDestroy() {
		call(WallCallNames.getInstance().getActivityOnDestroyName());
	}

	public void onReceivePoints(String name, Integer points) {
		// The plug-in's points name is dropped and only the balance goes on. With no notifier set,
		// the answer is lost.
		if (notifier != null)
			notifier.onSuccessGetScores(points);
	}

	public void onFailReceivePoints() {
		if (notifier != null)
			notifier.onFailGetScores();
	}

	public void onSpendPoints(String name, Integer points) {
		if (notifier != null)
			notifier.onSuccessSpendScores(points);
	}

	public void onFailSpendPoints() {
		if (notifier != null)
			notifier.onFailSpendScores();
	}

	public void onAwardPoints(String name, Integer points) {
		if (notifier != null)
			notifier.onSuccessAwardScores(points);
	}

	public void onFailAwardPoints() {
		if (notifier != null)
			notifier.onFailAwardScores();
	}

	public void onShowApps() {
		if (notifier != null)
			notifier.onShowApps();
	}

	public void onDismissApps() {
		if (notifier != null)
			notifier.onDismissApps();
	}

	public void onEarnPoints(String adName, String appName, Integer points) {
		// The only callback registered in initWall rather than passed with a call, so earnings the
		// plug-in reports on its own arrive here.
		if (notifier != null)
			notifier.onEarnScores(adName, appName, points);
	}
}
