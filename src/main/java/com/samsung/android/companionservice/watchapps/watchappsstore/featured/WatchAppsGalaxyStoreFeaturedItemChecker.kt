/*
 * Keeps per-device lists of featured watch apps and featured watch faces, taken from a Galaxy
 * Store XML response and stored in memory, in a file and as a last-check timestamp. The get calls
 * return the cached list right away and may start a refresh. A refresh runs as a chain of
 * callbacks: host URL, then Samsung account country code, then a Volley GET built by
 * getQueryString. Its success handler saves the raw XML, reparses it, stamps the time and notifies
 * the listener. The apps query also cycles through installed launcher packages, up to 15 per
 * request, remembering which were already sent.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured

import com.samsung.android.companionservice.connection.log.ConnectionDebugInfo
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ResolveInfo
import android.net.Uri
import android.util.DisplayMetrics
import android.view.WindowManager
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2
import com.samsung.android.basicdata.capability.CapabilityDataCategory
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.utils.WatchAppsFileUtils
import com.samsung.android.companionservice.watchapps.watchappsstore.common.WatchAppsBaseRestHandler
import com.samsung.android.companionservice.watchapps.watchappsstore.common.WatchAppsStoreConstants
import com.samsung.android.companionservice.watchapps.watchappsstore.common.xmlParser.WatchAppsGalaxyStoreFeaturedAppsParser
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.interfaces.WatchAppsStoreFeatureInterface
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.interfaces.WatchAppsStoreFeatureListenerInterface
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.InputSource

/**
 * Uses the base handler's context, deviceId, watchAppsStoreUtils and requestQueue, and reports
 * refresh results through the optional listener, so a null listener means results only land in the
 * cache and files.
 */
