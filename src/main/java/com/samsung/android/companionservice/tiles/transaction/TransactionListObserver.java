/*
 * Forwards LiveData list updates into a LiveTilesTransaction, with one observer class serving two
 * streams chosen by kind.
 */
package com.samsung.android.companionservice.tiles.transaction;

import androidx.lifecycle.Observer;

import java.util.List;

public final class TransactionListObserver implements Observer {
    public final int kind;
    public final LiveTilesTransaction transaction;

    public TransactionListObserver(LiveTilesTransaction transaction, int kind) {
        this.kind = kind;
        this.transaction = transaction;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Only kind 0 means active tiles; every other value, for example 1 or -1, goes to the
        // available-tiles handler, and the value must be a List.
        switch (kind) {
            case 0:
                LiveTilesTransaction.forwardActiveTiles(this.transaction, (List) value);
                return;
            default:
                LiveTilesTransaction.forwardAvailableTiles(this.transaction, (List) value);
                return;
        }
    }
}
