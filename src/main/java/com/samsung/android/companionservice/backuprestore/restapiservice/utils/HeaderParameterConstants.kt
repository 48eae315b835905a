/*
 * Holds the header names and query parameter names that the REST calls share.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.utils

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

@ExcludeJacocoCoverageGenerated
object HeaderParameterConstants {

    //Common Headers
    const val COMMON_HEADER_PARAM_X_SC_APPID: String = "x-sc-appid"
    const val COMMON_HEADER_PARAM_CONTENT_TYPE: String = "Content-Type"

    //Common Query Parameter
    const val COMMON_QUERY_PARAM_ACCESS_TOKEN : String = "access_token"
    const val COMMON_QUERY_PARAM_UID : String = "uid"
    const val COMMON_QUERY_PARAM_CID : String = "cid"
    const val COMMON_QUERY_PARAM_DEVICE_ID : String = "device_id"

    /**
     * This has the same text as COMMON_QUERY_PARAM_DEVICE_ID, but the two are separate constants,
     * so changing one leaves the other as it is.
     */
    const val DEVICE_ID = "device_id"

}
