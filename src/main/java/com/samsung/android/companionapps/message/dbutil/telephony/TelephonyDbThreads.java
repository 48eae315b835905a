/*
 * Reads and updates messaging thread data held by the telephony content providers. It resolves
 * recipient sets to thread ids, turns recipient ids into canonical addresses, maps IM session ids
 * to rows of the im-threads table, and reads conversation type, mute state and group name per
 * thread. Every method is static and keeps no state: each builds a provider URI or selection,
 * queries through SqliteWrapper and closes the cursor with try-with-resources. Conversation type
 * comes from a column when TelephonyUtils.isConversationTypeExist is true, and is otherwise
 * derived from im_type. The nested TelephonyDbThreadInfo merges IM thread info with plain thread
 * mute state, and the IM rows win.
 */
package com.samsung.android.companionapps.message.dbutil.telephony;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.Patterns;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;
import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.util.FileUtils;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.common.util.TelephonyUtils;
import com.samsung.android.companionapps.message.dbutil.telephony.data.ThreadInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TelephonyDbThreads {
    /**
     * Single-column projection used by the thread-id lookups, which then read column 0 as the id.
     */
    private static final String[]   ID_PROJECTION            = new String[] { "_id" };
    private static final String     TAG                      = "WMP/TelephonyDbThreads";

    /**
     * One below Long.MAX_VALUE. A recipient set holding only this number as text short-circuits
     * getOrCreateThreadId, which returns the value without querying.
     */
    private static final long       TEMP_RECIPIENT           = 9223372036854775806L;
    /**
     * Same numeric value as TEMP_RECIPIENT, so the id returned for a temporary recipient equals
     * this constant.
     */
    public  static final long       TEMP_THREAD_ID           = 9223372036854775806L;

    /**
     * Matches a name-addr form: an optional quoted or unquoted display name, then an address
     * inside angle brackets, with surrounding whitespace allowed. Group 2 captures the text
     * between the brackets.
     */
    private static final Pattern    NAME_ADDR_EMAIL_PATTERN  = Pattern.compile("\\s*(\"[^\"]*\"|[^<>\"]+)\\s*<([^<>]+)>\\s*");

    /**
     * Returned by getOrCreateThreadId when no row is found and creation was not requested.
     */
    public static final long        INVALID_THREAD_ID        = -1L;

    public static final String PARAM_CREATETHREAD = "createthread";
    public static final String PARAM_RECIPIENT = "recipient";
    public static final String PARAM_INTEGRATED = "integrated";
    public static final String PARAM_SIMPLE = "simple";

    public static final String _ID = "_id";
    public static final String CONVERSATION_TYPE = "conversation_type";
    public static final String MENU_STRING = "menustring";
    public static final String SESSION_ID = "session_id";
    public static final String SESSION_ID2 = "session_id2";
    public static final String DISPLAY_RECIPIENT_IDS = "display_recipient_ids";
    public static final String NORMAL_THREAD_ID = "normal_thread_id";
    public static final String IM_TYPE = "im_type";

    // URI for getting thread_id
    public static final Uri THREAD_ID_CONTENT_URI = Uri.parse("content://mms-sms/threadID");

    /**
     * Column of the im-threads table read as the group name in TelephonyDbThreadInfo.
     */
    static final String ALIAS = "alias";
    static final String IS_MUTE = "is_mute";
    /**
     * im_type values tested against rows of the im-threads table. Only these two count as group
     * threads; every other im_type is treated as a non-group thread.
     */
    static final int IM_TYPE_CHAT_CLOSED = 2;
    static final int IM_TYPE_GROUP_CHAT = 3;

    public static final Uri URI_IM_THREAD_INFO_BY_THREAD_ID =
            Uri.parse("content://mms-sms/im-info-by-thread/");

    public static final Uri URI_IM_THREAD_INFO_BY_SESSION_ID =
            Uri.parse("content://mms-sms/im-info-by-sessionid/");

    public static final Uri URI_CANONICAL_ADDRESSES = Uri.parse("content://mms-sms/canonical-addresses");
    public static final Uri URI_CANONICAL_ADDRESS = Uri.parse("content://mms-sms/canonical-address"); // query element
    public static final Uri URI_IM_THREADS = Uri.parse("content://mms-sms/im-threads");

    public static final String URI_PATH_OGC_ICON_FILE = "im_thread_ogc_icon_file";

    /**
     * Convenience overload that always asks the provider to create the thread when none exists, so
     * it throws rather than returning INVALID_THREAD_ID.
     */
    public static long getOrCreateThreadId(Context context, Set<String> recipientSet) {
        return getOrCreateThreadId(context, recipientSet, true);
    }

    public static long getOrCreateThreadId(
            final Context context, final Set<String> recipientSet, boolean createThread) {


        // Each recipient becomes a repeated "recipient" query parameter on the threadID URI, and
        // the provider resolves or allocates the thread from that set.
        Uri.Builder uriBuilder = THREAD_ID_CONTENT_URI.buildUpon();

        if (isTempRecipient(recipientSet)) {
            // A single temporary recipient maps to the temporary thread id without a query
            return TEMP_RECIPIENT;
        }

        for (String recipient : recipientSet) {
            // Only entries that pass isEmailAddress are reduced to their bracketed address. A
            // display name wrapped around a phone number is passed on unchanged.
            if (isEmailAddress(recipient)) {
                recipient = extractAddrSpec(recipient);
            }

            uriBuilder.appendQueryParameter(PARAM_RECIPIENT, recipient);
        }

        // The literal key equals PARAM_CREATETHREAD. With "false" the provider is asked only to
        // look up an existing thread.
        uriBuilder.appendQueryParameter("createthread", String.valueOf(createThread));
        Uri uri = uriBuilder.build();

        try (Cursor cursor = SqliteWrapper.query(context, uri, ID_PROJECTION, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            } else {
                Log.e(TAG, "getOrCreateThreadId returned no rows!");
            }
            // Reached when the cursor is null or empty. With creation requested this is an error
            // and throws. Without it, control falls through to INVALID_THREAD_ID.
            if (createThread) {
                throw new IllegalArgumentException("Unable to find or allocate a thread ID.");
            }
        }
        return INVALID_THREAD_ID;
    }

    /**
     * Returns the bracketed part of a name-addr string, or the input unchanged when the whole
     * string does not match NAME_ADDR_EMAIL_PATTERN. For example, a quoted name followed by an
     * address in angle brackets yields just the address.
     */
    private static String extractAddrSpec(String address) {
        Matcher match = NAME_ADDR_EMAIL_PATTERN.matcher(address);

        if (match.matches()) {
            return match.group(2);
        }
        return address;
    }

    /**
     * Finds the thread of the MMS row whose message id equals mId and whose message type is 128.
     * The id is escaped with sqlEscapeString before it is placed in the selection. Returns -1 when
     * no row matches, and also when more than one row matches, logging the count in that case.
     */
    public static long getMmsDdmThreadId(Context context, String mId){
        long mmsDdmThreadId = -1;

        // message type 128: delivery indication
        String selection = Telephony.BaseMmsColumns.MESSAGE_ID   + "=" +
                DatabaseUtils.sqlEscapeString(mId) + " AND " +
                Telephony.BaseMmsColumns.MESSAGE_TYPE + "=" +
                128;

        try(Cursor mmsCursor = SqliteWrapper.query(context,
                Telephony.Mms.CONTENT_URI, new String[] { Telephony.BaseMmsColumns.THREAD_ID },
                selection, null, null)) {
                if (mmsCursor != null && mmsCursor.moveToFirst()) {
                    if (mmsCursor.getCount() > 1) {
                        Log.e(TAG, "getMmsDdmThreadId cursor count : " + mmsCursor.getCount());
                    } else {
                        mmsDdmThreadId = mmsCursor.getLong(mmsCursor.getColumnIndex(Telephony.BaseMmsColumns.THREAD_ID));
                    }
                }
        }

        Log.d(TAG, "getMmsDdmThreadId : " + mmsDdmThreadId);

        return mmsDdmThreadId;
    }

    /** Get recipient string using recipient ids.*/
    public static String getRecipientsByIds(Context context, String recipientIds) {
        String addressId = "";
        // Empty or null input skips the lookup and returns the empty string. So does an id list
        // that resolves to no address, because extractIdsToAddresses then returns null.
        if (!TextUtils.isEmpty(recipientIds)) {
            StringBuilder address = extractIdsToAddresses(context, recipientIds);
            if (address != null) {
                addressId = address.toString();
            }
        }

        return addressId;
    }

    /**
     * Extract the IDs of the recipients from the String that takes
     * the form: "105 109 110", where each number is the id of a single recipient.
     */
    private static StringBuilder extractIdsToAddresses(Context context, String ids) {
        // Joins the resolved addresses with ';'. For "105 109" where both ids resolve, the result
        // is the first address, a semicolon, then the second.
        StringBuilder addressBuf = new StringBuilder();
        boolean firstItem = true;
        // Splits on single spaces only, and each token costs one separate provider query on
        // canonical-address/<id>.
        String[] allIds = ids.split(" ");

        for (String id : allIds) {
            try (Cursor cursor = SqliteWrapper.query(
                        context, Uri.parse(URI_CANONICAL_ADDRESS.toString() + "/" + id),
                        null,
                        null, null, null)) {

                String address = null;
                if (cursor != null && cursor.moveToFirst()) {
                    address = cursor.getString(0);
                }

                // Ids with no row, or with a null address, are skipped without leaving an empty
                // slot between separators.
                if (address != null) {
                    if (firstItem) {
                        firstItem = false;
                    } else {
                        addressBuf.append(';');
                    }
                    addressBuf.append(address);
                }
            }
        }
        // Null instead of an empty builder, which getRecipientsByIds turns back into "".
        return (addressBuf.length() == 0) ? null : addressBuf;
    }

    /**
     * Get address string using recipient thread Id.
     */
    public static String getAddressByThreadId(Context context, long threadId) {
        final String[] addressProjection = new String[] {
                Telephony.Threads.RECIPIENT_IDS};

        String address = null;
        // The simple parameter asks the threads provider for the plain thread row. Integrated is
        // added only when PhoneDeviceConfig.isSecDevice() is true, unlike
        // getThreadRecipientIdsMap, which always adds it.
        Uri.Builder uriBuilder = Telephony.Threads.CONTENT_URI.buildUpon()
                .appendQueryParameter(PARAM_SIMPLE, "true");
        if (PhoneDeviceConfig.isSecDevice()) {
            uriBuilder.appendQueryParameter(PARAM_INTEGRATED, "true");
        }
        Uri uri = uriBuilder.build();
        try (Cursor cursor = SqliteWrapper.query(
                context, uri, addressProjection, BaseColumns._ID + "=" + threadId, null, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // More than one row for a single _id is logged as an error and yields null
                    // instead of picking one.
                    if (cursor.getCount() > 1) {
                        Log.e(TAG, "getAddressByThreadId() Error! cursorCount : " + cursor.getCount());
                    } else {
                        // The recipient_ids column holds space-separated canonical address ids,
                        // resolved here into a ';'-joined address string.
                        String recipientId = cursor.getString(0);
                        address = getRecipientsByIds(context, recipientId);
                        if (!TextUtils.isEmpty(address)) {
                            return address;
                        }
                    }
                }
            }
            // Null covers a missing row, duplicate rows and an empty resolved address alike.
            // Callers cannot tell these cases apart.
            return null;
        }
    }

    /**
     * Get Canonical address string of recipientIds from the database.
     */
    public static HashMap<Long, String> getCanonicalAddressMapByRecipientIds(Context context, List<Long> recipientIdList) {
        HashMap<Long, String> canonicalAddressMap = new HashMap<>();

        // Builds an IN clause from the ids joined by commas, for example [3, 7] gives "_id IN
        // (3,7)", so one query fetches every address.
        String selectionIdsIn = BaseColumns._ID + " IN (" + TextUtils.join(",", recipientIdList) + ")";
        try (Cursor cursor = SqliteWrapper.query(context, URI_CANONICAL_ADDRESSES,
                null, selectionIdsIn , null, null)) {
            if (cursor != null) {
                int recipientIdIdx = cursor.getColumnIndex(BaseColumns._ID);
                int addressIdx = cursor.getColumnIndex(Telephony.CanonicalAddressesColumns.ADDRESS);
                while (cursor.moveToNext()) {
                    final long dbRecipientId = cursor.getLong(recipientIdIdx);
                    final String dbCanonicalAddress = cursor.getString(addressIdx);

                    // Rows with an empty or null address are left out, so an id can be missing
                    // from the returned map even though its row exists.
                    if (!TextUtils.isEmpty(dbCanonicalAddress)) {
                        canonicalAddressMap.put(dbRecipientId, dbCanonicalAddress);
                    }
                }
            }
        }

        return canonicalAddressMap;
    }

    /**
     * Get ConversationTypes of threadIds from the database.
     */
    @NonNull
    public static HashMap<Long, Integer> getConversationTypes(Context context, Set<Long> threadIds) {

        // Chooses by schema: read the conversation_type column when it exists, otherwise derive
        // the type from im_type. Both results are keyed by normal_thread_id, and threads absent
        // from im-threads are absent from the map.
        if (TelephonyUtils.isConversationTypeExist()) {
            return getConversationTypesByThreadId(context, threadIds);
        } else {
            return getConversationTypesByImType(context, threadIds);
        }
    }

    @NonNull
    private static HashMap<Long, Integer> getConversationTypesByImType(Context context, Set<Long> threadIds) {
        HashMap<Long, Integer> conversationTypeMap = new HashMap<>();

        try (Cursor cursor = SqliteWrapper.query(context, URI_IM_THREADS,
                new String[] { NORMAL_THREAD_ID, IM_TYPE },
                SqlUtil.getSelectionIdsIn(NORMAL_THREAD_ID, threadIds), null, null)) {
            if (cursor != null) {
                int threadIdIdx = cursor.getColumnIndex(NORMAL_THREAD_ID);
                int imTypeIdx   = cursor.getColumnIndex(IM_TYPE);
                while (cursor.moveToNext()) {
                    final int imType = cursor.getInt(imTypeIdx);
                    final long dbThreadId = cursor.getLong(threadIdIdx);
                    int conversationType;
                    // Maps im_type to a conversation type. im_type 3 (group chat) gives 2, im_type
                    // 2 (chat closed) gives 3, and any other value gives 0. A row with im_type 3
                    // is therefore stored as 2.
                    if (imType == IM_TYPE_GROUP_CHAT) {
                        conversationType = 2;
                    } else if (imType == IM_TYPE_CHAT_CLOSED) {
                        conversationType = 3;
                    } else {
                        conversationType = 0; // for other cases
                    }
                    conversationTypeMap.put(dbThreadId, conversationType);
                }
            }
        }

        return conversationTypeMap;
    }

    @NonNull
    private static HashMap<Long, Integer> getConversationTypesByThreadId(Context context, Set<Long> threadIds) {
        HashMap<Long, Integer> conversationTypeMap = new HashMap<>();
        try (Cursor cursor = SqliteWrapper.query(context, URI_IM_THREADS,
                new String[] { NORMAL_THREAD_ID, CONVERSATION_TYPE },
                SqlUtil.getSelectionIdsIn(NORMAL_THREAD_ID, threadIds), null, null)) {
            if (cursor != null) {
                int threadIdIdx = cursor.getColumnIndex(NORMAL_THREAD_ID);
                int conversationTypeIdx = cursor.getColumnIndex(CONVERSATION_TYPE);
                while (cursor.moveToNext()) {
                    final int conversationType = cursor.getInt(conversationTypeIdx);
                    final long dbThreadId = cursor.getLong(threadIdIdx);
                    // The stored value is taken as is from the column, with no remapping. A
                    // duplicate normal_thread_id keeps the last row read.
                    conversationTypeMap.put(dbThreadId, conversationType);
                }
            }
        }

        return conversationTypeMap;
    }

    /**
     * Lookup-only version of getOrCreateThreadId: createthread is fixed to false, there is no
     * temporary-recipient shortcut, and a missing row returns -1 instead of throwing.
     */
    public static long getThread(Context context, final HashSet<String> recipients) {
        long threadId;

        Uri.Builder uriBuilder = THREAD_ID_CONTENT_URI.buildUpon();
        uriBuilder.appendQueryParameter("createthread", "false");
        for (String recipient : recipients) {
            if (isEmailAddress(recipient)) {
                recipient = extractAddrSpec(recipient);
            }

            uriBuilder.appendQueryParameter("recipient", recipient);
        }
        Uri uri = uriBuilder.build();
        try (Cursor cursor =
                     SqliteWrapper.query(context, uri, ID_PROJECTION, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            } else {
                Log.e(TAG, "getThread returned no rows!");
            }
        }

        threadId = -1;
        return threadId;
    }

    /**
     * Null or empty input is never an email. Otherwise any name-addr wrapper is stripped first, so
     * the address inside the angle brackets is what gets tested against Patterns.EMAIL_ADDRESS.
     */
    private static boolean isEmailAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }

        String s = extractAddrSpec(address);
        Matcher match = Patterns.EMAIL_ADDRESS.matcher(s);
        return match.matches();
    }

    /**
     * True only for a set with exactly one element whose text equals the decimal form of
     * TEMP_RECIPIENT. Any other size, or a different single element, returns false.
     */
    private static boolean isTempRecipient(final Set<String> recipients){
        if(recipients.size() == 1){
            for (final String numberTemp : recipients) {
                if(numberTemp.equals(Long.toString(TEMP_RECIPIENT))){
                    return true;
                }
                else{
                    return false;
                }
            }
        }
        else{
            return false;
        }
        return false;
    }

    /**
     * Returns the _id of the first im-threads row whose session_id equals sessionId, or -1. The
     * session id is passed as a bound argument, not concatenated into the selection.
     */
    public static long getThreadIdWithSessionId(Context context, String sessionId) {
        try (Cursor cursor = SqliteWrapper.query(context, URI_IM_THREADS,
               new String[] { BaseColumns._ID }, SESSION_ID + " = ?",
                new String[]{sessionId}, null)) {

            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        return -1;
    }

    /**
     * Looks up the row by its im-threads _id and returns both session ids. A null or empty value
     * becomes "", and a missing row gives ("", ""), so an empty pair does not show whether the row
     * exists.
     */
    public static Pair<String, String> getSessionIdWithThreadId(Context context, long threadId) {
        final String logTag = "getSessionIdWithThreadId";
        final int sessionIdColumn = 0;
        final int sessionId2Column = 1;
        try (Cursor cursor = SqliteWrapper.query(context, URI_IM_THREADS,
                new String[]{ SESSION_ID,
                        SESSION_ID2 },
                BaseColumns._ID + "=?",
                new String[]{String.valueOf(threadId)}, null)) {

            if (cursor != null && cursor.moveToFirst()) {
                String sessionId = cursor.getString(sessionIdColumn);
                String sessionId2 = cursor.getString(sessionId2Column);
                Log.i(TAG, "getSessionId, sessionId : " + sessionId + ", " + sessionId2);

                if (TextUtils.isEmpty(sessionId)) {
                    sessionId = "";
                }
                if (TextUtils.isEmpty(sessionId2)) {
                    sessionId2 = "";
                }

                return new Pair<String, String>(sessionId, sessionId2);
            }
        }

        Log.e(TAG, logTag + " returned no rows!");
        return new Pair<String, String>("", "");
    }

    public static int getConversationTypeBySessionId(Context context, String sessionId) {
        final int invalidConversationType = 0;

        // String.valueOf turns a null sessionId into the text "null", which is then escaped and
        // matched literally.
        String sessionIdQuery = "session_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(sessionId));
        String[] projection = { CONVERSATION_TYPE };
        try (Cursor cursor = SqliteWrapper.query(context, URI_IM_THREADS,
                projection, sessionIdQuery, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex(CONVERSATION_TYPE));
            }
        }

        Log.e(TAG, "getConversationTypeBySessionId returned no rows!");
        // 0 is returned when no row matches, the same value a stored conversation type of 0 would
        // give.
        return invalidConversationType;
    }

    /**
     * Stores the path produced by FileUtils.getProfileFilePath in menustring for the im-threads
     * row whose normal_thread_id equals threadId. The number of updated rows is not checked.
     */
    public static void updateImThreadMenuString(Context context,long  threadId, String uriWearFilePath){
        final String selection = NORMAL_THREAD_ID + "=?";
        ContentValues cv = new ContentValues();
        cv.put(MENU_STRING, FileUtils.getProfileFilePath(uriWearFilePath));
        SqliteWrapper.update(context , URI_IM_THREADS, cv , selection , new String[] { String.valueOf(threadId) } );
    }

    @NonNull
    public static Set<Long> parseDisplayRecipientIds(String recipientIdsStr) {
        Set<Long> set = new HashSet<>();

        if (TextUtils.isEmpty(recipientIdsStr)) {
            return set;
        }

        // Accepts ';', ',' or space as separators. For "12;15, 12" the tokens are "12", "15", ""
        // and "12". The empty token fails to parse and is logged, and the set ends up as {12, 15},
        // because duplicates collapse.
        String[] recipientIds = recipientIdsStr.split("[;, ]");
        for (String recipientIdStr : recipientIds) {
            try {
                long recipientId = Long.parseLong(recipientIdStr);
                set.add(recipientId);
            } catch(NumberFormatException e) {
                Log.d(TAG, "parseDisplayRecipientIds() Parsing error : " + recipientIdStr);
            }
        }
        return set;
    }

    @NonNull
    public static Map<Long, Set<Long>> getThreadRecipientIdsMap(Context context, Set<Long> threadIds) {
        final String[] projection = new String[] {
                Telephony.Threads._ID,
                DISPLAY_RECIPIENT_IDS,
        };

        final Map<Long, Set<Long>> map = new HashMap<>();
        // Returns early with an empty map so that no query runs with an empty IN clause.
        if (CollectionUtils.isEmpty(threadIds)) {
            Log.e(TAG, "getThreadRecipientIdsMap() threadIds is empty!");
            return map;
        }

        // Always requests the simple, integrated thread view, since display_recipient_ids is read
        // from that view.
        Uri uri = Telephony.Threads.CONTENT_URI.buildUpon()
                .appendQueryParameter(PARAM_SIMPLE, "true")
                .appendQueryParameter(PARAM_INTEGRATED, "true").build();

        String selection = SqlUtil.getSelectionIdsIn(Telephony.Threads._ID, threadIds);
        try (Cursor cursor = SqliteWrapper.query(context, uri, projection, selection, null, null)) {

            if (cursor != null) {
                final int indexOfId = cursor.getColumnIndex(Telephony.Threads._ID);
                final int indexOfRecipientIds = cursor.getColumnIndex(DISPLAY_RECIPIENT_IDS);
                // Each thread row maps to its parsed display recipient ids. A row with an empty
                // column still gets an entry holding an empty set.
                while (cursor.moveToNext()) {
                    final long threadId = cursor.getLong(indexOfId);
                    final String recipientIdsStr = cursor.getString(indexOfRecipientIds);
                    final Set<Long> recipientIds = parseDisplayRecipientIds(recipientIdsStr);
                    map.put(threadId, recipientIds);
                }
            }
        }
        return map;
    }

    /**
     * Appends threadId as the final path segment of Telephony.Threads.CONTENT_URI, giving the URI
     * of one thread.
     */
    public static Uri getThreadUri(long threadId) {
        return ContentUris.withAppendedId(Telephony.Threads.CONTENT_URI, threadId);
    }

    /**
     * It can decide whether a thread is an active IM open group chat.
     * Based on SessionId, get the IM type from the database and check the type.
     * @return boolean : active open group chat --> true
     *                   X : false
     */
    public static boolean isActiveOpenGroupChat(Context context, String sessionId) {
        final String tag = "isActiveOpenGroupChat";
        boolean isActiveOpenGroupChat = false;

        if (!TextUtils.isEmpty(sessionId)) {
            // The session id travels as a query parameter on the im-info-by-sessionid URI rather
            // than in a selection.
            Uri uri = URI_IM_THREAD_INFO_BY_SESSION_ID.buildUpon()
                    .appendQueryParameter(SESSION_ID, sessionId)
                    .build();

            try (Cursor cursor = SqliteWrapper.query(context, uri,
                    null, null, null, null)) {
                // On a fresh cursor moveToNext lands on the first row, so only the first matching
                // row decides the result. Only im_type 3 counts as an active open group chat.
                if (cursor != null && cursor.moveToNext()) {
                    final int imType = cursor.getInt(cursor.getColumnIndex(IM_TYPE));
                    isActiveOpenGroupChat = (imType == IM_TYPE_GROUP_CHAT);
                    Log.i(TAG, tag + "() sessionId = " + sessionId + ", threadType = " + imType + ", isGroupChat = " + isActiveOpenGroupChat);
                }
            }
        }

        return isActiveOpenGroupChat;
    }

    /**
     * Drops null entries and removes duplicates through the set, then performs a lookup only,
     * never creating a thread. The result is -1 when no thread exists.
     */
    public static long getThreadId(Context context, final String[] dests) {
        final HashSet<String> recipients = new HashSet<>();
        for (String address : dests) {
            if (address != null)
                recipients.add(address);
        }
        return getThread(context, recipients);
    }

    /**
     * Builds ThreadInfo records for a set of thread ids, first from the im-threads table and then
     * from the plain threads table for the ids that remain.
     */
    public static class TelephonyDbThreadInfo {
        private static final String DB_THREAD_IM_TYPE = "im_type";
        private static final String DB_THREAD_ID = "normal_thread_id";
        private static final String TAG = "WMP/TelephonyDbThreadInfo";

        @NonNull
        public static Map<Long, ThreadInfo> getThreadInfo(Context context, Set<Long> threadIds) {
            // Works on a copy, so removing the IM-resolved ids below never changes the caller's
            // set.
            final Set<Long> idSet = new HashSet<>(threadIds);
            final Map<Long, ThreadInfo> results = new HashMap<>();
            if (CollectionUtils.isEmpty(idSet)) {
                return results;
            }


            final Map<Long, ThreadInfo> imInfos = getImThreadInfo(context, idSet);
            results.putAll(imInfos);
            // Ids already answered by the IM query are removed, so the plain-thread query runs
            // only for the remainder and cannot overwrite IM results. Ids found in neither table
            // are absent from the result.
            idSet.removeAll(imInfos.keySet());

            if (!CollectionUtils.isEmpty(idSet)) {
                final Map<Long, ThreadInfo> xmsInfos = getXmsThreadInfo(context, idSet);
                results.putAll(xmsInfos);
            }
            return results;
        }

        /**
         * Same schema choice as getConversationTypes: use the conversation_type column when it
         * exists, otherwise derive the type from im_type.
         */
        private static Map<Long, ThreadInfo> getImThreadInfo(Context context, Set<Long> threadIds) {
            if (TelephonyUtils.isConversationTypeExist()) {
                return getImThreadInfoByConversationType(context, threadIds);
            } else {
                return getImThreadInfoByImType(context, threadIds);
            }
        }

        @NonNull
        private static Map<Long, ThreadInfo> getImThreadInfoByImType(Context context, @NonNull Set<Long> threadIds) {
            final Map<Long, ThreadInfo> map = new HashMap<>();
            final String[] projection = {
                    DB_THREAD_ID,
                    DB_THREAD_IM_TYPE,
                    IS_MUTE,
                    ALIAS};
            final String selection = SqlUtil.getSelectionIdsIn(DB_THREAD_ID, threadIds);

            try (Cursor c = SqliteWrapper.query(context,
                    URI_IM_THREADS,
                    projection, selection, null, null)) {
                if (c != null) {
                    // getColumnIndexOrThrow throws when a column is absent. The exception is
                    // caught below, and the method then returns whatever was collected, which is
                    // an empty map if the failure happens here.
                    final int indexOfThreadType = c.getColumnIndexOrThrow(DB_THREAD_IM_TYPE);
                    final int indexOfThreadId = c.getColumnIndexOrThrow(DB_THREAD_ID);
                    final int indexOfIsMute = c.getColumnIndexOrThrow(IS_MUTE);
                    final int indexOfAlias = c.getColumnIndexOrThrow(ALIAS);
                    while (c.moveToNext()) {
                        boolean isGroupType = false;
                        int conversationType = 0;
                        final int imType = c.getInt(indexOfThreadType);
                        final long threadId = c.getLong(indexOfThreadId);
                        // Same im_type mapping as getConversationTypesByImType. Both im_type 3 and
                        // im_type 2 are marked as group chats, while any other value stays a
                        // non-group chat with conversation type 0.
                        if (imType == IM_TYPE_GROUP_CHAT) {
                            conversationType = 2;
                            isGroupType = true;
                        } else if (imType == IM_TYPE_CHAT_CLOSED) {
                            conversationType = 3;
                            isGroupType = true;
                        }

                        final ThreadInfo.Builder builder = new ThreadInfo.Builder();
                        builder.setThreadId(threadId);
                        builder.setIsGroupChat(isGroupType);
                        builder.setConversationType(conversationType);
                        // Any is_mute value above zero counts as muted. The alias column becomes
                        // the group name even when the thread is not a group chat.
                        builder.setIsMute(c.getInt(indexOfIsMute) > 0);
                        builder.setGroupName(c.getString(indexOfAlias));
                        map.put(threadId, builder.build());

                        Log.i(TAG, "isGroupChat() threadId = " + threadId + ", threadType = " + imType + ", isGroupChat = " + isGroupType);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getImThreadInfoByImType exception e : " + e);
            }
            return map;
        }

        @NonNull
        private static Map<Long, ThreadInfo> getImThreadInfoByConversationType(Context context, @NonNull Set<Long> threadIds) {
            final Map<Long, ThreadInfo> map = new HashMap<>();
            final String[] projection = {
                    DB_THREAD_ID,
                    DB_THREAD_IM_TYPE,
                    CONVERSATION_TYPE,
                    IS_MUTE,
                    ALIAS};
            final String selection = SqlUtil.getSelectionIdsIn(DB_THREAD_ID, threadIds);

            try (Cursor c = SqliteWrapper.query(context,
                    URI_IM_THREADS,
                    projection, selection, null, null)) {
                if (c != null) {
                    final int indexOfThreadType = c.getColumnIndexOrThrow(DB_THREAD_IM_TYPE);
                    final int indexOfThreadId = c.getColumnIndexOrThrow(DB_THREAD_ID);
                    final int indexOfConversationType = c.getColumnIndexOrThrow(CONVERSATION_TYPE);
                    final int indexOfIsMute = c.getColumnIndexOrThrow(IS_MUTE);
                    final int indexOfAlias = c.getColumnIndexOrThrow(ALIAS);
                    while (c.moveToNext()) {
                        final int imType = c.getInt(indexOfThreadType);
                        final long threadId = c.getLong(indexOfThreadId);
                        final ThreadInfo.Builder builder = new ThreadInfo.Builder();
                        builder.setThreadId(threadId);
                        // In this schema group status still comes from im_type, while the
                        // conversation type is copied from its own column without remapping.
                        builder.setIsGroupChat(imType == IM_TYPE_GROUP_CHAT || imType == IM_TYPE_CHAT_CLOSED);
                        builder.setConversationType(c.getInt(indexOfConversationType));
                        builder.setIsMute(c.getInt(indexOfIsMute) > 0);
                        builder.setGroupName(c.getString(indexOfAlias));
                        map.put(threadId, builder.build());
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getImThreadInfoByConversationType exception e : " + e);
            }
            return map;
        }

        @NonNull
        private static Map<Long, ThreadInfo> getXmsThreadInfo(Context context, @NonNull Set<Long> threadIds) {
            // Plain SMS/MMS threads carry only an id and a mute flag, so the other ThreadInfo
            // fields are never set on these records.
            final Map<Long, ThreadInfo> map = new HashMap<>();
            final String[] projection = { BaseColumns._ID, IS_MUTE };
            final String selection = SqlUtil.getSelectionIdsIn(BaseColumns._ID, threadIds);

            // Builds the mms-sms threads URI by appending the path segment to
            // Telephony.MmsSms.CONTENT_URI, and filters it by _id rather than normal_thread_id.
            final Uri uri = Uri.withAppendedPath(Telephony.MmsSms.CONTENT_URI, "threads");

            try (Cursor c = SqliteWrapper.query(context, uri, projection, selection, null, null)) {
                if (c != null) {
                    final int indexOfId = c.getColumnIndexOrThrow(BaseColumns._ID);
                    final int indexOfIsMute = c.getColumnIndexOrThrow(IS_MUTE);
                    while (c.moveToNext()) {
                        final long threadId = c.getLong(indexOfId);
                        final ThreadInfo.Builder builder = new ThreadInfo.Builder();
                        builder.setThreadId(threadId);
                        builder.setIsMute(c.getInt(indexOfIsMute) > 0);
                        map.put(threadId, builder.build());
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getXmsThreadInfo exception e : " + e);
            }
            return map;
        }
    }
}
