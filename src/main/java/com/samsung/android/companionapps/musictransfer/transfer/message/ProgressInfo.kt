/*
 * Progress snapshot with a nullable file path, sent and total counts, a progress value, and an
 * optional result and reason code.
 */
package com.samsung.android.companionapps.musictransfer.transfer.message

import androidx.annotation.Keep

@Keep
data class ProgressInfo(
    val filePath: String?,
    val sentCount: Int,
    val totalCount: Int,
    val progress: Int,
    val result: TransferResult? = null,
    val resultReason: Int? = null,
)
