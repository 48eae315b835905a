/*
 * Event source for RCS chat messages, with sent, received and delete support, the RCS type and bin
 * support all enabled. The constructor narrows the SQL selections according to a preference and
 * the sync reason. getNewMsgItem builds an item from a row and adds reaction, edited-message and
 * bot details when the features are on. When a bot's name cannot be found and re-sync is enabled,
 * it throws ReSyncRequest so the sync retries 3000 ms later. getAcceptGroupMsg queries messages in
 * the accepted group threads.
 */
package com.samsung.android.companionapps.message.sync.event;

import android.database.Cursor;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.common.bot.BotUtil;
import com.samsung.android.companionapps.message.common.content.BotContentType;
import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.util.TelephonyUtils;
import com.samsung.android.companionapps.message.communication.datamodel.BotInfo;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbRcs;
import com.samsung.android.companionapps.message.sync.event.interfaces.AcceptGroupMessageSupportable;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncNewMsgItem;

import java.util.ArrayList;
import java.util.Set;

public class SyncChatEvent extends SyncEvent implements AcceptGroupMessageSupportable {

    private static final String TAG = "WMP/SyncChatEvent";

    private final static String SEC_PLUGIN_CARD_JSON =
            "application/vnd.sec.card.plugincard.v1.0+json";
    private final static String SEC_PLUGIN_OPENRICHCARD_JSON =
            "application/vnd.sec.openrichcard.plugincard.v1.0+json";
    /**
     * SQL clause that excludes both plugin card content types. The patterns contain no wildcards,
     * so each not-like compares the whole value.
     */
    private final static String UNKNOWN_CONTENT_TYPE = "(content_type" +
            " not like '" + SEC_PLUGIN_CARD_JSON + "'" +
            " AND content_type" +
            " not like '" + SEC_PLUGIN_OPENRICHCARD_JSON + "')";

    /**
     * When this is null or empty, getAcceptGroupMsg returns an empty list without running a query.
     */
    private Set<String> mAcceptThreadIds;

    public SyncChatEvent(SyncEventParam param) {
        super(param);
        // When unknown content types are not supported, sent-message queries skip plugin card
        // messages.
        if (!param.getSyncPreference().getSupportUnknownContentTypeChat()) {
            mSyncEventSelection.appendSentSelection(" AND " + UNKNOWN_CONTENT_TYPE);
        }
        // For every sync reason except 6, sent queries also exclude messages from a background
        // sender.
        if (param.getSyncReason() != 6) {
            mSyncEventSelection.appendSentSelection(" AND " + SyncEventType.IS_NOT_BG_SENDER_RCS_MESSAGE);
        }
        mAcceptThreadIds = param.getAcceptThreadIds();
        // The appended text begins with AND, so the accepted-RCS selection must already hold a
        // condition. The clause keeps only rows whose message_type is not in the listed values.
        mSyncEventSelection.appendAcceptedRcsSelection(
                " AND  (message_type != 1 AND message_type != 2 AND message_type != 3"
                + " AND message_type != 4 AND message_type != 8 AND message_type != 9"
                + " AND message_type != 10 AND message_type != 11 AND message_type != 12"
                + " AND message_type != 8 AND message_type != 13 AND message_type != 14"
                + " AND message_type != 15 AND message_type != 16 AND message_type != 17"
                + " AND message_type != 18 AND message_type != 19 AND message_type != 20)");
    }

    @Override
    public boolean isRecvEventSupport() {
        return true;
    }

    @Override
    public boolean isDeleteEventSupport() {
        return true;
    }

    @Override
    public boolean isSentEventSupport() {
        return true;
    }

    @Override
    public boolean isRcsMessageType() {
        return true;
    }

    @Override
    public boolean isBinSupportedMessageType() {
        return true;
    }

    @Override
    @NonNull
    public ArrayList<SyncMsgItem> getAcceptGroupMsg(long lastId, long timeStamp) {
        ArrayList<SyncMsgItem> acceptGroupMessage = new ArrayList<>();
        if (mAcceptThreadIds != null && !mAcceptThreadIds.isEmpty()) {
            Log.i(TAG, "acceptThreadIds : " + TextUtils.join(",", mAcceptThreadIds));
            // The id projection and the accepted selection are passed along with the thread ids
            // and bounds. try-with-resources closes the cursor after conversion.
            try (Cursor cursor = TelephonyDbRcs.getAcceptGroupMessage(
                    mContext, mUri, mSyncEventProjection.getIdProjection(),
                    mSyncEventSelection.getAcceptedRcsSelection(), mAcceptThreadIds, lastId, timeStamp)) {
                acceptGroupMessage = convertRemoteCursorToMsgItem(cursor, 1);
            }
        }
        return acceptGroupMessage;
    }

