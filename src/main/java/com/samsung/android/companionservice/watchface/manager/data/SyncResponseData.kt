/*
 * An immutable sync response holding a data sync version, a result and a type.
 */
package com.samsung.android.companionservice.watchface.manager.data

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

@ExcludeJacocoCoverageGenerated
data class SyncResponseData(
    val dataSyncVer: Int,
    val result: String,
    val type: String
)
