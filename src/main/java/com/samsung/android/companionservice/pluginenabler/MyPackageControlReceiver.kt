/*
 * Handles two broadcasts for the app. After the app's own package is replaced, it rewrites the
 * stored fixed name of each device registered under the plugin package to that device's original
 * Bluetooth name. On the component-state-check action, it reads whether the WRCompanionService
 * component in the plugin package is enabled, and if it is not, it passes a disabled state for
 * this app's components to PackageUtil. onReceive checks the intent and context first, then
 * dispatches by action. The name update runs on the broadcast thread, while the component check
 * runs in an IO coroutine.
 */
package com.samsung.android.companionservice.pluginenabler

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.samsung.android.companionservice.pluginenabler.log.PLog
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyPackageControlReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "MyPackageControlReceiver"
        /**
         * Holds only the class name; isMyPackageComponentEnabled pairs it with the plugin package
         * name to build the ComponentName it queries.
         */
        private const val COMPONENT_NAME = "com.samsung.android.companionservice.service.WRCompanionService"
        /**
         * Public so senders can build a matching intent; onReceive compares the incoming action
         * against it.
         */
        const val ACTION_COMPONENT_STATE_CHECK = "com.samsung.android.companionservice.action.COMPONENT_STATE_CHECK"
    }

    private fun adjustComponentStatusFromKeyComponent(isEnabled: Boolean, context: Context) {
        PLog.d(TAG, "adjustComponentStatusFromKeyComponent",
            "isEnabled : $isEnabled")
        // DEFAULT rather than ENABLED returns the component state to its manifest value, so true
        // restores components and false forces them off.
        val state: Int = if (isEnabled) {
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
        PackageUtil.setComponentAllBackground(
            context.applicationContext,
            context.packageName,
            state
        )
    }

    private fun checkComponentEnableState(context: Context) {
        // The work leaves the receiver's thread, so onReceive returns before the check or the
        // disable has run.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            val isMyComponentEnabled = isMyPackageComponentEnabled(context)
            // While the service in the other package is enabled, this app's components are left as
            // they are.
            if (isMyComponentEnabled) {
                PLog.w(TAG, "checkComponentEnableState", "WRCompanionService is enabled. SKIP")
                return@launch
            }
            PackageUtil.setComponentAll(
                    context,
                    context.packageName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    false)
            PLog.i(TAG, "checkComponentEnableState", "COMPONENT WOULD BE DISABLED SOON")
        }
    }

    private fun isMyPackageComponentEnabled(context: Context): Boolean {
        // Treated as enabled when the state cannot be read
        var componentEnabled = true
        try {
            val componentName = ComponentName(
                    "com.samsung.android.heartplugin",
                    COMPONENT_NAME)
            // DEFAULT counts as enabled because the component then follows its manifest value;
            // every other value, including DISABLED_USER and a null result when packageManager is
            // null, falls to else and gives false.
            componentEnabled = when (context.packageManager?.getComponentEnabledSetting(componentName)) {
                PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> {
                    true
                }
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> {
                    true
                }
                else -> {
                    false
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return componentEnabled
    }

    /**
     * this method would be called when app receive ACTION_MY_PACKAGE_REPLACED intent
     *
     * it updates the fixed name of each registered device to its original BT name
     */
    private fun updateFixedBTName(context: Context) {
        try {
            val devices = RegistryDbManagerWithProvider().queryDevicebyPackageNameRegistryData(
                "com.samsung.android.heartplugin",
                context
            )
            // A null entry or one without a BT ID is skipped.
            for (device in devices) {
                if (device?.deviceBtID != null) {
                    val bluetoothName = SharedCommonUtils.getOriginalBTName(device.deviceBtID)
                    // Empty names and the generic "Bluetooth" are not written, so the stored fixed
                    // name is kept when no real name is available.
                    if (bluetoothName != null && bluetoothName.isNotEmpty() && bluetoothName != "Bluetooth") {
                        PLog.i(
                            TAG, "onReceive",
                            "update fixed bt name from ${device.deviceFixedName} to : $bluetoothName"
                        )
                        val rDbManager = RegistryDbManagerWithProvider()
                        rDbManager.updateDeviceFixedName(
                            context,
                            device.deviceBtID,
                            bluetoothName
                        )
                    }
                }
            }
        } catch (err: Throwable) {
            // Catching Throwable keeps a failure out of onReceive, but it also ends the loop, so
            // devices after the failing one are not updated.
            PLog.e(TAG, "onReceive", "some error happens while update device fixed name : " + err.message)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        PLog.enter(TAG, "onReceive")
        if (intent == null || intent.action == null) {
            PLog.e(TAG, "onReceive", "intent or action is null")
            return
        }
        if (context == null) {
            PLog.e(TAG, "onReceive", "context is null")
            return
        }
        // Any other non-null action is received and ignored.
        when (intent.action) {
            Intent.ACTION_MY_PACKAGE_REPLACED -> {
                updateFixedBTName(context)
            }

            ACTION_COMPONENT_STATE_CHECK -> {
                PLog.w(TAG, "onReceive", "Start disabling components.")
                checkComponentEnableState(context)
            }
        }
    }
}
