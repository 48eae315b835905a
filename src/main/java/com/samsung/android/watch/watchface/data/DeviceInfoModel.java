/*
 * Publishes fixed device facts through the inherited dispatch, once, when the model is created:
 * the model name, the brand name and the platform level. Every other lifecycle hook does nothing.
 */
package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.os.Build;

public final class DeviceInfoModel extends DataModel2 {
    public DeviceInfoModel(Context context, String str) {
        super(context, str);
    }

    /**
     * Adding or removing listeners sends nothing new; the values are sent only from onCreate.
     */
    @Override
    public final void onListenerAdded(DataSourceType type) {
    }

    @Override
    public final void onActiveChanged(boolean z) {
    }

    @Override
    public final void onInactive() {
    }

    @Override
    public final void onActive() {
    }

    @Override
    public final void onCreate() {
        // Each value is a string: Build.MODEL and Build.BRAND as they are, and the SDK level
        // converted, so 30 becomes "30".
        dispatch(new DataSourceKey(DataSourceType.DEVICE_MODEL_NAME), new DataValue(Build.MODEL));
        dispatch(new DataSourceKey(DataSourceType.DEVICE_BRAND_NAME), new DataValue(Build.BRAND));
        dispatch(new DataSourceKey(DataSourceType.DEVICE_PLATFORM_VERSION), new DataValue(Integer.toString(Build.VERSION.SDK_INT)));
    }

    @Override
    public final void onListenerRemoved(DataSourceType type) {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
    }
}
