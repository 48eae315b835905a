package com.samsung.android.sdk.routines.v3.data

import androidx.annotation.Keep

/**
 * Describes the target of an instance
 */
@Keep
data class TargetInstanceInfo(
    // The instance ID to reference
    var instanceId: Long = -1L,

    // The package name to reference
    val packageName: String,

    // The tag name to reference
    val tag: String,

    // The parameter to replace content
    val intentParam: String?,

    // The parameter to replace label
    val labelParam: String? = null,

    // extra data to convey additional info
    val extra: TargetInstanceInfoExtra
)
