/*
 * Final outcome emitted by ResetModel's reset Singles, including the case where confirmation
 * failed.
 */
package com.samsung.android.bixby.companion.settings

enum class ResetResult {
    RESET_CONFIRM_FAILED,
    RESET_SUCCESS,
    RESET_ALREADY_REGISTERED,
    RESET_FAILED,
}
