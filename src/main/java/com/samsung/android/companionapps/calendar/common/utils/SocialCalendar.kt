/*
 * Decides, once per process, whether family, general-group and local-group social calendars are
 * available, by combining the installed mobile service package's version code with content
 * provider queries. The first public check calls ensureSocialServiceFeatures. That method reads
 * the supported social feature names, builds an API status map from one or two capability
 * providers, and stores three nullable flags. Later calls find all three flags non-null and return
 * the cached values. A missing package, a version code below the thresholds, or an absent status
 * sets every flag to false.
 */
package com.samsung.android.companionapps.calendar.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri

import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.sdk.mobileservice.util.SdkLog
import com.sec.ims.extensions.DimensionUtils

/**
 * Implements checking social calendar features are supported.
 */
object SocialCalendar {
    private const val TAG = "SocialCalendar"

    private const val FEATURE_API_FAMILY_GET = "GroupApi"
    private const val FEATURE_SFINDER_FAMILY = "family_group_sharing"
    private const val FEATURE_SFINDER_GENERAL = "global_group_sharing"
    private const val FEATURE_SFINDER_LOCAL = "local_group_sharing"
    private const val SAMSUNG_ACCOUNT_SID = 1303400000
    private const val SEMS_SFINDER_FEATURE_APPID = "your_app_id"

    /**
     * Cached results, where null means not yet computed. Each return of
     * ensureSocialServiceFeatures, and its normal end, sets all three together, and nothing in
     * this object clears them.
     */
    private var sIsFamilyCalendarSupported: Boolean? = null
    private var sIsGeneralGroupCalendarSupported: Boolean? = null
    private var sIsLocalGroupCalendarSupported: Boolean? = null

