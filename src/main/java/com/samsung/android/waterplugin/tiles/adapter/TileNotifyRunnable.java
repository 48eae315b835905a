/*
 * A Runnable that tells the tile adapter its whole data set changed. It is meant to run on the
 * main thread.
 */
package com.samsung.android.waterplugin.tiles.adapter;

public final class TileNotifyRunnable implements Runnable {

    public final int kind;
    public final TileAdapter adapter;

    public TileNotifyRunnable(TileAdapter tileAdapter, int kind) {
        this.kind = kind;
        this.adapter = tileAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every kind value, 0 or any other, calls notifyDataSetChanged.
        switch (this.kind) {
            case 0:
                this.adapter.notifyDataSetChanged();
                break;
            default:
                this.adapter.notifyDataSetChanged();
                break;
        }
    }
}
