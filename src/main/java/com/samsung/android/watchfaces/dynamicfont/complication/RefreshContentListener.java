/*
 * Single no-argument callback that a viewer accepts through setRefreshContentListener.
 */
package com.samsung.android.watchfaces.dynamicfont.complication;

public abstract interface RefreshContentListener
{
  public abstract void onRefreshRequested();
}
