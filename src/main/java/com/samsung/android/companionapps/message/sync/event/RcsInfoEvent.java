/*
 * Reads RCS info messages newer than a stored id and sync time, reduces them to unique pairs of
 * thread and session, and builds a group-info model for the watch. The model gives each pair its
 * thread's conversation type and the cached address list. getLastId returns 0 until
 * getRcsInfoMessages has read at least one row. createRcsGroupInfoIndJsonModel does one batched
 * conversation-type lookup for all threads, then one cache lookup per pair.
 */
package com.samsung.android.companionapps.message.sync.event;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.communication.datamodel.rcs.RcsGroupInfo;
import com.samsung.android.companionapps.message.communication.datamodel.rcs.RcsGroupInfoInd;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbRcs;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbThreads;
import com.samsung.android.companionapps.message.sync.event.address.SyncAddressCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class RcsInfoEvent {

    private final Context mContext;
    /**
     * Fixed at construction from the preference, with 0 as the default, and used as the lower
     * bound of the query.
     */
    private final long mSyncedId;
    /**
     * Set by getRcsInfoMessages from the cursor's first row. It stays 0 when the cursor is null or
     * empty.
     */
    private long mLastSyncedId = 0;
    private long mSyncTime;

    public RcsInfoEvent(SyncEventParam param) {
        mContext = param.getContext();
        mSyncedId = param.getSyncPreference().getSyncedInfoMessageId(0L);
        mSyncTime = param.getSyncPreference().getMessageSyncTime();
    }

    /**
     * Value key: equality and hash use both the thread id and the session id, so a Set keeps one
     * entry per pair. Two null session ids count as equal.
     */
    public static class RcsInfoMessage {
        private long mThreadId;
        private String mSessionId;

        public RcsInfoMessage(long threadId, String sessionId) {
            mThreadId = threadId;
            mSessionId = sessionId;
        }

        public static long getThreadId(RcsInfoMessage message) {
            return message.mThreadId;
        }

        public static String getSessionId(RcsInfoMessage message) {
            return message.mSessionId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            RcsInfoMessage message = (RcsInfoMessage) obj;

            if (mThreadId != message.mThreadId ||
                    !Objects.equals(mSessionId, message.mSessionId)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return Objects.hash(mThreadId, mSessionId);
        }
    }

    public RcsGroupInfoInd createRcsGroupInfoIndJsonModel(Set<RcsInfoMessage> infoMessages) {
        // One query covers all distinct thread ids, not one query per message.
        HashMap<Long, Integer> types =
                TelephonyDbThreads.getConversationTypes(mContext, getThreadIds(infoMessages));

        ArrayList<RcsGroupInfo> groupInfoList = new ArrayList<>();

        for (RcsInfoEvent.RcsInfoMessage message : infoMessages) {

            // Addresses come from the shared SyncAddressCache, keyed by thread id, and are not
            // loaded here.
            List<String> addrAsCapitalUris =
                    SyncAddressCache.getInstance().getAddressList(
                            RcsInfoEvent.RcsInfoMessage.getThreadId(message));
            int conversationType = getConversationType(types,
                    RcsInfoEvent.RcsInfoMessage.getThreadId(message));
            groupInfoList.add(new RcsGroupInfo(
                    conversationType,
                    RcsInfoEvent.RcsInfoMessage.getSessionId(message),
                    addrAsCapitalUris));
        }

        return new RcsGroupInfoInd(groupInfoList);
    }

    private int getConversationType(HashMap<Long, Integer> types, long threadId) {
        // Threads missing from the type map get 0. For example, with the map {5→2}, thread 7
        // yields 0 and thread 5 yields 2.
        return types.get(threadId) != null ? types.get(threadId) : 0;
    }

    @NonNull
    private Set<Long> getThreadIds(Set<RcsInfoEvent.RcsInfoMessage> infoMessages) {
        // A HashSet collapses repeated threads. For example, (5,"a") and (5,"b") give {5}, so
        // thread 5 is looked up once.
        HashSet<Long> threadIds = new HashSet<>();
        for (RcsInfoEvent.RcsInfoMessage message : infoMessages) {
            threadIds.add(RcsInfoEvent.RcsInfoMessage.getThreadId(message));
        }
        return threadIds;
    }

    public long getLastId() {
        return mLastSyncedId;
    }

    public Set<RcsInfoMessage> getRcsInfoMessages() {
        Set<RcsInfoMessage> messages = new HashSet<>();
        // try-with-resources closes the cursor. A null cursor yields an empty set and leaves
        // mLastSyncedId unchanged.
        try (Cursor infoMsgCursor = TelephonyDbRcs.getInfoMessage(mContext, mSyncedId, mSyncTime)) {
            if (infoMsgCursor != null) {
                int index_id = infoMsgCursor.getColumnIndex("_id");
                int index_thread_id = infoMsgCursor.getColumnIndex("thread_id");
                int index_session_id = infoMsgCursor.getColumnIndex("session_id");
                while (infoMsgCursor.moveToNext()) {
                    long threadId = infoMsgCursor.getLong(index_thread_id);
                    String sessionId = infoMsgCursor.getString(index_session_id);

                    // Rows with the same pair of thread and session collapse into one entry.
                    messages.add(new RcsInfoMessage(threadId, sessionId));
                }

                // Rewinds to the first row and records its _id. Which row comes first depends on
                // the sort order of TelephonyDbRcs.getInfoMessage.
                if (infoMsgCursor.moveToFirst()) {
                    mLastSyncedId = infoMsgCursor.getLong(index_id);
                }
            }
        }
        return messages;
    }
}
