/*
 * Lifecycle and accessibility calls that every ranged edge complication source must provide.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common;

public interface RangedValueComponent {

  void create();

  void destroy();

  void onFocusChanged(boolean focused);

  void onLocaleChanged();
  
  String getContentDescription();
}
