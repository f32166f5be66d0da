/*
 * Connects the wall SDK to the host's MogoOfferAdapter contract. The constructor reads appid and
 * appsecretid from the offer's JSON key, registers this object as the SDK listener and starts the
 * wall. showOffer and getPoints then forward to the MopanWallManager singleton. Point balances
 * reach the host only through the IWallNotifier callbacks, where onSuccessGetScores passes the
 * total to MogoOffer.pointChange. Spending, adding and most callbacks do nothing.
 */
package com.adsmogo.offers.adapters;

import android.content.Context;

import com.adsmogo.offers.MogoOffer;
import com.adsmogo.offers.obj.Offer;
import com.adsmogo.offers.util.MogoOffersUtil;
import com.norbevik.mpwall.IWallNotifier;
import com.norbevik.mpwall.MopanWallManager;

import net.cavas.show.util.L;

import org.json.JSONObject;

public class MoPanAdapter extends MogoOfferAdapter implements IWallNotifier{

	public MoPanAdapter(Context context, Offer offer) {
		super(context, offer);
		try {
			// If the key is not valid JSON or lacks a field, getIdOrKey logs the error and returns
			// an empty string, and the wall is still started with that value.
			String appid = getIdOrKey(offer.key, "appid");
			String appsecretid = getIdOrKey(offer.key, "appsecretid");
			// WallController keeps the listener, so registering it here makes later score queries
			// report back to this adapter.
			MopanWallManager.getInstance(context).setListener(this);// 设置回调类
			MopanWallManager.getInstance(context).startMopanWall(appid,
					appsecretid);// 广告墙初始化并加载
			L.i(MogoOffersUtil.ADSMOGO, "磨盘积分墙初始化");
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO, "磨盘积分墙初始化失败:" + e.getMessage());
		}
	}
	@Override
	@Deprecated
	public void handle(Context context) {
		
	}

	@Override
	public long getPoints(Context context, int offerType) {
		try {
			// The result of getScores is ignored and 0 is always returned; the real balance
			// arrives only when the SDK calls onSuccessGetScores.
			MopanWallManager.getInstance(this.context).getScores();// 查询积分余额
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO, "磨盘积分墙获取积分失败:" + e.getMessage());
		}
		return 0;
	}

	@Override
	@Deprecated
	public void spendPoints(Context context, int points) {
		
	}

	@Override
	@Deprecated
	public void addPoints(Context context, int points) {
	
	}

	@Override
	public void showOffer(Context context) {
		try {
			// Uses the context saved at construction, not the argument passed in.
			MopanWallManager.getInstance(this.context).showAppWall();// 展示广告墙
			L.i(MogoOffersUtil.ADSMOGO, "打开磨盘积分墙");
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO, "磨盘积分墙打开失败:" + e.getMessage());
		}
	}
	
	private String getIdOrKey(String key,String keyStr){
		String idOrKey = "";
		try {
			JSONObject jsonObject = new JSONObject(key);
			idOrKey = jsonObject.getString(keyStr);
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO, "请检查您点金积分墙ID填写是否正确; " + e);
		}
		return idOrKey;
	}

	@Override
	public void clear() {
		L.i(MogoOffersUtil.ADSMOGO, "释放磨盘积分墙");
	}

	@Override
	public void onDismissApps() {
		
		
	}

	@Override
	public void onEarnScores(String appName, String appPackageName, Integer scoreTotal) {
		

	}

	@Override
	public void onFailAwardScores() {
		
		
	}

	@Override
	public void onFailGetScores() {
		
		L.e(MogoOffersUtil.ADSMOGO, "磨盘积分墙查询积分失败!");
	}

	@Override
	public void onFailSpendScores() {
		
		
	}

	@Override
	public void onShowApps() {
		
		
	}

	@Override
	public void onSuccessAwardScores(Integer scoreTotal) {
		
		
	}

	@Override
	public void onSuccessGetScores(Integer scoreTotal) {
		
		// Reports the queried balance to the host under this offer's type, using the context saved
		// at construction.
		MogoOffer.pointChange(this.context, this, offer.type, scoreTotal);
		L.i(MogoOffersUtil.ADSMOGO, "磨盘积分墙获取成功："+ scoreTotal);
	}

	@Override
	public void onSuccessSpendScores(Integer scoreTotal) {
		
		
	}

}
