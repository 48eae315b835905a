/*
 * Builds a Bundle describing the user's customized-service consent, read either fresh from a
 * content provider or from values cached in app preferences. The public toBundle(fromDB) picks the
 * source. The provider path needs a signed-in account and can yield null, while the preference
 * path always yields a bundle, possibly holding empty strings and a zero time. Both sources fill
 * the same CustomizedServiceInfoItem, which the private toBundle copies under fixed keys.
 */
package com.samsung.android.companionapps.samsungaccount.runestone

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.samsungaccount.preference.AppPref
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils

class CustomizedServiceInfo(val context: Context) {

    /**
     * When read from the provider, both flags hold "Y" or "N", and lastUpdatedTime is epoch
     * milliseconds.
     */
    data class CustomizedServiceInfoItem(
        val collectionFlag: String?,
        val collectionTime: String?,
        val advertiseFlag: String?,
        val lastUpdatedTime: Long,
    )

    fun toBundle(fromDB: Boolean): Bundle? {
        SALog.i(TAG, "toBundle(), fromDB:$fromDB")
        /**
         * Only the provider path can give null (signed out, no rows, or an error), and that null
         * is returned as is.
         */
        if (fromDB) {
            val customizedServiceInfoItem = getCustomizedServiceDataFromDB()
            if (customizedServiceInfoItem != null) {
                return this.toBundle(customizedServiceInfoItem)
            }
            return null
        }
        return this.toBundle(this.getCustomizedServiceDataFromSharedPreference())
    }

    private fun getCustomizedServiceDataFromDB(): CustomizedServiceInfoItem? {
        SALog.i(TAG, "getCustomizedServiceDataFromDB()")
        var collectionFlag = ""
        var cursor = ""
        var advertiseFlag = ""
        // For a signed-out user this returns null before any query is made.
        if (!SamsungAccountUtils.isSignedIn(this.context)) {
            return null
        }
        val projection = arrayOf("Value4", "Value5", "Value6")
        try {
            val query = this.context.contentResolver.query(Uri.parse(TNC_REQUEST_URI), projection, null, null, null)
            try {
                if (query == null || query.count == 0) {
                    SALog.i(TAG, "getCustomizedServiceDataFromDB, ${query?.count}")
                    return null
                } else {
                    // Each row overwrites the three values, so when there are several rows the
                    // last one wins.
                    while (query.moveToNext()) {
                        // A stored 0 maps to "Y" and any other number maps to "N"; for example,
                        // Value4 = 1 gives collectionFlag "N".
                        collectionFlag = if (query.getInt(query.getColumnIndex(projection[0])) == 0) {
                            "Y"
                        } else {
                            "N"
                        }
                        // cursor receives the Value5 string, which becomes collectionTime in the
                        // result.
                        cursor = query.getString(query.getColumnIndex(projection[1]))
                        advertiseFlag = if (query.getInt(query.getColumnIndex(projection[2])) == 0) {
                            "Y"
                        } else {
                            "N"
                        }
                    }
                }
            } finally {
                query?.close()
            }
        } catch (e: Exception) {
            // On any exception the method returns null.
            MessageLog.logError("getCustomizedServiceDataFromDB, ", e.message, TAG)
            return null
        }
        // The timestamp is the time of this read, not a value taken from the provider.
        return CustomizedServiceInfoItem(collectionFlag, cursor, advertiseFlag, System.currentTimeMillis())
    }

    private fun getCustomizedServiceDataFromSharedPreference(): CustomizedServiceInfoItem {
        SALog.i(TAG, "getCustomizedServiceDataFromSharedPreference()")
        val appPref = AppPref()
        // Missing keys fall back to empty strings and a zero time; the item's nullable fields also
        // accept a null from getString.
        return CustomizedServiceInfoItem(
            appPref.getString(this.context, "customize_service_collection", ""),
            appPref.getString(this.context, "customize_service_collection_time", ""),
            appPref.getString(this.context, "customize_advertise", ""),
            appPref.getLong(this.context, "cs_last_updated_time", 0L),
        )
    }

    private fun toBundle(customizedServiceInfoItem: CustomizedServiceInfoItem): Bundle {
        SALog.i(TAG, "toBundle(), CustomizedServiceInfoItem")
        val bundle = Bundle()
        // These are the same keys used in preferences, so a bundle from either source has the same
        // shape.
        bundle.putString("customize_service_collection", customizedServiceInfoItem.collectionFlag)
        bundle.putString("customize_service_collection_time", customizedServiceInfoItem.collectionTime)
        bundle.putString("customize_advertise", customizedServiceInfoItem.advertiseFlag)
        bundle.putLong("cs_last_updated_time", customizedServiceInfoItem.lastUpdatedTime)
        return bundle
    }

    companion object {
        private const val TAG = "CustomizedServiceInfo"
        private const val TNC_REQUEST_URI = "content://com.msc.openprovider.openContentProvider/tncRequest"
    }
}
