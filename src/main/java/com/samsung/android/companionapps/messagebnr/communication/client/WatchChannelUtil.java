/*
 * Parses and builds the slash-separated channel paths, of the form prefix/sendId/pduId/fileName,
 * that are used for file transfers from the watch. getFileSendChannel builds such a path. The
 * getters split a path with getSplitChannel and pick one part by its CHANNEL_INDEX position. Each
 * getter catches any failure, such as a path with too few parts or an id that is not a number,
 * logs it and returns a fallback value instead of throwing. For example,
 * "w_apps_message_bnr_file_transfer_from_watch/12/34/a.txt" gives send id 12, pdu id 34 and file
 * name "a.txt".
 */
package com.samsung.android.companionapps.messagebnr.communication.client;

import android.util.Log;

import androidx.annotation.NonNull;

public class WatchChannelUtil {
    private static final String TAG = "MBR/WatchChannelUtil";
    private static final String CHANNEL_NAME_TAG = "/";

    private static final String INVALID_KEY_PREFIX = "INVALID_KEY_";
    private static final String INVALID_FILE_NAME = "InvalidFile.txt";
    private static final long INVALID_PDU_ID = -1L;
    private static final long INVALID_SEND_ID = -1L;

    @NonNull
    public static String getUniqueKeyFromChannel(@NonNull String channelName) {
        try {
            return getSplitChannel(channelName)[CHANNEL_INDEX.SEND_ID];
        } catch (Exception e) {
            Log.e(TAG, "getUniqueKeyFromChannel() Error : " + e.getMessage());
            return INVALID_KEY_PREFIX + System.currentTimeMillis();
        }
    }

    @NonNull
    public static String getFileNameFromChannel(String channelName) {
        try {
            return getSplitChannel(channelName)[CHANNEL_INDEX.FILE_NAME];
        } catch (Exception e) {
            Log.e(TAG, "getFileNameFromChannel() Error : " + e.getMessage());
            return INVALID_FILE_NAME;
        }
    }

    public static String getFileSendChannel(String fileName, long sendId, long pduId) {
        return "w_apps_message_bnr_file_transfer_from_watch/" + sendId
                + CHANNEL_NAME_TAG
                + pduId
                + CHANNEL_NAME_TAG
                + fileName;
    }

    public static long getSendIdFromChannel(String channelName) {
        try {
            return Long.valueOf(getSplitChannel(channelName)[CHANNEL_INDEX.SEND_ID]);
        } catch (Exception e) {
            Log.e(TAG, "getSendIdFromChannel() Error : " + e.getMessage());
            return INVALID_SEND_ID;
        }
    }

    public static long getPduIdFromChannel(String channelName) {
        try {
            return Long.parseLong(getSplitChannel(channelName)[CHANNEL_INDEX.PDU_ID]);
        } catch (Exception e) {
            Log.e(TAG, "getPduIdFromChannel() Error : " + e.getMessage());
            return INVALID_PDU_ID;
        }
    }

    /**
     * String.split takes a regex and drops trailing empty parts. A file name containing "/" yields
     * only its first segment at FILE_NAME, and a path ending in "/" after the pdu id has no
     * FILE_NAME part, so the getter falls back.
     */
    private static String[] getSplitChannel(@NonNull String channelName) {
        return channelName.split(CHANNEL_NAME_TAG);
    }

    // Positions of the parts of a "/"-separated channel path
    public static class CHANNEL_INDEX {
        private static final int CHANNEL_NAME = 0;
        private static final int SEND_ID = 1;
        private static final int PDU_ID = 2;
        private static final int FILE_NAME = 3;
    }
}
