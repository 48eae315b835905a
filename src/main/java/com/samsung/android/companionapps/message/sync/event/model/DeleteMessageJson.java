/*
 * Builds at most one DeletedMessageListInd from a map of event type to deleted message IDs. Each
 * entry adds a DeletedList named through SyncEventType.NAME. The indicator is returned, together
 * with its list count, only if at least one entry was added; an empty map yields an empty list.
 */
package com.samsung.android.companionapps.message.sync.event.model;

import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.communication.datamodel.DataModel;
import com.samsung.android.companionapps.message.communication.datamodel.notification.DeletedList;
import com.samsung.android.companionapps.message.communication.datamodel.notification.DeletedMessageListInd;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class DeleteMessageJson implements ISyncEventJson {
    private static final String TAG = "WMP/DeleteMessageJson";

    private final ConcurrentHashMap<Integer, Set<Long>> mDeleteMsgTypeIdMap;

    public DeleteMessageJson(ConcurrentHashMap<Integer, Set<Long>> deleteMsgTypeIdMap) {
        super();
        mDeleteMsgTypeIdMap = deleteMsgTypeIdMap;
    }

    @Override
    @NonNull
    public List<DataModel> create() {
        int deleteCount = 0;
        List<DataModel> dataModelList = new ArrayList<>();
        DeletedMessageListInd deletedMsgListInd = new DeletedMessageListInd();
        // Iterating a ConcurrentHashMap is weakly consistent, so entries added or removed by
        // another thread during the loop may or may not be included.
        for(Map.Entry<Integer, Set<Long>> entry : mDeleteMsgTypeIdMap.entrySet()) {
            Integer eventType = entry.getKey();
            Set<Long> eachList = entry.getValue();
            Log.i(TAG, "create DeleteMessageJson() type : " + eventType + ", Ids : " + SqlUtil.getSummaryIdString(eachList));
            if(eventType != null && eachList != null) {
                deleteCount++;
                // The event type is used as an index into SyncEventType.NAME, so every key must be
                // a valid index into that array; each entry becomes one DeletedList holding all
                // its IDs.
                deletedMsgListInd.setDeletedMessageList(new DeletedList(SyncEventType.NAME[eventType], eachList.toArray(new Long[0])));
            }
        }

        // Delete Message
        if(deleteCount > 0) {
            // The count equals the number of DeletedList entries added in the loop.
            deletedMsgListInd.setDeletedListCnt(deleteCount);
            dataModelList.add(deletedMsgListInd);
        }
        return dataModelList;
    }
}
