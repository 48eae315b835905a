/*
 * Builds and launches the contact-us flow for a watch and, separately, the store page for
 * installing the members app. startSamsungMembers gathers watch details from
 * CompanionServiceClient, chooses normal or beta app values from the fourth-from-last character of
 * the software version, and adds a FAQ link. makeMUSEUri builds that link from country, language,
 * account name, model, app version and OS version helpers. The result is sent as a view intent
 * whose extras use the key constants also used by BetaProjectContentsProvider.
 * startAppStoreForSamsungMembers asks HealthConnectivityLaunch for the installed store type, and
 * getSamsungMembersIntent turns that type into an intent, or null.
 */
package com.samsung.android.waterplugin.utils

import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AGWLog
import com.samsung.android.waterplugin.activity.inlinecue.setting.HealthConnectivityLaunch
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2
import java.util.Locale

object ContactUsUtilities {

    /**
     * These extra keys are shared by the intent built here and the bundle built by
     * BetaProjectContentsProvider, so renaming one changes what the receiving side reads.
     */
    const val KEY_APP_ID = "appId"
    const val KEY_APP_NAME = "appName"
    const val KEY_PACKAGE_NAME = "packageName"
    const val KEY_FAQ_URL = "faqUrl"
    const val KEY_ACCESSORY_MODEL_NAME = "accessoryModelName"
    const val KEY_ACCESSORY_BUILD_NUMBER = "accessoryBuildNumber"
    const val KEY_ACCESSORY_OS_VERSION = "accessoryOsVersion"
    const val KEY_BETA = "isBeta"
    const val KEY_PRELOAD_CUSTOM_INPUT_PAGE_URI = "preloadCustomInputPageUri"
    const val KEY_ACCESSORY_CSC = "accessoryCsc"
    const val KEY_ACCESSORY_TWID = "accessoryTwid"
    const val KEY_ACCESSORY_CONNECTED = "accessoryConnected"
    const val KEY_PRELOAD_BODY = "preloadBody"
    const val KEY_PRELOAD_BODY_TYPE = "preloadBodyType"

    /**
     * startSamsungMembers uses the _BETA id only when the watch software version marks a beta
     * build.
     */
    const val TUHM_APP_ID = "YOUR_APP_ID"
    const val TUHM_APP_ID_BETA = "YOUR_BETA_APP_ID"
    private const val SAMSUNG_MEMBERS_PACKAGE_NAME = "com.samsung.android.voc"

    private const val TAG = "ContactUsUtilities"

    /**
     * The value read for "ro.csc.countryiso_code" is used only when it is exactly two characters
     * long. A null value, any other length, or any exception gives the empty string instead, and
     * that empty string is sent as the country parameter.
     */
    private fun getCountryISO(): String {
        var tmCode: String?
        try {
            tmCode = a_2.p().get("ro.csc.countryiso_code")
            if (tmCode != null) {
                if (tmCode.length == 2) {
                    AGWLog.I(TAG, "getCountryISO()", "tmCode: $tmCode")
                    return tmCode
                }
            }
        } catch (e: Exception) {
            AGWLog.I(TAG, "getCountryISO()", "Error : ${e.message}")
            e.printStackTrace()
        }
        tmCode = ""
        return tmCode
    }

    /**
     * Chinese locales go through SharedCommonUtils.handleUnsupportableLocaleUpdate and are then
     * lowercased. For en, fr, pt, es and ar the full locale string is kept, so en_US becomes
     * "en_us". Every other locale sends only its language code, so de_DE becomes "de".
     */
    @SuppressLint("NewApi")
    private fun getLanguage(context: Context): String {
        val currentLocale = context.resources.configuration.locale
        return if (currentLocale.toString().startsWith("zh")) {
            SharedCommonUtils.handleUnsupportableLocaleUpdate(currentLocale).toString()
                .lowercase(Locale.ROOT)
        } else if (currentLocale.toString().startsWith("en") || currentLocale.toString()
                .startsWith("fr") || currentLocale.toString().startsWith("pt") || currentLocale.toString()
                .startsWith("es") || currentLocale.toString().startsWith("ar")
        ) {
            currentLocale.toString().lowercase(Locale.ROOT)
        } else {
            currentLocale.language
        }
    }

    /**
     * The match is case-sensitive. When the model contains "SAMSUNG", the first 8 characters are
     * dropped, so "SAMSUNG-ABC" becomes "ABC"; other models are returned unchanged.
     */
    private fun getModelName(): String {
        var modelName = Build.MODEL
        if (modelName.contains("SAMSUNG", false)) {
            modelName = modelName.substring(8, modelName.length)
        }
        return modelName
    }

    private fun getOsVersion(): String {
        return "Android " + Build.VERSION.RELEASE
    }

    /**
     * Returns the first account whose type is "com.osp.app.signin". It returns null when there is
     * no such account or when reading the accounts throws.
     */
    private fun getSamsungAccountName(context: Context): Account? {
        var samsungAccount: Account? = null
        try {
            val am = AccountManager.get(context) ?: return null
            for (account in am.accounts) {
                if ("com.osp.app.signin" == account.type) {
                    samsungAccount = account
                    break
                }
            }
        } catch (e: Exception) {
            AGWLog.I(TAG, "getSamsungAccountName()", "error: ${e.message}")
            e.printStackTrace()
        }
        return samsungAccount
    }

