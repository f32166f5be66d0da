/*
 * Represents one deferred SDK call as an action name with an optional param and extra. execute
 * picks the operation by comparing the action with the names in WallCallNames. It then forwards to
 * the MopanWallManager instance for the context held by ContextHolder and returns that call's
 * result. Two requests count as the same when their actions are equal, which is how
 * WallRequestQueue drops duplicates.
 */
package com.norbevik.mpwall.task;

import android.content.Context;

import com.norbevik.mpwall.MopanWallManager;
import com.norbevik.mpwall.context.ContextHolder;
import com.norbevik.mpwall.support.WallCallNames;

public class WallRequest {
	private String action = null;
	private Object param = null;
	private Object extra = null;

	public String getAction() {
		return action;
	}

	/**
	 * action must not be null, since matches and execute both call equals on it.
	 */
	public WallRequest(String action, Object param, Object extra) {
		this.action = action;
		this.param = param;
		this.extra = extra;
	}

	/**
	 * Compares only actions, so two spendPoints requests with different amounts match, and the
	 * queue keeps only the first one.
	 */
	public Boolean matches(WallRequest request) {
		if (request == null) {
			return false;
		}
		return this.getAction().equals(request.getAction());
	}

	/**
	 * An action with no branch here returns false and does nothing.
	 */
	public Boolean execute() {
		if (action.equals(WallCallNames.getInstance().getShowAppOffersName())) {
			return doShowAppWall();
		} else if (action.equals(WallCallNames.getInstance()
				.getGetPointsName())) {
			return doGetScores();
		} else if (action
				.equals(WallCallNames.getInstance().getSpendPointsName())) {
			return doSpendScores();
		} else if (action
				.equals(WallCallNames.getInstance().getAwardPointsName())) {
			return doAwardScores();
		} else if (action
				.equals(WallCallNames.getInstance().getSetUserParamName())) {
			return doSetCustomParam();
		} else if (action.equals(WallCallNames.getInstance()
				.getRequestAdSourceName())) {
			return doRequestAdSource();
		} else if (action.equals(WallCallNames.getInstance()
				.getRequestAdSourceListName())) {
			return doRequestAdSourceList();
		} else if (action.equals(WallCallNames.getInstance()
				.getRequestAdEffectName())) {
			return doRequestAdEffect();
		} else if (action.equals(WallCallNames.getInstance()
				.getSetEarnPointsListenerName())) {
			return doSetEarnPointsListener();
		} else if (action.equals(WallCallNames.getInstance()
				.getRequestAppSignInEffectName())) {
			return doRequestAppSignInEffect();
		}
		return false;
	}

	private boolean doShowAppWall() {
		Context context = ContextHolder.getInstance().getContext();
		return MopanWallManager.getInstance(context).showAppWall();
	}

	private boolean doGetScores() {
		Context context = ContextHolder.getInstance().getContext();
		return MopanWallManager.getInstance(context).getScores();
	}

	private boolean doSpendScores() {
		// param must be an Integer or null; any other type throws ClassCastException here, and the
		// same holds in doAwardScores.
		Integer scores = (Integer) param;
		Context context = ContextHolder.getInstance().getContext();
		return MopanWallManager.getInstance(context).spendScores(scores);
	}

	private boolean doAwardScores() {
		Integer scores = (Integer) param;
		Context context = ContextHolder.getInstance().getContext();
		return MopanWallManager.getInstance(context).awardScores(scores);
	}

	private boolean doSetCustomParam() {
		Context context = ContextHolder.getInstance().getContext();
		// param must be a String or null, and the method returns true whatever setCustomParam
		// does.
		MopanWallManager.getInstance(context).setCustomParam((String) param);
		return true;
	}

	private boolean doRequestAdSource() {
		return false;
	}

	private boolean doRequestAdSourceList() {
		return false;
	}

	private boolean doRequestAdEffect() {
		return false;
	}

	private boolean doSetEarnPointsListener() {
		return false;
	}

	private boolean doRequestAppSignInEffect() {
		return false;
	}
}
