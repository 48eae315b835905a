/*
 * Receives tile notation status changes through an AIDL listener stub. It stores any new notation
 * list on the adapter, then posts a refresh of the adapter to the main thread.
 */
package com.samsung.android.waterplugin.tiles.adapter;

import android.os.Handler;
import android.os.Looper;

import com.samsung.android.companionservice.aidl.tile.ITilesNotationMessageListener;
import com.samsung.android.companionservice.tiles.util.TLSLog;

import java.util.ArrayList;
import java.util.List;

public final class TileNotationListener extends ITilesNotationMessageListener.Stub {
    public final TileAdapter adapter;

    public TileNotationListener(TileAdapter tileAdapter) {
        this.adapter = tileAdapter;
    }

    /**
     * The boolean is only logged. A null list keeps the adapter's earlier notations, but the
     * refresh is still posted.
     */
    @Override // com.samsung.android.companionservice.aidl.tile.ITilesNotationMessageListener
    public final void onTileNotationStatusChanged(boolean z, List list) {
        TileAdapter tileAdapter = this.adapter;
        TLSLog log = TLSLog.INSTANCE;
        log.i(tileAdapter.getTag(), "onTileNotationStatusChanged : " + z);
        if (list != null) {
            ArrayList notations = new ArrayList();
            // copies the received notations into the new list
            notations.addAll(list);
            tileAdapter.setNotationList(notations);
        }
        // Binder callbacks can arrive on a binder thread, so notifyDataSetChanged is posted to the
        // main looper rather than called directly.
        new Handler(Looper.getMainLooper()).post(new TileNotifyRunnable(tileAdapter, 1));
    }
}
