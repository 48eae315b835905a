/*
 * Passes each message a Handler delivers, together with the stored context, to the data manager's
 * static sync handler.
 */
package com.samsung.android.companionapps.musictransfer.watchspace;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public final class WatchDataMessageHandler implements Handler.Callback {
    private final Context mContext;
    private final WatchDataManager mManager;

    public WatchDataMessageHandler(Context context, WatchDataManager watchDataManager) {
        this.mContext = context;
        this.mManager = watchDataManager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // The result is returned as is, telling the Handler whether the message was consumed.
        return WatchDataManager.handleSyncMessage(this.mManager, this.mContext, message);
    }
}
