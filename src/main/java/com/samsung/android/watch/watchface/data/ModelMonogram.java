/*
 * Data model for the monogram text source. On creation it sets a fixed text and dispatches it when
 * the text changes. Its receiverRegistered flag is set only while the model is notifying and
 * started, and onInactive or onDestroy clears it.
 */
package com.samsung.android.watch.watchface.data;

import android.content.Context;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

public final class ModelMonogram extends DataModel2 {
    public String monogramText;

    public boolean receiverRegistered;

    public ModelMonogram(Context context, String str) {
        super(context, str);
    }

    @Override
    public final void onActive() {
        // Returns early when already registered or when the model is not both notifying and
        // started, so the flag is set at most once until unregisterReceiver clears it.
        if (this.receiverRegistered || !isNotifying() || !this.started) {
            return;
        }

        AppLog.debug("ModelMonogram", "registerReceiver");
        this.receiverRegistered = true;
    }

    @Override
    public final void onCreate() {
        AppLog.debug("ModelMonogram", "create");
        // The text starts null, so the first onCreate always dispatches MONOGRAM_TEXT; a later
        // call with the same text dispatches nothing.
        if (!"Galaxy Watch".equals(this.monogramText)) {
            this.monogramText = "Galaxy Watch";
            dispatch(new DataSourceKey(DataSourceType.MONOGRAM_TEXT), new DataValue("Galaxy Watch"));
        }
        if (this.receiverRegistered || !isNotifying() || !this.started) {
            return;
        }
        AppLog.debug("ModelMonogram", "registerReceiver");
        this.receiverRegistered = true;
    }

    @Override
    public final void onDestroy() {
        AppLog.debug("ModelMonogram", "destroy");
        unregisterReceiver();
    }

    @Override
    public final void onInactive() {
        unregisterReceiver();
    }

    /**
     * Returns at once when not registered, so onInactive followed by onDestroy clears the flag
     * only once.
     */
    public final void unregisterReceiver() {
        try {
            if (!this.receiverRegistered) {
                return;
            }
            AppLog.debug("ModelMonogram", "unregisterReceiver");
            this.receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActiveChanged(boolean z) {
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
