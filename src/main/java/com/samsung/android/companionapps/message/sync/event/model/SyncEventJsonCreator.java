/*
 * Static entry points for the three kinds of sync payloads. Each builds a new added, deleted or
 * read builder around its arguments, returns that builder's create() result, and does not keep the
 * builder.
 */
package com.samsung.android.companionapps.message.sync.event.model;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;
import com.samsung.android.companionapps.message.sync.event.SyncEvent;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncNewMsgItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SyncEventJsonCreator {
    /**
     * Returns an empty list for no items, chunks of up to ten items for MMS events, and one model
     * for any other event.
     */
    @NonNull
    public static List<DataModel> createAddMessage(SyncEvent event, List<SyncNewMsgItem> addedMagItems, boolean acquainted, int syncReason, boolean messageAppEnable) {
        return new AddMessageJson(event, addedMagItems, acquainted, syncReason, messageAppEnable).create();
    }

    /**
     * Returns an empty list unless at least one entry in the map is turned into a deleted list.
     */
    @NonNull
    public static List<DataModel> createDeleteMessage(ConcurrentHashMap<Integer, Set<Long>> deleteMsgTypeIdMap) {
        return new DeleteMessageJson(deleteMsgTypeIdMap).create();
    }

    /**
     * Always returns exactly one read-status model, even when the read list is empty.
     */
    @NonNull
    public static List<DataModel> createReadMessage(SyncEvent event, ArrayList<SyncMsgItem> readMsgList, int syncReason) {
        return new ReadMessageJson(event, readMsgList, syncReason).create();
    }
}
