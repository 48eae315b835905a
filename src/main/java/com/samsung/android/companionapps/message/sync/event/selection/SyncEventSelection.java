/*
 * Builds the SQL where-clauses for one message type: general, unread, read, sent, received and
 * accepted-RCS. Each clause except accepted-RCS starts from a per-type table entry. The
 * constructor then narrows the clauses in turn with recycle-bin, secret-mode, chatbot and creator
 * filters, each added as an " AND ..." suffix. Afterward, callers may append more text to the sent
 * and accepted-RCS clauses, and they read all six clauses through getters.
 */
package com.samsung.android.companionapps.message.sync.event.selection;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.common.util.TelephonyUtils;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;
import com.samsung.android.companionapps.message.sync.event.interfaces.SyncMessageTypeInterface;

import java.util.ArrayList;
import java.util.Arrays;

public class SyncEventSelection {
    private String mSelection;
    private String mUnreadSelection;
    private String mReadSelection;
    private String mSentSelection;
    private String mRecvSelection;
    private String mAcceptedRcsSelection;

    public SyncEventSelection(@NonNull Context context, int msgType, SyncMessageTypeInterface messageTypeInfo) {
        mSelection = SyncEventType.SELECTION[msgType];
        mUnreadSelection = SyncEventType.UNREAD_SELECTION[msgType];
        mReadSelection = SyncEventType.READ_SELECTION[msgType];
        mSentSelection = SyncEventType.SENT_SELECTION[msgType];
        mRecvSelection = SyncEventType.RECEIVED_SELECTION[msgType];
        // This clause is the same for every message type; only the filters below change it.
        mAcceptedRcsSelection = "type=1 AND hidden=0 AND " + SyncEventType.IS_TWO_PHONE_MODE_P;

        // Every added filter begins with " AND", so each base clause must already be a complete
        // condition for the result to stay valid SQL.
        if (TelephonyUtils.isRecycleBinSupported() && messageTypeInfo.isBinSupportedMessageType()) {
            mSelection += " AND " + SyncEventType.IS_NOT_RECYCLE_BIN_RESTORED_MESSAGE;
            mUnreadSelection += " AND " + SyncEventType.IS_NOT_RECYCLE_BIN_RESTORED_MESSAGE;
            mReadSelection += " AND " + SyncEventType.IS_NOT_RECYCLE_BIN_RESTORED_MESSAGE;
            mSentSelection += " AND " + SyncEventType.IS_NOT_RECYCLE_BIN_RESTORED_MESSAGE;
            mRecvSelection += " AND " + SyncEventType.IS_NOT_RECYCLE_BIN_RESTORED_MESSAGE;
            mAcceptedRcsSelection += " AND " + SyncEventType.IS_NOT_RECYCLE_BIN_RESTORED_MESSAGE;
        }
        // The secret-mode filter leaves the accepted-RCS clause unchanged. For example, with
        // recycle-bin support, type 0 on API level R or later gives SELECTION[0] + " AND " + the
        // recycle-bin clause + " AND secret_mode = 0".
        if (msgType == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mSelection += " AND secret_mode = 0";
            mUnreadSelection += " AND secret_mode = 0";
            mReadSelection += " AND secret_mode = 0";
            mSentSelection += " AND secret_mode = 0";
            mRecvSelection += " AND secret_mode = 0";
        }

        // Exclude chatbot messages unless chatbot sync is enabled
        if (!Feature.isEnableChatBotSync() && messageTypeInfo.isRcsMessageType()) {
            String query;
            // is_bot is tested only when isBotExist holds, which is the same check the projection
            // uses before requesting that column.
            if (TelephonyUtils.isBotExist(context)) {
                // A row passes when its address is null or neither starts with sip: nor contains
                // bot, its content type matches none of the four bot patterns, and is_bot is 0 or
                // null.
                query = " AND (address IS NULL OR (address NOT LIKE 'sip:%' AND address NOT LIKE '%bot%')) AND  (content_type NOT LIKE 'application/vnd.gsma.botmessage.v1.0+json%' AND content_type NOT LIKE 'application/vnd.gsma.botsuggestion.v1.0+json%' AND content_type NOT LIKE 'application/vnd.gsma.botsuggestion.response.v1.0+json%' AND content_type NOT LIKE 'application/vnd.gsma.botsharedclientdata.v1.0+json%') AND (is_bot == 0 OR is_bot IS NULL)";
            } else {
                query = " AND (address IS NULL OR (address NOT LIKE 'sip:%' AND address NOT LIKE '%bot%')) AND  (content_type NOT LIKE 'application/vnd.gsma.botmessage.v1.0+json%' AND content_type NOT LIKE 'application/vnd.gsma.botsuggestion.v1.0+json%' AND content_type NOT LIKE 'application/vnd.gsma.botsuggestion.response.v1.0+json%' AND content_type NOT LIKE 'application/vnd.gsma.botsharedclientdata.v1.0+json%')";
            }
            mSelection += query;
            mUnreadSelection += query;
            mReadSelection += query;
            mRecvSelection += query;
            mSentSelection += query;
            mAcceptedRcsSelection += query;
        }

        // Creator filtering applies only to the sent and received clauses.
        if (messageTypeInfo.isExistCreatorMessageType()) {
            String creatorSelection = getCreatorSelection();
            mRecvSelection += creatorSelection;
            mSentSelection += creatorSelection;
        }
    }

    /**
     * The text is concatenated exactly as given, so it must carry its own leading " AND " to join
     * the existing clause.
     */
    public void appendAcceptedRcsSelection(String selection) {
        mAcceptedRcsSelection += selection;
    }

    public void appendSentSelection(String selection) {
        mSentSelection += selection;
    }

    public String getAcceptedRcsSelection() {
        return mAcceptedRcsSelection;
    }

    /**
     * The result has the form " AND (<clause excluding the four packages> OR creator IS NULL)", so
     * rows with no creator still pass; a new string is built on every call.
     */
    public String getCreatorSelection() {
        StringBuilder builder = new StringBuilder();
        builder.append(" AND (");
        ArrayList<String> excludedList = new ArrayList<>(Arrays.asList("com.wssnps", "com.samsung.android.scloud", "com.sec.android.app.DataCreate", "com.sec.android.easyMover"));
        builder.append(SqlUtil.getSelectionStringNotIn("creator", excludedList)).append(" OR ");
        builder.append("creator").append(" IS NULL")
                .append(')');
        return builder.toString();
    }

    public String getReadSelection() {
        return mReadSelection;
    }

    public String getRecvSelection() {
        return mRecvSelection;
    }

    public String getSelection() {
        return mSelection;
    }

    public String getSentSelection() {
        return mSentSelection;
    }

    public String getUnreadSelection() {
        return mUnreadSelection;
    }
}
