/*
 * Immutable entry of three required strings: package, class and resource version.
 */
package com.samsung.android.companionservice.watchface.data.cloud

data class CloudWfInfoData (
    val packageName: String,
    val className: String,
    val resourceVersion: String
)
