package com.norbevik.mpwall;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.norbevik.mpwall.context.WallController;

public class MpWallActivity extends Activity
{
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    requestWindowFeature(1);
    WallController.getInstance().onActivityCreate(this, paramBundle);
          
  }

  protected void onDestroy()
  {
    WallController.getInstance().onActivityDestroy();
    super.onDestroy();
  }

  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = WallController.getInstance().onKeyDown(Integer.valueOf(paramInt), paramKeyEvent);
    if (bool)
      return bool;
    return super.onKeyDown(paramInt, paramKeyEvent);
          
  }

  protected void onRestoreInstanceState(Bundle paramBundle)
  {
    super.onRestoreInstanceState(paramBundle);
    WallController.getInstance().onActivityRestore(paramBundle);
  }

  protected void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    WallController.getInstance().onActivitySave(paramBundle);
  }
}