    /**
     * key becomes the targetUrl query parameter. Uri.Builder percent-encodes each query value. The
     * account name is sent as an empty string when no matching account exists.
     */
    private fun makeMUSEUri(key: String, context: Context): String? {
        val addRemoveUrl = Uri.Builder()
        val samsungAccount = getSamsungAccountName(context)
        val name = samsungAccount?.name ?: ""
        addRemoveUrl.scheme("https").encodedAuthority("help.vendor.example").appendPath("csweb")
            .appendPath("auth").appendPath("gosupport.do").appendQueryParameter(
                "serviceCd", "sgear"
            ).appendQueryParameter("_common_country", getCountryISO())
                .appendQueryParameter("_common_lang", getLanguage(context))
                .appendQueryParameter("targetUrl", key)
                .appendQueryParameter("chnlCd", "ODC")
                .appendQueryParameter("saccountID", name)
                .appendQueryParameter("dvcModelCd", getModelName())
                .appendQueryParameter("odcVersion", getVersionNameForPackage(context))
                .appendQueryParameter("dvcOSVersion", getOsVersion())
        AGWLog.I(TAG, "makeMUSEUri()", "${addRemoveUrl.build()}")
        return addRemoveUrl.build().toString()
    }

    /**
     * Returns "NA" only when this package's info cannot be found; otherwise it returns the
     * versionName as stored.
     */
    private fun getVersionNameForPackage(context: Context): String? {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return if (packageInfo != null) packageInfo.versionName else "NA"
    }

    /**
     * deviceId is passed unchanged both to each CompanionServiceClient getter and into the
     * accessory id extra. The activity parameter starts the intent, while context is used only for
     * string resources and for building the FAQ URL.
     */
    fun startSamsungMembers(activity: Activity, deviceId: String?, context: Context) {
        val watchModelNumber =
            CompanionServiceClient.instance.getWatchModelNumber(deviceId)
        val watchAndroidVersion =
            CompanionServiceClient.instance.getWatchAndroidVersion(
                deviceId
            )
        val watchSoftwareVersion =
            CompanionServiceClient.instance.getWatchSoftwareVersion(
                deviceId
            )
        val watchSoftwareCSC =
            CompanionServiceClient.instance.getWatchSalesCode(deviceId)
        val watchConnectionStatus =
            CompanionServiceClient.instance.getConnectionStatus(deviceId).isConnected

        AGWLog.I(TAG, "startSamsungMembers()", "accessoryModelName : $watchModelNumber")
        AGWLog.I(
            TAG,
            "startSamsungMembers()",
            "accessoryOsVersion : $watchAndroidVersion"
        )
        AGWLog.I(
            TAG,
            "startSamsungMembers()",
            "accessoryBuildNumber : $watchSoftwareVersion"
        )
        AGWLog.I(TAG, "startSamsungMembers()", "accessoryCsc : $watchSoftwareCSC")
        AGWLog.I(
            TAG,
            "startSamsungMembers()",
            "accessoryConnected : $watchConnectionStatus"
        )

        // The fourth character from the end of the software version tells the build type ('Z' is beta)
        val versionType =
            if (watchSoftwareVersion.isNotEmpty() && watchSoftwareVersion.isNotBlank() && watchSoftwareVersion.length >= 4) watchSoftwareVersion[watchSoftwareVersion.length - 4] else ""
        var packageName = HMApplication.getTuhmPackageName()
        AGWLog.I(TAG, "startSamsungMembers()", "versionType : $versionType")
        AGWLog.I(TAG, "startSamsungMembers()", "tuhmPackageName : $packageName", packageName)

        // A Char 'Z' at that position selects the beta values. When the version is blank or too
        // short, versionType is the empty String, the comparison is false, and the normal values
        // are used.
        val isBeta = versionType == 'Z'
        var betaFlag = "NORMAL"
        val appId: String
        var appName: String?
        if (isBeta) {
            packageName += ".beta"
            appId = TUHM_APP_ID_BETA
            appName = "${context.getString(R.string.samsung_gear)}(BETA)"
            betaFlag = "BETA"
        }
        else {
            appId = TUHM_APP_ID
            appName = context.getString(R.string.samsung_gear)
        }

        AGWLog.I(TAG, "startSamsungMembers()", "isBeta : $isBeta")
        AGWLog.I(TAG, "startSamsungMembers()", "packageName : $packageName", packageName)
        AGWLog.I(TAG, "startSamsungMembers()", "appId : $appId", appId)
        AGWLog.I(TAG, "startSamsungMembers()", "appName : $appName", appName)

        // The FAQ link travels only as an extra; the view URI below is what selects the activity
        // that receives the intent.
        val faqUrl = makeMUSEUri("/faq/searchFaq.do", context)

        // If nothing handles this URI, the ActivityNotFoundException from startActivity propagates
        // to the caller, because no try surrounds it here, unlike in
        // startAppStoreForSamsungMembers.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/contactUs"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(KEY_BETA, betaFlag)
        intent.putExtra(KEY_PACKAGE_NAME, packageName)
        intent.putExtra(KEY_APP_ID, appId)
        intent.putExtra(KEY_APP_NAME, appName)
        intent.putExtra(KEY_FAQ_URL, faqUrl)
        intent.putExtra(KEY_ACCESSORY_MODEL_NAME, watchModelNumber)
        intent.putExtra(KEY_ACCESSORY_OS_VERSION, watchAndroidVersion)
        intent.putExtra(KEY_ACCESSORY_BUILD_NUMBER, watchSoftwareVersion)
        intent.putExtra(KEY_ACCESSORY_CSC, watchSoftwareCSC)
        intent.putExtra(KEY_ACCESSORY_TWID, deviceId)
        intent.putExtra(
            KEY_PRELOAD_CUSTOM_INPUT_PAGE_URI, "gw://contactus"
        )
        intent.putExtra(KEY_ACCESSORY_CONNECTED, watchConnectionStatus)
        activity.startActivity(intent)
    }