    private fun ensureSocialServiceFeatures(context: Context) {
        // Once the three flags are cached, every provider query is skipped.
        if (isFeatureLoaded()) {
            return
        }

        val applicationContext = context.applicationContext
        val supportFeatureList = getSupportedSocialFeatureList(applicationContext)

        val selection = SAMSUNG_ACCOUNT_SID.toString()
        // Only API names in this list are kept from provider rows; other rows are logged and
        // dropped.
        val accountInfoNeedApiList = ArrayList<String>()
        // Add APIs what we want to check below
        accountInfoNeedApiList.add(FEATURE_API_FAMILY_GET)
        val contentResolver = applicationContext.contentResolver
        val packageManager = applicationContext.packageManager
        var packageVersionCode: Int
        try {
            val packageInfo =
                packageManager.getPackageInfo("com.samsung.android.mobileservice", 0)
            packageVersionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            SdkLog.s(e)
            // A version code of -1 stands for a missing package, which fails the version check
            // below and so leads to all flags being false.
            packageVersionCode = -1
        }

        // Status rows are read only from version code 410000000 upward; below that, or with the
        // package missing, the map is null.
        val accountApiStatusMap: HashMap<String, Int>? = if (packageVersionCode >= 410000000) {
            val statusMap = HashMap<String, Int>()

            var cursor: Cursor? = null
            try {
                val uri = Uri.Builder().scheme("content")
                    .encodedAuthority("com.samsung.android.mobileservice.provider.MobileServiceCapabilityProvider")
                    .appendEncodedPath("status").build()

                // The SID string is passed as the selection, with no selection arguments.
                cursor = contentResolver.query(uri, null, selection, null, null)
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    do {
                        val masterKey = cursor.getString(0)
                        // A non-numeric status throws NumberFormatException, which the catch below
                        // handles. That stops reading further rows but keeps the rows already
                        // stored.
                        var status = cursor.getString(1).toInt()
                        // Statuses below -4 collapse to -99, so a row with "-7" is stored as -99
                        // while "-2" stays -2.
                        if (status < -4) {
                            status = -99
                        }
                        SdkLog.i("SeMobileService", "api:$masterKey,status:$status")
                        if (accountInfoNeedApiList.contains(masterKey)) {
                            statusMap[masterKey] = status
                        }
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                SdkLog.s(e)
            } finally {
                cursor?.close()
            }

            // Rows from this second provider go into the same map. For a key present in both
            // providers, this status replaces the first one, so 0 followed by -1 leaves -1.
            if (DimensionUtils.isSamsungAccountCapabilitySupported(applicationContext)) {
                val saSelection = SAMSUNG_ACCOUNT_SID.toString()
                val saContentResolver = applicationContext.contentResolver
                val uri = Uri.Builder().scheme("content")
                    .encodedAuthority("com.samsung.android.samsungaccount.mobileservice.SamsungAccountCapabilityProvider")
                    .appendEncodedPath("status").build()
                try {
                    val saCursor: Cursor? =
                        saContentResolver.query(uri, null, saSelection, null, null)
                    // use closes the cursor even when reading a row throws.
                    saCursor?.use { cursor ->
                        if (cursor.count > 0) {
                            cursor.moveToFirst()
                            do {
                                val masterKey = cursor.getString(0)
                                var status = cursor.getString(1).toInt()
                                if (status < -4) {
                                    status = -99
                                }
                                SdkLog.i("SeMobileService", "api:$masterKey,status:$status")
                                if (accountInfoNeedApiList.contains(masterKey)) {
                                    statusMap[masterKey] = status
                                }
                            } while (cursor.moveToNext())
                        }
                    }
                } catch (e: Exception) {
                    SdkLog.s(e)
                }
            }

            // Any needed API that no provider reported is recorded as -1, the value treated as
            // unsupported below.
            for (masterKey in accountInfoNeedApiList) {
                if (!statusMap.containsKey(masterKey)) {
                    statusMap[masterKey] = -1
                }
            }
            statusMap
        } else {
            null
        }

        if (accountApiStatusMap == null) {
            // Error case
            CLogger.i(TAG, "API Status List is null")
            setAllValuesNotSupported()
            return
        }

        val statusFamilyGet = accountApiStatusMap[FEATURE_API_FAMILY_GET]
        if (statusFamilyGet == null) {
            CLogger.i(TAG, "API Status is null")
            setAllValuesNotSupported()
            return
        }

        // Each flag needs its feature name in the supported list and a GroupApi status other than
        // -1. For example, the list {family_group_sharing} with status 0 gives family true and the
        // other two false.
        sIsFamilyCalendarSupported =
            supportFeatureList.contains(FEATURE_SFINDER_FAMILY) && statusFamilyGet != -1
        sIsGeneralGroupCalendarSupported =
            supportFeatureList.contains(FEATURE_SFINDER_GENERAL) && statusFamilyGet != -1
        sIsLocalGroupCalendarSupported =
            supportFeatureList.contains(FEATURE_SFINDER_LOCAL) && statusFamilyGet != -1
        CLogger.i(
            TAG,
            "Family : " + sIsFamilyCalendarSupported +
                    ", General : " + sIsGeneralGroupCalendarSupported +
                    ", Local : " + sIsLocalGroupCalendarSupported
        )
    }

    /**
     * Collects the first column of the socialfeature path of the capability provider, queried with
     * SEMS_SFINDER_FEATURE_APPID as the selection. The set is empty when the package is missing,
     * when its version code is below 1010000000, when there are no rows, or when the query fails
     * before the first row. Duplicate names collapse in the HashSet.
     */
    private fun getSupportedSocialFeatureList(context: Context): Set<String> {
        val supportedFeatureList: MutableSet<String>
        var appVer: Int

        val packageManager = context.packageManager

        try {
            val packageInfo =
                packageManager.getPackageInfo("com.samsung.android.mobileservice", 0)
            appVer = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            SdkLog.s(e)
            appVer = -1
        }

        supportedFeatureList = HashSet()

        if (appVer >= 1010000000) {
            val uri = Uri.Builder().scheme("content")
                .encodedAuthority("com.samsung.android.mobileservice.provider.MobileServiceCapabilityProvider")
                .appendEncodedPath("socialfeature").build()

            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(uri, null, SEMS_SFINDER_FEATURE_APPID, null, null)
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    do {
                        val feature = cursor.getString(0)
                        supportedFeatureList.add(feature)
                        SdkLog.i("SeMobileService", "feature: $feature")
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                SdkLog.s(e)
            } finally {
                cursor?.close()
            }
        } else {
            SdkLog.d(
                "SeMobileService",
                "appId :" + SEMS_SFINDER_FEATURE_APPID + " is not support in getSupportedSocialFeatureListLegacy versionCode : " + appVer
            )
        }
        return supportedFeatureList
    }

    /**
     * Loads all flags on first use; the elvis fallback to false only matters if the flag is still
     * null.
     */
    @JvmStatic
    fun isFamilyCalendarSupported(context: Context): Boolean {
        ensureSocialServiceFeatures(context)
        return sIsFamilyCalendarSupported ?: false
    }

    /**
     * True only when all three flags have been computed.
     */
    private fun isFeatureLoaded(): Boolean {
        return sIsFamilyCalendarSupported != null &&
                sIsGeneralGroupCalendarSupported != null &&
                sIsLocalGroupCalendarSupported != null
    }

    @JvmStatic
    fun isGeneralGroupCalendarSupported(context: Context): Boolean {
        ensureSocialServiceFeatures(context)
        return sIsGeneralGroupCalendarSupported ?: false
    }

    /**
     * Short-circuits on the first true result. The first call fills every flag, so any later
     * checks read the cache.
     */
    @JvmStatic
    fun isGroupCalendarSupported(context: Context): Boolean {
        return isFamilyCalendarSupported(context) ||
                isGeneralGroupCalendarSupported(context) ||
                isLocalGroupCalendarSupported(context)
    }

    @JvmStatic
    fun isLocalGroupCalendarSupported(context: Context): Boolean {
        ensureSocialServiceFeatures(context)
        return sIsLocalGroupCalendarSupported ?: false
    }

    /**
     * Marks all three flags as computed and false, so a failed lookup is not repeated on later
     * calls.
     */
    private fun setAllValuesNotSupported() {
        sIsFamilyCalendarSupported = false
        sIsGeneralGroupCalendarSupported = false
        sIsLocalGroupCalendarSupported = false
    }
}
