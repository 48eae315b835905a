/*
 * Holds the lookup tables for message sync, as parallel nine-entry arrays indexed by the int type
 * codes. Each table gives, per type, a content URI, a name, a column projection, a notification id
 * or an SQL WHERE clause. A caller turns a type name into its index with getMsgTypeIndex and then
 * reads that same index from whichever tables it needs. A null entry means that table has nothing
 * for that type. The selection strings are built once at class initialization from shared
 * fragments: the two-phone-mode filter, the system-message exclusion and the cell-broadcast
 * address. Their ? placeholders differ in count and order per table and per type.
 */
package com.samsung.android.companionapps.message.sync.event;

import android.net.Uri;
import android.provider.Telephony;

/**
 * Has only static members, so every table is shared process-wide and is built once, when the class
 * initializes.
 */
public class SyncEventType {

    /**
     * Each code doubles as the index into every per-type array below. Slot 6 has no named
     * constant, but every array still reserves it, and the name tables hold class0 there.
     */
    public static final int MMS = 0;
    public static final int SMS = 1;
    public static final int WAP = 2;
    public static final int CMAS = 3;
    public static final int CB = 4;
    public static final int DDM = 5;
    public static final int CHAT = 7;
    public static final int FT = 8;
    /**
     * Both the length of every per-type array and the loop bound in getMsgTypeIndex. Adding a type
     * means adding an entry to every array as well as raising this value.
     */
    public static final int MAX = 9;

    /**
     * Null for DDM and class0. CMAS and CB share the sms authority, and WAP's mms-sms authority
     * matches its URI, which lives under the combined MMS-SMS provider.
     */
    public static final String[] TP_AUTHORITY = new String[]{"mms", "sms", "mms-sms", "sms", "sms", null, null, "im", "im"};

    /**
     * Each token ends with a slash, and slot 6 carries class0/ even though no constant names that
     * slot.
     */
    public static final String[] TOKEN = {"mms/", "sms/", "wap/", "cmas/", "cb/", "ddm/", "class0/", "chat/", "ft/"};

    /**
     * Differs from URI only at DDM and class0, where this table holds bare parsed Uris with no
     * scheme, not provider URIs.
     */
    public static final Uri[] TYPE = new Uri[]{Telephony.Mms.CONTENT_URI, Telephony.Sms.CONTENT_URI, Uri.withAppendedPath(Telephony.MmsSms.CONTENT_URI, "wap-push-messages"), Telephony.Sms.CONTENT_URI, Telephony.Sms.CONTENT_URI, Uri.parse("directDisplayMessage"), Uri.parse("class0"), Uri.parse("content://im/chat/"), Uri.parse("content://im/ft/")};

    /**
     * DDM points at the SMS provider and class0 has no URI. CMAS and CB also use the SMS provider,
     * so the address conditions in the selections are what tell them apart from plain SMS.
     */
    public static final Uri[] URI = new Uri[]{Telephony.Mms.CONTENT_URI, Telephony.Sms.CONTENT_URI, Uri.withAppendedPath(Telephony.MmsSms.CONTENT_URI, "wap-push-messages"), Telephony.Sms.CONTENT_URI, Telephony.Sms.CONTENT_URI, Telephony.Sms.CONTENT_URI, null, Uri.parse("content://im/chat/"), Uri.parse("content://im/ft/")};

    /**
     * Lookup keys for getMsgTypeIndex, which matches them case-insensitively.
     */
    public static final String[] NAME = new String[]{"mms", "sms", "wap", "cmas", "cb", "ddm", "class0", "chat", "ft"};

    /**
     * Differs from NAME only at CB. Its value, CBmessages, is the exact address string that the
     * selections compare against to split cell-broadcast rows from ordinary SMS.
     */
    public static final String[] REAL_NAME = new String[]{"mms", "sms", "wap", "cmas", "CBmessages", "ddm", "class0", "chat", "ft"};

    /**
     * MMS, SMS, CB, CHAT and FT all map to MESSAGE_RECEIVED (123). WAP maps to 333, CMAS to 1052,
     * DDM to REPORT (888) and slot 6 to 999.
     */
    public static final int NOTIFICATION_ID[] = new int[]{SamsungMessageNotiIds.MESSAGE_RECEIVED, SamsungMessageNotiIds.MESSAGE_RECEIVED,
            SamsungMessageNotiIds.WAP_PUSH_MESSAGE_RECEIVED, SamsungMessageNotiIds.CMAS_MESSAGE_RECEIVED, SamsungMessageNotiIds.MESSAGE_RECEIVED, SamsungMessageNotiIds.REPORT, SamsungMessageNotiIds.CLASS0_SOUND_VIBRATE_NOTIFICATION,
            SamsungMessageNotiIds.MESSAGE_RECEIVED, SamsungMessageNotiIds.MESSAGE_RECEIVED};


