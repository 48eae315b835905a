/*
 * Wraps a batch of read messages into a single NotificationCheckedMessage. The parameter pairs the
 * event's package with the IDs of the read items converted to longs, and the sync reason is
 * attached. create() always returns a one-element list, even when the read list is empty.
 */
package com.samsung.android.companionapps.message.sync.event.model;

import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;
import com.samsung.android.companionapps.message.communication.datamodel.notification.NotificationCheckedMessage;
import com.samsung.android.companionapps.message.communication.datamodel.notification.NotificationCheckedParam;
import com.samsung.android.companionapps.message.sync.event.SyncEvent;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItemUtil;

import java.util.ArrayList;
import java.util.List;

class ReadMessageJson implements ISyncEventJson {
    private static final String TAG = "WMP/ReadMessageJson";

    private final ArrayList<SyncMsgItem> mReadMsgList;
    private final int mSyncReason;
    private final SyncEvent mEvent;

    public ReadMessageJson(SyncEvent event, ArrayList<SyncMsgItem> readMsgList, int syncReason) {
        mEvent = event;
        mReadMsgList = readMsgList;
        mSyncReason = syncReason;
    }

    @Override
    @NonNull
    public List<DataModel> create() {
        List<DataModel> dataModelList = new ArrayList<>();
        dataModelList.add(createReadUpdateJsonModel());
        return dataModelList;
    }

    /**
     * Builds the read-status model on its own; create() wraps the result in a list.
     */
    public DataModel createReadUpdateJsonModel() {
        // mReadMsgList must be non-null, because size() is called here before anything else.
        Log.i(TAG, "sendReadItem, " + mEvent.getType() + " size = " + mReadMsgList.size());

        NotificationCheckedParam readParam = new NotificationCheckedParam(
                mEvent.getPackage(),
                SyncMsgItemUtil.convertMsgListToLong(mReadMsgList));

        return new NotificationCheckedMessage(readParam, mSyncReason);
    }
}
