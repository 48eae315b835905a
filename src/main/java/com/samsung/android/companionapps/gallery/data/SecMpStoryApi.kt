/*
 * Reads story records from a media content provider through ContentResolver queries built with
 * Bundle arguments. findLatestStory returns the id and title of the newest story,
 * getImagesByStoryId turns up to 30 image rows of one story into SAGalleryLocalImage objects with
 * the cover image moved to the front, and getTitleById looks up one story's title. The methods
 * share only the fixed story URI and can be called in any order. Each one catches any exception,
 * logs it and returns an empty result: empty strings, a partial or empty list, or null.
 */
package com.samsung.android.companionapps.gallery.data

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import com.samsung.android.companionapps.gallery.dal.StoryColumns
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures

object SecMpStoryApi {

    const val TAG = "SecMpStoryApi"

    /**
     * All three queries read from this single URI.
     */
    private val SEC_MEDIA_STORY_URI = Uri.parse("content://secmedia/cmh/story")

    /**
     * Sorting by creation_time descending with a limit of 1 returns at most the newest row. The
     * numeric story_id comes back as a string together with its title, and a pair of empty strings
     * is returned when there is no row, no cursor or an exception.
     */
    fun findLatestStory(context: Context): Pair<String, String> {
        val projection = arrayOf("story_id", "title")
        val queryArgs = Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "creation_time DESC")
            putString(ContentResolver.QUERY_ARG_SQL_LIMIT, 1.toString())
        }
        try {
            context.contentResolver.query(SEC_MEDIA_STORY_URI, projection, queryArgs, null)?.use { cursor ->
                Log.i(TAG, "findLatestStory count : ${cursor.count}")
                if (cursor.moveToFirst()) {
                    val storyId = cursor.getLong(cursor.getColumnIndexOrThrow("story_id"))
                    val storyTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"))
                    Log.i(TAG, "findLatestStory storyId=$storyId | storyTitle=$storyTitle")
                    return storyId.toString() to storyTitle
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "findLatestStory fail : ${e.message}")
            e.printStackTrace()
        }
        return "" to ""
    }

    @SuppressLint("Range")
    fun getImagesByStoryId(context: Context, storyId: String, storyType: Int): ArrayList<SAGalleryLocalImage> {
        val projection = arrayOf(
            StoryColumns.dataColumnName, MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.SIZE,
            "sec_media_id", "story_id", "title",
            "creation_time", "cover_id"
        )
        // media_type = 1 keeps only image rows, following the MediaStore media type numbering.
        val selection = "story_id = " + storyId + " AND media_type = 1"
        val queryArgs = Bundle().apply {
            putString(
                ContentResolver.QUERY_ARG_SQL_SELECTION,
                if (!SAGalleryAppFeatures.isSupportCloudOnlySync()) selection + " AND is_cloud != 2"
                else selection,
            )
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "_id ASC")
            // The limit of 30 applies to rows sorted by ascending _id, before empty paths and
            // duplicates are dropped, so fewer than 30 images can come back.
            putString(ContentResolver.QUERY_ARG_SQL_LIMIT, "30")
        }
        val storyImages = ArrayList<SAGalleryLocalImage>()
        try {
            context.contentResolver.query(SEC_MEDIA_STORY_URI, projection, queryArgs, null)?.use { cursor ->
                Log.i(TAG, "getStoryImages - count=" + cursor.count)
                // The cover id is taken from the first kept row whose cover_id is non-zero, and
                // later rows never change it.
                var storyCoverId: Long? = null
                if (cursor.moveToFirst()) {
                    // getColumnIndex gives -1 for a missing column, so every read below is guarded
                    // by a >= 0 check.
                    val dataColumn = cursor.getColumnIndex(StoryColumns.dataColumnName)
                    val displayNameColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
                    val modifiedColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
                    val sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                    val idColumn = cursor.getColumnIndex("sec_media_id")
                    val storyIdColumn = cursor.getColumnIndex("story_id")
                    val storyTitleColumn = cursor.getColumnIndex("title")
                    val storyDateColumn = cursor.getColumnIndex("creation_time")
                    val storyCoverIdColumn = cursor.getColumnIndex("cover_id")
                    do {
                        val localImage = SAGalleryLocalImage()
                        var isAdd = true
                        // Rows with a null or empty path are skipped entirely. If the data column
                        // is missing, isAdd stays true and the path is never set.
                        if (dataColumn >= 0) {
                            localImage.path = cursor.getString(dataColumn)
                            isAdd = !TextUtils.isEmpty(localImage.path)
                        }
                        if (isAdd) {
                            localImage.type = storyType
                            if (displayNameColumn >= 0) {
                                localImage.title = cursor.getString(displayNameColumn)
                                // A null or empty display name becomes "Unknown". A missing
                                // display name column leaves the title at its default.
                                if (TextUtils.isEmpty(localImage.title)) {
                                    localImage.title = "Unknown"
                                }
                            }
                            if (sizeColumn >= 0) localImage.size = cursor.getLong(sizeColumn)
                            if (idColumn >= 0) localImage.id = cursor.getLong(idColumn)
                            if (modifiedColumn >= 0) localImage.modifiedDate = cursor.getLong(modifiedColumn)
                            if (storyIdColumn >= 0) localImage.groupId = cursor.getLong(storyIdColumn)
                            if (storyTitleColumn >= 0) localImage.groupName = cursor.getString(storyTitleColumn)
                            if (storyDateColumn >= 0) localImage.storyDate = cursor.getLong(storyDateColumn)
                            if (storyCoverId == null && storyCoverIdColumn >= 0) {
                                val storyCoverIdIndex = cursor.getLong(storyCoverIdColumn)
                                if (storyCoverIdIndex != 0L) {
                                    storyCoverId = storyCoverIdIndex
                                    Log.i(TAG, "getStoryImages - storyCoverId = $storyCoverId")
                                }
                            }
                            // Rows that SAGalleryLocalImage.isContain reports as already present
                            // are only logged.
                            if (!SAGalleryLocalImage.isContain(storyImages, localImage)) {
                                val id = localImage.id
                                // The cover image goes to index 0. Example: ids 11, 12, 13 with
                                // cover_id 12 build [11], then [12, 11], then [12, 11, 13].
                                if (storyCoverId != null && id == storyCoverId) {
                                    storyImages.add(0, localImage)
                                } else {
                                    storyImages.add(localImage)
                                }
                                Log.i(TAG, "getStoryImages - add data, path=" + Log.getEncodedString(localImage.path))
                            } else {
                                Log.i(TAG, "getStoryImages - already added, data path=" + Log.getEncodedString(localImage.path))
                            }
                        }
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "getStoryImages fail : ${e.message}")
            e.printStackTrace()
        }
        // If an exception stops the loop, the rows added before it are still returned.
        return storyImages
    }


    @SuppressLint("Range")
    fun getTitleById(context: Context, storyId: String): String? {
        Log.i(TAG, "getTitleById storyId : $storyId")
        val projection = arrayOf("title")
        val queryArgs = Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "story_id = " + storyId)
        }
        try {
            context.contentResolver.query(SEC_MEDIA_STORY_URI, projection, queryArgs, null)?.use { cursor ->
                Log.i(TAG, "getTitleById count : ${cursor.count}")
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow("title"))
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "getTitleById fail : ${e.message}")
            e.printStackTrace()
        }
        return null
    }

}
