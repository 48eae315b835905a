package com.samsung.android.watch.watchface.data;

import android.content.Context;

/**
 * Base of the preview models: made-up data that the editor's preview shows in place of a live
 * source, so there is nothing to start when notifying begins or ends. An item holds a preview model
 * from acquire() to release(); each acquire needs its release.
 */
public abstract class ModelPreviewBase extends DataModel2 {
    public int holders;

    public ModelPreviewBase(Context context, String name) {
        super(context, name);
        this.holders = 0;
    }

    public final void acquire() {
        this.holders++;
    }

    /** A release without an acquire leaves the count at 0. */
    public final void release() {
        if (this.holders > 0) {
            this.holders--;
        }
    }

    @Override
    public void onActive() {
    }

    @Override
    public void onInactive() {
    }

    // A preview model holds fixed sample data: nothing to start, stop or register.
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
