/*
 * Keeps a set of server message ids for each of SMS, MMS, chat and file transfer in a private
 * SharedPreferences file, stored as decimal strings under one key per type. Callers pass integer
 * message types, and getTypeOfEvent maps these to a Type; an unmapped type makes each method
 * return early, or return null. Adding and deleting read the stored set as a copy, change it, then
 * write it back with a synchronous commit.
 */
package com.samsung.android.companionapps.message.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReservedMessagePreference {
    public static final String RESERVED_MESSAGE_PREFERENCES = "ReservedMessagePreferences";
    /**
     * Indexed by Type.ordinal(), so entries must stay in the same order as the Type constants.
     */
    private static final String[] KEY_SET_RESERVED_MESSAGE_LIST = {
            "sms_reserved_message_list",
            "mms_reserved_message_list",
            "chat_reserved_message_list",
            "ft_reserved_message_list",
    };
    public static final String TAG = "WMP/ReserveMsgPreference";

    public enum Type {
        SMS,
        MMS,
        CHAT,
        FT
    }

    /**
     * Merges the ids into the stored set; duplicates collapse because the ids are kept as strings
     * in a set. Example: stored {"5"} with list [5, 6] writes {"5","6"}.
     */
    public static void addReservedMsgIds(final Context context, final int msgType, final List<Long> serverMsgIdList) {
        final Type type = getTypeOfEvent(msgType);
        if (serverMsgIdList == null || type == null) {
            return;
        }

        Set<String> serverMsgIdSet = getReservedMsgIds(context, msgType);
        // getReservedMsgIds returns null only for an unmapped type, which was already rejected
        // above.
        if (serverMsgIdSet == null) {
            serverMsgIdSet = new HashSet<>();
        }
        for (final long msgId : serverMsgIdList) {
            serverMsgIdSet.add(String.valueOf(msgId));
        }
        putReservedMsgIds(context, msgType, serverMsgIdSet);
    }

    /**
     * Overwrites each type's key with an empty set instead of removing the key. A failure on one
     * type is logged, and the remaining types are still written.
     */
    public static void deleteAllReservedMsgIds(final Context context) {
        // One empty set is shared by all four writes.
        HashSet<String> serverMsgIdSet = new HashSet<>();
        for (final Type type : Type.values()) {
            try {
                final SharedPreferences sharedPreferences = context.getSharedPreferences(RESERVED_MESSAGE_PREFERENCES, Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putStringSet(KEY_SET_RESERVED_MESSAGE_LIST[type.ordinal()], serverMsgIdSet);
                editor.commit();
            } catch (final Exception e) {
                Log.e(TAG, "deleteAllReservedMsgIds : " + type + ", e : " + e);
            }
        }
        Log.d(TAG, "deleteAllReservedMsgIds");
    }

    /**
     * Removes the given ids from one type's set and commits. Nothing is written when the type is
     * unmapped, the stored set is empty, or none of the ids were present.
     */
    public static void deleteReservedMsgIds(final Context context, final int msgType, final List<Long> serverMsgIdList) {
        if (serverMsgIdList == null) {
            return;
        }
        final Type type = getTypeOfEvent(msgType);
        final Set<String> serverMsgIdSet = getReservedMsgIds(context, msgType);
        if (type != null && (serverMsgIdSet != null && !serverMsgIdSet.isEmpty())) {
            final HashSet<String> deleteIds = new HashSet<>();
            for (final long id : serverMsgIdList) {
                deleteIds.add(String.valueOf(id));
            }
            // removeAll returns false when no id matched, so an unchanged set is not rewritten.
            // Removing the last id writes an empty set, which putReservedMsgIds would refuse to
            // do.
            boolean result = serverMsgIdSet.removeAll(deleteIds);
            if (!result) {
                Log.e(TAG, "remove result : " + result);
                return;
            }
            final SharedPreferences sharedPreferences = context.getSharedPreferences(RESERVED_MESSAGE_PREFERENCES, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putStringSet(KEY_SET_RESERVED_MESSAGE_LIST[type.ordinal()], serverMsgIdSet);
            editor.commit();
        }
    }

    /**
     * Returns a mutable copy of the stored set. It returns an empty set when nothing is stored or
     * reading fails, and null only for an unmapped type.
     */
    public static Set<String> getReservedMsgIds(final Context context, final int msgType) {
        final Type type = getTypeOfEvent(msgType);
        if (type == null) {
            return null;
        }
        Set<String> serverMsgIdSet = new HashSet<>();
        try {
            final SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(RESERVED_MESSAGE_PREFERENCES, Context.MODE_PRIVATE);
            // copy, since the set held by SharedPreferences must not be modified
            serverMsgIdSet = new HashSet<>(sharedPreferences.getStringSet(KEY_SET_RESERVED_MESSAGE_LIST[type.ordinal()], serverMsgIdSet));
        } catch (final Exception e) {
            Log.e(TAG, "getReservedMsgIds e : " + e);
        }
        return serverMsgIdSet;
    }

    /**
     * Maps codes 1, 0, 7 and 8 to SMS, MMS, CHAT and FT; any other code yields null.
     */
    private static Type getTypeOfEvent(int msgType) {
        if (msgType == 1) {
            return Type.SMS;
        }
        if (msgType == 0) {
            return Type.MMS;
        }
        if (msgType == 7) {
            return Type.CHAT;
        }
        if (msgType == 8) {
            return Type.FT;
        }
        return null;
    }

    /**
     * Replaces the stored set for the type outright. A null or empty set is ignored, so this
     * cannot clear a type; deleteAllReservedMsgIds clears all types.
     */
    public static void putReservedMsgIds(final Context context, final int msgType, final Set<String> serverMsgIdSet) {
        final Type type = getTypeOfEvent(msgType);
        if (serverMsgIdSet == null || serverMsgIdSet.isEmpty() || type == null) {
            return;
        }
        final SharedPreferences.Editor editor = context.getSharedPreferences(RESERVED_MESSAGE_PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putStringSet(KEY_SET_RESERVED_MESSAGE_LIST[type.ordinal()], serverMsgIdSet);
        editor.commit();
    }
}
