/*
 * Host activity for the wall screen. It hides the title bar and passes every lifecycle step, state
 * save and restore, and key press to the WallController singleton, which supplies the wall's
 * actual screen content and behavior.
 */
package com.norbevik.mpwall;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.norbevik.mpwall.context.WallController;

public class MpWallActivity extends Activity
{
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    WallController.getInstance().onActivityCreate(this, paramBundle);
  }

  protected void onDestroy()
  {
    WallController.getInstance().onActivityDestroy();
    super.onDestroy();
  }

  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // A key the controller consumes stops here; otherwise the default Activity handling applies.
    if (WallController.getInstance().onKeyDown(paramInt, paramKeyEvent))
      return true;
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
