/*
 * Decides at process start whether this package may run, based on whether it declares the
 * SmpJobService component. A version number kept in private shared preferences short-circuits the
 * check: once it matches the built-in constant, isProcessCanStart returns true without looking at
 * the package. When the service is missing, the version is stored first and then a
 * component-state-check broadcast is sent to this same package, so later calls skip the check.
 */
package com.samsung.android.waterplugin.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.samsung.android.companionservice.pluginenabler.log.PLog

object ComponentChecker {

    private val TAG = ComponentChecker::class.simpleName
    /**
     * Preference file and key that hold the version written by setLastUpdatedVersion;
     * isProcessCanStart compares against them to decide whether to skip the check.
     */
    val COMPONENT_PREF = "component_pref"
    val LAST_UPDATED_PLUGIN_VERSION = "last_updated_plugin_version"

    /**
     * Returns -1 when nothing has been stored yet. That never equals the version constant, so a
     * fresh install always runs the service check.
     */
    private fun getLastUpdatedVersion(context: Context): Int {
        val preference = context.getSharedPreferences(COMPONENT_PREF, Context.MODE_PRIVATE)
        return preference.getInt(LAST_UPDATED_PLUGIN_VERSION, -1)
    }

    /**
     * The version is stored before the broadcast, and setPackage limits delivery to receivers in
     * this package. Because of the stored value, the next isProcessCanStart returns true without
     * checking again.
     */
    private fun requestCurrentComponentToDisable(context: Context) {
        PLog.i(TAG, "requestCurrentComponentToDisable")
        setLastUpdatedVersion(context)
        val intent = Intent("com.samsung.android.companionservice.action.COMPONENT_STATE_CHECK")
        intent.setPackage(context.packageName)
        intent.putExtra("plugin_version", "125120951")
        context.sendBroadcast(intent)
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, so a
     * later getLastUpdatedVersion in the same process already sees this value.
     */
    private fun setLastUpdatedVersion(context: Context) {
        val version = 125120951
        context.getSharedPreferences(COMPONENT_PREF, Context.MODE_PRIVATE)
            .edit().putInt(LAST_UPDATED_PLUGIN_VERSION, version).apply()
        PLog.i(TAG, "setLastUpdatedVersion", "version : $version")
    }

    /**
     * Returns true early when the stored version matches. Otherwise the result is whether
     * SmpJobService is declared in this package, and a false result also triggers
     * requestCurrentComponentToDisable.
     */
    fun isProcessCanStart(context: Context): Boolean {
        val lastUpdatedVersion = getLastUpdatedVersion(context)
        if(lastUpdatedVersion == 125120951) {
            PLog.w(TAG, "isProcessCanStart", "last updated version is same. SKIP BLOCKING. (last : $lastUpdatedVersion)")
            return true
        }

        val packageManager = context.packageManager
        val packageName = context.packageName
        val isSMPAvailable = isSMPAvailable(packageManager, packageName)
        PLog.i(TAG,"isProcessCanStart - result : $isSMPAvailable")
        if (!isSMPAvailable) {
            requestCurrentComponentToDisable(context)
        }
        return isSMPAvailable
    }

    /**
     * getServiceInfo throws NameNotFoundException when the component is not declared in the
     * package. Only that exception maps to false; any other exception propagates to the caller.
     */
    fun isSMPAvailable(pm: PackageManager, packageName: String): Boolean {
        return try {
            val componentName = ComponentName(packageName, "com.samsung.android.sdk.smp.SmpJobService")
            pm.getServiceInfo(componentName, 0)
            true
        }
        catch (e: PackageManager.NameNotFoundException) {
            PLog.w(TAG, "isSMPAvailable", "SmpJobService not available. Need to disable this package.")
            false
        }
    }
}
