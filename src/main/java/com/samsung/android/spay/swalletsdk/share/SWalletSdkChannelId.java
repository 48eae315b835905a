/*
 * Maps each channel constant to its string identifier, and checks whether a given string is one of
 * them.
 */
package com.samsung.android.spay.swalletsdk.share;

public enum SWalletSdkChannelId {
    CHANNEL_ID_DIGITAL_KEY_MANAGE("On_DigitalKey_Management"),
    CHANNEL_ID_DIGITAL_KEY_USE("On_DigitalKey_Result"),
    CHANNEL_ID_DIGITAL_KEY_SECURITY("On_DigitalKey_Security"),
    CHANNEL_ID_SAMSUNG_PASS("On_Pass");

    private final String channelId;

    SWalletSdkChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Compares the argument case-sensitively against each constant's string. A null argument
     * returns false, because equals is called on the constant's own value.
     */
    public static boolean isValid(String channelId) {
        for (SWalletSdkChannelId id : values()) {
            if (id.getChannelId().equals(channelId)) {
                return true;
            }
        }
        return false;
    }

    public String getChannelId() {
        return this.channelId;
    }
}
