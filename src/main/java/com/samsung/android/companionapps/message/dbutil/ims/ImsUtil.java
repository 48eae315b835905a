/*
 * Turns phone numbers into IMS-generated identities through a URI-generator content provider, and
 * reads session and message rows from the RCS IM provider. getImsPhoneNumber returns its input
 * unchanged when RCS is off, the number is empty, a European-UI number already contains "tel", or
 * a Korean star or hash prefix applies. Otherwise it returns the scheme-specific part of the
 * provider's generated URI, or "" when that lookup fails. getGroupChatTypeBySessionId feeds
 * isActiveGroupChat. getMessageFromIms and selectImdnId both branch on Feature.isFtImprovement, so
 * a caller should pair them under the same flag value.
 */
package com.samsung.android.companionapps.message.dbutil.ims;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.feature.RcsFeature;
import com.samsung.android.companionapps.message.common.salescode.SalesCode;

public class ImsUtil {
    private static final String TAG = "WMP/ImsUtil";

    private static final String TEL_STR = "tel";

    public static final String IM_MESSAGE_URI_STR = "content://com.samsung.rcs.im/message/";
    private static final String KR_INVALID_PREFIX_STAR = "*";
    private static final String KR_INVALID_PREFIX_HASH = "#";

    private static final Uri IMS_AUTHORITY_URI =
            Uri.parse("content://com.samsung.rcs.urigenerator.provider");
    private static final Uri CONTENT_URI_IMS = Uri.withAppendedPath(IMS_AUTHORITY_URI, "ims");
    private static final String GENERATED_URI = "generated_uri";
    public static final String IM_SESSION_URI_STR = "content://com.samsung.rcs.im/session/";

    public static String getImsPhoneNumber(Context context, String telNumber) {
        if (!RcsFeature.isRcsSupported()) return telNumber;
        // The "tel" test is a substring match anywhere in the number, so "tel:+15551234" is
        // returned as-is in European UI mode.
        if (TextUtils.isEmpty(telNumber) || (RcsFeature.isRcsEuropeanUI() && telNumber.contains(TEL_STR))) {
            Log.d(TAG, "generate: telNumber is empty");
            return telNumber;
        }

        if (isKorInvalidPrefix(telNumber)) return telNumber;

        // Uri.encode escapes characters such as '+', so "+821012345678" becomes the single path
        // segment "%2B821012345678" under the "ims" path.
        Uri uri = Uri.withAppendedPath(CONTENT_URI_IMS, Uri.encode(telNumber));

        try (Cursor cr = SqliteWrapper.query(context, uri, new String[]{GENERATED_URI}, null, null, null)) {
            if (cr != null && cr.moveToFirst()) {
                String imsUri = cr.getString(cr.getColumnIndex(GENERATED_URI));
                Log.d(TAG, "generate: ims returned URI");
                // Only the scheme-specific part is kept: a returned "tel:+8210..." yields
                // "+8210...", and "sip:user@host" yields "user@host".
                return Uri.parse(imsUri).getSchemeSpecificPart();
            } else {
                Log.i(TAG, "generate, ims did not return URI");
            }
        } catch (Exception e) {
            Log.e(TAG, "fail getGeneratedUri : " + e.toString());
        }

        // Reached on an empty cursor or on any exception, so "" marks a failed lookup, unlike the
        // early returns, which hand back the input.
        return "";
    }

    /**
     * Applies only under the Korean sales code; a number such as "*23#5" or "#31#5" is rejected,
     * while "010*" is not, because only the first character is tested.
     */
    public static boolean isKorInvalidPrefix(String telNumber) {
        if (!SalesCode.isKor) return false;
        if (TextUtils.isEmpty(telNumber)) {
            Log.d(TAG, "isKorInvalidPrefix() recipient is empty");
            return false;
        }
        if (telNumber.startsWith(KR_INVALID_PREFIX_STAR)
                || telNumber.startsWith(KR_INVALID_PREFIX_HASH)) {
            Log.d(TAG, "isKorInvalidPrefix is true");
            return true;
        }

        return false;
    }

    /**
     * Returns the chat_type of the first session row whose chat_id matches, or 0 when the cursor
     * is null or has no row.
     */
    public static int getGroupChatTypeBySessionId(Context context, String sessionId) {
        Uri uri = Uri.parse(IM_SESSION_URI_STR);
        try (Cursor cursor = SqliteWrapper.query(context, uri, new String[]{"chat_type"},
                "chat_id" + " = ?", new String[]{String.valueOf(sessionId)}, null)) {
            if (cursor != null && cursor.moveToNext()) return cursor.getInt(0);
        }
        return 0;
    }

    public static boolean isActiveGroupChat(Context context, String chatId) {
        int chatType = getGroupChatTypeBySessionId(context, chatId);
        // Only chat types 1 and 3 count as active, so the 0 fallback for an unknown session reads
        // as not active.
        return (chatType == 1 || chatType == 3);
    }

    /**
     * Looks up by imdn id and direction when the FT-improvement feature is on, otherwise by row id
     * appended to the message URI. It returns null without querying when the needed key is empty
     * or not positive. The caller owns the returned cursor and must close it.
     */
    public static Cursor getMessageFromIms(Context context, long imsDbId, String imdnId, int direction) {
        Uri uri;
        String selection;
        String[] args;
        if (Feature.isFtImprovement()) {
            if (TextUtils.isEmpty(imdnId)) return null;

            uri = Uri.parse(IM_MESSAGE_URI_STR);
            selection = "imdn_message_id = ? AND direction = ?";
            args =  new String[]{ imdnId, String.valueOf(direction) };
        } else {
            if (imsDbId <= 0) return null;
            uri = Uri.parse(IM_MESSAGE_URI_STR + imsDbId);
            selection = null;
            args = null;
        }
        return SqliteWrapper.query(context, uri, null, selection, args, null);
    }

    /**
     * In FT-improvement mode the imdn id was the lookup key, so it is returned unchanged.
     * Otherwise it is read from the cursor, which must sit on a row, and getColumnIndexOrThrow
     * throws IllegalArgumentException if imdn_message_id is absent.
     */
    public static String selectImdnId(String imdnId, Cursor msgCursor) {
        if (Feature.isFtImprovement()) {
            return imdnId;
        } else {
            return msgCursor.getString(msgCursor.getColumnIndexOrThrow("imdn_message_id"));
        }
    }
}
