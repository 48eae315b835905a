/*
 * Outcome of the password confirmation step, which ResetModel's requestToReset branches on.
 */
package com.samsung.android.bixby.companion.settings

enum class ResetConfirmResult {
    CONFIRM_DONE,
    CONFIRM_FAIL,
}
