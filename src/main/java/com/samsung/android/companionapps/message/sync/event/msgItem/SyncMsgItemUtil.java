/*
 * Static helpers over lists of sync message items: finding the largest message id or timestamp,
 * flattening ids to an array, collecting distinct thread ids, and subtracting one list from
 * another by token.
 */
package com.samsung.android.companionapps.message.sync.event.msgItem;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SyncMsgItemUtil {

    private static int compareMsgIdDesc(SyncMsgItem a, SyncMsgItem b) {
        return Long.compare(b.mMsgId, a.mMsgId);
    }

    private static int compareNewMsgIdDesc(SyncNewMsgItem a, SyncNewMsgItem b) {
        return Long.compare(b.mMsgId, a.mMsgId);
    }

    /**
     * Sorts the caller's list in place, descending by mMsgId, so the caller sees the new order and
     * element 0 is the largest id. A null or empty list gives -1.
     */
    public static long getLastId(ArrayList<SyncNewMsgItem> newMessageRecords) {
        long lastId = -1L; // error value

        if (newMessageRecords == null || newMessageRecords.size() == 0) {
            return lastId;
        }

        Collections.sort(newMessageRecords, SyncMsgItemUtil::compareNewMsgIdDesc);
        return newMessageRecords.get(0).mMsgId;
    }

    /**
     * Keeps list order, and returns null rather than an empty array for a null or empty list.
     */
    public static long[] convertMsgListToLong(ArrayList<SyncMsgItem> list) {
        if (list == null || list.size() <= 0) return null;

        long[] arr = new long[list.size()];
        for (int i = 0; i < list.size(); i++) {
            arr[i] = list.get(i).mMsgId;
        }
        return arr;
    }

    /**
     * Uses the same in-place descending sort as getLastId, for base items.
     */
    public static long getLastMsgId(ArrayList<SyncMsgItem> msgList) {
        long lastId = -1L; // error value

        if (msgList == null || msgList.size() == 0) {
            return lastId;
        }

        Collections.sort(msgList, SyncMsgItemUtil::compareMsgIdDesc);
        return msgList.get(0).mMsgId;
    }

    /**
     * Returns the largest mDateTime. It gives 0 for a null or empty list or when no item has a
     * positive timestamp.
     */
    public static long getLastTimeStamp(ArrayList<SyncNewMsgItem> newMessageRecords) {
        if (newMessageRecords == null) {
            return 0;
        }

        long timeStamp = 0;
        for (SyncNewMsgItem item : newMessageRecords) {
            if (item.mDateTime > timeStamp) {
                timeStamp = item.mDateTime;
            }
        }

        return timeStamp;
    }

    @NonNull
    public static Set<Long> getThreadIdSet(@NonNull List<SyncNewMsgItem> msgList) {
        Set<Long> threadIdSet = new HashSet<>();
        for (SyncNewMsgItem item : msgList) {
            threadIdSet.add(item.mThreadId);
        }
        return threadIdSet;
    }

    /**
     * ArrayList.clone is shallow, so the items themselves are shared with the input list.
     */
    public static ArrayList<SyncMsgItem> makeClone(ArrayList<SyncMsgItem> msgList) {
        if (msgList == null) {
            return null;
        }
        return (ArrayList<SyncMsgItem>) msgList.clone();
    }

    /**
     * Each entry of minusMsgList removes at most the first remaining item with an equal token, so
     * tokens [a, a, b] minus [a] leave [a, b]. A null msgList gives null, and a null minusMsgList
     * gives an unchanged copy.
     */
    public static ArrayList<SyncMsgItem> minus(ArrayList<SyncMsgItem> msgList, ArrayList<SyncMsgItem> minusMsgList) {
        ArrayList<SyncMsgItem> newList = makeClone(msgList);

        if (msgList == null || minusMsgList == null) {
            return newList;
        }

        for (int i = 0; i < minusMsgList.size(); i++) {
            String tmpInfo = minusMsgList.get(i).mTokenId;
            for (int j = 0; j < newList.size(); j++) {
                if (newList.get(j).mTokenId.equals(tmpInfo)) {
                    newList.remove(j);
                    break;
                }
            }
        }
        return newList;
    }
}