    /**
     * The leading space is required because the selections append this fragment directly after
     * "AND" with no space: "NOT NULL AND" plus this gives "NOT NULL AND (using_mode = 0 OR
     * using_mode IS NULL)". A row with a NULL using_mode still passes. The selections copy the
     * value during class initialization, so reassigning this field later does not change them.
     */
    public static String IS_TWO_PHONE_MODE_P = " (using_mode = 0 OR using_mode IS NULL)";


    /**
     * In SQL a NULL bin_info makes the comparison NULL, so rows with no bin_info fail this filter
     * as well as rows where it is 1.
     */
    public static String IS_NOT_RECYCLE_BIN_RESTORED_MESSAGE = "bin_info != 1";

    /**
     * The SMS and MMS forms exclude -1 plus one fixed id each. The RCS form excludes a single id,
     * spliced in from an int literal.
     */
    public static String IS_NOT_BG_SENDER_SMS_MESSAGE = "(app_id !=-1 AND app_id !=910208)";
    public static String IS_NOT_BG_SENDER_MMS_MESSAGE = "(app_id !=-1 AND app_id !=100609)";
    public static String IS_NOT_BG_SENDER_RCS_MESSAGE = "(app_id !=" + 1044585658 + ")";

    /**
     * Excludes message_type values 1 through 4 and 8 through 20. Because SYSTEM_ENABLED_VALUE
     * equals SYSTEM_LEADER_CHANGED (8), enabled notices are dropped too, while types 0, 5, 6, 7
     * and anything above 20 pass. The constants it names are declared further down, which still
     * works because static final ints with literal values are compile-time constants and get
     * inlined. Only the CHAT slots of the selections use this fragment.
     */
    protected static final String SYSTEM_MESSAGE_CONSTRAINT = " (" +
            "message_type != " + SyncEventType.SYSTEM_ENTER_VALUE + " AND " +
            "message_type != " + SyncEventType.SYSTEM_LEAVE_VALUE + " AND " +
            "message_type != " + SyncEventType.SYSTEM_DEREGISTERED_VALUE + " AND " +
            "message_type != " + SyncEventType.SYSTEM_REGISTERED_VALUE + " AND " +
            "message_type != " + SyncEventType.SYSTEM_LEADER_CHANGED + " AND " +
            "message_type != " + SyncEventType.SYSTEM_DISABLED_VALUE + " AND " +
            "message_type != " + SyncEventType.SYSTEM_TIMED_MSG_ON + " AND " +
            "message_type != " + SyncEventType.SYSTEM_TIMED_MSG_OFF + " AND " +
            "message_type != " + SyncEventType.SYSTEM_PARTIAL_UPDATE + " AND " +
            "message_type != " + SyncEventType.SYSTEM_LEADER_CHANGED + " AND " +
            "message_type != " + SyncEventType.SYSTEM_LEADER_INFORMED + " AND " +
            "message_type != " + SyncEventType.SYSTEM_DISMISS_CHAT + " AND " +
            "message_type != " + SyncEventType.SYSTEM_KICKED_OUT_BY_LEADER + " AND " +
            "message_type != " + SyncEventType.SYSTEM_RENAME_BY_LEADER + " AND " +
            "message_type != " + SyncEventType.SYSTEM_LEFT_CHAT + " AND " +
            "message_type != " + SyncEventType.SYSTEM_ALL_LEFT_CHAT + " AND " +
            "message_type != " + SyncEventType.SYSTEM_GROUPCHAT_CLOSED + " AND " +
            "message_type != " + SyncEventType.SYSTEM_IS_INVITED +
            ")";


    /**
     * Lightweight per-type columns. The MMS, SMS, CHAT and FT rows add a reserved column, and slot
     * 6 is null. A cursor built from a row lists its columns in exactly this order.
     */
    public static final String ID_PROJECTION[][] = {
        {Telephony.Mms._ID, Telephony.Mms.READ, Telephony.Mms.MESSAGE_BOX, Telephony.Mms.MESSAGE_TYPE, "reserved"},
        {Telephony.Sms._ID, Telephony.Sms.READ, Telephony.Sms.TYPE, Telephony.Sms.ADDRESS, Telephony.Sms.PROTOCOL, Telephony.Sms.DATE, "reserved"},
        {Telephony.Sms._ID, Telephony.Sms.READ, Telephony.Sms.TYPE},
        {Telephony.Sms._ID, Telephony.Sms.READ, Telephony.Sms.TYPE, Telephony.Sms.ADDRESS},
        {Telephony.Sms._ID, Telephony.Sms.READ, Telephony.Sms.TYPE, Telephony.Sms.ADDRESS},
        {Telephony.Sms._ID, Telephony.Sms.READ, Telephony.Sms.TYPE, Telephony.Sms.ADDRESS},
        null,
        {Telephony.Sms._ID, Telephony.Sms.READ, Telephony.Sms.TYPE, Telephony.Sms.ADDRESS, Telephony.Sms.DATE, "reserved"},
        {Telephony.Sms._ID, Telephony.Sms.READ, Telephony.Sms.TYPE, Telephony.Sms.ADDRESS, "status", "reserved"}};


