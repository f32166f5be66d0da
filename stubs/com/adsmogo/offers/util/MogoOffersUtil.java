// Stand-in for the ad aggregator's SDK: its log tag.
package com.adsmogo.offers.util;

public class MogoOffersUtil {
	public static final String ADSMOGO = "AdsMogoOffers";
}
