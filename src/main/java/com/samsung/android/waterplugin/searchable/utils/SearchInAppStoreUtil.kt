/*
 * Opens an app store for watch apps, either as a search for a query or at a default landing page.
 * Both launchAppStore overloads choose the store the same way on every call: isPlayStoreAvailable
 * must pass, and otherwise the matching launchGalaxyStore overload runs. The query variants build
 * VIEW intents that start in a new task, and they catch and log any exception, so a failed launch
 * leaves the caller unaffected. The no-query variants have no catch.
 * isMinimumPlayStoreVersionAvailable is a separate check on the installed store's version code,
 * and launchAppStore does not call it.
 */
package com.samsung.android.waterplugin.searchable.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.GalaxyAppsLaunchHelper
import com.samsung.android.waterplugin.pm.webstore.MobileWebStoreConfig
import com.samsung.android.waterplugin.pm.webstore.WebStoreHolder
import com.samsung.android.waterplugin.utils.HostManagerUtils
import java.net.URLEncoder
import unnamed.StringFormatter

object SearchInAppStoreUtil {
    private const val TAG = "AppStoreUtil"

    private const val storeSearchBaseURL = "http://play.google.com/store/search"
    private const val storeQueryParameterQ = "q"
    private const val storeQueryParameterC = "c"
    private const val storeQueryParameterSFT = "sft"
    private const val storeQueryValueWear = "WEAR"
    private const val storeQueryValueApp = "apps"

    /**
     * The store choice is made fresh on each call and nothing is cached, so installing or removing
     * com.android.vending changes the result right away.
     */
    fun launchAppStore(context: Context, query: String) {
        SearchLog.d(TAG, "launchAppStore() enter.")
        if (isPlayStoreAvailable(context)) {
            SearchLog.i(TAG, "launchAppStore() playStore is available.")
            launchPlayStore(context, query)
        } else {
            SearchLog.i(TAG, "launchAppStore() playStore is not available.")
            launchGalaxyStore(context, query)
        }
    }

