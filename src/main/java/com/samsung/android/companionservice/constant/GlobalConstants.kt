/*
 * Gathers broadcast intent actions, intent extra keys, closing reason strings and integer state
 * codes for the companion service. Everything is a const val in a companion object, so it is read
 * without an instance and inlined where used. Several extra keys and reason strings hold the same
 * value in both the FMP and FD alert groups, so either constant reads the same extra.
 */
package com.samsung.android.companionservice.constant

class GlobalConstants {
    companion object {
        const val INTENT_KEY_PHONE_COVER_SWITCH_STATE_CHANGED = "com.samsung.android.bandplugin.PHONE_COVER_SWITCH_STATE_CHANGED"
        const val INTENT_KEY_PHONE_FOLD_STATE_CHANGED = "com.samsung.android.waterplugin.PHONE_FOLD_STATE_CHANGED"
        const val ACTION_CAPABILITY_EXCHANGED_DONE = "com.samsung.android.wearable.action.CAPABILITY_EXCHANGED_DONE"
        const val ACTION_COMPANION_DEVICE_CONNECTED = "com.samsung.android.compnaionservice.ACTION_DEVICE_CONNECTED"

        /**
         * Switch and fold state changes each carry two extras, one for the previous state and one
         * for the new state.
         */
        const val SWITCH_STATE_PREVIOUS = "switch_old_state"
        const val SWITCH_STATE_NEW = "switch_new_state"
        const val FOLD_STATE_PREVIOUS = "old_state"
        const val FOLD_STATE_NEW = "new_state"

        const val ACTION_COMPANION_SERVICE_INITIALIZED = "com.samsung.android.compnaionservice.INITIALIZED"
        const val ACTION_DEVICE_CONNECTION_STATE_CHANGED = "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"

        const val FMP_INTENT_KEY_ACTIVITY_RESUMED = "com.samsung.android.waterplugin.FMP_ACTIVITY_RESUMED"
        const val FMP_INTENT_KEY_ACTIVITY_DESTROYED = "com.samsung.android.waterplugin.FMP_ACTIVITY_DESTROYED"
        const val FMP_INTENT_KEY_ACTIVITY_CLOSING_REQ = "com.samsung.android.waterplugin.FMP_ACTIVITY_CLOSING_REQ"

        /**
         * The FMP and FD_ALERT device_id and reason keys hold equal strings, so an extra written
         * under one is found under the other.
         */
        const val FMP_INTENT_PARAM_KEY_DEVICE_ID = "device_id"
        const val FMP_INTENT_PARAM_KEY_REASON = "reason"
        const val FMP_INTENT_PARAM_KEY_FOLD_STATE = "fold_state"

        const val FMP_ACTIVITY_CLOSING_REASON_DEVICE_FOUND = "found_device"
        const val FMP_ACTIVITY_CLOSING_REASON_COMMAND_RECEIVED = "cmd_received"
        const val FMP_ACTIVITY_CLOSING_REASON_BT_DISCONNECTED = "bt_disconnected"
        const val FMP_ACTIVITY_CLOSING_REASON_TIMER_EXPIRED = "time_over"
        const val FMP_ACTIVITY_CLOSING_REASON_UNKNOWN = "unknown"


        const val FD_ALERT_INTENT_KEY_ACTIVITY_RESUMED = "com.samsung.android.waterplugin.FD_ALERT_INTENT_KEY_ACTIVITY_RESUMED"
        const val FD_ALERT_INTENT_KEY_ACTIVITY_DESTROYED = "com.samsung.android.waterplugin.FD_ALERT_INTENT_KEY_ACTIVITY_DESTROYED"
        const val FD_ALERT_INTENT_KEY_ACTIVITY_CLOSING_REQ = "com.samsung.android.waterplugin.FD_ALERT_INTENT_KEY_ACTIVITY_CLOSING_REQ"

        const val FD_ALERT_INTENT_PARAM_KEY_DEVICE_ID = "device_id"
        const val FD_ALERT_INTENT_PARAM_KEY_REASON = "reason"

        /**
         * cmd_received matches the FMP closing reason, and the unknown strings match across FMP,
         * FD_ALERT and FMWConstants.
         */
        const val FD_ALERT_ACTIVITY_CLOSING_REASON_COMMAND_RECEIVED = "cmd_received"
        const val FD_ALERT_CLOSED_REASON_CANCEL_CLICK = "fall_detect_alert_close"
        const val FD_ALERT_CLOSING_REASON_UNKNOWN = "unknown"

        const val FD_ALERT_CLOSING_REASON_NOTIFICATION_CANCEL = "cancel_from_gwFDNotification"
        const val FD_NOTIFICATION_ALERT_INTENT_KEY = "com.samsung.android.waterplugin.FD_NOTIFICATION_ALERT_INTENT_KEY"

        /**
         * SCS_CONNECTED uses 4, outside the 0 to 2 range of the DB codes, so the two code sets do
         * not collide.
         */
        const val SCS_CONNECTED = 4
        const val DB_DISCONNECTED = 1
        const val DB_UNPAIRED = 0
        const val DB_CONNECTED = 2

        //CM
        const val CM_DISCONNECT = 0
        /**
         * The CM disconnect codes run from 0 to 3 with no gaps or duplicates.
         */
        const val CM_DISCONNECT_SWITCH = 1
        const val CM_DISCONNECT_UPDATE = 2
        const val CM_DISCONNECT_DISABLE_AFTER_SWITCH = 3




        const val GEAR_MODEL_NAME = "waterplugin"

        /**
         * Equals Android API level 32, which the platform names S_V2.
         */
        const val BUILD_VERSION_CODES_S_V2 = 32
    }
}
