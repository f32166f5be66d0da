// Stand-in for the ad aggregator's SDK: records and logs the points an adapter reports.
package com.adsmogo.offers;

import android.content.Context;
import android.util.Log;

import com.adsmogo.offers.adapters.MogoOfferAdapter;
import com.adsmogo.offers.util.MogoOffersUtil;

public class MogoOffer {
	public static Integer lastPoints = null;

	public static void pointChange(Context context, MogoOfferAdapter adapter,
			int offerType, Integer points) {
		lastPoints = points;
		Log.i(MogoOffersUtil.ADSMOGO, "points of offer type " + offerType + ": " + points);
	}
}
