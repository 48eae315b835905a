/*
 * Injection entry point that receives a TipsActivity to fill.
 */
package com.samsung.android.waterplugin.activity;

public interface TipsActivity_GeneratedInjector {
  void injectTipsActivity(TipsActivity tipsActivity);
}
