// Stand-in for the ad aggregator's SDK: an offer's settings as the aggregator hands them to an adapter.
package com.adsmogo.offers.obj;

public class Offer {
	public String key;
	public int type;
}
