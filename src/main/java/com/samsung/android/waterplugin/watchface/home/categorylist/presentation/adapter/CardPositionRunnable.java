package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter;

/**
 * Runnable that delivers a position callback to the adapter. Branch 0 is ready, 1 is changed, and
 * any other value is updated.
 */
public final class CardPositionRunnable implements Runnable {
    public final int branch;
    public final WatchFaceCategoryCardAdapter adapter;
    public final int position;

    /**
     * Position is the first argument and the branch the last.
     */
    public CardPositionRunnable(WatchFaceCategoryCardAdapter watchFaceCategoryCardAdapter, int i, int i2) {
        this.branch = i2;
        this.adapter = watchFaceCategoryCardAdapter;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.branch;
        WatchFaceCategoryCardAdapter watchFaceCategoryCardAdapter = this.adapter;
        int i2 = this.position;
        switch (i) {
            case 0:
                WatchFaceCategoryCardAdapter.onCardPositionReady(watchFaceCategoryCardAdapter, i2);
                return;
            case 1:
                WatchFaceCategoryCardAdapter.onCardPositionChanged(watchFaceCategoryCardAdapter, i2);
                return;
            default:
                WatchFaceCategoryCardAdapter.onCardPositionUpdated(watchFaceCategoryCardAdapter, i2);
                return;
        }
    }
}
