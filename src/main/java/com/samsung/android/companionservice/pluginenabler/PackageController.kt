/*
 * Enables or disables whole applications through PackageManager, and forwards component enable or
 * disable requests to a plugin switch service through the shared PluginMessenger. When the
 * messenger is not bound, the requested operation is stored in pendingPluginMessage, the callback
 * is registered, and a bind is started. When onStatus later reports success, the stored operation
 * is replayed, so the message is sent if the messenger now reports being bound, and the marker is
 * reset to 0. One instance is kept in the companion object.
 */
package com.samsung.android.companionservice.pluginenabler

import android.content.Context
import android.content.pm.PackageManager

import com.samsung.android.companionservice.pluginenabler.log.PLog

/**
 * PackageController is a class which enables or disables other packages.
 */
class PackageController(val context: Context) {

    /**
     * 0 means nothing is pending; only the latest request is held, so a second request made before
     * the bind completes replaces the first.
     */
    private var pendingPluginMessage = 0
    private val pluginMessenger = PluginMessenger.getInstance(context)
    private val pluginMessengerCallback: PluginMessengerCallback =
        object : PluginMessengerCallback {
            override fun onStatus(packageName: String, isSuccess: Boolean) {
                PLog.d(TAG, "pluginMessengerCallback:onStatus - $isSuccess, pkg- $packageName")
                // On a failed status the pending value is kept, so a later successful status still
                // replays it.
                if (isSuccess) {
                    // 101: pending enable, 102: pending disable
                    when (pendingPluginMessage) {
                        101 -> enablePackageComponents(
                            packageName
                        )
                        102 -> disablePackageComponents(
                            packageName
                        )

                        else -> {
                            PLog.d(TAG, "pluginMessengerCallback:onStatus - no pending operation")
                        }
                    }
                    pendingPluginMessage = 0
                }
            }

            override fun onCompleteEnable(packageName: String, isSuccess: Boolean) {
                PLog.d(TAG, "pluginMessengerCallback:onCompleteEnable - $isSuccess")
            }

            override fun onCompleteDisable(packageName: String, isSuccess: Boolean) {
                PLog.d(TAG, "pluginMessengerCallback:onCompleteDisable - $isSuccess")
            }
        }


    /**
     * Sends a disable-component message to plugin-switch service
     *
     * @param packageName package name of the plugin
     */
    private fun disablePackageComponents(packageName: String) {
        PLog.d(TAG, "disablePackageComponents: $packageName")
        if (pluginMessenger.isServiceBound()) {
            pluginMessenger.disablePackageComponents(packageName)
        } else {
            PLog.d(TAG, "Binding to switch service with: $packageName")
            // 102 tells onStatus to replay a disable for the package it reports, once binding
            // succeeds.
            pendingPluginMessage = 102
            pluginMessenger.setPluginMessengerCallback(pluginMessengerCallback)
            pluginMessenger.bindToSwitchService(packageName)
        }
    }

    /**
     * Sends a enable-component message to plugin-switch service
     *
     * @param packageName package name of the plugin
     */
    private fun enablePackageComponents(packageName: String) {
        PLog.d(TAG, "enablePackageComponents: $packageName")
        if (pluginMessenger.isServiceBound()) {
            pluginMessenger.enablePackageComponents(packageName)
        } else {
            PLog.d(TAG, "Binding to switch service with: $packageName")
            // 101 tells onStatus to replay an enable for the package it reports.
            pendingPluginMessage = 101
            pluginMessenger.setPluginMessengerCallback(pluginMessengerCallback)
            pluginMessenger.bindToSwitchService(packageName)
        }
    }

    /**
     * disable an application by packageName
     *
     * @param packageName package name of the application
     */
    fun disableApplication(packageName: String) {
        PLog.d(TAG, "disableApplication", "package: $packageName")

        // Unlike the component methods, this goes straight to PackageManager and needs no binding.
        val result = changeApplicationEnabledSetting(
            context,
            packageName,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        )
        PLog.i(TAG, "disableApplication", "package: $packageName result: $result")
    }

    /**
     * enable an application by packageName
     *
     * @param packageName package name of the application
     */
    fun enableApplication(packageName: String) {
        PLog.d2(TAG, "enableApplication", "package: $packageName")
        val result = changeApplicationEnabledSetting(
            context,
            packageName,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        )
        PLog.i(TAG, "enableApplication", "package: $packageName result: $result")
    }

    private fun changeApplicationEnabledSetting(
        context: Context,
        packageName: String,
        enabledState: Int
    ): Boolean {
        var ret = false
        PLog.d(TAG, "changeApplicationEnabledSetting",
            "package: $packageName, state: $enabledState"
        )
        try {
            val pm: PackageManager = context.packageManager
            // Passing 0 as flags omits DONT_KILL_APP.
            pm.setApplicationEnabledSetting(packageName, enabledState, 0)
            // The result is true only when the call returns without throwing; a missing package or
            // a lacking permission is logged and leaves it false.
            ret = true
        } catch (e: SecurityException) {
            PLog.w(TAG, "changeApplicationEnabledSetting", e.toString())
        } catch (e: PackageManager.NameNotFoundException) {
            PLog.w(TAG, "changeApplicationEnabledSetting", e.toString())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ret
    }

    companion object {
        private const val TAG = "PackageController"
        private var instance: PackageController? = null
        /**
         * Only the first context is kept; later calls return the same instance whatever context
         * they pass.
         */
        fun getInstance(context: Context): PackageController {
            if (instance == null) {
                instance = PackageController(context)
            }
            return instance!!
        }
    }
}
