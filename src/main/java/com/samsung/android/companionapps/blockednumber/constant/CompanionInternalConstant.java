/*
 * Holds the capability name and message path strings shared across the companion app, with string
 * keys for action type, transaction, device and send ids grouped under ActionIntentKeys.
 */
package com.samsung.android.companionapps.blockednumber.constant;

/**
 * Constants used inside the blocked number companion application.
 */
public interface CompanionInternalConstant {

    String CAPABILITY_NAME_BLOCKED_NUMBER_WATCH = "blocked_number_watch";
    String MESSAGE_PATH_BLOCKED_NUMBER = "/w_apps_blocked_number";

    class ActionIntentKeys {
        public static final String ACTION_TYPE = "ACTION_TYPE";
        public static final String TRANSACTION_ID = "TRANSACTION_ID";
        public static final String DEVICE_ID = "DEVICE_ID";
        public static final String SEND_ID = "SEND_ID";
    }
}
