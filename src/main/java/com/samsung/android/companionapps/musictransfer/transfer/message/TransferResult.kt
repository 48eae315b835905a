/*
 * Enumerates the possible outcomes of a transfer, kept by @Keep.
 */
package com.samsung.android.companionapps.musictransfer.transfer.message

import androidx.annotation.Keep

@Keep
enum class TransferResult {
    NONE,
    SUCCESS,
    FAILED,
    USER_CANCEL
}