    /**
     * Every non-null row starts with the thread id and ends with _id, and all of them include
     * sim_slot and sim_imsi. The DDM row reads delivery_date where the others read a date, and
     * status where the others read a body. FT has the widest row, adding the file name, thumbnail
     * path, session and size.
     */
    public static final String[][] WHOLE_PROJECTION = {

        {Telephony.Mms.THREAD_ID, Telephony.Mms.DATE, Telephony.Mms.MESSAGE_TYPE, Telephony.Mms.SUBJECT, Telephony.Mms.SUBJECT_CHARSET, Telephony.Mms.MESSAGE_ID, Telephony.Mms.TRANSACTION_ID,
         "sim_slot", "sim_imsi", Telephony.Mms._ID},
        {Telephony.Sms.THREAD_ID, Telephony.Sms.DATE, Telephony.Sms.BODY, Telephony.Sms.ADDRESS, Telephony.Sms.PROTOCOL, "callback_number", "group_id",
         "hidden", "sim_slot", "sim_imsi", Telephony.Sms._ID},
        {Telephony.Sms.THREAD_ID, Telephony.Sms.DATE, Telephony.Sms.BODY, "href", "sim_slot", "sim_imsi", Telephony.Sms._ID},
        {Telephony.Sms.THREAD_ID, Telephony.Sms.DATE, Telephony.Sms.BODY, Telephony.Sms.ADDRESS, "sim_slot", "sim_imsi", Telephony.Sms._ID},
        {Telephony.Sms.THREAD_ID, Telephony.Sms.DATE, Telephony.Sms.BODY, Telephony.Sms.ADDRESS, "sim_slot", "sim_imsi", Telephony.Sms._ID},
        {Telephony.Sms.THREAD_ID, "delivery_date", Telephony.Sms.STATUS, Telephony.Sms.ADDRESS,  "sim_slot", "sim_imsi", Telephony.Sms._ID},
        null,
        {Telephony.TextBasedSmsColumns.THREAD_ID, Telephony.TextBasedSmsColumns.DATE, Telephony.TextBasedSmsColumns.ADDRESS,
         Telephony.TextBasedSmsColumns.BODY, "imdn_message_id", "content_type", "sim_slot", "sim_imsi", "session_id", Telephony.Sms._ID},
        {Telephony.TextBasedSmsColumns.THREAD_ID, Telephony.TextBasedSmsColumns.DATE, Telephony.TextBasedSmsColumns.ADDRESS,
         Telephony.TextBasedSmsColumns.STATUS, "imdn_message_id", "content_type",
         "file_name", "thumbnail_path", "sim_slot", "sim_imsi", "chat_session_id", "file_size", Telephony.Sms._ID},};

    /**
     * Null for DDM and class0. The CHAT and FT rows are identical, and they are the only ones that
     * add imdn_message_id.
     */
    public static final String[][] MESSAGE_DATA_PROJECTION = {
        {Telephony.Mms._ID, Telephony.Mms.DATE, Telephony.Mms.MESSAGE_BOX, Telephony.Mms.MESSAGE_ID},
        {Telephony.Sms._ID, Telephony.Sms.ADDRESS, Telephony.Sms.DATE, Telephony.Sms.TYPE},
        {Telephony.Sms._ID, Telephony.Sms.DATE, Telephony.Sms.TYPE},
        {Telephony.Sms._ID, Telephony.Sms.ADDRESS, Telephony.Sms.DATE, Telephony.Sms.TYPE},
        {Telephony.Sms._ID, Telephony.Sms.ADDRESS, Telephony.Sms.DATE, Telephony.Sms.TYPE},
        null,
        null,
        {Telephony.Sms._ID, Telephony.TextBasedSmsColumns.DATE, Telephony.TextBasedSmsColumns.ADDRESS, Telephony.TextBasedSmsColumns.TYPE, "imdn_message_id"},
        {Telephony.Sms._ID, Telephony.TextBasedSmsColumns.DATE, Telephony.TextBasedSmsColumns.ADDRESS, Telephony.TextBasedSmsColumns.TYPE, "imdn_message_id"}};

