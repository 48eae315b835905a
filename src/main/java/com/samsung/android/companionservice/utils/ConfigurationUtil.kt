/*
 * Keeps the notification configurations in one shared singleton. initConfigurations builds a new
 * CustomAlertConfiguration and a new DefaultOnConfiguration, initializes each and registers both
 * in the list. The package queries and the bulk download then delegate to those objects. Until
 * initConfigurations runs, the queries return false. Set the callback before
 * requestDownloadAllConfigurations, because that method passes the current callback, which may be
 * null.
 */
package com.samsung.android.companionservice.utils

import com.samsung.android.companionservice.notifications.configurations.CustomAlertConfiguration
import com.samsung.android.companionservice.notifications.configurations.DefaultOnConfiguration
import com.samsung.android.companionservice.notifications.configurations.IConfigurationCallback
import com.samsung.android.companionservice.notifications.configurations.NotiBaseConfiguration

object ConfigurationUtil {

    private var configurationList = arrayListOf<NotiBaseConfiguration>()

    private var customAlertConfiguration : CustomAlertConfiguration? = null
    private var defaultOnConfiguration : DefaultOnConfiguration? = null
    private var configurationCallback : IConfigurationCallback? = null

    fun initConfigurations() {
        // Replacing the list instead of adding to it keeps repeated init calls from registering
        // duplicates.
        configurationList = arrayListOf()
        customAlertConfiguration = CustomAlertConfiguration()
        customAlertConfiguration?.init()
        defaultOnConfiguration = DefaultOnConfiguration()
        defaultOnConfiguration?.init()
        configurationList.add(customAlertConfiguration!!)
        configurationList.add(defaultOnConfiguration!!)
    }

    fun isCustomAlertApp(packageName: String) : Boolean {
        return customAlertConfiguration?.isCustomAvailableApp(packageName)?:false
    }

    fun isDefaultOnPackage(packageName: String) : Boolean {
        return defaultOnConfiguration?.isDefaultOn(packageName)?:false
    }

    /**
     * Before init the list is empty, so no download is requested.
     */
    fun requestDownloadAllConfigurations(isFirstSyncAfterOOBE : Boolean = false) {
        configurationList.forEach {
            it.requestDownloadConfiguration(isFirstSyncAfterOOBE, configurationCallback)
        }
    }

    fun setConfigurationCallback(callback: IConfigurationCallback) {
        configurationCallback = callback
    }
}
