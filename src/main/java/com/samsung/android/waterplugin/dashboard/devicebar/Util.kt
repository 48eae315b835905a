/*
 * Resolves the watch device id through a chain of fallbacks and offers small platform checks. It
 * also gives a null-tolerant case-insensitive compare and a locale lookup that falls back to
 * Locale.US on any failure.
 */
package com.samsung.android.waterplugin.dashboard.devicebar

import android.content.Context
import android.os.Build
import android.os.SemSystemProperties
import com.google.android.gms.dynamite.d
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.dashboard.util.DashLog
import com.samsung.android.waterplugin.utils.HostManagerUtils
import java.util.Locale

object Util {
    private val TAG = "[DeviceBar]Util"


    /**
     * Sources are tried in order: the active watch id, then HostManagerUtils, then the last-launch
     * registry rows. Each is used only while the result is still "". If all three are empty, the
     * result is "".
     */
    fun getLastLaunchDeviceId(context: Context?): String {
        var deviceBtId = WatchConnectionManager.activeWatchDeviceId
        if (deviceBtId == "") {
            deviceBtId = HostManagerUtils.getCurrentDeviceID(context) ?: ""
            DashLog.i(TAG, "getCurrentDeviceID $deviceBtId")
        }
        if (deviceBtId == "") {
            // Fall back to the last launched device stored in the registry
            val registryDbManagerWithProvider = RegistryDbManagerWithProvider()
            // A null context is tolerated only while an earlier source supplies an id. Reaching
            // this line with null makes the !! throw.
            val deviceRegistryDatas = registryDbManagerWithProvider.queryLastLaunchDeviceRegistryData(context!!)
            if (deviceRegistryDatas.isNotEmpty()) {
                // Only the first returned row is used, and a null id there becomes "".
                deviceBtId = deviceRegistryDatas[0].deviceBtId ?: ""
                DashLog.i(TAG, "queryLastLaunchDeviceRegistryData $deviceBtId")
            }
        }
        DashLog.i(TAG, "getLastLaunchDeviceId :: $deviceBtId")
        return deviceBtId
    }
    /**
     * Two nulls compare as false, and so does a null first argument with any second.
     */
    fun equalsIgnoreCase(string1: String?, string2: String?): Boolean {
        if (string1 == null && string2 == null) return false
        return if (string1 == null) false else string1.equals(string2, ignoreCase = true)
    }

    fun isPhoneSupportOneUI8_0(): Boolean {
        // The && short-circuits, so on non-Samsung devices the second check is never evaluated.
        return SharedCommonUtils.isSamsungDevice() && d.b0().c() >= 80000
    }
    fun isSupportedPopOver(): Boolean {
        // A missing property reads as the default 0, so the check returns false.
        return SharedCommonUtils.isSamsungDevice() && SemSystemProperties.getInt("ro.build.version.sep", 0) >= 140500
    }
    fun isPluginPackageName(packageName: String?): Boolean {
        // The match is exact and case-sensitive, and a null packageName gives false.
        return "com.samsung.android.heartplugin".equals(packageName)
    }

    fun getLocale(): Locale {
        // A null first locale is turned into a throw so it shares the catch path. Any Throwable,
        // including a failure to get the application context, yields Locale.US.
        return try {
            val context = AppResourcesHolder.getAppContext()
            context.resources.configuration.locales[0]
                    ?: throw NullPointerException()
        } catch (t: Throwable) {
            DashLog.e(TAG, "getLocale() : Exception : $t")
            Locale.US
        }
    }
}
