package com.samsung.android.companionapps.reminder.sync.synchronizer;

import com.samsung.android.companionapps.reminder.data.model.SyncItem;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Adapter for Map.forEach style iteration: each call hands one (id, item) pair plus all six maps
 * to ReminderSynchronizer.mergeSyncItem.
 */
public final class ReminderSyncConsumer implements BiConsumer {

    /**
     * The maps are held by reference, not copied, so anything mergeSyncItem puts into them is
     * visible to the caller after iteration.
     */
    public final Map localItems;
    public final HashMap remoteItems;
    public final HashMap deletedIds;
    public final HashMap updatedIds;
    public final HashMap conflictIds;
    public final HashMap createdIds;

    public ReminderSyncConsumer(Map localItems, HashMap remoteItems, HashMap deletedIds, HashMap updatedIds, HashMap conflictIds, HashMap createdIds) {
        this.localItems = localItems;
        this.remoteItems = remoteItems;
        this.deletedIds = deletedIds;
        this.updatedIds = updatedIds;
        this.conflictIds = conflictIds;
        this.createdIds = createdIds;
    }

    @Override
    public final void accept(Object localId, Object localItem) {
        // Keys must be String and values SyncItem, or the casts throw ClassCastException.
        String id = (String) localId;
        SyncItem item = (SyncItem) localItem;

        ReminderSynchronizer.mergeSyncItem(
                localItems, remoteItems,
                deletedIds, updatedIds,
                conflictIds, createdIds,
                id, item);
    }
}