    /**
     * Base filters with no placeholders and no read-state condition. Plain SMS excludes the
     * CBmessages address and both alert prefixes, CMAS keeps only the prefixed addresses and CB
     * keeps only CBmessages. For example, an inbox row addressed "#CMAS#x" matches the CMAS entry,
     * not the SMS entry. DDM selects sent rows with status 0. CHAT differs from FT only by the
     * system-message exclusion.
     */
    public static final String SELECTION[] = {
                /*No read filter*/
                "(" + Telephony.Mms.MESSAGE_BOX + "=" + Telephony.Mms.MESSAGE_BOX_INBOX + " AND (" + Telephony.Mms.MESSAGE_TYPE + "=130 OR " +
                Telephony.Mms.MESSAGE_TYPE + "=132) AND " + Telephony.Mms.THREAD_ID + " NOT NULL AND" + IS_TWO_PHONE_MODE_P + ")",
                "(" + Telephony.Sms.TYPE + " = " + Telephony.Sms.MESSAGE_TYPE_INBOX + " AND " + Telephony.Sms.ADDRESS + " != '" + REAL_NAME[CB] + "' AND " +
                "(" + Telephony.Sms.ADDRESS + " not like \"#CMAS#%\" AND " + Telephony.Sms.ADDRESS + " not like \"#Emergency Alert#%\") AND " + Telephony.Sms.THREAD_ID + " NOT NULL AND hidden = 0 AND" + IS_TWO_PHONE_MODE_P + ")",
                "(" + Telephony.Mms.THREAD_ID + " NOT NULL AND" + IS_TWO_PHONE_MODE_P + ")",
                "((" + Telephony.Sms.ADDRESS + " like \"#CMAS#%\" OR " + Telephony.Sms.ADDRESS + " like \"#Emergency Alert#%\") AND " + Telephony.Sms.THREAD_ID + " NOT NULL AND" + IS_TWO_PHONE_MODE_P + ")",
                "(" + Telephony.Sms.ADDRESS + " = '" + REAL_NAME[CB] + "' AND " + Telephony.Sms.THREAD_ID + " NOT NULL AND" + IS_TWO_PHONE_MODE_P + ")",
                "(" + Telephony.Sms.TYPE + " = " + Telephony.Sms.MESSAGE_TYPE_SENT + " AND " + Telephony.Sms.STATUS + "=0 AND" + IS_TWO_PHONE_MODE_P + ")",
                null,
                "( type = " + Telephony.Sms.MESSAGE_TYPE_INBOX + " AND" + SYSTEM_MESSAGE_CONSTRAINT + " AND " + Telephony.Sms.Conversations.THREAD_ID + "  NOT NULL AND" + IS_TWO_PHONE_MODE_P + ")",
                "( type = " + Telephony.Sms.MESSAGE_TYPE_INBOX + " AND " + Telephony.Sms.Conversations.THREAD_ID + "  NOT NULL AND" + IS_TWO_PHONE_MODE_P + ")",};

