/*
 * Injection entry point that receives an HMSecondFragmentActivity to fill.
 */
package com.samsung.android.waterplugin.activity;

public interface HMSecondFragmentActivity_GeneratedInjector {
  void injectHMSecondFragmentActivity(HMSecondFragmentActivity hMSecondFragmentActivity);
}
