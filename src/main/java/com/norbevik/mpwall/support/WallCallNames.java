/*
 * Holds the action name strings that WallRequest compares against to decide what a queued request
 * does, plus the connector class name. One shared instance is created lazily. Because every value
 * is a field initializer, any instance returns the same strings. The class is Serializable, so its
 * field set and serialVersionUID decide whether stored instances can be read back.
 */
package com.norbevik.mpwall.support;

import java.io.Serializable;

public class WallCallNames implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String activityOnCreate = "activity_onCreate";
	private String activityOnRestoreInstanceState = "activity_onRestoreInstanceState";
	private String activityOnSaveInstanceState = "activity_onSaveInstanceState";
	private String activityOnKeyDown = "activity_onKeyDown";
	private String activityOnDestroy = "activity_onDestroy";
	private String showAppOffers = "showAppOffers";
	private String getPoints = "getPoints";
	@SuppressWarnings("unused")
	private String getPointsBlock = "getPointsBlock";
	private String spendPoints = "spendPoints";
	@SuppressWarnings("unused")
	private String spendPointsBlock = "spendPointsBlock";
	private String awardPoints = "awardPoints";
	@SuppressWarnings("unused")
	private String awardPointsBlock = "awardPointsBlock";
	private String requestAdWallToggle = "requestAdWallToggle";
	private String requestCreditTitle = "requestCreditTitle";
	private String setUserParam = "setUserParam";
	@SuppressWarnings("unused")
	private String requestAdSourceBlock = "requestAdSourceBlock";
	private String requestAdSource = "requestAdSource";
	@SuppressWarnings("unused")
	private String requestAdSourceListBlock = "requestAdSourceListBlock";
	private String requestAdSourceList = "requestAdSourceList";
	private String requestAdEffect = "requestAdEffect";
	private String setEarnPointsListener = "setEarnPointsListener";
	@SuppressWarnings("unused")
	private String requestAppSignInList = "requestAppSignInList";
	private String requestAppSignInEffect = "requestAppSignInEffect";
	@SuppressWarnings("unused")
	private String platform = "android";
	/**
	 * Set once by getInstance and never reset.
	 */
	private static WallCallNames sharedInstance = null;

	/**
	 * The static synchronized method locks the class, so concurrent first calls still create only
	 * one instance.
	 */
	public static final synchronized WallCallNames getInstance() {
		if (sharedInstance == null) {
			sharedInstance = new WallCallNames();
		}
		return sharedInstance;
	}

	/**
	 * The fully qualified class name is returned as a constant rather than kept in a field, so it
	 * is not part of the serialized state.
	 */
	public String getConnectorClassName() {
		return "com.norbevik.plugin.wall.WallConnector";
	}

	/**
	 * WallRequest.execute has no branch for the activity lifecycle names, so a request carrying
	 * one of them returns false.
	 */
	public String getActivityOnCreateName() {
		return this.activityOnCreate;
	}

	public String getActivityOnRestoreName() {
		return this.activityOnRestoreInstanceState;
	}

	public String getActivityOnSaveName() {
		return this.activityOnSaveInstanceState;
	}

	public String getActivityOnKeyDownName() {
		return this.activityOnKeyDown;
	}

	public String getActivityOnDestroyName() {
		return this.activityOnDestroy;
	}

	/**
	 * WallRequest.execute compares a request's action with these getters, so a request built from
	 * a literal string stops matching if a value here changes.
	 */
	public String getShowAppOffersName() {
		return this.showAppOffers;
	}

	public String getGetPointsName() {
		return this.getPoints;
	}

	public String getSpendPointsName() {
		return this.spendPoints;
	}

	public String getAwardPointsName() {
		return this.awardPoints;
	}

	/**
	 * requestAdWallToggle and requestCreditTitle likewise have no branch in WallRequest.execute.
	 */
	public String getRequestAdWallToggleName() {
		return this.requestAdWallToggle;
	}

	public String getRequestCreditTitleName() {
		return this.requestCreditTitle;
	}

	public String getSetUserParamName() {
		return this.setUserParam;
	}

	public String getRequestAdSourceName() {
		return this.requestAdSource;
	}

	public String getRequestAdSourceListName() {
		return this.requestAdSourceList;
	}

	public String getRequestAdEffectName() {
		return this.requestAdEffect;
	}

	public String getSetEarnPointsListenerName() {
		return this.setEarnPointsListener;
	}

	public String getRequestAppSignInEffectName() {
		return this.requestAppSignInEffect;
	}
}