    /**
     * Each non-null entry has exactly one placeholder, an inclusive upper bound on _id. With
     * argument "100", a row with _id 100 and read=0 matches, and one with _id 101 does not. DDM
     * and class0 are null.
     */
    public static final String UNREAD_SELECTION[] = {
                "(" + Telephony.Mms.MESSAGE_BOX + "=" + Telephony.Mms.MESSAGE_BOX_INBOX + " AND " +
                Telephony.Mms.READ + "=0 AND (" + Telephony.Mms.MESSAGE_TYPE + "=130 OR " + Telephony.Mms.MESSAGE_TYPE + "=132)" +
                " AND " + Telephony.Mms.THREAD_ID + " NOT NULL AND hidden=0 AND " +
                Telephony.Mms._ID + "<=? AND" + IS_TWO_PHONE_MODE_P + ")",
                "(" + Telephony.Sms.TYPE + " = " + Telephony.Sms.MESSAGE_TYPE_INBOX + " AND " + Telephony.Sms.ADDRESS + " != '" + REAL_NAME[CB] + "' AND " +
                "(" + Telephony.Sms.ADDRESS + " not like \"#CMAS#%\" AND " + Telephony.Sms.ADDRESS + " not like \"#Emergency Alert#%\") AND " +
                Telephony.Sms.READ + " = 0 AND " + Telephony.Sms.THREAD_ID + " NOT NULL AND " +
                Telephony.Sms._ID + "<=? AND hidden = 0 AND" + IS_TWO_PHONE_MODE_P + ")",
                "(" + Telephony.Sms.READ + " = 0 AND " + Telephony.Sms.THREAD_ID + " NOT NULL AND " + Telephony.Sms._ID + " <=? AND" + IS_TWO_PHONE_MODE_P + ")",
                "((" + Telephony.Sms.ADDRESS + " like \"#CMAS#%\" OR " + Telephony.Sms.ADDRESS + " like \"#Emergency Alert#%\") AND " + Telephony.Sms.READ +
                " = 0 AND " + Telephony.Sms.THREAD_ID + " NOT NULL AND " + Telephony.Sms._ID + "<=? AND" + IS_TWO_PHONE_MODE_P + ")",
                "(" + Telephony.Sms.ADDRESS + " = '" + REAL_NAME[CB] + "' AND " + Telephony.Sms.READ + " = 0 AND " +
                Telephony.Sms.THREAD_ID + " NOT NULL AND " + Telephony.Sms._ID + "<=? AND" + IS_TWO_PHONE_MODE_P + ")",
                null,
                null,
                "( type = " + Telephony.Sms.MESSAGE_TYPE_INBOX + " AND " + Telephony.Sms.READ + " = 0 AND" +
                SYSTEM_MESSAGE_CONSTRAINT + " AND " + Telephony.Sms.Conversations.THREAD_ID + " NOT NULL AND " + Telephony.Sms._ID + " <=? AND hidden=0 AND " + IS_TWO_PHONE_MODE_P + ")",
                "( type = " + Telephony.Sms.MESSAGE_TYPE_INBOX + " AND " + Telephony.Sms.READ + " = 0 AND " + Telephony.Sms.Conversations.THREAD_ID + " NOT NULL " +
                " AND " + Telephony.Sms._ID + " <=? AND hidden=0 AND " + IS_TWO_PHONE_MODE_P + ")",};
    /**
     * No placeholders, and read=1 throughout. The DDM entry has no read condition and is identical
     * to SELECTION[DDM].
     */
    public static final String READ_SELECTION[] = {
     "(" + Telephony.Mms.MESSAGE_BOX + "=" + Telephony.Mms.MESSAGE_BOX_INBOX + " AND " + Telephony.Mms.READ + "=1 AND (" + Telephony.Mms.MESSAGE_TYPE + "=130" +
     " OR " + Telephony.Mms.MESSAGE_TYPE + "=132)" +
     " AND " + Telephony.Mms.THREAD_ID + " NOT NULL AND hidden=0 AND " + IS_TWO_PHONE_MODE_P + ")",
     "(" + Telephony.Sms.TYPE + " = " + Telephony.Sms.MESSAGE_TYPE_INBOX + " AND " + Telephony.Sms.ADDRESS + " != '" + REAL_NAME[CB] + "' AND " +
     "(" + Telephony.Sms.ADDRESS + " not like \"#CMAS#%\" AND " + Telephony.Sms.ADDRESS + " not like \"#Emergency Alert#%\") AND " + Telephony.Sms.READ +
     " = 1 AND " + Telephony.Sms.THREAD_ID + " NOT NULL AND hidden = 0 AND" + IS_TWO_PHONE_MODE_P + ")",
     "(" + Telephony.Sms.READ + " = 1 AND " + Telephony.Sms.THREAD_ID + " NOT NULL AND hidden = 0 AND" + IS_TWO_PHONE_MODE_P + ")",
     "((" + Telephony.Sms.ADDRESS + " like \"#CMAS#%\" OR " + Telephony.Sms.ADDRESS + " like \"#Emergency Alert#%\") AND " + Telephony.Sms.READ +
     " = 1 AND " + Telephony.Sms.THREAD_ID + " NOT NULL AND" + IS_TWO_PHONE_MODE_P + ")",
     "(" + Telephony.Sms.ADDRESS + " = '" + REAL_NAME[CB] + "' AND " +
     Telephony.Sms.READ + " = 1 AND " + Telephony.Sms.THREAD_ID + " NOT NULL AND" + IS_TWO_PHONE_MODE_P + ")",
     "(" + Telephony.Sms.TYPE + " = " + Telephony.Sms.MESSAGE_TYPE_SENT + " AND " + Telephony.Sms.STATUS + "=0 AND" + IS_TWO_PHONE_MODE_P + ")",
     null,
     "( type = " + Telephony.Sms.MESSAGE_TYPE_INBOX + " AND " + Telephony.Sms.READ + " = 1 AND " +
     SYSTEM_MESSAGE_CONSTRAINT + " AND " + Telephony.Sms.Conversations.THREAD_ID + " NOT NULL AND hidden=0 AND " + IS_TWO_PHONE_MODE_P + ")",
     "( type = " + Telephony.Sms.MESSAGE_TYPE_INBOX + " AND " + Telephony.Sms.READ + " = 1 AND " + Telephony.Sms.Conversations.THREAD_ID + " NOT NULL" +
     " AND hidden=0 AND" + IS_TWO_PHONE_MODE_P + ")",
    };
    /**
     * Each non-null entry takes one placeholder, an exclusive lower bound on _id, except SMS,
     * which takes two: first a date bound, then an _id bound. With arguments {"5000", "42"}, an
     * SMS row with _id 40, protocol 1 and date 6000 matches through the date branch, while the
     * same row with protocol 0 does not. MMS and SMS also exclude app_id -1.
     */
    public static final String RECEIVED_SELECTION[] = {
                "(" + Telephony.Mms.MESSAGE_BOX + "=" + Telephony.Mms.MESSAGE_BOX_INBOX + " AND (" + Telephony.Mms.MESSAGE_TYPE + "=130 OR " +
                Telephony.Mms.MESSAGE_TYPE + "=132) AND " + Telephony.Mms.THREAD_ID +
                " NOT NULL AND app_id!=-1 AND hidden=0 AND " +
                Telephony.Mms._ID + ">? AND" + IS_TWO_PHONE_MODE_P + ")",
                "(" + Telephony.Sms.TYPE + " = " + Telephony.Sms.MESSAGE_TYPE_INBOX + " AND " + Telephony.Sms.ADDRESS + " != '" + REAL_NAME[CB] + "' AND " +
                "(" + Telephony.Sms.ADDRESS + " not like \"#CMAS#%\" AND " + Telephony.Sms.ADDRESS + " not like \"#Emergency Alert#%\") AND " + Telephony.Sms.THREAD_ID + " NOT NULL AND app_id!=-1 AND " +
                " ( (" + Telephony.Sms.DATE + ">? AND " + Telephony.Sms.PROTOCOL + " != 0) OR " +
                Telephony.Sms._ID + ">? ) AND hidden = 0 AND" + IS_TWO_PHONE_MODE_P + ")",
                "(" + Telephony.Mms.THREAD_ID + " NOT NULL AND " + Telephony.Sms._ID + " >? AND" + IS_TWO_PHONE_MODE_P + ")",
                "((" + Telephony.Sms.ADDRESS + " like \"#CMAS#%\" OR " + Telephony.Sms.ADDRESS + " like \"#Emergency Alert#%\") AND " + Telephony.Sms.THREAD_ID + " NOT NULL AND " + Telephony.Sms._ID + " >? AND" + IS_TWO_PHONE_MODE_P + ")",
                "(" + Telephony.Sms.ADDRESS + " = '" + REAL_NAME[CB] + "' AND " + Telephony.Sms.THREAD_ID + " NOT NULL AND " + Telephony.Sms._ID + " >? AND" + IS_TWO_PHONE_MODE_P + ")",
                "(" + Telephony.Sms.TYPE + " = " + Telephony.Sms.MESSAGE_TYPE_SENT + " AND " + Telephony.Sms.STATUS + "=0 AND " + Telephony.Sms._ID + " >? AND" + IS_TWO_PHONE_MODE_P + ")",
                null,
                "( type = " + Telephony.Sms.MESSAGE_TYPE_INBOX + " AND " + SYSTEM_MESSAGE_CONSTRAINT + " AND " +
                Telephony.Sms.Conversations.THREAD_ID + "  NOT NULL AND " + Telephony.Sms._ID + " >? AND hidden=0 AND " + IS_TWO_PHONE_MODE_P + ")",
                "( type = " + Telephony.Sms.MESSAGE_TYPE_INBOX + " AND " + Telephony.Sms.Conversations.THREAD_ID + "  NOT NULL AND " + Telephony.Sms._ID + " >? AND hidden=0 AND " + IS_TWO_PHONE_MODE_P + ")",};
    /**
     * Only MMS, SMS, CHAT and FT have entries. Each takes two placeholders in the order _id then
     * date, and a row must exceed both bounds. The SMS entry also drops rows with a positive
     * group_id.
     */
    public static final String SENT_SELECTION[] = {
                "(" + Telephony.Mms.MESSAGE_BOX + "=" + Telephony.Mms.MESSAGE_BOX_SENT + " AND " + Telephony.Mms.THREAD_ID + " NOT NULL AND " +
                "hidden=0 AND " + Telephony.Mms._ID + ">? AND " + Telephony.Mms.DATE + ">? AND " + IS_TWO_PHONE_MODE_P + ")",
                "(" + Telephony.Sms.TYPE + " = " + Telephony.Sms.MESSAGE_TYPE_SENT + " AND " +
                "( group_id is null or group_id <= 0)" +
                " AND " + Telephony.Sms.THREAD_ID + " NOT NULL AND " + Telephony.Sms._ID + ">? AND " + Telephony.Sms.DATE + ">? AND hidden=0 AND" + IS_TWO_PHONE_MODE_P + ")",
                null,
                null,
                null,
                null,
                null,
                "( type = " + Telephony.Sms.MESSAGE_TYPE_SENT + " AND " + Telephony.Sms.Conversations.THREAD_ID + "  NOT NULL AND hidden = 0 AND " + Telephony.Sms._ID + " >? AND " + Telephony.Sms.DATE + ">? AND hidden=0 AND " + IS_TWO_PHONE_MODE_P + ")",
                "( type = " + Telephony.Sms.MESSAGE_TYPE_SENT + " AND " + Telephony.Sms.Conversations.THREAD_ID + "  NOT NULL AND hidden = 0 AND " + Telephony.Sms._ID + " >? AND " + Telephony.Sms.DATE + ">? AND hidden=0 AND " + IS_TWO_PHONE_MODE_P + ")",};
    /**
     * One placeholder in every non-null entry, an exclusive lower bound on date. For MMS, SMS,
     * CHAT and FT it takes received and sent rows together. In the SMS entry, hidden=0 applies
     * only to the sent branch, so hidden inbox rows still match.
     */
    public static final String RESET_SELECTION[] = {
                "( ((" + Telephony.Mms.MESSAGE_BOX + "=" + Telephony.Mms.MESSAGE_BOX_INBOX + " AND (" + Telephony.Mms.MESSAGE_TYPE + "=130 OR " + Telephony.Mms.MESSAGE_TYPE + "=132)) OR (" +
                Telephony.Mms.MESSAGE_BOX + "=" + Telephony.Mms.MESSAGE_BOX_SENT + ")) AND " + Telephony.Mms.THREAD_ID + " NOT NULL AND hidden=0 AND " +
                Telephony.Mms.DATE + "> ? AND" + IS_TWO_PHONE_MODE_P + ")",

                "( ((" + Telephony.Sms.TYPE + " = " + Telephony.Sms.MESSAGE_TYPE_INBOX + " AND " + Telephony.Sms.ADDRESS + " != '" + REAL_NAME[CB] + "' AND " +
                "(" + Telephony.Sms.ADDRESS + " not like \"#CMAS#%\" AND " + Telephony.Sms.ADDRESS + " not like \"#Emergency Alert#%\")) OR " +
                "(" + Telephony.Sms.TYPE + " = " + Telephony.Sms.MESSAGE_TYPE_SENT + " AND hidden=0)) AND " + Telephony.Sms.THREAD_ID + " NOT NULL AND " +
                Telephony.Mms.DATE + ">? AND" + IS_TWO_PHONE_MODE_P + ")",

                "(" + Telephony.Sms.THREAD_ID + " NOT NULL AND " + Telephony.Sms.DATE + " > ? AND" + IS_TWO_PHONE_MODE_P + ")",
                "((" + Telephony.Sms.ADDRESS + " like \"#CMAS#%\" OR " + Telephony.Sms.ADDRESS + " like \"#Emergency Alert#%\") AND " +
                Telephony.Sms.THREAD_ID + " NOT NULL AND " + Telephony.Mms.DATE + ">? AND" + IS_TWO_PHONE_MODE_P + ")",
                "(" + Telephony.Sms.ADDRESS + " = '" + REAL_NAME[CB] + "' AND " + Telephony.Sms.THREAD_ID + " NOT NULL AND " + Telephony.Mms.DATE + ">? AND" + IS_TWO_PHONE_MODE_P + ")",
                null,
                null,
                "( (" + Telephony.Sms.TYPE + " = " + Telephony.Sms.MESSAGE_TYPE_INBOX + " OR " + Telephony.Sms.TYPE + " = " + Telephony.Sms.MESSAGE_TYPE_SENT + ") AND "
                + SYSTEM_MESSAGE_CONSTRAINT + " AND " + Telephony.Sms.Conversations.THREAD_ID + "  NOT NULL AND hidden = 0 AND " + Telephony.Sms.DATE + " > ? AND" + IS_TWO_PHONE_MODE_P + ")",
                "( (" + Telephony.Sms.TYPE + " = " + Telephony.Sms.MESSAGE_TYPE_INBOX + " OR " + Telephony.Sms.TYPE + " = " + Telephony.Sms.MESSAGE_TYPE_SENT + ") AND " + Telephony.Sms.Conversations.THREAD_ID + "  NOT NULL AND hidden = 0 AND " + Telephony.Sms.DATE + " > ? AND" + IS_TWO_PHONE_MODE_P + ")",};

