/*
 * Numeric codes for service commands; the task sends this code as the Message what value.
 */
package com.samsung.android.spay.swalletsdk.share;

public enum SWalletSdkServiceCommand {
    SHOW_NOTIFICATION(1),
    CANCEL_NOTIFICATION(2),
    SET_MARKETING(3),
    GET_MARKETING(4),
    UNKNOWN(-1);
    
    final int value;

    SWalletSdkServiceCommand(int value) {
        this.value = value;
    }

    /**
     * Searches the constants one by one. Any unmatched number, such as 0 or 7, yields UNKNOWN
     * rather than null.
     */
    public static SWalletSdkServiceCommand get(int i) {
        for (SWalletSdkServiceCommand command : values()) {
            if (command.getValue() == i) {
                return command;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return this.value;
    }
}
