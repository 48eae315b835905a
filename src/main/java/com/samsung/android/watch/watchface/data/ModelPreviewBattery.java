/*
 * Gives the editor's preview a fixed battery level of 100 through getLevel. Like its base, it
 * starts, stops and registers nothing, so each lifecycle override is left empty.
 */
package com.samsung.android.watch.watchface.data;

import android.content.Context;

/** Preview battery: the editor's preview shows a full battery. */
public final class ModelPreviewBattery extends ModelPreviewBase {
    /**
     * getLevel returns this constant on every call, so the preview never shows another level.
     */
    public static final int PREVIEW_LEVEL = 100;

    public ModelPreviewBattery(Context context, String name) {
        super(context, name);
    }

    /** Percent shown in preview. */
    public int getLevel() {
        return PREVIEW_LEVEL;
    }

    @Override
    public void onActiveChanged(boolean active) {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onListenerAdded(DataSourceType dataSourceType) {
    }

    @Override
    public void onListenerRemoved(DataSourceType dataSourceType) {
    }
}