    /**
     * Scans NAME in index order and returns the first case-insensitive match. For example, "CHAT"
     * gives 7 and "class0" gives 6, a slot with no named constant. "CBmessages" gives -1 because
     * NAME holds "cb" at that slot. Callers must check for -1 before indexing any table.
     */
    public static int getMsgTypeIndex(String msgTypeName) {

        for (int i = 0; i < MAX; i++) {
            if (NAME[i].equalsIgnoreCase(msgTypeName)) {
                return i;
            }
        }
        // A null or unknown name also ends here, because equalsIgnoreCase(null) returns false.
        return -1;
    }

    /**
     * The four bot content types are matched as prefixes followed by %, so a value with trailing
     * parameters after the type still counts as a bot type.
     */
    private static final String GSMA_BOT_MESSAGE_JSON = "application/vnd.gsma.botmessage.v1.0+json";
    private static final String GSMA_BOT_SHARED_CLIENT_DATA_JSON = "application/vnd.gsma.botsharedclientdata.v1.0+json";
    private static final String GSMA_BOT_SUGGESTION_JSON = "application/vnd.gsma.botsuggestion.v1.0+json";
    private static final String GSMA_BOT_SUGGESTION_RESPONSE_JSON = "application/vnd.gsma.botsuggestion.response.v1.0+json";
    /**
     * Treats a missing is_bot value the same as 0.
     */
    public static final String IS_NOT_BOT_MESSAGE = "(" + "is_bot" + " == 0" + " OR " + "is_bot" + " IS NULL)";
    /**
     * SQLite's LIKE is case-insensitive for ASCII by default, so an address containing "Bot" is
     * excluded, as is one starting with "sip:". A NULL address passes explicitly, but a NULL
     * content_type makes NOT LIKE yield NULL, so such a row fails the whole filter.
     */
    public static final String NOT_CHATBOT_MESSAGE_TYPE = "(" + "address" + " IS NULL OR (" + "address" + " NOT LIKE 'sip:%' AND " + "address" + " NOT LIKE '%bot%'))" + " AND " +
            " (" + "content_type" + " NOT LIKE '" + GSMA_BOT_MESSAGE_JSON + "%' AND " + "content_type" + " NOT LIKE '" + GSMA_BOT_SUGGESTION_JSON + "%' AND " + "content_type" + " NOT LIKE '" + GSMA_BOT_SUGGESTION_RESPONSE_JSON + "%' AND " + "content_type" + " NOT LIKE '" + GSMA_BOT_SHARED_CLIENT_DATA_JSON + "%')";
    /**
     * A row whose secret_mode is NULL does not satisfy this equality.
     */
    public static final String IS_NOT_SM_RCS_PDU = "secret_mode" + " = 0";

