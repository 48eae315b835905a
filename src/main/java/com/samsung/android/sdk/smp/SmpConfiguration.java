package com.samsung.android.sdk.smp;

/**
 * The push SDK's settings that the app hands in. ChannelInfo names the notification channels the
 * SDK posts to; the preferences keep each channel id under its type's ordinal + 1 ("chan_1" for
 * notices, "chan_2" for marketing).
 */
public final class SmpConfiguration {
    private SmpConfiguration() {
    }

    public static final class ChannelInfo {
        private ChannelInfo() {
        }

        public enum Type {
            Notice,
            Marketing
        }
    }
}
