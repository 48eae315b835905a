/*
 * Describes one linked watch; migration uses only watchId to find its preference file.
 */
package com.samsung.android.companionservice.sos.tosmigration

data class TUHMLinkedWatchInfo(
        val pluginId: String,
        val watchName: String,
        val watchId: String,
        val isLastLaunched: Boolean,
        val connStatus: Int
)
