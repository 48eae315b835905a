/*
 * Groups the channel path names for byte and file-transfer traffic in each direction between phone
 * and watch, plus two integer codes that tell byte data from file-transfer data.
 */
package com.samsung.android.companionapps.messagebnr.communication.client.protocol;

public class ChannelType {
    public static class Phone {
        public static final String BYTE_FROM_PHONE_CHANNEL_PATH = "w_apps_message_bnr_byte_from_phone";
        public static final String FT_FROM_PHONE_CHANNEL_PATH = "w_apps_message_bnr_file_transfer_from_phone";
    }

    public static class Data {
        static final int BYTE = 1;
        static final int FILE_TRANSFER = 2;
    }

    public static class Watch {
        public static final String BYTE_FROM_WATCH_CHANNEL_PATH = "w_apps_message_bnr_byte_from_watch";
        public static final String FT_FROM_WATCH_CHANNEL_PATH = "w_apps_message_bnr_file_transfer_from_watch";
    }
}
