/*
 * Implements SystemService on top of an Android Context. It reads localized strings and the system
 * locale, the install state, version and restriction of the client package, and keyguard, network
 * and build facts, and it switches the account deep-link receiver on or off. The methods keep no
 * state beyond the context and do not depend on each other's call order. Package lookups and the
 * provider lookup return null or false on failure instead of throwing.
 */
package com.samsung.android.companionapps.bixby.infrastructure

import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build

import androidx.core.os.ConfigurationCompat

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.ext.getApplicationInfoCompat
import com.samsung.android.companionapps.bixby.ext.getPackageInfoCompat
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyAccountDeepLinkReceiver
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.contentprovider.data.DeviceRegistryData
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import java.util.Locale

class AndroidSystemService(private val context: Context) : SystemService {

    /**
     * Copies the current configuration so the app's own resources keep their locale, then resolves
     * the string in a context built for the requested tag. For example, "fr-FR" yields the French
     * variant if one exists, otherwise the default resource.
     */
    override fun getString(stringRes: Int, stringLocale: String): String {
        val config = Configuration(context.resources.configuration).apply {
            setLocale(Locale.forLanguageTag(stringLocale))
        }
        val newContext = context.createConfigurationContext(config)
        return newContext.getString(stringRes)
    }

    override fun getString(stringRes: Int): String = context.getString(stringRes)

    /**
     * Takes the first matching registry row, or null if the query returns nothing.
     */
    private fun getDeviceRegistryData(context: Context, deviceAddress: String): DeviceRegistryData? {
        return RegistryDbManagerWithProvider().queryDevicebyDeviceIdRegistryData(deviceAddress, context).firstOrNull()
    }

    /**
     * Any lookup failure gives null, and so can a package whose versionName is unset.
     */
    override fun getBixbyVersionName(): String? {
        return try {
            context.packageManager.getPackageInfoCompat(BIXBY_CLIENT_PACKAGE_NAME, 0).versionName
        } catch (e: java.lang.Exception) {
            null
        }
    }

    /**
     * Uses the system resources rather than the app context, so a per-app locale override is
     * ignored. An empty locale list falls back to the JVM default.
     */
    override fun getSystemLocale(): Locale {
        return ConfigurationCompat.getLocales(Resources.getSystem().configuration).run {
            get(0) ?: Locale.getDefault()
        }
    }

    /**
     * Prefers the shared alias name and falls back to the registry device name. If both are
     * missing, it returns an empty string.
     */
    override fun getWearAliasName(deviceAddress: String): String {
        var aliasName: String? = SharedCommonUtils.getAliasName(deviceAddress)
        if (aliasName != null) {
            BLog.d(TAG, "getBluetoothAliasName: getAliasName $aliasName")
        } else {
            aliasName = getDeviceRegistryData(context, deviceAddress)?.deviceName
            BLog.d(TAG, "getBluetoothAliasName: deviceName $aliasName")
        }
        return aliasName ?: ""
    }

    /**
     * A package that is installed but disabled also counts as not installed.
     */
    override fun isBixbyInstalled(): Boolean {
        try {
            val applicationInfo =
                context.packageManager.getApplicationInfoCompat(BIXBY_CLIENT_PACKAGE_NAME, 0)
            return applicationInfo.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * Returns true only when the provider returns a first row whose permission column differs from
     * 1; for example, 0 gives true. A null cursor, an empty cursor or any thrown error yields
     * false, so lookup failures never block.
     */
    override fun isBixbyRestricted(): Boolean {
        val uri =
            Uri.parse("$URI_APPS/$BIXBY_CLIENT_PACKAGE_NAME")
        try {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            if (cursor == null) {
                BLog.e(TAG, "cursor is null")
                return false
            }
            cursor.use {
                if (it.moveToFirst()) {
                    val hasPermission =
                        it.getInt(it.getColumnIndexOrThrow(HAS_PERMISSION_COLUMN))
                    BLog.i(TAG, "isBlocked: $HAS_PERMISSION")
                    return hasPermission != HAS_PERMISSION
                }
                BLog.e(TAG, "cursor is empty")
            }
        } catch (e: IllegalArgumentException) {
            LogHelper.errorBLog("IllegalArgument while accessing parental care cursor: ", e.message, TAG)
        } catch (e: SecurityException) {
            LogHelper.errorBLog("SecurityException while accessing parental care cursor: ", e.message, TAG)
        } catch (e: Throwable) {
            LogHelper.errorBLog("Exception accessing parental care cursor: ", e.message, TAG)
        }
        return false
    }

    /**
     * Any build type other than "user", such as "userdebug", counts as an engineering build.
     */
    override fun isEngBuild(): Boolean = Build.TYPE != "user"

    override fun isKeyguardLocked(): Boolean {
        // If the keyguard service is unavailable, the device is treated as unlocked.
        return context.getSystemService(KeyguardManager::class.java)?.isKeyguardLocked ?: false
    }

    override fun isNetworkAvailable(): Boolean {
        return SharedCommonUtils.isWiFiConnected(context) || SharedCommonUtils.isMobileConnected(context)
    }

    override fun isSamsungDevice(): Boolean = SharedCommonUtils.isSamsungDevice()

    override fun updateAccountDeepLinkReceiverState(isEnable: Boolean) {
        val componentName = ComponentName(context, BixbyAccountDeepLinkReceiver::class.java)
        val state = if (isEnable) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
        // DONT_KILL_APP changes the receiver state without stopping the running app process.
        val flags = PackageManager.DONT_KILL_APP
        context.packageManager.setComponentEnabledSetting(componentName, state, flags)
    }

    companion object {
        private const val TAG = "AndroidSystemService"
        private const val AUTHORITY = "com.samsung.android.app.parentalcare.provider"
        private const val QUERY_APPS = "careapps"
        private const val HAS_PERMISSION = 1
        private const val BIXBY_CLIENT_PACKAGE_NAME = "com.samsung.android.bixby.agent"
        private const val HAS_PERMISSION_COLUMN = "hasPermission"
        private const val URI_APPS = "content://$AUTHORITY/$QUERY_APPS"
    }
}
