/*
 * Lifecycle and preview control for one complication's data source.
 */
package com.samsung.android.watchfaces.large;

public interface IComplicationData {
  void create();
  void destroy();
  void setComplicationViewer(IComplicationViewer viewer);
  void setPreviewMode(boolean previewMode);
}
