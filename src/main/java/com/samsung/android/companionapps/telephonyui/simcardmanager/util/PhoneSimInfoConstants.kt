/*
 * Groups string and integer constants for SIM sync: slot numbers and names, preference names and
 * keys, broadcast actions with their extra keys, and message type codes.
 */
package com.samsung.android.companionapps.telephonyui.simcardmanager.util

object PhoneSimInfoConstants {
    /**
     * These annotation classes act only as namespaces, and the constants live in their companion
     * objects.
     */
    annotation class CommonConstants {
        companion object {
            const val COMMON_TAG = "PhoneSim"

            /**
             * SIM1 and SIM2 equal the slot indices 0 and 1 that the handler loops over.
             * INVALID_SIM matches the handler's -1 for an absent card.
             */
            const val SIM1 = 0
            const val SIM1_NAME = "SIM1"
            const val SIM2 = 1
            const val SIM2_NAME = "SIM2"
            const val INVALID_SIM = -1
            const val PREF_NAME_SOFTWARE_UPDATE = "pref_software_update"
            const val PREF_KEY_WATCH_DEVICE_ID = "device_id"
            const val PREF_KEY_WEAR_OS_VERSION = "key_wear_os"

            const val PREF_NAME_DATA_FILE_PREFIX = "preference_capability_data_file_"
        }
    }

    annotation class IntentAction {
        companion object {
            const val ACTION_SIM_MGT_CHANGED = "com.samsung.settings.SIMCARD_MGT"

            const val ACTION_SIM_MGT_DETAILS = "com.samsung.android.app.telephonyui.action.SIM_MGT_DETAILS"

            const val ACTION_OOBE_FINISHED = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"
            const val ACTION_IMS_ON_SIMLOADED = "com.samsung.ims.action.onsimloaded"

            const val EXTRA_SIM_NAME = "simcard_sim_name"
            const val EXTRA_SIM_ICON = "simcard_sim_icon"
            const val EXTRA_SIM_ID = "simcard_sim_id"

            const val ACTION_DEVICE_CONNECTION_STATE_CHANGED = "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"

            /**
             * Holds a ConnectionStatus parcelable, read with getParcelableExtra.
             */
            const val KEY_CONNECTION_STATUS = "connection_status"

            const val KEY_DEVICE_ADDRESS = "device_address"
            const val KEY_NODE_ID = "nodeId"
        }
    }

    /**
     * Each value equals its constant's ordinal, counting from GET at 0.
     */
    enum class MessageType(val value: Int) {
        GET(0),
        SET(1),
        EXCHANGE(2),
        RESP(3),
        NOTI(4)
    }
}