    /**
     * Returns null for StoreType.INVALID, for store types with no match, or when building the
     * intent throws. StoreType.GALAXY_STORE gets an explicit component plus the direct-call
     * extras; every other type opens a market details URI aimed at one store package.
     */
    private fun getSamsungMembersIntent(context: Context, storeType: Int): Intent? {
        var intent: Intent? = null
        try {
            AGWLog.I(TAG, "getSamsungMembersIntent()", "storeType : $storeType")
            if (storeType == StoreType.INVALID.storeType) {
                AGWLog.I(TAG, "getSamsungMembersIntent()", "not found store type")
                return intent
            }
            intent = Intent()
            if (storeType == StoreType.GALAXY_STORE.storeType) {
                intent.component = ComponentName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main")
                intent.setPackage("com.sec.android.app.samsungapps")
                intent.putExtra(HealthConnectivityLaunch.GalaxyAppsExtrakey.DIRECT_CALL, true)
                intent.putExtra(HealthConnectivityLaunch.GalaxyAppsExtrakey.CALLER_TYPE, 1)
                intent.putExtra(HealthConnectivityLaunch.GalaxyAppsExtrakey.GUID, SAMSUNG_MEMBERS_PACKAGE_NAME)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AGWLog.I(TAG, "getSamsungMembersIntent()", "intent : $intent")
            } else {
                // All non-GALAXY_STORE paths share this details URI for
                // SAMSUNG_MEMBERS_PACKAGE_NAME; only the target package set below differs.
                intent.data = Uri.parse("market://details?id=" + SAMSUNG_MEMBERS_PACKAGE_NAME)
                // On a China model, only the three CN store types are accepted, so PLAY_STORE
                // there also ends in null. Outside China, only PLAY_STORE is accepted.
                if (HealthConnectivityLaunch.isChinaModel(context)) {
                    if (storeType == StoreType.CN_360_STORE.storeType) {
                        intent.setPackage("com.qihoo.appstore")
                    } else if (storeType == StoreType.CN_BAIDU.storeType) {
                        intent.setPackage("com.baidu.appsearch")
                    } else if (storeType == StoreType.CN_QQ.storeType) {
                        intent.setPackage("com.tencent.android.qqdownloader")
                    } else {
                        intent = null
                    }
                } else if (storeType == StoreType.PLAY_STORE.storeType) {
                    intent.setPackage("com.android.vending")
                } else {
                    intent = null
                }
                // The ?. skips the flag when no store matched and intent is already null.
                intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AGWLog.I(TAG, "getSamsungMembersIntent()", "intent : $intent")
            }
        } catch (e: Exception) {
            AGWLog.I(TAG, "getSamsungMembersIntent()", "intent : ${e.localizedMessage}")
            e.printStackTrace()
            intent = null
        }

        return intent
    }

    /**
     * Every failure path only logs: a null context, a null intent from getSamsungMembersIntent,
     * and any exception from startActivity, including one raised when no activity handles the
     * intent.
     */
    fun startAppStoreForSamsungMembers(context: Context?) {
        try {
            if (null != context) {
                val installedStoreType = HealthConnectivityLaunch.getInstalledStore(context)
                val intent = getSamsungMembersIntent(context, installedStoreType)
                if (null != intent) {
                    AGWLog.I(TAG, "startAppStoreForSamsungMembers()", "calling startActivity")
                    context.startActivity(intent)
                } else {
                    AGWLog.I(TAG, "startAppStoreForSamsungMembers()", "intent is null.")
                }
            } else {
                AGWLog.I(TAG, "startAppStoreForSamsungMembers()", "context is null.")
            }
        } catch (exp: Exception) {
            AGWLog.I(
                TAG, "startAppStoreForSamsungMembers()",
                "error ${exp.localizedMessage}"
            )
            exp.printStackTrace()
        }
    }
}
