/*
 * A sync request holding a data sync version and a type.
 */
package com.samsung.android.companionservice.watchface.manager.data

data class SyncRequestData(
    val dataSyncVer: Int,
    val type: String
)
