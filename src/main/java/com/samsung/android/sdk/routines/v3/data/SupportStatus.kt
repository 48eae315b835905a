package com.samsung.android.sdk.routines.v3.data

/** Whether a routine condition or action can be offered on this device. */
enum class SupportStatus {
    SUPPORTED,
    NOT_SUPPORTED,
}
