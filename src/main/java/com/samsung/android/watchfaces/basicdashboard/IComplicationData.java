/*
 * Callbacks a complication data source gets: create and destroy, lock and locale changes, its
 * viewer, and preview mode.
 */
package com.samsung.android.watchfaces.basicdashboard;

public interface IComplicationData {
    void create();

    void destroy();

    void onDeviceLockedChanged();

    void onLocaleChanged();

    void setComplicationViewer(IComplicationViewer iComplicationViewer);

    void setPreviewMode(boolean z);
}
