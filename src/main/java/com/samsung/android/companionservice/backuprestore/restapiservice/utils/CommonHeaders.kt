package com.samsung.android.companionservice.backuprestore.restapiservice.utils

import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils

import java.util.HashMap

/**
 * This is CommonHeaders class
 * It contains two major public static method
 * getCommonHeaderMap : common header map,
 *                      it is a list of headers which is used every time in API call
 * getCommonQueryMap : common query map,
 *                      it is a list of query parameters used in API calls
 */
class CommonHeaders {
    /**
     * Each call builds a fresh map, so the current token and user id are read at request time.
     */
    companion object {
        val commonHeaderMap: Map<String, String> get() {
            val commonHeaderMap: MutableMap<String, String> = HashMap()
            commonHeaderMap[HeaderParameterConstants.COMMON_HEADER_PARAM_X_SC_APPID] = "YOUR_APP_ID"
            commonHeaderMap[HeaderParameterConstants.COMMON_HEADER_PARAM_CONTENT_TYPE] = "application/json"
            return commonHeaderMap
        }

        val commonQueryMap: Map<String, String> get() {
            val commonQueryMap: MutableMap<String, String> = HashMap()
            // The access token travels as a query parameter, which is why BaseServiceGenerator
            // masks it in its logs.
            commonQueryMap[HeaderParameterConstants.COMMON_QUERY_PARAM_ACCESS_TOKEN] = BnRCommonUtils.bnRsaAccessToken.orEmpty()
            commonQueryMap[HeaderParameterConstants.COMMON_QUERY_PARAM_UID] = BnRCommonUtils.bnRsaUserId.orEmpty()
            commonQueryMap[HeaderParameterConstants.COMMON_QUERY_PARAM_CID] = "YOUR_CLIENT_ID"
            commonQueryMap[HeaderParameterConstants.COMMON_QUERY_PARAM_DEVICE_ID] = BnRDeviceInfoUtils.getDeviceId().toString()
            return commonQueryMap
        }
    }
}
