package com.samsung.android.waterplugin.cmc.consent

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import com.samsung.android.waterplugin.cmc.log.Logger
import java.util.Locale

/**
 * CMC Consent Util class that provides the consent page URL.
 */
class CmcConsentUtil(private val context: Context) {
    /**
     * Generates the consent page URL.
     * @param countryCode country code
     * @param linkType policy link type (TC or PN)
     */
    fun getConsentUrl(countryCode: String, linkType: String): Uri {
        // This throws PackageManager.NameNotFoundException when the package is not installed, and
        // the exception is not caught here.
        val appInfo = context.packageManager.getApplicationInfo(
            "com.osp.app.signin",
            PackageManager.GET_META_DATA
        )
        var serviceUrl = appInfo.metaData.getString("sa.policy.server", "")
        Logger.i(TAG, "$linkType policy url=$serviceUrl")
        // The host comes from package metadata. For linkType "TC" and countryCode "KR" with
        // English as the default locale, the query ends with
        // type=TC&applicationRegion=KR&region=KR&language=eng.
        val builder = Uri.parse(String.format("https://%s/terms", serviceUrl)).buildUpon()
        builder.appendQueryParameter("appKey", "YOUR_APP_KEY")
        builder.appendQueryParameter("type", linkType)
        builder.appendQueryParameter("applicationRegion", countryCode)
        builder.appendQueryParameter("region", countryCode)
        // The language is the default locale's three-letter code, read each time the URL is built.
        builder.appendQueryParameter("language", Locale.getDefault().isO3Language)
        return builder.build()
    }

    companion object {
        /** Code for Notice page.  */
        const val LINK_PRIVACY_NOTICE = "PN"

        /** Code for Terms and conditions page.  */
        const val LINK_TERMS_AND_CONDITIONS = "TC"

        private val TAG = "CmcConsentUtil"
    }
}
