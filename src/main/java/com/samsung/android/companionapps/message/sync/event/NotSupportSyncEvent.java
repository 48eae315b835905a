/*
 * Marks an event source that takes part in no sync. Sent, received and delete support all report
 * false, so callers that check these flags skip it.
 */
package com.samsung.android.companionapps.message.sync.event;

import com.samsung.android.companionapps.message.sync.event.interfaces.SyncEventSupportable;

public class NotSupportSyncEvent implements SyncEventSupportable {
    @Override
    public boolean isSentEventSupport() {
        return false;
    }

    @Override
    public boolean isRecvEventSupport() {
        return false;
    }

    @Override
    public boolean isDeleteEventSupport() {
        return false;
    }
}