@ExcludeJacocoCoverageGenerated
class WatchAppsGalaxyStoreFeaturedItemChecker(
    context: Context,
    deviceId: String,
    val fileUtil: WatchAppsFileUtils,
    val listener: WatchAppsStoreFeatureListenerInterface?
) : WatchAppsBaseRestHandler(context, deviceId), WatchAppsStoreFeatureInterface {

    private val TAG = "WatchAppsGalaxyStoreFeaturedItemChecker"
    /**
     * Shared by prepareCSC and prepareDeviceId for the sales code and model number of this
     * deviceId.
     */
    private val capabilityData = CapabilityDataCategory(deviceId)

    /**
     * Used as the name of a separate SharedPreferences file, while SHARED_PREF_ALREADY_SENDAPPS is
     * the key of the sent-package set inside it.
     */
    private val SHARED_PREF_LAST_PROMOTED_DEVICE_APP_SYNC =
        "SHARED_PREF_LAST_PROMOTED_DEVICE_APP_SYNC"
    private val SHARED_PREF_ALREADY_SENDAPPS = "SHARED_PREF_ALREADY_SENDAPPS"

    /**
     * Sent as the contentCategoryID query parameter, and only on watch face requests.
     */
    private val contentCategoryID = "0000004252"
    private val IMAGE_WIDTH = 512
    private val IMAGE_HEIGHT = 512
    /**
     * Caps how many package names one apps request carries; the rest are sent on later calls.
     */
    private val SERVER_MAX_COUNT_REQUEST = 15
    /**
     * Both files are stored per deviceId through fileUtil and hold the raw server XML, which is
     * reparsed on load.
     */
    private val WATCH_APPS_FEATURED_APPS_FILENAME = "WATCH_APPS_FEATURED_APPS_FILENAME.xml"
    private val WATCH_APPS_FEATURED_WATCHFACE_FILENAME = "WATCH_APPS_FEATURED_WATCHFACE_FILENAME.xml"

    /**
     * Kept in the per-device preferences; a timestamp is written only after a successful response
     * for that category.
     */
    private val SHARED_PREF_KEY_GALAXYSTORE_FEATURED_APPS_LAST_CHECK_TIME =
        "SHARED_PREF_KEY_GALAXYSTORE_FEATURED_ITEM_LAST_CHECK_TIME"
    private val SHARED_PREF_KEY_GALAXYSTORE_FEATURED_WF_LAST_CHECK_TIME =
        "SHARED_PREF_KEY_GALAXYSTORE_FEATURED_WF_LAST_CHECK_TIME"

    /**
     * Null means not loaded yet and triggers a file read on the next get call. An empty list (a
     * failed parse) is kept and not reread.
     */
    private var promotionAppList: ArrayList<AppInfoPromotion>? = null
    private var promotionWatchfaceList: ArrayList<AppInfoPromotion>? = null

    /**
     * Returns null when fileUtil gives no stored text, and otherwise the parsed list, which is
     * empty if the stored XML fails to parse.
     */
    private fun getFeaturedItemListFromFile(fileName: String): ArrayList<AppInfoPromotion>? {
        this.fileUtil.getJsonFromFile(context, this.deviceId, fileName)?.also { xmlString ->
            return getPromotionInfoListFromXMLString(xmlString)
        } ?: run {
            WALog.i(TAG, "[getFeaturedItemListFromFile] No response found in file")
            return null
        }
    }

    /**
     * Queries activities handling MAIN with LAUNCHER, so one package with two launcher activities
     * appears twice; prepareInstalledAppList skips the repeat.
     */
    private fun getListOfApplicableApps(context: Context): List<ResolveInfo> {
        val mainIntent = Intent(Intent.ACTION_MAIN, null).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        return context.packageManager.queryIntentActivities(mainIntent, 0)
    }

    /**
     * Parses with a namespace-aware SAX reader driven by WatchAppsGalaxyStoreFeaturedAppsParser.
     * Any exception is logged and yields an empty list, never null. The stream is closed in every
     * case.
     */
    private fun getPromotionInfoListFromXMLString(xmlString: String): ArrayList<AppInfoPromotion> {
        val stream = ByteArrayInputStream(xmlString.toByteArray(StandardCharsets.UTF_8))

        try {
            val parserFactory = SAXParserFactory.newInstance()
            parserFactory.isNamespaceAware = true
            val xmlReader = parserFactory.newSAXParser().xmlReader
            val appInfoParser = WatchAppsGalaxyStoreFeaturedAppsParser()
            xmlReader.contentHandler = appInfoParser
            xmlReader.parse(InputSource(stream))
            // Returns the parser's own list after logging its size and each product's name and
            // icon URL.
            return appInfoParser.appInfoPromotionList.apply {
                WALog.d(TAG, "[getPromotionInfoListFromXMLString]  appInfoPromotionList count: [${this.size}]")
                this.forEach {
                    WALog.d(TAG,"[getPromotionInfoListFromXMLString] appName: [${it.mProductName}] imgeUrl: [${it.mProductIconImgURL}]")
                }
            }
        } catch (e: Exception) {
            WALog.e(
                TAG,
                "[getPromotionInfoListFromXMLString] getParseAppInfoList: Exception  " + e.message
            )
        } finally {
            try {
                stream?.close()
            } catch (exp: Exception) {
                WALog.e(
                    TAG, "[getPromotionInfoListFromXMLString] IOException in closing InputStream. "
                            + exp.message
                )
            }
        }
        // Reached only when parsing threw.
        WALog.i(TAG, "[getPromotionInfoListFromXMLString]  return empty Array")
        return ArrayList()
    }

    /**
     * Builds the "?key=value&..." query for either category. APPS sends the next batch of
     * installed package names; anything else is treated as watch face and sends the category ID
     * and bestselling order. Common fields follow: caller package, plugin version code, device ID,
     * mcc/mnc, CSC, watch SDK version, image size, system ID, optional extuk and country code.
     */
    private fun getQueryString(context: Context, type: WatchAppsConstants.WatchAppsCategory, countryCode: String): String {
        val map: MutableMap<String, String?> = HashMap()
        // Calling this for APPS moves the saved sent-package set forward, so each apps request
        // consumes a new batch.
        if (type == WatchAppsConstants.WatchAppsCategory.APPS) {
            map["appIdList"] = prepareInstalledAppList()
        } else {//watchface
            map["contentCategoryID"] = contentCategoryID
            map["alignOrder"] = "bestselling"
        }


        map["callerId"] = context.packageName
        map["versionCode"] = ConnectionDebugInfo.getPluginVersionCode(context).toString()
        map["deviceId"] = prepareDeviceId()
        var mcc = watchAppsStoreUtils.getMcc(context)
        var mnc = watchAppsStoreUtils.getMnc(context)
        // If either code is missing both are cleared, so the server never gets a lone mcc or mnc.
        if (mcc.isEmpty() || mnc.isEmpty()) {
            WALog.i(TAG, "[getQueryString] mcc [$mcc] mnc [$mnc]: Both are set to empty")
            mcc = ""
            mnc = ""
        }
        map["mcc"] = mcc
        map["mnc"] = mnc
        map["csc"] = prepareCSC()

        val cd = CapabilityDataCategory(deviceId)
        map["sdkVer"] = cd.getWatchSdkVersion(context)
        map["imgWidth"] = IMAGE_WIDTH.toString()
        map["imgHeight"] = IMAGE_HEIGHT.toString()

        map["systemId"] = watchAppsStoreUtils.getSystemId()

        // extuk is added only for a non-null, non-empty OAID; otherwise the key is absent rather
        // than empty.
        val oaid = watchAppsStoreUtils.getOaid(context)
        if (!oaid.isNullOrEmpty()) {
            map["extuk"] = oaid
        }

        map["cc"] = countryCode

        // Keys come from a HashMap, so parameter order is not fixed. Uri.Builder percent-encodes
        // each value.
        val builder = Uri.Builder()
        for (key in map.keys) {
            builder.appendQueryParameter(key, map[key])
        }
        WALog.i(TAG, "[getQueryString] result [$builder]")

        val qString = builder.build()
        // The encoded query is null only when nothing was appended, and then an empty string is
        // returned with no "?".
        return if (qString.encodedQuery == null) {
            ""
        } else {
            """?${qString.encodedQuery}"""
        }
    }

    // If CSC value is not available, set CSC value as "WIFI" for Samsung device
    // and CSC value as "ETC" for Non-Samsung device
    private fun prepareCSC(): String {
        var csc = capabilityData.getSalesCode(context)
        if (csc.isEmpty()) {
            csc = if (SharedCommonUtils.isSamsungDevice()) {
                "WIFI"
            } else {
                "ETC"
            }
        }
        return csc
    }

    // For Samsung device, deviceID is the host device model + "_" + model number
    // and for Non-Samsung device, deviceID is the resolution (height x width)
    private fun prepareDeviceId(): String {
        if (SharedCommonUtils.isSamsungDevice()) {
            return "${watchAppsStoreUtils.getHostDeviceModel(context)}_${capabilityData.getModelNumber(context)}"
        } else {
            val displayMetrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels
            WALog.i(TAG, "getDeviceModelFromDevice width and height of the device are:: ${width}x${height}")
            // Height comes first; a 1080 by 2400 panel gives "2400x1080".
            return height.toString() + "x" + width.toString()
        }
    }

    /**
     * Returns up to 15 launcher package names joined with '@', picking ones not yet in the saved
     * set. Example: installed A, B, C with {A} saved gives "B@C" and saves {A, B, C}. The next
     * call finds none new, clears the set, restarts and gives "A@B@C".
     */
    private fun prepareInstalledAppList(): String {
        val sToSendServer = StringBuilder()
        try {

            val sModelVersionUnit = DeviceInfo2.DEVICE_MANUFACTURER
            val prefs: SharedPreferences? =
                context.applicationContext?.getSharedPreferences(SHARED_PREF_LAST_PROMOTED_DEVICE_APP_SYNC, Context.MODE_PRIVATE)

            // get launcher activities of installed apps
            val listOfInstallApps = getListOfApplicableApps(context)
            var count = 0
            // copy, as the set returned by getStringSet must not be modified
            val alreadySendApps: MutableSet<String> = HashSet(
                prefs?.getStringSet(SHARED_PREF_ALREADY_SENDAPPS, null) ?: emptySet()
            )

            // when every app was already sent, start over with an empty set
            var iterator = listOfInstallApps.iterator()
            // An empty package list never enters the loop and yields an empty string, with the
            // empty set saved.
            while (iterator.hasNext()) {
                val list = iterator.next()
                val packageName = list.activityInfo.packageName
                // The contains check also drops repeats of a package within one pass, since it is
                // added to the set as soon as it is taken.
                if (!alreadySendApps.contains(packageName)) {
                    alreadySendApps.add(packageName)
                    if (sToSendServer.isNotEmpty()) {
                        sToSendServer.append('@')
                    }
                    sToSendServer.append(list.activityInfo.packageName)
                    // Breaking here skips the end-of-list check, so the unsent remainder is picked
                    // up on the next call.
                    if (++count == SERVER_MAX_COUNT_REQUEST) {
                        break
                    }
                }

                // At the last element the loop either stops, if this pass collected something, or,
                // with nothing collected, empties the set and rescans from the start. A second
                // empty pass is not possible because every package is new after the clear.
                if (!iterator.hasNext()) {
                    if (sToSendServer.isEmpty()) {
                        alreadySendApps.clear()
                        iterator = listOfInstallApps.iterator()
                    } else {
                        break
                    }
                }

            }
            // The saved set includes every package taken so far. If an exception is thrown earlier
            // the set is not saved and whatever was built is still returned.
            prefs?.edit()?.putStringSet(SHARED_PREF_ALREADY_SENDAPPS, alreadySendApps)?.apply();
            WALog.i(TAG, "prepareInstalledAppList(): sToSendServer = $sToSendServer")
        } catch (e: Exception) {
            WALog.e(TAG, "[prepareInstalledAppList] exception occurred ${e.message}")
            e.printStackTrace()
        }

        return sToSendServer.toString()
    }

    private fun saveResponseToFile(fileName: String, response: String) {
        WALog.i(TAG, "[saveResponseToFile] fileName: $fileName")
        fileUtil.saveJsonToFile(context, deviceId, fileName, response)
    }

    /**
     * Always returns the cached apps list as it is now; a refresh started here updates the cache
     * later and reports through the listener. No refresh starts while offline or while
     * isPluginRunning is false.
     */
    override fun getFeaturedApps(isForced: Boolean): ArrayList<AppInfoPromotion>? {
        WALog.i(TAG, "[getFeaturedApps] isForced: $isForced")
        if (promotionAppList == null) {
            promotionAppList = getFeaturedItemListFromFile(WATCH_APPS_FEATURED_APPS_FILENAME)
        }

        if (watchAppsStoreUtils.isDataNetworkAvailable(context).not()) {
            WALog.i(TAG, "[getFeaturedApps] isDataNetworkAvailable false, return")
            return promotionAppList
        } else if (watchAppsStoreUtils.isPluginRunning(context).not()) {
            WALog.i(TAG, "[getFeaturedApps] UI is not running, return")
            return promotionAppList
        }

        // A refresh happens when forced, when the last successful check is over 24 hours old, or
        // when the utils report an interval breaker.
        if (isForced
            || watchAppsStoreUtils.isLastUpdateBefore24H(
                deviceId, context, SHARED_PREF_KEY_GALAXYSTORE_FEATURED_APPS_LAST_CHECK_TIME
            )
            || watchAppsStoreUtils.hasUpdateCheckIntervalBreaker()
        ) {
            // Continues in onFeaturedAppsCountryCode, then requestFeaturedAppsList, then one of
            // the apps response or error handlers.
            getGalaxyStoreHostUrl { hostUrl -> onFeaturedAppsCountryCode(this, hostUrl) }
        }
        return promotionAppList;
    }

    /**
     * Same flow as getFeaturedApps, but with the watch face file, cache and timestamp key, and
     * onWatchfaceHostUrl as the entry to the request chain.
     */
    override fun getFeaturedWatchface(isForced: Boolean): ArrayList<AppInfoPromotion>? {
        WALog.i(TAG, "[getFeaturedWatchface] isForced: $isForced")
        if (promotionWatchfaceList == null) {
            promotionWatchfaceList =
                getFeaturedItemListFromFile(WATCH_APPS_FEATURED_WATCHFACE_FILENAME)
        }

        if (watchAppsStoreUtils.isDataNetworkAvailable(context).not()) {
            WALog.i(TAG, "[getFeaturedWatchface] isDataNetworkAvailable false, return")
            return promotionWatchfaceList
        } else if (watchAppsStoreUtils.isPluginRunning(context).not()) {
            WALog.i(TAG, "[getFeaturedWatchface] UI is not running, return")
            return promotionWatchfaceList
        }

        if (isForced
            || watchAppsStoreUtils.isLastUpdateBefore24H(
                deviceId, context, SHARED_PREF_KEY_GALAXYSTORE_FEATURED_WF_LAST_CHECK_TIME
            )
            || watchAppsStoreUtils.hasUpdateCheckIntervalBreaker()
        ) {
            getGalaxyStoreHostUrl { hostUrl -> onWatchfaceHostUrl(this, hostUrl) }
        }
        return promotionWatchfaceList;
    }

    /**
     * Deletes both response files and both last-check timestamps and drops both caches, so the
     * next get call rereads from a now-missing file and gets null. The sent-package set lives in
     * another preferences file and is left as it is.
     */
    fun resetSettings() {
        WALog.i(TAG, "[resetSettings]")
        fileUtil.deleteFile(context, deviceId, WATCH_APPS_FEATURED_APPS_FILENAME)
        fileUtil.deleteFile(context, deviceId, WATCH_APPS_FEATURED_WATCHFACE_FILENAME)

        watchAppsStoreUtils.getSharedPrefByDeviceId(deviceId, context).edit().apply {
            remove(SHARED_PREF_KEY_GALAXYSTORE_FEATURED_APPS_LAST_CHECK_TIME)
            remove(SHARED_PREF_KEY_GALAXYSTORE_FEATURED_WF_LAST_CHECK_TIME)
        }.apply()
        promotionAppList = null
        promotionWatchfaceList = null
    }

    /**
     * Static entry points for the callback chain; each takes the checker explicitly and reaches
     * its private members through it.
     */
    companion object {
        @JvmStatic
        fun onFeaturedAppsError(
            featuredItemChecker: WatchAppsGalaxyStoreFeaturedItemChecker,
            error: VolleyError
        ) {
            try {
                // A VolleyError without networkResponse throws here, and the catch logs the
                // exception message instead of a status code.
                WALog.i(featuredItemChecker.TAG, "[getFeaturedApps] Error responseCode -> " + error.networkResponse.statusCode)
            } catch (e: Exception) {
                WALog.i(featuredItemChecker.TAG, "[getFeaturedApps] Error occurred, exception: " + e.message)
            }
            // Errors report a null list with the flag true, while success reports the parsed list
            // with false. The cache, file and timestamp stay as they were, so the next due check
            // retries.
            featuredItemChecker.listener?.onFinishFeaturedAppCheck(featuredItemChecker.deviceId, null, true)
        }

        /**
         * Order matters: the raw XML is saved first, so a later cold start reparses it. Then the
         * cache is replaced, the timestamp is stamped and the listener gets the new list. A
         * response that fails to parse still stamps the time and leaves an empty list.
         */
        @JvmStatic
        fun onFeaturedAppsResponse(
            featuredItemChecker: WatchAppsGalaxyStoreFeaturedItemChecker,
            response: String?
        ) {
            WALog.i(featuredItemChecker.TAG, "[getFeaturedApps] response -> $response")
            featuredItemChecker.saveResponseToFile(featuredItemChecker.WATCH_APPS_FEATURED_APPS_FILENAME, response!!)
            featuredItemChecker.promotionAppList = featuredItemChecker.getPromotionInfoListFromXMLString(response)

            featuredItemChecker.watchAppsStoreUtils.storeCurrentTimestamp(
                featuredItemChecker.deviceId,
                featuredItemChecker.context,
                featuredItemChecker.SHARED_PREF_KEY_GALAXYSTORE_FEATURED_APPS_LAST_CHECK_TIME
            )
            featuredItemChecker.listener?.onFinishFeaturedAppCheck(
                featuredItemChecker.deviceId,
                featuredItemChecker.promotionAppList, false
            )
        }

        /** The featured watch face request failed; FeaturedItemResponseListener kind 0 hands errors here. */
        @JvmStatic
        fun onWatchfaceError(
            featuredItemChecker: WatchAppsGalaxyStoreFeaturedItemChecker,
            error: VolleyError
        ) {
            // As in onFeaturedAppsError, a missing networkResponse ends up in the catch.
            try {
                WALog.i(featuredItemChecker.TAG, "[getFeaturedWatchface] Error responseCode -> " + error.networkResponse.statusCode)
            } catch (e: Exception) {
                WALog.i(featuredItemChecker.TAG, "[getFeaturedWatchface] Error occurred, exception: " + e.message)
            }
            // The watch face cache and timestamp are left alone, so the next due check requests
            // again.
            featuredItemChecker.listener?.onFinishFeaturedWatchfaceCheck(featuredItemChecker.deviceId, null, true)
        }

        /**
         * Concatenates host URL, featured-apps path and query. Building the query moves the
         * sent-package batch forward before the request is queued. With a null requestQueue
         * nothing is sent and neither handler runs.
         */
        @JvmStatic
        fun requestFeaturedAppsList(
            url: String, featuredItemChecker: WatchAppsGalaxyStoreFeaturedItemChecker,
            countryCode: String
        ): Any {
            val finalUrl = url + WatchAppsStoreConstants.GalaxyStorePath.FEATURED_APPS_CHECK.value + featuredItemChecker.getQueryString(featuredItemChecker.context, WatchAppsConstants.WatchAppsCategory.APPS, countryCode)
            WALog.i(featuredItemChecker.TAG, "[getFeaturedApps] url: [$finalUrl]")
            val stringRequest = StringRequest(Request.Method.GET, finalUrl,
                { response -> onFeaturedAppsResponse(featuredItemChecker, response) },
                { error -> onFeaturedAppsError(featuredItemChecker, error) })

            featuredItemChecker.requestQueue?.add(stringRequest)
            return Unit
        }

        /**
         * Waits for the Samsung account country code, then issues the apps request against the
         * given host URL.
         */
        @JvmStatic
        fun onFeaturedAppsCountryCode(
            featuredItemChecker: WatchAppsGalaxyStoreFeaturedItemChecker,
            url: String
        ): Any {
            featuredItemChecker.watchAppsStoreUtils.getCountryCodeFromSamsungAccount(
                featuredItemChecker.context
            ) { countryCode -> requestFeaturedAppsList(url, featuredItemChecker, countryCode) }
            return Unit
        }
        
        /**
         * Mirrors onFeaturedAppsResponse for watch faces: save the file, parse, stamp the watch
         * face check time, then notify onFinishFeaturedWatchfaceCheck with false.
         */
        @JvmStatic
        fun onWatchfaceHostCallbackResponse(
            featuredItemChecker: WatchAppsGalaxyStoreFeaturedItemChecker,
            response: String?
        ) {
            WALog.i(featuredItemChecker.TAG, "[getFeaturedWatchface] response -> $response")
            featuredItemChecker.saveResponseToFile(featuredItemChecker.WATCH_APPS_FEATURED_WATCHFACE_FILENAME, response!!)
            featuredItemChecker.promotionWatchfaceList = featuredItemChecker.getPromotionInfoListFromXMLString(response)

            featuredItemChecker.watchAppsStoreUtils.storeCurrentTimestamp(
                featuredItemChecker.deviceId,
                featuredItemChecker.context,
                featuredItemChecker.SHARED_PREF_KEY_GALAXYSTORE_FEATURED_WF_LAST_CHECK_TIME
            )
            featuredItemChecker.listener?.onFinishFeaturedWatchfaceCheck(
                featuredItemChecker.deviceId,
                featuredItemChecker.promotionWatchfaceList, false
            )
        }

        /**
         * Same shape as requestFeaturedAppsList, but uses the featured watch face path and
         * WATCHFACE query. It does not touch the sent-package set.
         */
        @JvmStatic
        fun requestWatchfaceList(
            url: String, featuredItemChecker: WatchAppsGalaxyStoreFeaturedItemChecker,
            countryCode: String
        ): Any {
            val finalUrl = url + WatchAppsStoreConstants.GalaxyStorePath.FEATURED_WATCHFACE_CHECK.value + featuredItemChecker.getQueryString(featuredItemChecker.context, WatchAppsConstants.WatchAppsCategory.WATCHFACE, countryCode)
            WALog.i(featuredItemChecker.TAG, "[getFeaturedWatchface] url: [$finalUrl]")
            val stringRequest = StringRequest(Request.Method.GET, finalUrl,
                { response -> onWatchfaceHostCallbackResponse(featuredItemChecker, response) },
                { error -> onWatchfaceError(featuredItemChecker, error) })

            featuredItemChecker.requestQueue?.add(stringRequest)
            return Unit
        }

        /**
         * The response parameter carries the host URL handed over by getGalaxyStoreHostUrl and
         * becomes the base of the watch face request.
         */
        @JvmStatic
        fun onWatchfaceHostUrl(
            featuredItemChecker: WatchAppsGalaxyStoreFeaturedItemChecker,
            response: String
        ): Any {
            featuredItemChecker.watchAppsStoreUtils.getCountryCodeFromSamsungAccount(
                featuredItemChecker.context
            ) { countryCode -> requestWatchfaceList(response, featuredItemChecker, countryCode) }
            return Unit
        }
    }
}
