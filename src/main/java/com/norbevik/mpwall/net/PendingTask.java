/*
 * Pairs a plugin to download with the callback to notify when its download finishes.
 */
package com.norbevik.mpwall.net;

import com.norbevik.mpwall.context.PluginInfo;

public class PendingTask
{
  public Callback callback;
  public PluginInfo plugin;

  public PendingTask(PluginInfo paramPluginInfo, Callback paramCallback)
  {
    this.plugin = paramPluginInfo;
    this.callback = paramCallback;
  }
}
