package com.samsung.android.sdk.routines.v3.data

/** Whether a routine condition holds now, as a condition handler reports it. */
enum class SatisfactionStatus {
    SATISFIED,
    NOT_SATISFIED,
    ERROR_UNDETERMINED,
}
