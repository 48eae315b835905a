/*
 * Defines the JSON keys and action names shared by the outgoing message builders: every message
 * carries an action and a sendId, and block messages add two lists of number entries.
 */
package com.samsung.android.companionapps.blockednumber.tx.constant;

public interface TxConstant {
    String KEY_ACTION = "action";
    String KEY_SEND_ID = "sendId";

    interface BlockUnblockNumber {
        String ACTION = "BlockNumber";

        String KEY_BLOCKED_LIST = "blockedList";
        String KEY_UNBLOCKED_LIST = "unblockedList";

        interface NumbersList {
            String KEY_ORIGINAL_NUMBER = "originalNumber";
            String KEY_E164_NUMBER = "e164Number";
            String KEY_TIMESTAMP = "timestamp";
        }
    }

    interface AckStatus {
        String ACTION = "AckStatus";

        /**
         * Same string as the top-level KEY_SEND_ID, so either constant writes the same field.
         */
        String KEY_SEND_ID = "sendId";
    }

    interface PhoneSwitchStatus {
        String ACTION = "PhoneSwitchStatus";

        String KEY_SEND_ID = "sendId";
    }
}