    /**
     * message_type codes that are listed out of numeric order. In this class they are consumed
     * only by SYSTEM_MESSAGE_CONSTRAINT.
     */
    public static final int SYSTEM_PARTIAL_UPDATE = 12;
    public static final int SYSTEM_REGISTERED_VALUE = 4;
    public static final int SYSTEM_DEREGISTERED_VALUE = 3;
    public static final int SYSTEM_ENTER_VALUE = 1;
    public static final int SYSTEM_LEAVE_VALUE = 2;
    /**
     * Shares the value 8 with SYSTEM_LEADER_CHANGED, so any test on one code also matches the
     * other.
     */
    public static final int SYSTEM_ENABLED_VALUE = 8;
    public static final int SYSTEM_DISABLED_VALUE = 9;
    public static final int SYSTEM_TIMED_MSG_ON = 10;
    public static final int SYSTEM_TIMED_MSG_OFF = 11;
    public static final int SYSTEM_LEADER_CHANGED = 8;
    public static final int SYSTEM_LEADER_INFORMED = 13;
    public static final int SYSTEM_DISMISS_CHAT = 14;
    public static final int SYSTEM_KICKED_OUT_BY_LEADER = 15;
    public static final int SYSTEM_RENAME_BY_LEADER = 16;
    public static final int SYSTEM_LEFT_CHAT = 17;
    public static final int SYSTEM_ALL_LEFT_CHAT = 18;
    public static final int SYSTEM_GROUPCHAT_CLOSED = 19;
    public static final int SYSTEM_IS_INVITED = 20;

