/*
 * Runnable that captures an adapter, a position and a count when it is built, and on run hands
 * them to one of two static adapter methods. Branch 0 picks runDelayedRangeAction and any other
 * value picks runRangeAction.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter;

public final class CardDelayedAction implements Runnable {
    public final int branch;
    public final WatchFaceCategoryCardAdapter adapter;
    public final int count;
    public final int position;

    /**
     * Arguments are stored as given with no range check, so (adapter, 4, 2, 1) later calls
     * runRangeAction(adapter, 4, 2) with exactly those numbers.
     */
    public CardDelayedAction(WatchFaceCategoryCardAdapter adapter, int position, int count, int branch) {
        this.branch = branch;
        this.adapter = adapter;
        this.position = position;
        this.count = count;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.branch) {
            case 0:
                WatchFaceCategoryCardAdapter.runDelayedRangeAction(this.adapter, this.position, this.count);
                return;
            default:
                WatchFaceCategoryCardAdapter.runRangeAction(this.adapter, this.position, this.count);
                return;
        }
    }
}
