/*
 * Callback delivering, in one call, three update-availability flags plus a flag marking a failed
 * check.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.interfaces

interface IAppUpdateListener {
    fun onUpdateInformationAvailable(
        isPluginUpdateAvailable: Boolean,
        isWearableManagerUpdateAvailable: Boolean,
        isWearOsUpdateAvailable: Boolean,
        failedToCheck: Boolean
    )
}
