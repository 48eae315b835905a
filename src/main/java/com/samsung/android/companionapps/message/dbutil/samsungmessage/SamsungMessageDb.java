/*
 * Reads message, part and conversation rows from the messaging content provider through
 * SqliteWrapper and copies them into a Bundle keyed by the same column-name constants. getMessages
 * finds one message by its remote message URI. When the ids are valid, it then adds that message's
 * part fields through getPartData and its conversation fields through getConversationInfo, all
 * into one Bundle. getFallbackMsg returns a smaller Bundle, and only for messages whose status is
 * sent or send-failed. getProfileImageUri reads a single conversation column by IM thread id. The
 * public methods catch and log query failures, returning null, or an empty string for the profile
 * image.
 */
package com.samsung.android.companionapps.message.dbutil.samsungmessage;

import static com.samsung.android.companionapps.message.dbutil.samsungmessage.SamsungMessageDbConstants.*;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.util.SqlUtil;

public class SamsungMessageDb {
    private static final String TAG = "WMP/SmDb";

    /**
     * Adds the thread id, mute flag, conversation type and name from the conversation row with
     * this _id into message. It has no catch of its own, so a failure here reaches the catch in
     * getMessages, which then returns null for the whole message.
     */
    private static void getConversationInfo(Context context, Bundle message, long conversationId) {
        String[] projection = {SMSMMS_THREAD_ID, IM_THREAD_ID, CONVERSATION_TYPE, IS_MUTE, NAME};
        String selection = SELECTION_ID;
        String[] selectionArgs = {String.valueOf(conversationId)};
        try (Cursor cursor = SqliteWrapper
                .query(context, URI_CONVERSATIONS, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                long smsMmsThreadId = cursor.getLong(cursor.getColumnIndex(SMSMMS_THREAD_ID));
                long imThreadId = cursor.getLong(cursor.getColumnIndex(IM_THREAD_ID));
                // Uses the IM thread id when the SMS/MMS thread id is rejected by
                // SqlUtil.isValidId. THREAD_ID is put only if the chosen id passes that check, so
                // a conversation with neither valid id leaves the key absent.
                if (!SqlUtil.isValidId(smsMmsThreadId)) {
                    smsMmsThreadId = imThreadId;
                }
                if (SqlUtil.isValidId(smsMmsThreadId)) {
                    message.putLong(THREAD_ID, smsMmsThreadId);
                }
                int conversationType = cursor.getInt(cursor.getColumnIndex(CONVERSATION_TYPE));
                int muteType = cursor.getInt(cursor.getColumnIndex(IS_MUTE));
                message.putInt(IS_MUTE, muteType);
                message.putInt(CONVERSATION_TYPE, conversationType);

                message.putString(NAME, cursor.getString(cursor.getColumnIndex(NAME)));
            }
        }
    }

