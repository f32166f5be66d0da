package com.norbevik.mpwall.net;

import com.norbevik.mpwall.context.PluginInfo;

public class PendingTask
{
  public Callback callback;
  public PluginInfo task;

  public PendingTask(PluginInfo paramPluginInfo, Callback paramCallback)
  {
    this.task = paramPluginInfo;
    this.callback = paramCallback;
  }
}
