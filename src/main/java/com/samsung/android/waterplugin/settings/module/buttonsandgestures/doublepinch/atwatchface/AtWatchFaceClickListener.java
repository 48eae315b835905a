/*
 * Dispatches view clicks to AtWatchFaceFragment along with the fragment captured at construction.
 * Id 0 opens the next-notification handler, and any other id opens the next-tile handler.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.atwatchface;

import android.view.View;

public final class AtWatchFaceClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final AtWatchFaceFragment f$0;

    public AtWatchFaceClickListener(AtWatchFaceFragment atWatchFaceFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = atWatchFaceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                AtWatchFaceFragment.onNextNotificationClicked(this.f$0, view);
                return;
            default:
                // Ids other than 0 come here, including negative ones.
                AtWatchFaceFragment.onNextTileClicked(this.f$0, view);
                return;
        }
    }
}
