/*
 * Contract shared by every complication data source that ComplicationFactory returns.
 */
package com.samsung.android.watchfaces.dynamicfont.complication;

public interface IComplicationData {
    void create();

    void destroy();

    void setPreviewMode(boolean previewMode);

    void setComplicationViewer(IComplicationViewer complicationViewer);
}
