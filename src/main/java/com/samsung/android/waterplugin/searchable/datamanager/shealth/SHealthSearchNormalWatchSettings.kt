/*
 * Reports whether the target app declares normal-watch search support in its manifest meta-data,
 * and opens its watch settings through a deep link. Both methods use getSHealthPkgName for the
 * package and the interface defaults for the link's base URI and path. Unlike the kids-watch
 * version, the link carries no kid_watch parameter and its own v_s value.
 */
package com.samsung.android.waterplugin.searchable.datamanager.shealth

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.samsung.android.waterplugin.searchable.utils.SearchLog

class SHealthSearchNormalWatchSettings : ISHealthSearchSettings {
    /**{@inheritDoc}
     */
    override fun isSHealthSearchSupported(context: Context): Boolean {
        SearchLog.i(TAG, "isSHealthSearchSupported() enter")
        // Falls back to false for a missing package, an absent meta-data bundle or a missing key.
        // The first two throw, and both are caught below.
        var isSHealthSearchSupported = false
        try {
            val applicationInfo = context.packageManager.getApplicationInfo(getSHealthPkgName(), PackageManager.GET_META_DATA)
            isSHealthSearchSupported = applicationInfo.metaData.getBoolean(S_HEALTH_SUPPORT_META_DATA_INFO_KEY)
        } catch (e: Exception) {
            SearchLog.ew(TAG, "isSHealthSearchSupported() error parsing meta-data info: ${e.printStackTrace()}")
            e.printStackTrace()
        }
        return isSHealthSearchSupported
    }

    /**{@inheritDoc} */
    override fun launchSHealthWithClickId(context: Context, clickId: String?) {
        SearchLog.iw(TAG, "launchSHealthWithClickId() with clickId: $clickId")
        val intent = Intent(Intent.ACTION_VIEW)
        // Appends one path segment and then five query parameters in the order written, ending
        // with id set to clickId.
        val builder = Uri.parse(getSHealthDeepLinkUri()).buildUpon()
        val uri = builder.appendPath(getSHealthDeepLinkPath())
                .appendQueryParameter("sc_id", "app.main")
                .appendQueryParameter("action", "view")
                .appendQueryParameter("destination", "settings.watch")
                .appendQueryParameter("v_s", "6.20") // hard coded version code of s health
                .appendQueryParameter("id", clickId)
                .build()
        intent.data = uri
        // The assignment sets NEW_TASK as the only flag so a non-Activity context can start the
        // activity. setPackage keeps resolution inside the target app, and a failed start is not
        // caught here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(SEARCH_NAV_FLAG, true)
        intent.setPackage(getSHealthPkgName())
        SearchLog.iw(TAG, "launchSHealthWithClickId() deepLink: " + intent.data)
        context.startActivity(intent)
    }

    companion object {
        // tag for logger
        private const val TAG = "SHealthSearchNormalWatchSettings"

        // intent extra marking a launch from search
        private const val SEARCH_NAV_FLAG = "navigation_from_search"

        // s health support for indexing meta-data info key
        private const val S_HEALTH_SUPPORT_META_DATA_INFO_KEY =
                "com.samsung.android.app.shealth.watch.settings.search_support"
    }
}