    /**
     * Reads every field by column name, so a missing column throws IllegalArgumentException.
     */
    private void fillChatMsgItem(SyncNewMsgItem newMsgItem, Cursor eventCursor) {

        newMsgItem.mDateTime = eventCursor.getLong(
                eventCursor.getColumnIndexOrThrow(Telephony.TextBasedSmsColumns.DATE));
        newMsgItem.mThreadId = eventCursor.getLong(
                eventCursor.getColumnIndexOrThrow(Telephony.Sms.THREAD_ID));
        newMsgItem.mText = eventCursor.getString(
                eventCursor.getColumnIndexOrThrow(Telephony.TextBasedSmsColumns.BODY));
        newMsgItem.mAddress = eventCursor.getString(
                eventCursor.getColumnIndexOrThrow(Telephony.TextBasedSmsColumns.ADDRESS));
        newMsgItem.mImdnId = eventCursor.getString(
                eventCursor.getColumnIndexOrThrow("imdn_message_id"));
        newMsgItem.mContentType = eventCursor.getString(
                eventCursor.getColumnIndexOrThrow("content_type"));
        newMsgItem.mSessionId = eventCursor.getString(
                eventCursor.getColumnIndexOrThrow("session_id"));
        newMsgItem.mSimSlot = eventCursor.getInt(
                eventCursor.getColumnIndexOrThrow("sim_slot"));
        newMsgItem.mSimImsi = eventCursor.getString(
                eventCursor.getColumnIndexOrThrow("sim_imsi"));
        newMsgItem.mDisplayNotiStatus = eventCursor.getInt(
                eventCursor.getColumnIndexOrThrow("display_notification_status"));

        // is_bot is read only when TelephonyUtils.isBotExist is true; otherwise mIsBot keeps
        // whatever value it already had.
        if (TelephonyUtils.isBotExist(mContext)) {
            newMsgItem.mIsBot = (eventCursor.getInt(
                    eventCursor.getColumnIndexOrThrow("is_bot")) == 1);
        }
        // The content type can also mark a bot. A row with is_bot 0 but a bot or open-rich content
        // type still becomes a bot, and mIsBot is never reset from true to false.
        if (!newMsgItem.mIsBot && BotContentType.isBotOrOpenRichType(newMsgItem.mContentType)) {
            newMsgItem.mIsBot = true;
        }
    }

    @Override
    public SyncNewMsgItem getNewMsgItem(Cursor eventCursor, SyncMsgItem syncMsgItem, int eventBoxType) throws ReSyncRequest {
        SyncNewMsgItem newMsgItem = new SyncNewMsgItem(syncMsgItem);
        fillChatMsgItem(newMsgItem, eventCursor);

        if (mSyncEventFeature.isSupportReactionSend()) {
            loadReactionColumn(newMsgItem, eventCursor);
        }

        if (mSyncEventFeature.isSupportExtendedMessage()) {
            loadEditedMessageColumn(newMsgItem, eventCursor);
        }

        // Bot details are looked up by the sender address.
        if (Feature.isEnableChatBotSync() && newMsgItem.mIsBot) {
            newMsgItem.mBotInfo =
                    new BotInfo(BotUtil.getBotDetails(mContext, newMsgItem.mAddress), newMsgItem.mAddress);
            // An empty bot name throws only when re-sync is enabled, and then no item is returned.
            // With re-sync off, the item is kept with an empty name.
            if (mSyncEventFeature.isEnableReSync() && TextUtils.isEmpty(newMsgItem.mBotInfo.getName())) {
                throw new ReSyncRequest("chatGetBotInfo fail", 3000L);
            }
        }

        return newMsgItem;
    }

    @Override
    public void updateMsgItemFromRemoteCursor(@NonNull SyncMsgItem msgItem, @NonNull Cursor eventCursor) throws IllegalArgumentException {
        super.updateMsgItemFromRemoteCursor(msgItem, eventCursor);
        updateMsgItemReservedFromRemoteCursor(msgItem, eventCursor);

        msgItem.mDateTime = eventCursor.getLong(
                eventCursor.getColumnIndexOrThrow(Telephony.TextBasedSmsColumns.DATE));
    }
}
