/*
 * Callback for update-check results: two availability flags, failedToCheck set when a reply could
 * not be parsed, and fromRunTime set only by the runtime-check path in PluginInformationListener.
 */
package com.samsung.android.companionservice.selfdiagnostics.appUpdate

interface IGalaxyWearableUpdateListener {
    /**
     * Callback to notify galaxy wearable update information
     */
    fun onUpdateInformationAvailable(isPluginUpdateAvailable : Boolean,
                                     isWearableManagerUpdateAvailable : Boolean,
                                     failedToCheck : Boolean,
                                     fromRunTime : Boolean)
}
