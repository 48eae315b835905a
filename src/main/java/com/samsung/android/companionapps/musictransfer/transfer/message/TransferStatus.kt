/*
 * Groups a transfer's integer status codes, numbered 1 through 6, as compile-time constants.
 */
package com.samsung.android.companionapps.musictransfer.transfer.message

object TransferStatus {
    const val READY = 1
    const val SENDING = 2
    const val SENT = 3
    const val FAILED = 4
    const val CANCELED = 5
    const val USER_CANCEL = 6
}
