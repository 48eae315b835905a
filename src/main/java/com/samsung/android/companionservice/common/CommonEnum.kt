package com.samsung.android.companionservice.common

/** Values shared by the companion modules. */
object CommonEnum {
    /** The outcome a module reports for a request. */
    enum class StatusType {
        ERROR_SETUPWIZARD_NOT_VERIFIED,
    }
}
