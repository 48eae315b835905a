package com.samsung.android.companionapps.bixby.data.debug

import kotlinx.serialization.Serializable

/**
 * One server the debug screen can point the watch's assistant at.
 */
@Serializable
data class BixbyEndPoint(
    val url: String = "",
    val aliasName: String = "",
)
