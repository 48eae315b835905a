/*
 * Holds the current OOBE mode in process-wide mutable state; it starts as NORMAL_MODE until
 * setOOBEType changes it.
 */
package com.samsung.android.companionservice.oobe

object OOBEMode {
    enum class TYPE {
        NORMAL_MODE,
        B2B_MODE,
        PHONE_SWITCHING_MODE,
        PHONE_SWITCHING_BG_MODE,
        KIDS_MODE,
    }

    private var mType: TYPE = TYPE.NORMAL_MODE

    fun getOOBEType(): TYPE {
        return mType
    }

    fun setOOBEType(type: TYPE) {
        mType = type
    }
}
