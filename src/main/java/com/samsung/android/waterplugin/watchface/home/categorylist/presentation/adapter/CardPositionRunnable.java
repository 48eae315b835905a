/*
 * Runnable that remembers an adapter and a position and, when run, passes both to one of three
 * static adapter methods picked by the branch given at construction.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter;

public final class CardPositionRunnable implements Runnable {
    public final int branch;
    public final WatchFaceCategoryCardAdapter adapter;
    public final int position;

    public CardPositionRunnable(WatchFaceCategoryCardAdapter adapter, int position, int branch) {
        this.branch = branch;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Branch 0 calls onCardPositionReady and branch 1 calls onCardPositionChanged; any other
        // value, such as 2 or -1, falls to onCardPositionUpdated. The position is the value
        // captured at construction, since the field is final.
        switch (this.branch) {
            case 0:
                WatchFaceCategoryCardAdapter.onCardPositionReady(this.adapter, this.position);
                return;
            case 1:
                WatchFaceCategoryCardAdapter.onCardPositionChanged(this.adapter, this.position);
                return;
            default:
                WatchFaceCategoryCardAdapter.onCardPositionUpdated(this.adapter, this.position);
                return;
        }
    }
}
