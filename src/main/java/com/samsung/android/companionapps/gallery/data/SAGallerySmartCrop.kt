/*
 * Fills the smart crop and face position fields of local images by querying the device media
 * provider by file path. updateSmartCropRectRatio indexes the images by non-empty path and then
 * runs two queries in turn. getSmartRectRatio reads the media table's smartcrop_rect_ratio and
 * keeps a subset of its comma-separated values, and getFaceRectRatio reads face rows grouped by
 * media id. Both match result rows back to images through the path map and write into the image
 * objects in place; a failing query is logged, and the other query still runs.
 */
package com.samsung.android.companionapps.gallery.data

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.samsung.android.companionapps.bixby.util.BixbyCallDispatcher
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures

object SAGallerySmartCrop {

    const val TAG = "SAGallerySmartCrop"

    /**
     * A path as an SQL string literal in the media and face queries' IN lists (BixbyCallDispatcher
     * 22 and 23): single quotes are doubled, e.g. a/it's.jpg becomes 'a/it''s.jpg'.
     */
    @JvmStatic
    fun quotePath(path: String): CharSequence = "'${path.replace("'", "''")}'"

    private val SEC_MEDIA_URI = Uri.parse("content://secmedia/media")

    private const val FILE_ID: String = "_id"

    /**
     * The absolute path of media file.
     */
    private const val FILE_PATH: String = "_data"

    /**
     * The smart crop rectangle ratio of the media file, separated by a comma.
     */
    private const val FILE_SMART_CROP_RECT_RATIO: String = "smartcrop_rect_ratio"

    private val SEC_MEDIA_FACE_URI = Uri.parse("content://secmedia/cmh/faces")

    /**
     * The id of the secMedia.
     */
    private const val FACE_SEC_MEDIA_ID: String = "sec_media_id"

    /**
     * The absolute path of face file.
     */
    private const val FACE_PATH: String = "data"

    /**
     * The ratio of the boundary of a face.
     */
    private const val FACE_POS_RATIO: String = "pos_ratio"

    fun updateSmartCropRectRatio(context: Context, dataList: ArrayList<SAGalleryLocalImage>) {
        // Returns before any query when the feature is off or the list is empty.
        if (!SAGalleryAppFeatures.isSupportSmartCrop() || dataList.size == 0) {
            return
        }
        // Keyed by path so that cursor rows can be matched back to images; images with an empty
        // path are skipped, and when two images share a path only the later one in the list gets
        // updated.
        val dataMap = hashMapOf<String, SAGalleryLocalImage>()
        for (data in dataList) {
            if (!TextUtils.isEmpty(data.path)) {
                dataMap[data.path] = data
            }
        }
        // Every path was empty, so there is nothing to select and no query is built.
        if (dataMap.isEmpty()) {
            return
        }

        Log.i(TAG, "updateSmartCropRectRatio dataMap=${dataMap.size} | dataList=${dataList.size}")
        // Order does not matter between the two; each catches its own exception, so a failure in
        // the first does not stop the second.
        getSmartRectRatio(context, dataMap)
        getFaceRectRatio(context, dataMap)
    }

    @Suppress("UNCHECKED_CAST")
    private fun getSmartRectRatio(context: Context, dataMap: Map<String, SAGalleryLocalImage>) {
        val projection = arrayOf(FILE_ID, FILE_PATH, FILE_SMART_CROP_RECT_RATIO)
        val queryArgs = Bundle().apply {
            // Puts every path of the map into one IN clause, each element produced by the
            // BixbyCallDispatcher(23) function; its unchecked cast to a function type is why the
            // suppression annotation is present.
            putString(
                ContentResolver.QUERY_ARG_SQL_SELECTION,
                "_data IN (${dataMap.keys.joinToString(transform = BixbyCallDispatcher(23) as (String) -> CharSequence)})"
            )
        }
        try {
            context.contentResolver.query(SEC_MEDIA_URI, projection, queryArgs, null)?.use {
                // An empty result leaves every image's smartRectRatio as it was.
                if (it.moveToFirst()) {
                    Log.i(TAG, "getSmartRectRatio size: ${it.count}")
                    val pathIndex = it.getColumnIndex(FILE_PATH)
                    val rectRatioIndex = it.getColumnIndex(FILE_SMART_CROP_RECT_RATIO)
                    do {
                        val path = it.getString(pathIndex)
                        val ratio = it.getString(rectRatioIndex)
                        // Rows whose path is not in the map are skipped.
                        dataMap[path]?.let { image ->
                            if (!TextUtils.isEmpty(ratio)) {
                                val splitStr = ratio.split(",".toRegex()).toTypedArray()
                                // keep the values at positions 4-7 and 20-23
                                if (splitStr.size > 23) {
                                    val r = StringBuilder()
                                    r.append(splitStr[4])
                                    r.append(",")
                                    r.append(splitStr[5])
                                    r.append(",")
                                    r.append(splitStr[6])
                                    r.append(",")
                                    r.append(splitStr[7])
                                    r.append(",")
                                    r.append(splitStr[20])
                                    r.append(",")
                                    r.append(splitStr[21])
                                    r.append(",")
                                    r.append(splitStr[22])
                                    r.append(",")
                                    r.append(splitStr[23])

                                    image.smartRectRatio = r.toString()
                                }
                            }
                        }
                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {
            // Images handled before the exception keep their new value; the rest keep their
            // previous one.
            Log.e(TAG, "getSmartRectRatio fail: ${e.message}")
            e.printStackTrace()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getFaceRectRatio(context: Context, dataMap: Map<String, SAGalleryLocalImage>) {
        // The MAX over pos_right - pos_left, together with the grouping on sec_media_id below,
        // asks for one row per media item tied to its widest face; only the path and pos_ratio
        // columns are read back.
        val projection = arrayOf(FACE_SEC_MEDIA_ID, FACE_PATH, "MAX(pos_right - pos_left)", FACE_POS_RATIO)
        val queryArgs = Bundle().apply {
            putString(
                ContentResolver.QUERY_ARG_SQL_SELECTION,
                "data IN (${dataMap.keys.joinToString(transform = BixbyCallDispatcher(22) as (String) -> CharSequence)})"
            )
            putString(
                ContentResolver.QUERY_ARG_SQL_GROUP_BY,
                FACE_SEC_MEDIA_ID
            )
        }
        try {
            context.contentResolver.query(SEC_MEDIA_FACE_URI, projection, queryArgs, null)?.use {
                if (it.moveToFirst()) {
                    Log.i(TAG, "getFaceRectRatio size: ${it.count}")
                    val ratioIndex = it.getColumnIndex(FACE_POS_RATIO)
                    val pathIndex = it.getColumnIndex(FACE_PATH)
                    do {
                        val path = it.getString(pathIndex)
                        val ratio = it.getString(ratioIndex)
                        // Unlike the smart crop ratio, the face ratio is stored exactly as
                        // returned, null included, for each image whose path matches.
                        dataMap[path]?.facePosRatio = ratio
                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {
            // Logged at info level; images not yet reached keep their previous facePosRatio.
            Log.i(TAG, "getFaceRectRatio fail: ${e.message}")
            e.printStackTrace()
        }
    }
}
