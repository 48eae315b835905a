/*
 * Sends one GET request to the store host asking about updates for a list of watch apps, then
 * reports the parsed answer to a listener. checkUpdateForAllItem stores the listener and resolves
 * the host URL, then the account country code. Only after both arrive does
 * sendAllItemUpdateRequest build the URL through createQueryStringForAllItem and queue a
 * StringRequest. The success path parses the body with WatchAppsGalaxyStoreUpdateResponseParser,
 * and the error path logs the status. Both end in onFinishAllItemUpdateCheck, with the error flag
 * false or true. The listener is a single field, so a check started before an earlier one answers
 * redirects the earlier answer to the newer listener.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.update

import com.samsung.android.companionservice.connection.log.ConnectionDebugInfo
import android.content.Context
import android.net.Uri

import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.samsung.android.basicdata.capability.CapabilityDataCategory
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateCheckableInterface
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.model.WatchAppsGalaxyStoreUpdateCheckAppInfoResult
import com.samsung.android.companionservice.watchapps.watchappsstore.common.WatchAppsBaseRestHandler
import com.samsung.android.companionservice.watchapps.watchappsstore.common.WatchAppsStoreConstants
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsItemUpdateCheckEventListener
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsUpdateCheckInterface
import com.samsung.android.companionservice.watchapps.watchappsstore.common.xmlParser.WatchAppsGalaxyStoreUpdateResponseParser
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class WatchAppsGalaxyStoreUpdateCheck(context: Context, deviceId: String) :
    WatchAppsBaseRestHandler(context, deviceId), WatchAppsUpdateCheckInterface {
    private val TAG = WatchAppsGalaxyStoreUpdateCheck::class.java.simpleName
    /**
     * Fixed text passed with appInfo and SHA-1 into the hashValue computation; changing it changes
     * every hashValue sent.
     */
    private val HASH_VALUE_ADDITIONAL_TEXT = "HASH_SALT_PLACEHOLDER"
    private val TYPE_SHA_1 = "SHA-1"
    /**
     * Written by checkUpdateForAllItem and read by both response paths; while it is null, results
     * are dropped without notice.
     */
    private var updateCheckListener: WatchAppsItemUpdateCheckEventListener? = null

    /**
     * Returns an encoded query string starting with "?", or "" when itemList is null or no query
     * is produced.
     */
    private fun createQueryStringForAllItem(
        deviceId: String,
        countryCode: String,
        itemList: List<WatchAppUpdateCheckableInterface>?
    ): String {
        if (itemList == null) {
            WALog.i(TAG, "[createQueryStringForAllItem] itemList is null")
            return ""
        }

        val capability = CapabilityDataCategory(deviceId)
        val hostDeviceModel = watchAppsStoreUtils.getHostDeviceModel(context)
        val params = HashMap<String, String>()
        params.put("callerId", context.packageName)
        params.put("versionCode", ConnectionDebugInfo.getPluginVersionCode(context).toString())

        // Preloaded items are serialized into preloadAppInfo and the rest into appInfo; only
        // appInfo feeds hashValue.
        val (preloadedItemList, postloadedItemList) = filterPreloadItemList(itemList)
        WALog.i(
            TAG,
            "[createQueryStringForAllItem] preloadedCount: ${preloadedItemList?.size} postLoadedCount: ${postloadedItemList?.size}")
        var mcc = watchAppsStoreUtils.getMcc(context)
        var mnc = watchAppsStoreUtils.getMnc(context)
        // If either code is missing, both are sent empty so only a full pair reaches the store;
        // e.g. mcc "450" with mnc "" sends mcc= and mnc=.
        if (mcc.isEmpty() || mnc.isEmpty()) {
            WALog.i(TAG, "[createQueryStringForAllItem] mcc [$mcc] mnc [$mnc]: Both are set to empty")
            mcc = ""
            mnc = ""
        }
        val appInfo = watchAppsStoreUtils.getAppInfoStringFromItemList(postloadedItemList)
        params.put("appInfo", appInfo)
        params.put("preloadAppInfo", watchAppsStoreUtils.getAppInfoStringFromItemList(preloadedItemList))
        params.put("deviceId", "${hostDeviceModel}_${capability.getModelNumber(context)}")
        params.put("mcc", mcc)
        params.put("mnc", mnc)
        params.put("csc", capability.getSalesCode(context))
        params.put("sdkVer", capability.getWatchSdkVersion(context))
        params.put("mode", "0")
        params.put("pd", watchAppsStoreUtils.getPD(context))
        params.put("systemId", watchAppsStoreUtils.getSystemId())
        val oaid = watchAppsStoreUtils.getOaid(context)
        // Without an OAID the extuk key is left out entirely rather than sent empty.
        if (!oaid.isNullOrEmpty()) {
            params.put("extuk", oaid)
        }
        params.put(
            "hashValue",
            watchAppsStoreUtils.createHashUsingBase64(appInfo, HASH_VALUE_ADDITIONAL_TEXT, TYPE_SHA_1))
        params.put("loginType", "N")
        params.put("cc", countryCode)
        // Parameters are appended in HashMap iteration order, which is not the insertion order
        // above.
        val uriBuilder = Uri.Builder()
        params.keys.forEach { key ->
            uriBuilder.appendQueryParameter(key, params.get(key))
        }
        WALog.i(TAG, "[createQueryStringForAllItem] result [$uriBuilder]")
        return uriBuilder.build()?.let {
                // encodedQuery is null when nothing was appended; "" then leaves the URL as host
                // plus path.
                uri -> if (uri.encodedQuery == null) "" else "?${uri.encodedQuery}"
        } ?: ""
    }

    /**
     * Splits by getIsPreloadedStatus into (preloaded, postloaded), each keeping input order; null
     * input gives (null, null). The return inside let exits the whole function.
     */
    private fun filterPreloadItemList(itemList: List<WatchAppUpdateCheckableInterface>?)
        : Pair<List<WatchAppUpdateCheckableInterface>?, List<WatchAppUpdateCheckableInterface>?> {
        return itemList?.let {
            val preloadList = mutableListOf<WatchAppUpdateCheckableInterface>()
            val postLoadList = mutableListOf<WatchAppUpdateCheckableInterface>()

            itemList.forEach {
                if (it.getIsPreloadedStatus()) {
                    preloadList.add(it)
                } else {
                    postLoadList.add(it)
                }
            }
            return Pair(preloadList, postLoadList)
        } ?: Pair(null, null)
    }

    /**
     * Runs on a successful HTTP answer. A null response or a null parse result leaves appInfoList
     * null, and the listener still gets the error flag false.
     */
    private fun processCheckAllItemUpdateResponse(response: String?) {
        WALog.i(TAG, "[processCheckAllItemUpdateResponse]")

        var appInfoList: List<WatchAppsGalaxyStoreUpdateCheckAppInfoResult>? = null
        response?.let {
            WALog.i(TAG, "$it")
            val result =
                WatchAppsGalaxyStoreUpdateResponseParser()
                    .getParserResult(it)
            WALog.lli(
                TAG,
                "[processCheckAllItemUpdateResponse] resultCode: [${result?.resultCode}] " +
                        "resultMsg: [${result?.resultMsg}] " +
                        "appInfoListCount: [${result?.appInfoList?.size}]")
            result?.appInfoList?.forEach {
                WALog.lli(
                    TAG,
                    "[processCheckAllItemUpdateResponse] appId:[${it.appId}] resultCode:[${it.resultCode}] " +
                            "versionCode:[${it.versionCode}]")
            }
            appInfoList = result?.appInfoList
        }

        // Always reached on this path, so the caller hears back even when nothing was parsed.
        updateCheckListener?.onFinishAllItemUpdateCheck(deviceId, appInfoList, false)
    }

    private fun processCheckAllItemUpdateResponseError(error: VolleyError) {
        // A null networkResponse, as Volley gives for timeouts and connection failures, throws
        // here; the catch keeps that from skipping the listener call below.
        try {
            WALog.i(TAG, "[processCheckAllItemUpdateResponseError] statusCode: ${error.networkResponse.statusCode}" +
                    " networkResponse: ${error.networkResponse}")
        } catch (e: Exception) {
            MessageLog.logWatchApps("[processCheckAllItemUpdateResponseError] exception: ", e.message, WALog, TAG)
        }

        // Failures always report a null list with the error flag true.
        updateCheckListener?.onFinishAllItemUpdateCheck(deviceId, null, true)
    }

    override fun checkUpdateForAllItem(
        deviceId: String,
        itemList: List<WatchAppUpdateCheckableInterface>,
        listener: WatchAppsItemUpdateCheckEventListener?) {
        WALog.i(TAG, "[checkUpdateForAllItem]")
        // Stored before the asynchronous host and country lookups, so the response callbacks,
        // which run later, find it.
        updateCheckListener = listener

        getGalaxyStoreHostUrl { hosturl ->
            watchAppsStoreUtils.getCountryCodeFromSamsungAccount(context) { countryCode ->
                sendAllItemUpdateRequest(hosturl, this, deviceId, itemList, countryCode)
            }
        }
    }

    companion object {
        /**
         * The account's country code arrived: the update check for all the items is sent to the
         * store host (CapturedArgsFunction's default kind).
         */
        @JvmStatic
        fun sendAllItemUpdateRequest(
            hosturl: String,
            checker: WatchAppsGalaxyStoreUpdateCheck,
            deviceId: String,
            itemList: List<WatchAppUpdateCheckableInterface>,
            countryCode: String
        ): Any = with(checker) {
            // Host URL, then the fixed all-item update path, then the query string (starting with
            // "?" or empty).
            val url =
                "$hosturl${WatchAppsStoreConstants.GalaxyStorePath.ALL_ITEM_UPDATE_CHECK.value}${
                    createQueryStringForAllItem(deviceId, countryCode, itemList)
                }"

            WALog.i(TAG, "[checkUpdateForAllItem] url: [$url]")
            // The URL is logged in two halves; e.g. a 1001-character URL logs 500 characters, then
            // 501.
            val halfOfUrlCount = url.length / 2
            WALog.lli(TAG, "[checkUpdateForAllItem] url firstHalf: [${url.substring(0, halfOfUrlCount)}]")
            WALog.lli(TAG, "[checkUpdateForAllItem] url secondHalf: [${url.substring(halfOfUrlCount)}]")
            // If requestQueue is null, no request is sent and neither callback runs, so the
            // listener is never called.
            requestQueue?.add(
                StringRequest(
                    0, // GET
                    url,
                    { response -> handleCheckResponse(checker, response) },
                    { error -> handleCheckError(checker, error) })
            )
            // Gives the with block an explicit Unit result to match the declared Any return type.
            Unit
        }

        /** The update check's answer; UpdateCheckResponseListener hands it here as well. */
        @JvmStatic
        fun handleCheckResponse(checker: WatchAppsGalaxyStoreUpdateCheck, response: String?) =
            checker.processCheckAllItemUpdateResponse(response)

        /** The update check failed; UpdateCheckResponseListener hands the error here as well. */
        @JvmStatic
        fun handleCheckError(checker: WatchAppsGalaxyStoreUpdateCheck, error: VolleyError) =
            checker.processCheckAllItemUpdateResponseError(error)
    }
}