    /**
     * Reads only the first row matching remoteUri. It returns null when no row matches, when the
     * status is neither sent nor send-failed, or when the query throws.
     */
    public static Bundle getFallbackMsg(Context context, String remoteUri) {
        Bundle bundle = new Bundle();
        try (Cursor cursor = SqliteWrapper.query(context, URI_MESSAGES, new String[]{MESSAGE_STATUS, REMOTE_DB_ID, SIM_SLOT, SIM_IMSI},
                SELECTION_REMOTE_MESSAGE_URI, new String[]{String.valueOf(remoteUri)}, null
        )) {
            if (cursor != null && cursor.moveToFirst()) {
                int msgStatus = cursor.getInt(cursor.getColumnIndex(MESSAGE_STATUS));
                // For example, a status of 1102 or 1103 fills and returns the bundle, while any
                // other value falls through to return null.
                if (msgStatus == MessageStatus.MESSAGE_STATUS_SENT || msgStatus == MessageStatus.MESSAGE_STATUS_SEND_FAILED) {
                    bundle.putLong(REMOTE_DB_ID, cursor.getLong(cursor.getColumnIndex(REMOTE_DB_ID)));
                    bundle.putInt(MESSAGE_STATUS, msgStatus);
                    bundle.putInt(SIM_SLOT, cursor.getInt(cursor.getColumnIndex(SIM_SLOT)));
                    bundle.putString(SIM_IMSI, cursor.getString(cursor.getColumnIndex(SIM_IMSI)));
                    Log.d(TAG, "getStatus " + bundle);
                    return bundle;
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getStatus fail " + e.getMessage());
        }
        return null;
    }

    /**
     * Builds the full Bundle for the first message row matching remoteUri. It returns null when no
     * row matches, when the message is hidden, or when this query or either nested lookup throws.
     */
    public static Bundle getMessages(Context context, String remoteUri) {
        Bundle bundle = new Bundle();
        try (Cursor cursor = SqliteWrapper.query(context, URI_MESSAGES, new String[]
                        {IS_HIDDEN, REMOTE_DB_ID, MESSAGE_BOX_TYPE, PROTOCOL, CREATED_TIMESTAMP, RECIPIENTS, CALLBACK_NUMBER,
                                SIM_SLOT, SIM_IMSI, CORRELATION_TAG, MMS_TRANSACTION_ID, SUBJECT, ID, CONVERSATION_ID},
                SELECTION_REMOTE_MESSAGE_URI, new String[]{String.valueOf(remoteUri)}, null
        )) {
            if (cursor != null && cursor.moveToFirst()) {
                int isHide = cursor.getInt(cursor.getColumnIndex(IS_HIDDEN));
                // The hidden check runs before any field is copied, so callers get null rather
                // than a partly filled Bundle.
                if (isHide == IsHidden.MESSAGE_HIDDEN) {
                    Log.e(TAG, "message is hidden, do not anything.");
                    return null;
                }

                bundle.putLong(REMOTE_DB_ID, cursor.getLong(cursor.getColumnIndex(REMOTE_DB_ID)));
                bundle.putInt(MESSAGE_BOX_TYPE, cursor.getInt(cursor.getColumnIndex(MESSAGE_BOX_TYPE)));
                bundle.putInt(PROTOCOL, cursor.getInt(cursor.getColumnIndex(PROTOCOL)));
                bundle.putLong(CREATED_TIMESTAMP, cursor.getLong(cursor.getColumnIndex(CREATED_TIMESTAMP)));
                bundle.putString(RECIPIENTS, cursor.getString(cursor.getColumnIndex(RECIPIENTS)));
                bundle.putString(CALLBACK_NUMBER, cursor.getString(cursor.getColumnIndex(CALLBACK_NUMBER)));
                bundle.putInt(SIM_SLOT, cursor.getInt(cursor.getColumnIndex(SIM_SLOT)));
                bundle.putString(SIM_IMSI, cursor.getString(cursor.getColumnIndex(SIM_IMSI)));
                bundle.putString(CORRELATION_TAG, cursor.getString(cursor.getColumnIndex(CORRELATION_TAG)));
                bundle.putString(MMS_TRANSACTION_ID, cursor.getString(cursor.getColumnIndex(MMS_TRANSACTION_ID)));
                bundle.putString(SUBJECT, cursor.getString(cursor.getColumnIndex(SUBJECT)));

                // Part lookup runs only for an id accepted by SqlUtil.isValidId; otherwise the
                // text, file and content keys are missing from the result.
                long msgId = cursor.getLong(cursor.getColumnIndex(ID));
                if (SqlUtil.isValidId(msgId)) {
                    getPartData(context, bundle, msgId);
                }

                // Conversation lookup is likewise skipped for an invalid conversation id, which
                // leaves THREAD_ID, IS_MUTE, CONVERSATION_TYPE and NAME unset.
                long conversationId = cursor.getLong(cursor.getColumnIndex(CONVERSATION_ID));
                if (SqlUtil.isValidId(conversationId)) {
                    getConversationInfo(context, bundle, conversationId);
                }
                Log.d(TAG, "getMessages " + bundle);
                return bundle;
            }
        } catch (Exception e) {
            Log.d(TAG, "getMessages fail " + e.getMessage());
        }
        return null;
    }



    /**
     * Copies the text, file, size, content and SEF type fields of the part row whose message_id is
     * msgId. Exceptions are not caught here and reach the caller's catch.
     */
    private static void getPartData(Context context, Bundle message, long msgId) {
        String[] projection = {TEXT, FILE_NAME, SIZE, CONTENT_URI, FILE_NAME, CONTENT_TYPE, SEF_TYPE};
        String selection = SELECTION_MESSAGE_ID;
        String[] selectionArgs = {String.valueOf(msgId)};
        try (Cursor cursor = SqliteWrapper.query(context, URI_PARTS, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Assumes one message has one part.
                message.putString(TEXT, cursor.getString(cursor.getColumnIndex(TEXT)));
                message.putString(FILE_NAME, cursor.getString(cursor.getColumnIndex(FILE_NAME)));
                message.putInt(SIZE, cursor.getInt(cursor.getColumnIndex(SIZE)));
                message.putString(CONTENT_URI, cursor.getString(cursor.getColumnIndex(CONTENT_URI)));
                message.putString(FILE_NAME, cursor.getString(cursor.getColumnIndex(FILE_NAME)));
                message.putString(CONTENT_TYPE, cursor.getString(cursor.getColumnIndex(CONTENT_TYPE)));
                message.putInt(SEF_TYPE, cursor.getInt(cursor.getColumnIndex(SEF_TYPE)));
            }
        }
    }

    /**
     * Returns the profile image URI of the first conversation whose im_thread_id matches. If no
     * row matches or the query throws, it returns an empty string instead.
     */
    public static String getProfileImageUri(Context context, long imThreadId) {
        String profileImageUri = "";
        try (Cursor cursor = SqliteWrapper.query(context, SamsungMessageDbConstants.URI_CONVERSATIONS,
                new String[] {PROFILE_IMAGE_URI}, IM_THREAD_ID + "=?", new String[] {String.valueOf(imThreadId)}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Index 0 is used because PROFILE_IMAGE_URI is the only projected column.
                profileImageUri = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.d(TAG, "get profileImageUri fail e :" + e.getMessage());
        }
        return profileImageUri;
    }
}
