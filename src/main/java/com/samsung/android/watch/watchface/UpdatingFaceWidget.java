/*
 * A face widget that collapses repeated redraw requests into one listener call per draw, and
 * reports readiness upward only once its whole subtree is ready.
 */
package com.samsung.android.watch.watchface;

import android.graphics.Canvas;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.widget.FaceWidget;

public final class UpdatingFaceWidget extends FaceWidget {
    public boolean dirty;
    public WatchfaceUpdateListener listener;

    @Override
    public final void invalidate() {
        // Only the first invalidate after a draw notifies the listener; later calls are dropped
        // until onDraw clears the flag.
        if (!dirty) {
            dirty = true;
            // listener must be set before the first invalidate, since it is called with no null
            // check.
            listener.onNeedToUpdate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        dirty = false;
    }

    @Override
    public final boolean isResourceReady() {
        return this.isResourceReadyIncludingChildren();
    }

    @Override
    public final void reportLoadingStateToParent() {
        AppLog.vS("[WF]_UI_Watchface", "isResourceReadyIncludingChildren: " + this.isResourceReadyIncludingChildren());
        if (this.isResourceReadyIncludingChildren()) {
            this.notifyResourceReady();
        }
    }

    public UpdatingFaceWidget(String name) {
        super(name);
    }
}
