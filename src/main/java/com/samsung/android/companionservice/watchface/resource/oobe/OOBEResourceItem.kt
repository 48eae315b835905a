/*
 * Immutable value for one resource entry: its package and class names, app and resource versions,
 * and a haveToUpdate flag.
 */
package com.samsung.android.companionservice.watchface.resource.oobe

data class OOBEResourceItem(
        val packageName: String,
        val className: String,
        val appVersion: Long,
        val resourceVersion: Int,
        val haveToUpdate: Boolean
)
