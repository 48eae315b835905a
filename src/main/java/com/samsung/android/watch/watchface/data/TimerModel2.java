package com.samsung.android.watch.watchface.data;

import android.content.Context;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

/**
 * Preview timer model with no data and no listeners; create and destroy only log, and the other
 * hooks do nothing.
 */
public final class TimerModel2 extends ModelPreviewBase
{
    public TimerModel2(Context context, String name) {
        super(context, name);
    }

    @Override
    public final void onActiveChanged(boolean active) {
    }

    @Override
    public final void onCreate() {
        AppLog.debug("ModelPreviewTimer", "create");
    }

    @Override
    public final void onDestroy() {
        AppLog.debug("ModelPreviewTimer", "destroy");
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onListenerAdded(DataSourceType dataSourceType) {
    }

    @Override
    public final void onListenerRemoved(DataSourceType dataSourceType) {
    }

    @Override
    public final void onShow() {
    }
}
