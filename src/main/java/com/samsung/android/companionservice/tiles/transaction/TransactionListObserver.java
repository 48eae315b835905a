package com.samsung.android.companionservice.tiles.transaction;

import androidx.lifecycle.Observer;

import java.util.List;

public final class TransactionListObserver implements Observer {
    public final int kind;
    public final LiveTilesTransaction transaction;

    /**
     * Any kind other than 0 routes updates to the available-tiles path.
     */
    public TransactionListObserver(LiveTilesTransaction liveTilesTransaction, int i) {
        this.kind = i;
        this.transaction = liveTilesTransaction;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                // The value is cast to a raw List with no element check.
                LiveTilesTransaction.forwardActiveTiles(this.transaction, (List) obj);
                return;
            default:
                LiveTilesTransaction.forwardAvailableTiles(this.transaction, (List) obj);
                return;
        }
    }
}
