/*
 * Answers, per connected device, which complication provider packages can be offered and which
 * conditional complication data applies. Results come from the companion service and are cached in
 * maps keyed by the device ID from WatchFaceSharedUtil. Lookups that need the device ID return
 * nothing useful when that ID is null. isAppSupported fills the enabled-package set on first use
 * through updateSupportedComponentNameSet. getConditionalComplication fills its own map on the
 * first call, or again when forced.
 */
package com.samsung.android.waterplugin.watchface.customization.model

import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchface.ConditionalComplication
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.WaterPluginApplication
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.util.WFLog

private const val SYSUI_PACKAGE_NAME = "com.samsung.android.wearable.sysui"
private const val BASIC_COMPLICATION_PACKAGE_NAME = "com.samsung.android.watch.watchface.complication"
private const val BIXBY_PACKAGE_NAME = "com.samsung.android.bixby.agent"
private const val RECENT_APP_PACKAGE_NAME = "com.samsung.android.apps.wearable.recent"

object WatchFacePrivateCustomizationUtil {
    private const val TAG = "WatchFacePrivateCustomizationUtil"
    /**
     * Maps a basic complication package to the app package whose enabled state decides whether
     * that complication is supported.
     */
    private val RELATED_PACKAGES = HashMap<String, String>()
    private var conditionalComplicationMap = HashMap<String, ConditionalComplication?>()
    private var supportedAppNameSet = HashMap<String, HashSet<String>>()

    init {
        // basic complication packages checked against the app package they belong to
        RELATED_PACKAGES["com.samsung.android.watch.watchface.complication.basic.calendar"] = "com.samsung.android.calendar"
        RELATED_PACKAGES["com.samsung.android.watch.watchface.complication.basic.compass"] = "com.samsung.android.watch.compass"
    }


    /**
     * Returns the cached value for the current device unless forceUpdate is set; otherwise it asks
     * the companion service. A null result, from a missing service or a thrown exception, is
     * cached as well, so later calls keep returning null until forceUpdate is passed.
     */
    fun getConditionalComplication(forceUpdate: Boolean = false): ConditionalComplication? {
        val context = WaterPluginApplication.instance
        val deviceID = WatchFaceSharedUtil.getDeviceID(context)
        var conditionalComplication: ConditionalComplication? = null
        deviceID?.let {
            if (conditionalComplicationMap.containsKey(deviceID) && !forceUpdate) {
                return conditionalComplicationMap[deviceID]
            } else {
                val connector = CompanionServiceClient.INSTANCE
                try {
                    val companionService = connector.mICompanionService
                    if (companionService != null) {
                        conditionalComplication = companionService.getConditionalComplication(deviceID)
                    } else {
                        WFLog.e(CompanionServiceClient.TAG, "requestModifyCanceled mICompanionService is null")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                WFLog.w(TAG, "getConditionalComplication:: conditionalComplication = $conditionalComplication ")
                conditionalComplicationMap[deviceID] = conditionalComplication
            }
        }
        return conditionalComplication
    }

    /**
     * componentName is expected in package/class form. Only the part before the first slash is
     * checked, and by substring match, so a longer package name that contains SYSUI_PACKAGE_NAME
     * also passes.
     */
    fun isAppSupported(componentName: String, chinaModel: Boolean): Boolean {
        if (!componentName.contains("/"))
            return false
        var pckName = componentName.split("/")[0]
        if (pckName.contains(SYSUI_PACKAGE_NAME))
            return true
        // These two packages pass at once only when chinaModel is true; otherwise they go through
        // the enabled-app check like any other package.
        if ((pckName.contains(BIXBY_PACKAGE_NAME) || pckName.contains(RECENT_APP_PACKAGE_NAME)) && chinaModel) {
            return true
        } else {
            val context = WaterPluginApplication.instance
            val deviceID = WatchFaceSharedUtil.getDeviceID(context)
            deviceID?.apply {
                if (!supportedAppNameSet.containsKey(this)) {
                    updateSupportedComponentNameSet()
                }
                // A basic complication listed in RELATED_PACKAGES is judged by its mapped app
                // package; for example, the calendar complication is judged by the calendar app.
                // Any other basic complication is supported without a lookup.
                if (pckName.contains(BASIC_COMPLICATION_PACKAGE_NAME)) {
                    if (RELATED_PACKAGES.containsKey(pckName))
                        pckName = RELATED_PACKAGES[pckName].toString()
                    else
                        return true
                }
                // Only enabled packages are in the set, so a disabled or absent app yields false.
                val isPackageExists = supportedAppNameSet[this]?.contains(pckName) ?: false
                return isPackageExists
            }
        }
        return false
    }

    /**
     * Replaces the current device's package set with the names of the apps reported as enabled. If
     * the service returns no list, the old entry, or its absence, stays as it was.
     */
    fun updateSupportedComponentNameSet() {
        val context = WaterPluginApplication.instance
        val deviceID = WatchFaceSharedUtil.getDeviceID(context)
        deviceID?.apply {
            val watchAppModels = CompanionServiceClient.INSTANCE.getAllAppsList(deviceID)
            watchAppModels?.let {
                for (watchAppModel in it) {
                    WFLog.w(
                            TAG,
                            "component name: ${watchAppModel.packageName}/${watchAppModel.className} isEnabled: ${watchAppModel.isEnabled}"
                    )
                }
                val watchAppModelListEnabledOnly: List<WatchAppModel> = it.filter { watchAppModel -> watchAppModel.isEnabled }
                val list = watchAppModelListEnabledOnly.map { watchAppModel -> watchAppModel.packageName.toString() }.toHashSet()
                for (packageName in list) {
                    DashboardUtils2.logWarnConcat("Enabled package name = ", packageName, TAG)
                }
                supportedAppNameSet[this] = list
            }
        }

    }

}
