package com.samsung.android.waterplugin.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import com.samsung.android.waterplugin.CompanionServiceClient

/**
 * Class for utilities related to Samsung health launching
 */
object HealthLaunchUtils {
    private val TAG: String = "HealthLaunchUtils"
    private val SAMSUNG_HEALTH_PKG_NAME: String = "com.sec.android.app.shealth"
    /**
     * The two links differ only in kid_watch=true and the v_s value.
     */
    private val WATCH_SETTINGS_DEEP_LINK: String = "https://shealth.samsung.com/deepLink?" + "sc_id=app.main" + "&action=view" + "&destination=settings.watch" + "&v_s=6.20"
    private val KIDS_WATCH_SETTINGS_DEEP_LINK: String = "https://shealth.samsung.com/deepLink?" + "sc_id=app.main" + "&action=view" + "&destination=settings.watch" + "&kid_watch=true" + "&v_s=6.27"

    /**
     * Checking if Samsung Health Application is installed or not.
     *
     * @param context
     * @return If Samsung Health is installed, then it will return 'true' value, otherwise - returns 'false'.
     */
    fun isHealthAppInstalled(context: Context): Boolean {
        // getLaunchIntentForPackage is null when the package is missing or has no launcher
        // activity.
        return context.packageManager.getLaunchIntentForPackage(SAMSUNG_HEALTH_PKG_NAME) != null
    }

    /**
     * Checking if Samsung Health Application is installed and can open the watch settings deep link.
     *
     * @param context
     * @return If Samsung Health can open the deep link, then it will return 'true' value, otherwise - returns 'false'.
     */
    fun isSupportHealthMenu(context: Context): Boolean {
        var isSupport = false
        try {
            // Used only for its NameNotFoundException. When the package is absent the catch below
            // leaves the result false.
            val healthInfo = context.packageManager.getPackageInfo(
                SAMSUNG_HEALTH_PKG_NAME, PackageManager.GET_META_DATA
            )
            val intent = makeHealthLaunchIntent(context)
            // The intent has no package set, so any activity that resolves the deep link counts as
            // support.
            val resolveInfo = context.packageManager.queryIntentActivities(
                intent,
                0
            )
            Log.i(
                TAG,
                "isSupportHealthMenu() check intent.. resolveInfo is empty ? " + resolveInfo.isEmpty()
            )
            if (resolveInfo.isNotEmpty()) {
                isSupport = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i(
                TAG,
                "isSupportHealthMenu() exception happens, failed to check health support : " + e
            )
        }
        Log.i(
            TAG,
            "isSupportHealthMenu() isSupport ? $isSupport"
        )
        return isSupport
    }

    /**
     * Launching Samsung Health Application.
     *
     * @param context
     */
    fun launchHealthApplication(context: Context) {
        Log.i(TAG, "launchHealthApplication() starts..")
        try {
            val intent = makeHealthLaunchIntent(context)
            // The package is pinned only when installed. Otherwise the link goes to whatever
            // resolves the URL.
            if (isHealthAppInstalled(context)) {
                intent.setPackage(SAMSUNG_HEALTH_PKG_NAME)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // Failures are logged and never thrown to the caller.
            Log.w(TAG, "launchHealthApplication() failed to jump to health : ", e)
        }
    }

    /**
     * A null kids-mode answer is treated like false and gives the regular watch-settings link.
     */
    fun makeHealthLaunchIntent(context: Context): Intent {
        var deepLink: String? = null
        val macAddress =
            DeviceConnectionUtils.getConnectedWatchMacAddress(context)
        val mICompanionService = CompanionServiceClient.instance
        val isKids = mICompanionService.isSetupWizardKidsMode(macAddress)
        if (isKids == true) {
            deepLink = KIDS_WATCH_SETTINGS_DEEP_LINK
        } else if (isKids == false) {
            deepLink = WATCH_SETTINGS_DEEP_LINK
        } else {
            Log.e(TAG, "mICompanionService is null")
            deepLink = WATCH_SETTINGS_DEEP_LINK
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(deepLink))
        // NEW_TASK lets callers start this from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }
}
