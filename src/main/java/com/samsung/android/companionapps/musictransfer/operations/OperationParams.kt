/*
 * Carries one operation request: its type code, playlist ID (default -1), text and IDs.
 */
package com.samsung.android.companionapps.musictransfer.operations

import androidx.annotation.Keep

@Keep
data class OperationParams(
        val type: Int,
        val pId: Long = OperationConstants.NONE.toLong(),
        val text: String? = null,
        val ids: List<Long>? = null
)
