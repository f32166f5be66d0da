/*
 * Receives whether a plugin download succeeded, together with the plugin it concerned.
 */
package com.norbevik.mpwall.net;

import com.norbevik.mpwall.context.PluginInfo;

public abstract interface Callback
{
  public abstract void onResult(Boolean paramBoolean, PluginInfo paramPluginInfo);
}
