/*
 * Builds store deep links and launches them through one shared launcher. When the shared device
 * check in SharedCommonUtils passes, the launcher starts a URI intent carrying model and OS
 * extras. Otherwise it opens the web store through WebStoreHolder and ignores the link. Integer
 * page codes pick the base link, and getLog adds a source query chosen from an optional tag.
 * Launch exceptions are printed and not rethrown, so callers get no signal that a launch failed.
 */
package com.samsung.android.waterplugin.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.pm.webstore.MobileWebStoreConfig
import com.samsung.android.waterplugin.pm.webstore.WebStoreHolder

object GalaxyAppsLaunchHelper {
    private val TAG = "GalaxyAppsLaunchHelper"
    /**
     * Does nothing, and every argument is ignored.
     */
    fun linkToGalaxyAppStore(
        context: Context,
        page: Int,
        detailPage: String,
        appId: String,
        productId: String,
        referId: String
    ) {
        // No-op
    }

    fun linkToGalaxyAppStore(
        context: Context,
        deviceId: String,
        fakeModelName: String,
        platformVersion: String,
        page: Int
    ) {
        var url: String? = null
        when (page) {
            1 -> url = if (SharedCommonUtils.isSamsungDevice()) {
                "samsungapps://GearMyApps/"
            } else {
                "myApps"
            }

            8 -> url = if (SharedCommonUtils.isSamsungDevice()) {
                "samsungapps://GearMyUpdates/"
            } else {
                "myApps"
            }

            5 -> url = "samsungapps://GearMain/0"
            else -> {}
        }
        val deeplink = url + getLog(null)
        if (deeplink != null) {
            startGalaxyStore(context, deviceId, fakeModelName, platformVersion, deeplink, null)
        }
    }

    /**
     * Matches the overload above, plus page 16, which uses packageName itself as the link base,
     * giving packageName + "?source=gmapps".
     */
    fun linkToGalaxyAppStore(
        context: Context,
        deviceId: String,
        fakeModelName: String,
        platformVersion: String,
        page: Int,
        packageName: String
    ) {
        var url: String? = null
        when (page) {
            1 -> {
                url = if (SharedCommonUtils.isSamsungDevice()) {
                    "samsungapps://GearMyApps/"
                } else {
                    "myApps"
                }
            }

            8 -> {
                url = if (SharedCommonUtils.isSamsungDevice()) {
                    "samsungapps://GearMyUpdates/"
                } else {
                    "myApps"
                }
            }

            5 -> {
                url = "samsungapps://GearMain/0"
            }

            16 -> {
                url = packageName
            }

            else -> {}
        }
        val deeplink = url + getLog(null)
        if (deeplink != null) {
            startGalaxyStore(context, deviceId, fakeModelName, platformVersion, deeplink, null)
        }
    }

    /**
     * A null or empty tag gives "?source=gmapps". Four known tags map to their own value, so
     * "watchface_item" gives "?source=gmfromwatchcard_item". Any other tag keeps the default.
     */
    private fun getLog(tag: String?): String {
        var log = "?source=gmapps"
        if (tag == null || tag.isEmpty()) {
            return log
        }
        if ("watchface" == tag) {
            log = "?source=gmfromwatchcard"
        } else if ("watchface_item" == tag) {
            log = "?source=gmfromwatchcard_item"
        } else if ("appsforyou" == tag) {
            log = "?source=gmfromappscard"
        } else if ("appsforyou_item" == tag) {
            log = "?source=gmfromappscard_item"
        }
        return log
    }

