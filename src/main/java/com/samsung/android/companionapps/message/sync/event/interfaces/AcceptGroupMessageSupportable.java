/*
 * Declares a lookup that returns the sync message items for a given thread ID and message ID.
 */
package com.samsung.android.companionapps.message.sync.event.interfaces;

import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItem;

import java.util.ArrayList;

public interface AcceptGroupMessageSupportable {
    ArrayList<SyncMsgItem> getAcceptGroupMsg(long threadId, long messageId);
}
