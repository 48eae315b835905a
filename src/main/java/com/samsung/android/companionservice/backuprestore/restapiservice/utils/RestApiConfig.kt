package com.samsung.android.companionservice.backuprestore.restapiservice.utils

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

/**
 * This is RestApiConfig Object
 * set backup and restore base url
 */
@ExcludeJacocoCoverageGenerated
object RestApiConfig {
    /**
     * This stays null until assigned, and createService reads it on every call.
     */
    var BASE_URL : String? = null
}
