/*
 * Answers onboarding questions about the health app named by SAMSUNG_HEALTH_PKG_NAME by querying
 * the platform package manager and that app's content provider. Installation and the onboarding
 * flag come from the package's ApplicationInfo, with the flag read from its manifest meta-data.
 * Per-feature support comes from the first row of the table at URI_FEATURE. No call order is
 * needed and no state is kept between calls, and failures are logged and turned into false.
 */
package com.samsung.android.companionservice.oobe.util

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.util.Log

import com.samsung.android.companionapps.musictransfer.basics.ktx.database.getInt
import com.samsung.android.companionservice.log.HMLog

object SetupWizardSHealthUtil {
    private val TAG = "OOB:${SetupWizardSHealthUtil::class.java.simpleName}"
    const val HEALTH_ROUTINE_DEEP_LINK =
        "https://shealth.samsung.com/deepLink?sc_id=tracker.exercise&action=view&destination=create_routine&v_s=6.24&is_health_step=true"

    private const val AUTHORITY = "com.samsung.android.app.shealth.watch.settings.provider"
    private const val TABLE_NAME = "feature"
    val URI_FEATURE: Uri = Uri.parse("content://$AUTHORITY/$TABLE_NAME")

    private const val S_HEALTH_SUPPORT_META_INFO_KEY =
        "com.samsung.android.app.shealth.watch.settings.onboarding"
    const val SAMSUNG_HEALTH_PKG_NAME = "com.sec.android.app.shealth"

    const val S_HEALTH_LAUNCH_SLEEP_SETTING =
        "com.samsung.android.app.shealth.intent.action.LAUNCH_SLEEP_SETTING"
    val SleepFeature = "sleep_supported"

    fun isSHealthOnBoarding(context: Context?): Boolean {
        HMLog.i(TAG, "isSHealthOnBoarding")
        // This check sits outside the try, so a null context throws IllegalStateException to the
        // caller instead of returning false; isShealthInstalled behaves the same way.
        checkNotNull(context) { "context is null" }
        return try {
            val appInfo = context.packageManager.getApplicationInfo(
                SAMSUNG_HEALTH_PKG_NAME,
                PackageManager.GET_META_DATA
            )
            // A missing key gives false. A package with no meta-data gives a null bundle, whose
            // NullPointerException lands in the catch below and also yields false.
            val support = appInfo.metaData.getBoolean(S_HEALTH_SUPPORT_META_INFO_KEY)
            support
        } catch (e: Exception) {
            e.printStackTrace()
            HMLog.e(TAG, "error parsing meta-data info: $e")
            false
        }
    }

    fun isShealthInstalled(context: Context?): Boolean {
        checkNotNull(context) { "context is null" }
        return try {
            context.packageManager.getApplicationInfo(
                SAMSUNG_HEALTH_PKG_NAME,
                PackageManager.GET_META_DATA
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            HMLog.w(TAG, "NameNotFoundException occurred: ${e.message}")
            false
        }
    }

    fun isSupportedKidsWatch(): Boolean {
        return true
    }

    fun isSHealthSetupWizardSupportFeature(context: Context?, featureName: String): Boolean {
        var supportFeature = false
        var cursor: Cursor? = null

        HMLog.i(TAG, "isSHealthSetupWizardSupportFeature : ${featureName}")
        try {
            // With a null context the cursor stays null, the block below is skipped and the result
            // is false.
            if (context != null) {
                cursor = context.contentResolver?.query(URI_FEATURE, null, null, null, null)
            }
            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()
                // Only the first row is read, and the column named by featureName must hold
                // exactly 1 for support, so a value of 0 or 2 both give false.
                val feature = cursor.getInt(featureName)

                supportFeature = (feature == 1)
                HMLog.i(TAG, "${featureName} : ${supportFeature}")
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
            supportFeature = false
        } finally {
            cursor?.run {
                try {
                    close()
                } catch (e: Exception) {
                    Log.i(TAG, "Cursor close error!")
                }
            }
        }
        return supportFeature
    }
}
