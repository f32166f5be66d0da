/*
 * Plain data holder for one wall entry: text fields, links, tags, an icon bitmap, a package name,
 * and integer point and count values.
 */
package com.norbevik.mpwall;

import android.graphics.Bitmap;

public class WallItem
{
  public Integer count;
  public String detailUrl;
  public String downloadUrl;
  public String category;
  public String extra;
  public String footer;
  public Bitmap icon;
  public String packageName;
  public Integer points;
  public String summary;
  public String[] tags;
  public String title;
}
