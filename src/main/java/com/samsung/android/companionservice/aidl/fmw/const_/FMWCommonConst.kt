package com.samsung.android.companionservice.aidl.fmw.const_

/**
 * For Common values
 *
 */
object FMWCommonConst {

    // Intent Key
    const val FMW_INTENT_KEY_LOCK_STATE_CHANGED_BY_USER =
        "com.samsung.android.waterplugin.FMW_LOCK_STATE_CHANGED_BY_USER"

    // Watch Owner Info
    const val WATCH_OWNER_INFO_EMPTY = ""

    // Intent Param Key
    const val FMW_INTENT_PARAM_KEY_LOCK_STATE = "lock_state"
    /**
     * These extra keys are matched by exact string, so changing a value breaks any side still
     * using the old one.
     */
    const val FMW_INTENT_PARAM_KEY_DEVICE_ID = "device_id"
}
