/*
 * Callback contract the wall SDK uses to report when the wall is shown or dismissed, when scores
 * are earned, and whether award, query and spend requests succeeded or failed; the success
 * callbacks carry an Integer score value.
 */
package com.norbevik.mpwall;

public abstract interface IWallNotifier
{
   public abstract void onDismissApps(); 
   public abstract void onEarnScores(String paramString1, String paramString2, Integer paramInteger);
   public abstract void onFailAwardScores();
   public abstract void onFailGetScores();
   public abstract void onFailSpendScores();
   public abstract void onShowApps();
   public abstract void onSuccessAwardScores(Integer paramInteger);
   public abstract void onSuccessGetScores(Integer paramInteger);
   public abstract void onSuccessSpendScores(Integer paramInteger);
}
