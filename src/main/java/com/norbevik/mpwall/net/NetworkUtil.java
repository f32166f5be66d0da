/*
 * Network helpers for the downloader. isNetworkAvailable checks the active connection,
 * getExtraInfo reads its extra-info string, and applyProxy uses that string to set a default HTTP
 * proxy route on a client for a fixed set of access point names.
 */
package com.norbevik.mpwall.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;

public class NetworkUtil
{
  // WAP access points need the carrier's gateway as HTTP proxy.
  public static void applyProxy(Context paramContext, HttpClient paramHttpClient)
  {
    String extraInfo = getExtraInfo(paramContext);
    // extraInfo is null when there is no active network or it reports no extra info, and then the
    // client is left unchanged.
    if (extraInfo != null)
    {
      HttpHost localHttpHost = null;
      // Names match ignoring case; any other name leaves the client without a proxy.
      if (extraInfo.equalsIgnoreCase("ctwap"))
      {
        localHttpHost = new HttpHost("10.0.0.200", 80);
      }
      else if (extraInfo.equalsIgnoreCase("cmwap"))
      {
        localHttpHost = new HttpHost("10.0.0.172", 80);
      }
      else if (extraInfo.equalsIgnoreCase("uniwap"))
      {
        localHttpHost = new HttpHost("10.0.0.172", 80);
      }
      else if (extraInfo.equalsIgnoreCase("3gwap"))
      {
        localHttpHost = new HttpHost("10.0.0.172", 80);
      }
      if (localHttpHost != null)
      {
        paramHttpClient.getParams().setParameter("http.route.default-proxy", localHttpHost);
      }
    }
  }

  public static String getExtraInfo(Context paramContext)
  {
    String extraInfo = null;
    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
    NetworkInfo localNetworkInfo = ((ConnectivityManager)paramContext.getSystemService("connectivity")).getActiveNetworkInfo();
    if (localNetworkInfo != null)
    {
      if (localNetworkInfo.getExtraInfo() != null)
      {
        extraInfo = localNetworkInfo.getExtraInfo();
      }
    }
    return extraInfo;
  }

  public static boolean isNetworkAvailable(Context paramContext)
  {
    NetworkInfo localNetworkInfo = ((ConnectivityManager)paramContext.getSystemService("connectivity")).getActiveNetworkInfo();
    // A network that is active but not available counts as no network.
    return localNetworkInfo != null && localNetworkInfo.isAvailable();
  }
}