    private fun startGalaxyStore(
        context: Context,
        deviceId: String?,
        modelName: String?,
        os: String?,
        deeplink: String,
        tag: String?
    ) {
        HMLog.i(TAG, "startGalaxyStore deepLink : $deeplink // $modelName // $os")
        // The intent names no component, so the system resolves it by the link's URI. On the
        // fallback branch, the deeplink, model, OS and tag are all unused, and only context and
        // deviceId reach the web store.
        if (SharedCommonUtils.isSamsungDevice()) {
            val intent = Intent()
            intent.data = Uri.parse(deeplink)
            // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity. CLEAR_TOP
            // with SINGLE_TOP reuses a running store instance instead of stacking a new one.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_INCLUDE_STOPPED_PACKAGES
            )
            intent.putExtra("fakeModel", modelName)
            intent.putExtra("GOSVERSION", os)
            // The type extra is added only for a non-empty tag, and every caller in this object
            // except linkToGalaxyAppStoreAppDetailPage passes null.
            if (tag != null && tag.isNotEmpty()) {
                intent.putExtra("type", tag)
            }
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            WebStoreHolder.launchWebStore(
                context,
                deviceId.orEmpty(),
                MobileWebStoreConfig(context)
            )
        }
    }

    /**
     * deviceId travels as a query parameter of the detail link. The fallback branch fills the
     * web-store config by hand, leaving the other text fields empty or null.
     */
    fun linkToAppDetailPage(context: Context, fakeModelName: String, deviceId: String, packageName: String) {
        if (SharedCommonUtils.isSamsungDevice()) {
            val intent = Intent()
            val deepLink = "samsungapps://WaterProductDetail/" + packageName + "?deviceId=" + deviceId
            intent.data = Uri.parse(deepLink)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_INCLUDE_STOPPED_PACKAGES
            )
            intent.putExtra("fakeModel", fakeModelName)
            HMLog.i(TAG, "linkToAppDetailPage deepLink : $deepLink // $fakeModelName")
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // launch web store page
            val config = MobileWebStoreConfig()
            // The web store fallback carries only the package name, as the app id (extraText1).
            config.version = ""
            config.mcc = ""
            config.sourceParam = ""
            config.recordFlag = ""
            config.context = context
            config.extraText1 = packageName
            config.extraText2 = null
            config.extraText3 = null
            WebStoreHolder.launchWebStore(
                context,
                deviceId,
                config
            )
        }
    }

    /**
     * This runs no device check and always fires the given link. The OS version comes from
     * CompanionServiceClient for deviceId and is sent together with the device id and the platform
     * extras.
     */
    fun linkToDeepLink(context: Context, fakeModelName: String, deviceId: String, deepLink: String) {
        val os = CompanionServiceClient.getWatchAndroidVersion(deviceId)
        val intent = Intent()
        intent.data = Uri.parse(deepLink)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        )
        intent.putExtra("fakeModel", fakeModelName)
        intent.putExtra("GOSVERSION", os)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("watchPlatform", "android")
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun linkToGalaxyAppStoreAppDetailPage(
        context: Context,
        deviceId: String,
        fakeModelName: String,
        platformVersion: String,
        detailPage: String,
        appId: String,
        tag: String
    ) {
        // For example, detailPage "x/", appId "123" and tag "appsforyou" give
        // "x/123?source=gmfromappscard". The tag is also forwarded, so the type extra is set.
        val deepLink = detailPage + appId + getLog(tag)
        if (deepLink != null) {
            startGalaxyStore(context, deviceId, fakeModelName, platformVersion, deepLink, tag)
        }
    }

    fun linkToGalaxyAppStoreBannerPage(
        context: Context,
        deviceId: String,
        fakeModelName: String,
        platformVersion: String,
        detailPage: String,
        id: String
    ) {
        var deeplink: String?
        if (detailPage.compareTo("samsungapps://GearCategoryList/") != 0) {
            deeplink = detailPage + id + "?source=gmbanner"
        } else {
            deeplink = detailPage + id + getLog(null)
        }
        if (deeplink != null) {
            startGalaxyStore(context, deviceId, fakeModelName, platformVersion, deeplink, null)
        }
    }

    fun linkToGalaxyAppStoreFeaturedTab(
        context: Context,
        deviceId: String,
        fakeModelName: String,
        platformVersion: String,
        page: Int,
        tag: String
    ) {
        var url: String? = null
        // Only page 5 is mapped. The tag shapes the source query but is not forwarded, so no type
        // extra is added.
        when (page) {
            5 -> {
                url = "samsungapps://GearMain/0"
            }
        }
        val deeplink = url + getLog(tag)
        if (deeplink != null) {
            startGalaxyStore(context, deviceId, fakeModelName, platformVersion, deeplink, null)
        }
    }

}
