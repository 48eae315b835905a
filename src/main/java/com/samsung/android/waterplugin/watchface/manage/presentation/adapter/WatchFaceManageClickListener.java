/*
 * Forwards a view click to one of two static handlers on WatchFaceManageRecyclerAdapter. Each call
 * passes the adapter, the watch face this listener was built with, and the clicked view. The
 * constructor fixes all three values, so one listener stays bound to one watch face for its whole
 * life.
 */
package com.samsung.android.waterplugin.watchface.manage.presentation.adapter;

import android.view.View;

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;

public final class WatchFaceManageClickListener implements View.OnClickListener {
    // Selects which adapter click handler this listener forwards to.
    public final int variant;
    public final WatchFaceManageRecyclerAdapter adapter;
    public final ExWatchFace watchFace;

    public WatchFaceManageClickListener(WatchFaceManageRecyclerAdapter watchFaceManageRecyclerAdapter, ExWatchFace exWatchFace, int variant) {
        this.variant = variant;
        this.adapter = watchFaceManageRecyclerAdapter;
        this.watchFace = exWatchFace;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                WatchFaceManageRecyclerAdapter.b(this.adapter, this.watchFace, view);
                return;
            // Any variant other than 0 takes this branch, so variant 1 and variant 7 both reach c,
            // and an unknown value raises no error.
            default:
                WatchFaceManageRecyclerAdapter.c(this.adapter, this.watchFace, view);
                return;
        }
    }
}
