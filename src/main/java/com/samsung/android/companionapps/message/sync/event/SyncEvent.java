/*
 * Supplies the shared sync logic that each message type's event builds on, comparing the telephony
 * store against the local table of already synced messages. Telephony queries return lightweight
 * items (id, token, box, read), which are diffed against local records to find added, read and
 * deleted messages; convertToNewMsgItem then reloads the full rows and hands each one to the
 * subclass's getNewMsgItem. The type index chosen in the constructor picks the URI, package name
 * and token prefix from SyncEventType tables, and that index is used in every query. Reserved
 * messages are moved out of results into a preference store and reported later as sent once they
 * appear in telephony.
 */
package com.samsung.android.companionapps.message.sync.event;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.common.util.ReservedMessagePreference;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.dbutil.local.sync.LocalDbSyncedMessages;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbCommon;
import com.samsung.android.companionapps.message.sync.event.interfaces.SyncEventSupportable;
import com.samsung.android.companionapps.message.sync.event.interfaces.SyncMessageTypeInterface;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItemUtil;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncNewMsgItem;
import com.samsung.android.companionapps.message.sync.event.selection.SyncEventFeature;
import com.samsung.android.companionapps.message.sync.event.selection.SyncEventProjection;
import com.samsung.android.companionapps.message.sync.event.selection.SyncEventSelection;
import com.samsung.android.companionapps.message.sync.notification.SyncNotiStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class SyncEvent implements SyncEventSupportable, SyncMessageTypeInterface {

    /**
     * Index into the SyncEventType tables and the message type passed to every local and telephony
     * query.
     */
    protected final int mType;
    protected final Context mContext;
    /**
     * May be null for a type with no URI entry; most query methods then return null instead of
     * querying.
     */
    protected final Uri mUri;
    protected SyncEventFeature mSyncEventFeature;
    protected SyncEventSelection mSyncEventSelection;
    protected SyncEventProjection mSyncEventProjection;

    protected String mPackage;
    protected SyncNotiStatus mSyncNotiStatus;

    private static final String TAG = "WMP/Event";

    // Select target of current sync process.
    public static final int MAX_SYNC_LIMIT = 300;
    public static final int NEW_MSG = 1;
    public static final int READ_MSG = 2;
    public static final int SENT_MSG = 3;

    // The Pure Virtual function will be set at each derived class.
    public abstract SyncNewMsgItem getNewMsgItem(Cursor cursor, SyncMsgItem item, int token)
            throws ReSyncRequest;

    /**
     * The selection and projection helpers receive this object before subclass constructors have
     * run, so they see base defaults until those constructors finish.
     */
    public SyncEvent(SyncEventParam param) {
        mContext = param.getContext();
        mType = param.getType();
        mUri = SyncEventType.URI[mType];
        mSyncEventFeature = new SyncEventFeature(mContext, param);
        mSyncEventSelection = new SyncEventSelection(mContext, mType, this);
        mSyncEventProjection = new SyncEventProjection(mContext, mType, this, mSyncEventFeature);
        mPackage = SyncEventType.NAME[mType];
        mSyncNotiStatus = new SyncNotiStatus();
    }

    /**
     * Returns an empty list for a null cursor. Any exception while reading is logged, and the rows
     * read before the failure are still returned. The cursor is not closed here.
     */
    @NonNull
    public ArrayList<SyncMsgItem> convertRemoteCursorToMsgItem(
            @Nullable Cursor cursor, int boxType) {
        ArrayList<SyncMsgItem> msgItems = new ArrayList<>();
        if (cursor == null) {
            return msgItems;
        }
        try {
            SyncMsgItem msgItem;
            StringBuilder builder = new StringBuilder();
            while (cursor.moveToNext()) {
                msgItem = new SyncMsgItem();
                updateMsgItemFromRemoteCursor(msgItem, cursor);
                // Ids are collected only for the debug log line written after the loop.
                builder.append(msgItem.mMsgId).append(", ");
                msgItems.add(msgItem);
            }
            printConvertMsgItemLog(boxType, builder.toString(), msgItems.size());
        } catch (Exception e) {
            Log.e(TAG, "Error : " + e.getMessage());
        }
        return msgItems;
    }

    /**
     * Throws IllegalArgumentException if the cursor lacks _id, type or read.
     */
    public void updateMsgItemFromRemoteCursor(
            @NonNull SyncMsgItem item, @NonNull Cursor cursor) throws IllegalArgumentException {
        int typeIdx;
        int readIdx;
        int idIdx;
        idIdx = cursor.getColumnIndexOrThrow("_id");
        typeIdx = cursor.getColumnIndexOrThrow("type");
        readIdx = cursor.getColumnIndexOrThrow("read");

        item.mType = mType;
        item.mMsgId = cursor.getLong(idIdx);
        // The token is a string: the type's prefix from SyncEventType.TOKEN followed by the row
        // id, so id 42 gets that prefix plus "42". findReadItem matches items by this token.
        item.mTokenId = SyncEventType.TOKEN[mType] + item.mMsgId;
        item.mMmsType = 0;  // SMS
        item.mBoxType = cursor.getInt(typeIdx);
        item.mRead = cursor.getInt(readIdx);
    }

    @NonNull
    private Set<Long> findDeletedItem(Set<Long> existedMsgItems, Set<Long> savedLocalSyncInfos) {
        Set<Long> deletedItems;

        if (isMessageCountEmpty(existedMsgItems)) {
            deletedItems = savedLocalSyncInfos;
        } else if (isMessageCountEqual(existedMsgItems, savedLocalSyncInfos)) {
            deletedItems = new HashSet<>();
        } else {
            deletedItems = new HashSet<>(savedLocalSyncInfos);
            deletedItems.removeAll(existedMsgItems);
        }
        return deletedItems;
    }

    /**
     * An empty or null saved set also counts as equal, so it yields no deletions.
     */
    private boolean isMessageCountEqual(Set<Long> existedMsgItems, Set<Long> savedLocalSyncInfos) {
        return (savedLocalSyncInfos == null || savedLocalSyncInfos.isEmpty())
                || existedMsgItems.size() == savedLocalSyncInfos.size();
    }

    private boolean isMessageCountEmpty(Set<Long> remoteIdSetByIds) {
        return remoteIdSetByIds == null || remoteIdSetByIds.isEmpty();
    }

    /**
     * Filters by the recv selection, a date newer than syncLimitTimeSec, and fromId as the single
     * selection argument. Any failure is logged and null is returned.
     */
    public ArrayList<SyncMsgItem> getReceivedMsg(long fromId, long syncLimitTimeSec) {
        ArrayList<SyncMsgItem> unreadItems = null;
        if (mUri == null) {
            return null;
        }
        String selection = new StringBuilder(mSyncEventSelection.getRecvSelection())
                .append(" AND date > " + syncLimitTimeSec).toString();
        try (Cursor inboxCursor = TelephonyDbCommon.getRecvCursors(mContext, mUri, mType,
                mSyncEventProjection.getIdProjection(), selection,
                getReceivedMsgSelectionArgs(fromId))) {
            unreadItems = convertRemoteCursorToMsgItem(inboxCursor, NEW_MSG);
        } catch (Exception e) {
            Log.e(TAG, "getReceivedMsg e = " + e.getMessage());
        }
        return unreadItems;
    }

    /**
     * Returns a copy of allMsg without the entries that removeAll treats as equal in allEvents, so
     * the result depends on SyncMsgItem equality. When allEvents is null, the full copy is
     * returned.
     */
    public ArrayList<SyncMsgItem> findAddedItem(ArrayList<SyncMsgItem> allMsg,
            ArrayList<SyncMsgItem> allEvents) {
        ArrayList<SyncMsgItem> addedMessage = SyncMsgItemUtil.makeClone(allMsg);
        if ((allEvents != null) && (allMsg != null)) {
            addedMessage.removeAll(allEvents);
        }
        return addedMessage;
    }

    // Find read message between local and Telephony db.
    public ArrayList<SyncMsgItem> findReadItem(ArrayList<SyncMsgItem> inboxUnread,
            ArrayList<SyncMsgItem> localUnread) {
        // Starts from the locally unread items and removes each one whose token is still unread in
        // telephony. What is left was read on the phone. For example, local {A,B,C} with inbox
        // unread {B} returns {A,C}.
        ArrayList<SyncMsgItem> readItem = SyncMsgItemUtil.makeClone(localUnread);
        if ((localUnread != null) && (inboxUnread != null)) {
            for (int i = 0; i < inboxUnread.size(); i++) {
                String tokenId = inboxUnread.get(i).mTokenId;
                for (int j = 0; j < readItem.size(); j++) {
                    if (readItem.get(j).mTokenId.equals(tokenId)) {
                        readItem.remove(j);
                        // Only the first match is removed per inbox item, so a token duplicated
                        // locally needs two inbox entries to drop both.
                        break;
                    }
                }
            }
        }
        return readItem;
    }

    /**
     * Only the RCS events (chat, file transfer) say true.
     */
    @Override
    public boolean isRcsMessageType() {
        return false;
    }

    @Override
    public boolean isExistCreatorMessageType() {
        if (isRcsMessageType()) {
            return true;
        }
        // Non-RCS types count only when the type index is 0 or 1.
        return mType == 1 || mType == 0;
    }

    public void deleteOldSyncedEvent(String limitId) {
        LocalDbSyncedMessages.deleteOldSyncedMessages(mContext, mType, limitId);
    }

    public void deleteEventByRemoteIds(Set<Long> localIdSet, String limitId) {
        LocalDbSyncedMessages.deleteEventByMsgId(mContext, mType, localIdSet, limitId);
    }

    public void updateMsgItemReservedFromRemoteCursor(
            @NonNull SyncMsgItem item, @NonNull Cursor cursor) {
        int reservedIdx = cursor.getColumnIndexOrThrow("reserved");
        item.mReserved = (cursor.getInt(reservedIdx) == 1);
    }

    /**
     * Returns the saved ids that no longer exist in telephony. When nothing is saved for this
     * type, the empty set from the local store is returned without querying telephony.
     */
    @NonNull
    public Set<Long> getDeletedMsgIdSet(String limitId) {
        Set<Long> savedLocalSyncInfos = LocalDbSyncedMessages.getSyncedRemoteIdSetByMsgType(
                mContext, mType, limitId);
        if (savedLocalSyncInfos.size() != 0) {
            Set<Long> existedMsgItems = TelephonyDbCommon.getExistRemoteIdSetByIds(
                    mContext, mType, savedLocalSyncInfos);
            return findDeletedItem(existedMsgItems, savedLocalSyncInfos);
        }
        return savedLocalSyncInfos;
    }

    public void updateEvent(ArrayList<SyncMsgItem> events, int read, String limitId) {
        LocalDbSyncedMessages.updateEvents(mContext, mType, events, read, limitId);
    }

    /**
     * Reads from the local synced table, not telephony; the null URI check only keeps this
     * consistent with the telephony-backed methods.
     */
    public ArrayList<SyncMsgItem> getUnreadEvent(String limitId) {
        if (mUri == null) {
            return null;
        }
        try (Cursor cursor = LocalDbSyncedMessages.getUnreadEventCursors(mContext, mType, limitId)) {
            return LocalDbSyncedMessages.cursorToMsgItemList(cursor);
        }
    }

    public ArrayList<SyncMsgItem> getUnreadMsg(long fromId, long syncLimitTimeSec) {
        // Type index 5 never reports unread messages through this path.
        if (mUri == null || mType == 5) {
            return null;
        } else {
            String selection = mSyncEventSelection.getUnreadSelection()
                    + " AND date > " + syncLimitTimeSec;
            try (Cursor cursor = TelephonyDbCommon.getUnreadCursors(mContext, mUri,
                    mSyncEventProjection.getIdProjection(), selection, fromId)) {
                return convertRemoteCursorToMsgItem(cursor, NEW_MSG);
            }
        }
    }

    /**
     * Looks up the reserved ids stored for this type, queries the sent rows with those ids, and
     * drops every id found from the preference store. Each reserved message is therefore returned
     * once, on the first pass after it shows up as sent; ids not found stay stored for later
     * passes.
     */
    public ArrayList<SyncMsgItem> getSentReservedMsg() {
        ArrayList<SyncMsgItem> reservedSentItems = null;
        if (mUri == null) {
            return null;
        }

        Set<String> reservedIds = ReservedMessagePreference.getReservedMsgIds(mContext, mType);
        if (reservedIds == null || reservedIds.isEmpty()) {
            return null;
        }

        try (Cursor cursor = TelephonyDbCommon.getSentReservedCursors(
                mContext, mUri, mType, mSyncEventProjection.getIdProjection(), reservedIds)) {
            reservedSentItems = convertRemoteCursorToMsgItem(cursor, READ_MSG);
        }
        if (reservedSentItems != null && !reservedSentItems.isEmpty()) {
            ArrayList<Long> deleteIds = new ArrayList<>();
            for (SyncMsgItem item : reservedSentItems) {
                deleteIds.add(item.mMsgId);
            }
            if (!deleteIds.isEmpty()) {
                ReservedMessagePreference.deleteReservedMsgIds(mContext, mType, deleteIds);
            }
        }
        return reservedSentItems;
    }

    /**
     * Removes reserved items from the given list in place and stores their ids under msgType, so
     * getSentReservedMsg can report them once sent. The store call runs even when no item was
     * reserved, with an empty id list.
     */
    public void filterReservedMessage(int msgType, ArrayList<SyncMsgItem> items) {
        ArrayList<Long> deleteIds = new ArrayList<>();
        ArrayList<SyncMsgItem> removeItems = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            return;
        }

        for (SyncMsgItem item : items) {
            if (item.mReserved) {
                deleteIds.add(item.mMsgId);
                removeItems.add(item);
            }
        }
        items.removeAll(removeItems);
        ReservedMessagePreference.addReservedMsgIds(mContext, msgType, deleteIds);
    }

    /**
     * Returns null only when there is no URI. lastRep and oldTimeSec are passed through unchanged
     * to the telephony helper.
     */
    public ArrayList<SyncMsgItem> getSentMsg(long lastRep, long oldTimeSec) {
        if (mUri == null) {
            return null;
        } else {
            try (Cursor cursor = TelephonyDbCommon.getSentCursors(mContext, mUri, mType,
                    mSyncEventProjection.getIdProjection(), mSyncEventSelection.getSentSelection(),
                    lastRep, oldTimeSec)) {
                return convertRemoteCursorToMsgItem(cursor, READ_MSG);
            }
        }
    }

    public void insertEvents(ArrayList<SyncNewMsgItem> messages, String limitId) {
        LocalDbSyncedMessages.insertEvents(mContext, mType, messages, true, limitId);
    }

    public ArrayList<SyncMsgItem> getEvent(int type, String token) {
        if (mUri == null) {
            return null;
        }
        try (Cursor cursor = LocalDbSyncedMessages.getEventCursors(mContext, mType, type, token)) {
            return LocalDbSyncedMessages.cursorToMsgItemList(cursor);
        }
    }

    /**
     * Reads mReType and mReOriginalKey, so loadReactionColumn must run first on the same item.
     */
    public void loadEditedMessageColumn(SyncNewMsgItem msgItem, Cursor cursor) {
        if (TelephonyDbCommon.isEditMessage(msgItem.mReType)) {
            msgItem.mDecorateBubbleValue = cursor.getString(cursor.getColumnIndexOrThrow(
                    "decorate_bubble_value"));
            loadEditOriginalInfo(msgItem);
        }
    }

    private void loadEditOriginalInfo(SyncNewMsgItem msgItem) {
        TelephonyDbCommon.EditOriginalMessageInfo editOriginalMessageInfo =
                TelephonyDbCommon.getEditOriginalMessageInfo(mContext, msgItem.mReOriginalKey);
        if (editOriginalMessageInfo != null) {
            msgItem.mReOriginalEditedText = editOriginalMessageInfo.getText();
            msgItem.mReOriginalDecorateBubbleValue = editOriginalMessageInfo.getDecorateBubbleValue();
        }
    }

    /**
     * mReIsCancel is computed after mReType and mReCountInfo are set, because loadReIsCancel reads
     * both.
     */
    public void loadReactionColumn(SyncNewMsgItem msgItem, Cursor cursor) {
        msgItem.mReOriginalKey = cursor.getString(cursor.getColumnIndexOrThrow(
                "re_original_key"));
        msgItem.mReRecipientAddress = cursor.getString(cursor.getColumnIndexOrThrow(
                "re_recipient_address"));
        msgItem.mReType = cursor.getInt(cursor.getColumnIndexOrThrow(
                "re_type"));
        msgItem.mReCountInfo = cursor.getString(cursor.getColumnIndexOrThrow(
                "re_count_info"));
        msgItem.mReIsCancel = loadReIsCancel(msgItem);
        msgItem.mReOriginalBody = cursor.getString(cursor.getColumnIndexOrThrow(
                "re_original_body"));
        if (TelephonyDbCommon.isReactionMessage(msgItem.mReType)) {
            loadReactionOriginalInfo(msgItem);
        }
    }

    private void loadReactionOriginalInfo(SyncNewMsgItem msgItem) {
        TelephonyDbCommon.ReactionOriginalMessageInfo reactionOriginalMessageInfo =
                TelephonyDbCommon.getReactionOriginalMessageInfo(mContext, msgItem.mReOriginalKey);
        if (reactionOriginalMessageInfo != null) {
            msgItem.mReOriginalReType = reactionOriginalMessageInfo.getReType();
            msgItem.mReOriginalReCountInfo = reactionOriginalMessageInfo.getReCountInfo();
        }
    }

    private boolean loadReIsCancel(SyncNewMsgItem msgItem) {
        // reType 6 is a cancel only for type index 7. reTypes 2 and 5 are a cancel when the count
        // info is empty. All other reTypes are never a cancel.
        if (msgItem.mReType == 6) {
            return mType == 7;
        } else if (msgItem.mReType == 2
                || msgItem.mReType == 5) {
            return TextUtils.isEmpty(msgItem.mReCountInfo);
        }
        return false;
    }

    public String getPackage() {
        return mPackage;
    }

    public SyncNotiStatus getSyncNotiStatus() {
        return mSyncNotiStatus;
    }

    public int getType() {
        return mType;
    }

    /**
     * Base types have no report type or status; the report event overrides both.
     */
    public int getDdmType() {
        return -1;
    }

    public int getDdmStatus() {
        return -1;
    }

    /**
     * The single argument binds the lower id bound used by the recv selection.
     */
    public String[] getReceivedMsgSelectionArgs(long rep) {
        return new String[]{String.valueOf(rep)};
    }

    /**
     * Keys items by row id; if two items share an id, the later one replaces the earlier in the
     * map.
     */
    @NonNull
    public Map<Long, SyncMsgItem> getMsgItemIdMap(ArrayList<SyncMsgItem> msgItem) {
        Map<Long, SyncMsgItem> msgItemMap = new HashMap<>();
        if (msgItem == null || msgItem.isEmpty()) {
            return msgItemMap;
        }

        for (SyncMsgItem item : msgItem) {
            msgItemMap.put(item.mMsgId, item);
        }
        return msgItemMap;
    }

    /**
     * Returns null for a null or empty input, not an empty list. Rows are matched back to the
     * input items by _id, and rows without a match or for which the subclass returns null are
     * skipped.
     */
    public ArrayList<SyncNewMsgItem> convertToNewMsgItem(ArrayList<SyncMsgItem> remoteIdArray,
            int token) {
        ArrayList<SyncNewMsgItem> syncMsgList = new ArrayList<>();
        Cursor cursor;

        if (remoteIdArray == null || remoteIdArray.size() == 0) {
            return null;
        }

        Map<Long, SyncMsgItem> targetMap = getMsgItemIdMap(remoteIdArray);
        try {
            cursor = queryRemoteValuesByMsgItem(token, targetMap.values());
            if (cursor != null) {
                try {
                    int idxId = cursor.getColumnIndexOrThrow("_id");
                    while (cursor.moveToNext()) {
                        SyncMsgItem item = targetMap.get(cursor.getLong(idxId));
                        if (item != null) {
                            SyncNewMsgItem newMsgItem = getNewMsgItem(cursor, item, token);
                            if (newMsgItem != null) {
                                syncMsgList.add(newMsgItem);
                            }
                        }
                    }
                } finally {
                    // Closed in finally, so the cursor is released even when getNewMsgItem throws
                    // ReSyncRequest.
                    cursor.close();
                }
            }
        } catch (ReSyncRequest e) {
            Log.e(TAG, "ReSync is requested : " + e.getReason());
            e.sendReSyncIntent(e.getDelayTime());
        }
        return syncMsgList;
    }

    /**
     * The token picks the base filter: READ_MSG uses the read selection, NEW_MSG the general
     * selection, and any other token filters by id alone. Each case is limited to the given ids
     * through an IN clause and queried with the whole projection.
     */
    private Cursor queryRemoteValuesByMsgItem(int token,
            @NonNull Collection<SyncMsgItem> newMsgItem) {
        Set<Long> idSet = new HashSet<>();
        for (SyncMsgItem msgItem : newMsgItem) {
            idSet.add(msgItem.mMsgId);
        }

        String selection;
        if (token == READ_MSG) {
            selection = mSyncEventSelection.getReadSelection()
                    + " AND " + SqlUtil.getSelectionIdsIn("_id", idSet);
        } else if (token == NEW_MSG) {
            selection = mSyncEventSelection.getSelection()
                    + " AND " + SqlUtil.getSelectionIdsIn("_id", idSet);
        } else {
            selection = SqlUtil.getSelectionIdsIn("_id", idSet);
        }
        return TelephonyDbCommon.query(mContext, mUri,
                mSyncEventProjection.getWholeProjection(), selection);
    }

    public Context getContext() {
        return mContext;
    }

    @NonNull
    public ArrayList<SyncMsgItem> getWatchSentMsg(String cardNodeId, long rep, long oldTime) {
        return new ArrayList<>();
    }

    private void printConvertMsgItemLog(int boxType, String s, int size) {
        StringBuilder builder = new StringBuilder();
        // Any box type other than NEW_MSG is labelled as sentbox in the log.
        if (boxType == NEW_MSG) {
            builder.append("Inbox unread ");
        } else {
            builder.append("Sentbox ");
        }
        builder.append(SyncEventType.TOKEN[mType]).append(" id = [").append(s).append("] size = ");
        builder.append(size);
        Log.d(TAG, builder.toString());
    }
}
