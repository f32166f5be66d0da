// Stand-in for the ad aggregator's log helper: writes to android.util.Log.
package net.cavas.show.util;

import android.util.Log;

public class L {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
