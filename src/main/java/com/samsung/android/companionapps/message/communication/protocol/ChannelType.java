/*
 * Holds the channel path names for message traffic in each direction, watch-to-phone and
 * phone-to-watch, with a file-transfer path and a byte path for each. It also defines two
 * package-private int codes that tell byte data apart from file-transfer data.
 */
package com.samsung.android.companionapps.message.communication.protocol;

public class ChannelType {

    public static class Watch {
        public static final String FT_FROM_WATCH_CHANNEL_PATH = "w_apps_message_file_transfer_from_watch";
        public static final String BYTE_FROM_WATCH_CHANNEL_PATH = "w_apps_message_byte_from_watch";
    }

    public static class Phone {
        public static final String FT_FROM_PHONE_CHANNEL_PATH = "w_apps_message_file_transfer_from_phone";
        public static final String BYTE_FROM_PHONE_CHANNEL_PATH = "w_apps_message_byte_from_phone";
    }

    public static class Data {
        static final int BYTE = 0x01;

        static final int FILE_TRANSFER = 0x02;
    }
}