    /**
     * Launch the Galaxy Store search for the given query
     */
    private fun launchGalaxyStore(context: Context, query: String?) {
        SearchLog.i(TAG, "launchGalaxyStore() inside query: $query")
        try {
            if (SharedCommonUtils.isSamsungDevice()) {
                // The query is appended as given, and a null query becomes the text "null" through
                // string concatenation.
                val intent = Intent("android.intent.action.VIEW", Uri.parse("samsungapps://GearSearchResult/" + query))
                // NEW_TASK lets a non-activity context start the store. INCLUDE_STOPPED_PACKAGES
                // lets the intent reach a store app that is in the stopped state.
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                // A null or empty query on this branch launches nothing and logs nothing.
                if (!TextUtils.isEmpty(query)) {
                    var encodedQuery = URLEncoder.encode(query, "utf-8")
                    // URLEncoder form-encodes a space as "+", and this swaps it for "%20", e.g.
                    // "sleep tracker" becomes "sleep%20tracker".
                    encodedQuery = encodedQuery.replace("\\+".toRegex(), "%20")
                    SearchLog.iw(TAG, "launchGalaxyStore() Non-samsung device queryEncoded: $encodedQuery")
                    val webStoreConfig = MobileWebStoreConfig(context)
                    // The config carries the literal "search" and the encoded query into
                    // WebStoreHolder.launchWebStore.
                    webStoreConfig.extraValue3 = "search"
                    webStoreConfig.extraValue2 = encodedQuery
                    // A null device ID makes the !! below throw NullPointerException; the catch
                    // logs it, so no web store opens.
                    val iDeviceID = HostManagerUtils.getCurrentDeviceID(context)
                    WebStoreHolder.launchWebStore(context, iDeviceID!!, webStoreConfig)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.ew(TAG, "launchGalaxyStore() exception while launching the Galaxy Store: " + e.message)
        }
    }

    /**
     * Launch the Play Store search for the given query
     */
    private fun launchPlayStore(context: Context, query: String?) {
        SearchLog.iw(TAG, "launchPlayStore() inside query: $query")
        try {
            // Uri.Builder encodes each parameter value itself, so the raw query is passed in
            // unencoded.
            val uriBuilder = Uri.parse(storeSearchBaseURL).buildUpon()
                .appendQueryParameter(storeQueryParameterQ, query)
                .appendQueryParameter(storeQueryParameterC, storeQueryValueApp)
                .appendQueryParameter(storeQueryParameterSFT, storeQueryValueWear)
            val appStoreIntent = Intent(Intent.ACTION_VIEW)
            appStoreIntent.data = uriBuilder.build()
            SearchLog.i(TAG, "launchPlayStore() appStore query: " + appStoreIntent.data)
            // Pinning the package means that only com.android.vending can answer. If it cannot
            // resolve the intent, startActivity throws and the catch below logs the error.
            appStoreIntent.setPackage("com.android.vending")
            appStoreIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(appStoreIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("launchPlayStore() error opening Play Store: ", e.message, TAG)
        }
    }

    /**
     * This is the no-query entry. It uses the same availability test as the query overload but
     * opens a landing page instead of a search.
     */
    fun launchAppStore(context: Context) {
        SearchLog.d(TAG, "launchAppStore() enter.")
        if (isPlayStoreAvailable(context)) {
            SearchLog.i(TAG, "launchAppStore() playStore is available.")
            launchPlayStore(context)
        } else {
            SearchLog.i(TAG, "launchAppStore() playStore is not available.")
            launchGalaxyStore(context)
        }
    }

    private fun launchPlayStore(context: Context) {
        SearchLog.i(TAG, "launchPlayStore() starting activity for play store")
        // This is a plain VIEW intent with no package, no flags and no try/catch, so any app that
        // handles the URL may open it and launch errors reach the caller.
        context.startActivity(
            Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/category/ANDROID_WEAR"))
        )
    }

    private fun launchGalaxyStore(context: Context) {
        SearchLog.i(TAG, "launchGalaxyStore() starting activity for galaxy store")
        val appDefaultModel = SharedCommonUtils.getModelName()
        val watchID = CompanionServiceClient.getWatchModelNumber(
            HostManagerUtils.getCurrentDeviceID(context.applicationContext)
        )
        // The phone model name and the watch model number are combined into the name that
        // linkToGalaxyAppStore receives.
        val fakeModelName = StringFormatter.join(appDefaultModel, "_", watchID)
        val watchPlatformVersion =
            CompanionServiceClient.getWatchAndroidVersion(
                HostManagerUtils.getCurrentDeviceID(context.applicationContext)
            )
        SearchLog.i(
            TAG,
            "launchGalaxyStore() fakeModelName : " + fakeModelName +
                "  watchPlatformVersion : " + watchPlatformVersion
        )
        val appContext = context.applicationContext
        val strCurrentDeviceID = HostManagerUtils.getCurrentDeviceID(appContext)

        // A null device ID skips the launch without logging. The lookups above have already run
        // with that same ID.
        if (strCurrentDeviceID != null) {
            GalaxyAppsLaunchHelper.linkToGalaxyAppStore(
                appContext!!,
                strCurrentDeviceID,
                fakeModelName,
                watchPlatformVersion,
                5
            )
        }
    }

    fun isMinimumPlayStoreVersionAvailable(context: Context): Boolean {
        var isAvailable = false
        try {
            val pm = context.packageManager
            // If com.android.vending is not installed, this throws NameNotFoundException, and the
            // method returns false.
            val pi = pm.getApplicationInfo("com.android.vending", 0)
            SearchLog.i(TAG, "isMinimumPlayStoreVersionAvailable() Play Store app exists")

            val pkg = pm.getPackageInfo(pi.packageName, PackageManager.GET_ACTIVITIES)
            // longVersionCode also includes the major version bits, so it is compared as a Long.
            val versionCode = pkg.longVersionCode
            SearchLog.i(
                TAG,
                "isMinimumPlayStoreVersionAvailable() PackageName = " + pkg.packageName +
                    " VersionCode = " + versionCode +
                    " VersionName = " + pkg.versionName
            )

            // The bound is inclusive, so a version code exactly equal to it counts as available.
            if (versionCode >= 82622110L) {
                isAvailable = true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            SearchLog.ew(TAG, "isMinimumPlayStoreVersionAvailable() error : " + e.message)
            e.printStackTrace()
        }
        LogUtils.searchInfoBool("isMinimumPlayStoreVersionAvailable() enable Play Store search ", TAG, isAvailable)
        return isAvailable
    }

    fun isPlayStoreAvailable(context: Context): Boolean {
        // The region check runs first and short-circuits, so a China model returns false even when
        // com.android.vending is installed.
        return !SharedCommonUtils.isChinaModel(context.applicationContext) &&
            SharedCommonUtils.isPackageInstalled(context.applicationContext, "com.android.vending")
    }
}
