/*
 * Sent and total counts; both default to zero when left out.
 */
package com.samsung.android.companionapps.musictransfer.transfer.message

import androidx.annotation.Keep

@Keep
data class NoSpaceData(
    val sentCount: Int = 0,
    val totalCount: Int = 0,
)
