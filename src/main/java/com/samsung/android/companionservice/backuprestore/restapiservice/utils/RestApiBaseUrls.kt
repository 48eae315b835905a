package com.samsung.android.companionservice.backuprestore.restapiservice.utils

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

/**
 * Object file configurations in this file
 * 1. BNR_BASE_URL is production URL of backup and restore Base URL
 * 2. BNR_BASE_STG_URL is staging URL of backup and restore Base URL
 */
@ExcludeJacocoCoverageGenerated
object RestApiBaseUrls {

    //backup and restore base urls
    const val BNR_BASE_URL = "https://api.samsungcloud.com"
    /**
     * Retrofit uses RestApiConfig.BASE_URL, so one of these has to be copied there.
     */
    const val BNR_BASE_STG_URL = "https://stg-api.samsungcloud.com"
}
