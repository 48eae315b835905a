package com.samsung.android.companionservice.settings

/**
 * Receives the outcome of a plugin list request, either ids or failure.
 */
interface IPluginInfoListener {
    /**
     * Called with the list of available plugin ids
     */
    fun onPluginListAvailable(pluginIdList: ArrayList<String>)

    /**
     * Called when the plugin list could not be obtained
     */
    fun onFailure()
}
