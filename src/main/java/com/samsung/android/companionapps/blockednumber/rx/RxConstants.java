/*
 * Key and action names for the JSON messages handled by the rx package. Every message carries its
 * action name under KEY_ACTION. Each nested interface groups an action value with its payload
 * keys.
 */
package com.samsung.android.companionapps.blockednumber.rx;

public interface RxConstants {

    String KEY_ACTION = "action";

    interface BlockNumber {
        String ACTION = "BlockNumber";
        String KEY_SEND_ID = "sendId";
        String KEY_BLOCKED_LIST = "blockedList";
        String KEY_UNBLOCKED_LIST = "unblockedList";
    }

    interface SyncBlockNumber {
      String ACTION = "SyncBlockNumber";
    }

    interface UnBlockNumber {
      String ACTION = "UnblockNumber";
    }

    interface AckStatus {
        String ACTION = "AckStatus";
        String KEY_SEND_ID = "sendId";
    }

    /**
     * Field names for one number entry: the time, the number as given and its E.164 form.
     */
    interface NumberKeys {
        String KEY_TIMESTAMP = "timestamp";
        String KEY_ORIGINAL_NUMBER = "originalNumber";
        String KEY_E164_NUMBER = "e164Number";
    }
}
