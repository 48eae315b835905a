/*
 * Routes a view click to one of six static handlers on WatchFaceCategoryCardAdapter, chosen by an
 * integer fixed at construction, so that one listener class can serve several clickable parts of a
 * card. The adapter and the clicked view are passed through unchanged, and the listener keeps no
 * other state.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {
    /**
     * Selects the handler. Values 0 to 4 each map to their own handler, and every other value,
     * including negatives, reaches onCardIconClick.
     */
    public final int branch;
    public final WatchFaceCategoryCardAdapter adapter;

    public CardClickListener(WatchFaceCategoryCardAdapter watchFaceCategoryCardAdapter, int i) {
        this.branch = i;
        this.adapter = watchFaceCategoryCardAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.branch;
        WatchFaceCategoryCardAdapter watchFaceCategoryCardAdapter = this.adapter;
        // Each case returns straight after its call, so exactly one handler runs per click; for
        // example, branch 3 calls only onCardButtonClick.
        switch (i) {
            case 0:
                WatchFaceCategoryCardAdapter.onCardClick(watchFaceCategoryCardAdapter, view);
                return;
            case 1:
                WatchFaceCategoryCardAdapter.onCardViewClick(watchFaceCategoryCardAdapter, view);
                return;
            case 2:
                WatchFaceCategoryCardAdapter.onCardItemClick(watchFaceCategoryCardAdapter, view);
                return;
            case 3:
                WatchFaceCategoryCardAdapter.onCardButtonClick(watchFaceCategoryCardAdapter, view);
                return;
            case 4:
                WatchFaceCategoryCardAdapter.onCardActionClick(watchFaceCategoryCardAdapter, view);
                return;
            default:
                WatchFaceCategoryCardAdapter.onCardIconClick(watchFaceCategoryCardAdapter, view);
                return;
        }
    }
}
