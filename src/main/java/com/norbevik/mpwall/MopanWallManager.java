/*
 * Singleton entry point to the wall SDK. Each public operation first checks
 * AdWallManager.isAdReady. When the plugin is ready, the call goes straight to WallController;
 * otherwise putTask queues a named WallRequest and triggers a plugin download so the call can run
 * later. startMopanWall must run first: it stores the app id and secret, then activates a cached
 * plugin or downloads one. getInstance replaces the shared context in ContextHolder on every call,
 * so the other methods use the most recent caller's context.
 */
package com.norbevik.mpwall;

import android.content.Context;

import com.norbevik.mpwall.net.DownloadTask;
import com.norbevik.mpwall.net.NetworkUtil;
import com.norbevik.mpwall.context.AdWallManager;
import com.norbevik.mpwall.context.ContextHolder;
import com.norbevik.mpwall.context.WallController;
import com.norbevik.mpwall.support.PrefsStore;
import com.norbevik.mpwall.support.WallCallNames;
import com.norbevik.mpwall.support.WallConstants;
import com.norbevik.mpwall.task.WallRequest;
import com.norbevik.mpwall.task.WallRequestQueue;

public class MopanWallManager
{
  private static MopanWallManager instance;

  static
  {
    instance = null;
  }

  /**
   * Every call overwrites the context held by ContextHolder, even when the instance already
   * exists.
   */
  public static final synchronized MopanWallManager getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new MopanWallManager();
    ContextHolder.getInstance().setContext(paramContext);
    return instance;
  }

  public boolean awardScores(int paramInt)
  {
    // Before the plugin is ready, true only means the request was queued, and false means there
    // was no network.
    if (!enableSdkWork())
      return putTask(WallCallNames.getInstance().getAwardPointsName(), paramInt, null);
    return WallController.getInstance().awardPoints(paramInt);
  }

  private boolean enableSdkWork()
  {
    return AdWallManager.getInstance().isAdReady();
  }

  public boolean getScores()
  {
    if (!enableSdkWork())
      return putTask(WallCallNames.getInstance().getGetPointsName(), null, null);
    return WallController.getInstance().getPoints();
  }

  public static String getScoreTitle()
  {
    return WallController.getInstance().getScoreTitle();
  }

  public String getSdkVersion()
  {
    return WallConstants.getPluginVersion();
  }

  /**
   * Returns false instead of queueing when the plugin is not ready.
   */
  public boolean getWallSwitch()
  {
    if (!enableSdkWork())
      return false;
    return WallController.getInstance().getWallSwitch();
  }

  // Queues the call until the plugin is ready; starts the plugin download if needed.
  private boolean putTask(String paramString, Object paramObject1, Object paramObject2)
  {
    // Without a network nothing is queued and false is returned, so the call is dropped, not
    // deferred.
    if (!NetworkUtil.isNetworkAvailable(ContextHolder.getInstance().getContext()))
      return false;
    WallRequestQueue.getInstance().enqueue(new WallRequest(paramString, paramObject1, paramObject2));
    // If a download is already running, no second download starts and the queued request waits.
    if (AdWallManager.getInstance().isAdReady())
      WallRequestQueue.getInstance().executeAll();
    else if (!DownloadTask.getInstance().isRunning())
      AdWallManager.getInstance().downloadPlugin();
    
    return true;
  }

  public void setCustomActivity(String paramString)
  {
    Context localContext = ContextHolder.getInstance().getContext();
    // The activity name is saved first so it is kept until the plugin is ready; it is passed to
    // WallController only if the plugin is already ready.
    PrefsStore.saveCustomActivity(localContext, paramString);
    if ((ContextHolder.getInstance().getContext() != null) && AdWallManager.getInstance().isAdReady())
      WallController.getInstance().setUserActivity(localContext, paramString);
  }

  public void setCustomParam(String paramString)
  {
    if (!enableSdkWork())
      putTask(WallCallNames.getInstance().getSetUserParamName(), paramString, null);
    else
      WallController.getInstance().setUserId(paramString);
  }

  public void setListener(IWallNotifier paramIWallNotifier)
  {
    WallController.getInstance().setWallNotifier(paramIWallNotifier);
  }

  public boolean showAppWall()
  {
    if (!enableSdkWork())
      return putTask(WallCallNames.getInstance().getShowAppOffersName(), null, null);
    return WallController.getInstance().showApps();
  }

  public boolean spendScores(int paramInt)
  {
    if (!enableSdkWork())
      return putTask(WallCallNames.getInstance().getSpendPointsName(), paramInt, null);
    return WallController.getInstance().spendPoints(paramInt);
  }

  public void startMopanWall(String paramString1, String paramString2)
  {
    Context context = ContextHolder.getInstance().getContext();
    PrefsStore.saveAppId(context, paramString1);
    PrefsStore.saveAppSecret(context, paramString2);
    // Releases the current plugin state before choosing between the cached, bound or download
    // path.
    AdWallManager.getInstance().release();
    if (AdWallManager.getInstance().isPluginCached())
    {
    	// A cached but unbound plugin is bound first; if binding fails, neither activation nor
    	// initWall runs, and a download starts only if needsUpdate says so.
    	if (!AdWallManager.getInstance().isAdReady())
        {
          if (AdWallManager.getInstance().bindPlugin())
          {
            AdWallManager.getInstance().activatePlugin();
            WallController.getInstance().initWall(context, paramString1, paramString2);
          }
        }
        else
        {
          AdWallManager.getInstance().activatePlugin();
          WallController.getInstance().initWall(context, paramString1, paramString2);
        }
        // Even after a successful start, a cached plugin that needs an update triggers a new
        // download.
        if (AdWallManager.getInstance().needsUpdate())
          AdWallManager.getInstance().downloadPlugin();
        return;
    }
    // No cached plugin: only a download is started, and initWall is not called here.
    AdWallManager.getInstance().downloadPlugin();
  }

  private MopanWallManager()
  {
  }
}
