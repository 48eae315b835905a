/*
 * Provides two lists for the watch face manager: a fixed set of package and service class pairs,
 * and the customized favorite faces read from a content provider. getCustomizedFavoriteList turns
 * each provider row flagged as customized into an ExWatchFace holding favorite id, display name,
 * package name and class name. Missing values are filled with 0 or an empty string.
 */
package com.samsung.android.waterplugin.watchface.watchfacemanager

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.waterplugin.watchface.common.util.WFLog

/*
* Watchface manage Feature에 활용되는 public source 모음 object
*/
object WFMUtils {
    private const val TAG = "WFMUtils"

    fun getUltraWatchFaceList(): ArrayList<Pair<String, String>> {
        // Each call builds a new list, so callers may change it freely. Each pair is a package
        // name followed by its watch face service class name.
        val list = ArrayList<Pair<String, String>>()

        list.add(Pair("com.samsung.android.watch.watchface.ultrainfoboard", "com.samsung.android.watch.watchface.ultrainfoboard.UltraInfoBoardWatchFaceService"))
        list.add(Pair("com.samsung.android.watch.watchface.ultraanalog", "com.samsung.android.watch.watchface.ultraanalog.UltraAnalogWatchFaceService"))
        list.add(Pair("com.samsung.android.watch.watchface.simpleultra", "com.samsung.android.watch.watchface.simpleultra.SimpleUltraWatchFaceService"))
        return list
    }

    fun getCustomizedFavoriteList(context: Context?): ArrayList<ExWatchFace> {
        val list = ArrayList<ExWatchFace>()
        var cursor: Cursor? = null
        var exWatchFace: ExWatchFace

        try {
            // A null context returns the empty list without querying.
            val contentResolver = context?.getContentResolver() ?: return list
            val uri = Uri.parse("content://com.samsung.wearable.watchfaceplugin.provider/list/favorite-watch-face")

            cursor = contentResolver.query(uri, null, null, null, null)
            // A null or empty cursor leaves the list empty.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    val customizedIndex = cursor.getColumnIndex("customized")
                    val customizedStr = if (cursor.isNull(customizedIndex)) null else cursor.getString(customizedIndex)
                    // Only rows whose customized column holds exactly the string "true" are kept,
                    // and a null or any other text skips the row.
                    if ("true" == customizedStr) {
                        exWatchFace = ExWatchFace()
                        val favIdIndex = cursor.getColumnIndex("favoriteId")
                        val favIdValue = if (cursor.isNull(favIdIndex)) null else Integer.valueOf(cursor.getInt(favIdIndex))
                        // A null favorite id becomes 0.
                        exWatchFace.favoriteId = if (favIdValue != null) favIdValue else 0

                        val classNameIndex = cursor.getColumnIndex("watchFaceName")
                        val wfNameValue = if (cursor.isNull(classNameIndex)) null else cursor.getString(classNameIndex)
                        // The display name is read from the watchFaceName column, and null becomes
                        // an empty string.
                        exWatchFace.displayName = wfNameValue?.let { wfNameValue } ?: ""

                        val packageNameIndex = cursor.getColumnIndex("PackageName")
                        val packageNameValue = if (cursor.isNull(packageNameIndex)) null else cursor.getString(packageNameIndex)
                        exWatchFace.packageName = packageNameValue?.let { packageNameValue } ?: ""

                        val wfIdIndex = cursor.getColumnIndex("ClassName")
                        val wfIdValue = if (cursor.isNull(wfIdIndex)) null else cursor.getString(wfIdIndex)
                        // The class name comes from the ClassName column, and column names are
                        // matched with the capitalisation written here.
                        exWatchFace.className = wfIdValue?.let { wfIdValue } ?: ""

                        WFLog.d(TAG, "Watchface info. = ${exWatchFace.packageName} : ${exWatchFace.favoriteId}")
                        list.add(exWatchFace)
                    }
                }
            }
        } finally {
            // There is no catch, so a failing query reaches the caller, but any cursor already
            // opened is still closed.
            cursor?.close()
        }

        return list
    }
}
