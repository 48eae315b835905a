package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.inlinecue.validator

/**
 * Every implementation here computes its answer on the calling thread and calls onResult once
 * before isValid returns.
 */
interface IBNRInlineCueValidator {
    /** Reports through [onResult] whether the inline cue card should be shown. */
    fun isValid(onResult: (Boolean) -> Unit)
}
