/*
 * Maps fold-state integers to constants, and getStateBy returns UNKNOWN for any unmatched value,
 * such as 5.
 */
package com.samsung.android.companionservice.aidl.fmp

enum class FoldState(val value: Int) {
    UNKNOWN(0),
    FOLDED(1),
    NOT_FOLDED(2);

    companion object {
        fun getStateBy(value: Int) : FoldState {
            return values().find { it.value == value } ?: UNKNOWN
        }
    }
}
