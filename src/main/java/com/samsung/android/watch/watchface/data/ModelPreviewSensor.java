package com.samsung.android.watch.watchface.data;

import android.content.Context;

/** Preview sensor: the compass heading that the editor's preview shows, in degrees from north. */
public final class ModelPreviewSensor extends ModelPreviewBase {
    public float azimuthDegrees;

    public ModelPreviewSensor(Context context, String name) {
        super(context, name);
        this.azimuthDegrees = 45.0f;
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
