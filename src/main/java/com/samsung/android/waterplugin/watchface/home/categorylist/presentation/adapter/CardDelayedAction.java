package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter;

/**
 * Runnable that defers a range action on the adapter. Branch 0 runs the delayed variant, and any
 * other value runs the plain one.
 */
public final class CardDelayedAction implements Runnable {
    public final int branch;
    public final WatchFaceCategoryCardAdapter adapter;
    public final int count;
    public final int position;

    /**
     * The branch is the last argument, and position comes before count.
     */
    public CardDelayedAction(WatchFaceCategoryCardAdapter watchFaceCategoryCardAdapter, int i, int i2, int i3) {
        this.branch = i3;
        this.adapter = watchFaceCategoryCardAdapter;
        this.position = i;
        this.count = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.branch;
        int i2 = this.count;
        int i3 = this.position;
        switch (i) {
            case 0:
                WatchFaceCategoryCardAdapter.runDelayedRangeAction(this.adapter, i3, i2);
                return;
            default:
                WatchFaceCategoryCardAdapter.runRangeAction(this.adapter, i3, i2);
                return;
        }
    }
}