    /**
     * Notification ids referenced by NOTIFICATION_ID. All fifteen values are distinct, and the hex
     * comments agree with the decimal values.
     */
    public static final class SamsungMessageNotiIds {
        public static final int SMS_REJECTED = 239;// 0xef
        public static final int MESSAGE_FAILED = 789;// 0x315
        public static final int MESSAGE_RECEIVED = 123;// 0x7b
        public static final int MESSAGE_QUEUED = 456;// 0x1c8
        public static final int DOWNLOAD_FAILED = 531;// 0x213
        public static final int SIM_FULL = 234;// 0xea
        public static final int WAP_PUSH_MESSAGE_RECEIVED = 333;// 0x14d
        public static final int CMAS_MESSAGE_RECEIVED = 1052;
        public static final int CLASS0_SOUND_VIBRATE_NOTIFICATION = 999;
        public static final int EMERGENCY_MESSAGE_RECEIVED = 777; // 0x309
        public static final int RCS_FT_FAILED = 244; // 0xf4
        public static final int GROUPCHAT_INVITATION = 1234;
        public static final int RCS_REGISTRATION = 1236; // 0x4d4
        public static final int REPORT = 888;
        /**
         * 0x4bc is 1212 in decimal, which does not collide with any other id here.
         */
        public static final int MESSAGE_KT_TWO_PHONE_OPPOSITE_RECEIVED = 0x4bc;
    }
}
