/*
 * Describes a package change by a numeric type, with either a package name or an Intent depending
 * on that type.
 */
package com.samsung.android.companionservice.connection.bluetooth.define.event

import android.content.Intent

/**
 * The install types read packageName and the other types read intent, so the unused field is
 * normally left null.
 */
data class PackageEvent(val type: Int, val packageName: String? = null, val intent: Intent? = null) {
    companion object {
        const val PACKAGE_INSTALL_STARTED = 1
        const val PACKAGE_INSTALL_FINISHED = 2
        const val PACKAGE_REMOVED = 3
        const val PACKAGE_DATA_REMOVED = 4
        const val PLUGIN_UPDATE_FINISHED_FROM_GW = 5
    }
}
