/*
 * Builds the gallery's list of image albums by querying the media provider, grouping rows by
 * bucket and returning the albums in a preferred order. The public findAlbums makes an ordered map
 * and hands it to the private overload. That overload fills a scratch map with bucket albums and
 * then a single favorites album, and sortAlbumsGraceOrder moves the listed buckets to the front
 * before appending the rest. The shape of each query depends on the SDK level, the secmedia URI
 * flag, cloud-only sync support and the media provider version code, which is read once at
 * construction. Album ids are bucket ids passed through constructId, and they key both maps.
 */
package com.samsung.android.companionapps.gallery.data

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures

class GalleryLocalAlbum(private val mContext: Context) {
    companion object {
        const val BUCKET_ID_PREFIX = "SAGalleryLocalAlbum"
        private const val TAG = "GalleryLocalAlbum"
        private val AUTHORITY_URI = Uri.parse("content://secmedia/media")
        /**
         * True only on non-Samsung devices running exactly API 29, evaluated once when the
         * companion object is initialized; it switches the pre-R query to ungrouped rows.
         */
        private val NON_SAMSUNG_QOS = !SAGalleryAppFeatures.isSamsungDevice() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q

        /**
         * For example, bucket "123" becomes "SAGalleryLocalAlbum:123", the key used in every album
         * map.
         */
        fun constructId(bucketId: String): String {
            return "$BUCKET_ID_PREFIX:$bucketId"
        }
    }

    /**
     * Mutable so the query loop can fill fields one by one and bump count on repeat rows; updated
     * stays 0 when no date-taken column is present.
     */
    data class AlbumData(
        var id: String? = null,
        var title: String? = null,
        var thumbnailUrl: String? = null,
        var thumbnailId: Long = 0L,
        var updated: Long = 0L,
        var count: Int = 0,
        var isShared: Boolean = false,
        var isSharedAlbumOwner: Boolean = false,
        var isFamilyAlbum: Boolean = false
    )

    private var mResolver: ContentResolver = mContext.contentResolver
    /**
     * Holds -1 when the provider package is not found, which keeps the favorites query from
     * running.
     */
    private var mediaDBVersion: Int = -1

    init {
        mediaDBVersion = getMediaDBVersionCode(mContext)
    }

    private fun findAlbums(foundAlbums: LinkedHashMap<String, AlbumData>) {
        val tempAlbums = LinkedHashMap<String, AlbumData>()
        val uri = if (SAGalleryAppFeatures.USE_SEC_MEDIA_URI) {
            AUTHORITY_URI
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        // Both calls share one try, so an exception in addNormalAlbums also skips favorites;
        // whatever albums were already added are still sorted.
        try {
            addNormalAlbums(uri, tempAlbums)
            addFavoriteAlbums(uri, tempAlbums)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        sortAlbumsGraceOrder(foundAlbums, tempAlbums)
    }

    /**
     * Returns the values view of a fresh LinkedHashMap in sorted order; it is empty when the
     * queries fail or return no rows.
     */
    fun findAlbums(): Collection<AlbumData> {
        Log.i(TAG, "finding albums")

        val tempAlbums = LinkedHashMap<String, AlbumData>()
        findAlbums(tempAlbums)

        Log.i(TAG, "found ${tempAlbums.size} items.")

        return tempAlbums.values
    }

    private fun addFavoriteAlbums(uri: Uri, tempAlbums: LinkedHashMap<String, AlbumData>) {
        val bucketIdSet = HashSet<String>()
        // Favorites are queried only on Samsung devices whose media provider version code is at
        // least 809.
        if (SAGalleryAppFeatures.isSamsungDevice() && mediaDBVersion >= 809) {
            val projection = arrayOf(
                getDataColumnName(),
                "datetaken",
                "_id",
                "count(_id)",
                "max(coalesce(date_modified, date_added))"
            )
            // media_type = 1 limits rows to images; rows with is_cloud equal to 2 are excluded
            // unless cloud-only sync is supported.
            val where = StringBuilder("is_favorite = 1")
            if (SAGalleryAppFeatures.USE_SEC_MEDIA_URI) {
                where.append(" AND media_type = 1")
                if (!SAGalleryAppFeatures.isSupportCloudOnlySync()) {
                    where.append(" AND is_cloud != 2")
                }
            }

            // The projection has aggregate columns but no grouping. Each row with a positive count
            // becomes the favorites album, and since every row gets the same id, a later row would
            // replace an earlier one.
            mResolver.query(uri, projection, where.toString(), null, null)?.use { cursor ->
                cursor.moveToPosition(-1)
                // Looking up "_data" also works in cloud mode because getDataColumnName aliases
                // the coalesced path to _data.
                val columnData = cursor.getColumnIndex("_data")
                val columnId = cursor.getColumnIndex("_id")
                val columnCount = cursor.getColumnIndex("count(_id)")
                while (cursor.moveToNext()) {
                    val count = cursor.getInt(columnCount)
                    // A count of 0 means there are no favorites, so no album is added.
                    if (count > 0) {
                        val id = constructId(SAGalleryAppFeatures.FAVORITE_IMAGE_BUCKET_ID)
                        AlbumData().apply {
                            this.id = id
                            bucketIdSet.add(id)
                            if (columnData >= 0) {
                                this.thumbnailUrl = cursor.getString(columnData)
                            }
                            this.title = mContext.getString(R.string.favorite_album)
                            if (columnId >= 0) {
                                this.thumbnailId = cursor.getLong(columnId)
                            }
                            Log.i(TAG, "favorite album count: $count")
                            this.count = count
                            tempAlbums[id] = this
                        }
                    }
                }
            }
        }
    }

    private fun addNormalAlbums(uri: Uri, tempAlbums: LinkedHashMap<String, AlbumData>) {
        var projection = arrayOf(
            getDataColumnName(),
            "bucket_id",
            "bucket_display_name",
            "datetaken",
            "_id",
            "count(_id)",
            "max(coalesce(date_modified, date_added))"
        )

        // On API 30 and above, grouping and sorting go through query-argument keys; older levels
        // smuggle the grouping into the selection string.
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val queryArgs = Bundle()
            if (SAGalleryAppFeatures.USE_SEC_MEDIA_URI) {
                if (!SAGalleryAppFeatures.isSupportCloudOnlySync()) {
                    queryArgs.putString(
                        ContentResolver.QUERY_ARG_SQL_SELECTION,
                        "is_cloud != 2 AND media_type = 1"
                    )
                } else {
                    queryArgs.putString(
                        ContentResolver.QUERY_ARG_SQL_SELECTION,
                        "media_type = 1"
                    )
                }
            }
            // One row per bucket carrying count(_id) images, sorted by the upper-cased display
            // name.
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_GROUP_BY, "bucket_id")
            queryArgs.putString(
                ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                "UPPER(bucket_display_name)"
            )

            mResolver.query(uri, projection, queryArgs, null)
        } else {
            // For example, with the secmedia URI and no cloud-only sync, the text becomes
            // "media_type = 1  AND is_cloud != 2 ) group by (bucket_id".
            val whereClause = StringBuilder()
            if (SAGalleryAppFeatures.USE_SEC_MEDIA_URI) {
                whereClause.append("media_type = 1 ")
                if (!SAGalleryAppFeatures.isSupportCloudOnlySync()) {
                    whereClause.append(" AND is_cloud != 2")
                }
            } else {
                // Gives the appended ") group by (" a valid expression in front of it.
                whereClause.append("1=1")
            }
            // closes the provider's selection parenthesis to append a GROUP BY on older APIs
            whereClause.append(" ) group by (bucket_id")

            // On non-Samsung API 29 the selection is cleared and the aggregate columns are
            // dropped, so each row is one image and the loop below counts the images per bucket
            // itself.
            if (NON_SAMSUNG_QOS) {
                whereClause.setLength(0)
                projection = arrayOf(
                    "_data",
                    "bucket_id",
                    "bucket_display_name",
                    "datetaken",
                    "_id"
                )
            }

            mResolver.query(uri, projection, whereClause.toString(), null,
                "UPPER(bucket_display_name)")
        }

        // A null cursor adds nothing.
        cursor?.use {
            it.moveToPosition(-1)
            val columnDateTaken = it.getColumnIndex("datetaken")
            val columnData = it.getColumnIndex("_data")
            val columnBucketId = it.getColumnIndex("bucket_id")
            val columnBucketDisplayName = it.getColumnIndex("bucket_display_name")
            val columnId = it.getColumnIndex("_id")
            val columnCount = it.getColumnIndex("count(_id)")

            while (it.moveToNext()) {
                // Both the _data and bucket_id columns are expected; if either is missing, id
                // stays uninitialized, the read below throws, and findAlbums' catch absorbs it.
                lateinit var id: String
                if (columnData >= 0 && columnBucketId >= 0) {
                    id = constructId(it.getString(columnBucketId))
                }

                // Repeat buckets arise on the ungrouped path. For example, three images in one
                // bucket give counts of 1, then 2, then 3.
                if (tempAlbums.containsKey(id)) {
                    tempAlbums[id]?.apply {
                        count++
                    }
                } else {
                    AlbumData().apply {
                        this.id = id
                        if (columnData >= 0) {
                            thumbnailUrl = it.getString(columnData)
                        }
                        // The title derived from the thumbnail path is used only when the display
                        // name column is missing or null.
                        val titleAlbum = SAGalleryAppFeatures.getTitleAlbum(thumbnailUrl)
                        if (columnBucketDisplayName >= 0) {
                            title = it.getString(columnBucketDisplayName)
                        }
                        if (title == null) title = titleAlbum
                        if (columnId >= 0) {
                            thumbnailId = it.getLong(columnId)
                        }
                        // Grouped rows carry count(_id); ungrouped rows start at 1.
                        count = if (columnCount >= 0) {
                            it.getInt(columnCount)
                        } else {
                            1
                        }

                        tempAlbums[id] = this
                        // keep the oldest date taken as the album's update time
                        if (columnDateTaken >= 0) {
                            // The first row of a bucket sets updated; later rows for the same
                            // bucket only raise count.
                            var updatedValue = it.getLong(columnDateTaken)
                            if (updated != 0L) updatedValue = Math.min(updated, updatedValue)
                            updated = updatedValue
                        }
                    }
                }
            }
        }
    }

    /**
     * With cloud-only sync, the path falls back to cloud_thumb_path and is aliased as _data so
     * column lookups stay the same.
     */
    private fun getDataColumnName(): String =
        if (SAGalleryAppFeatures.isSupportCloudOnlySync()) {
            "COALESCE(_data, cloud_thumb_path) as _data"
        } else {
            "_data"
        }

    private fun getMediaDBVersionCode(context: Context): Int {
        return try {
            // Gets the media provider package's version code, compared against 809 in
            // addFavoriteAlbums.
            context.packageManager.getPackageInfo("com.android.providers.media", 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Log.i(TAG, "couldn't get the versionCode for com.android.providers.media")
            -1
        }
    }

    /**
     * On Samsung devices, albums whose ids appear in the list move to foundAlbums in list order,
     * and the rest follow in query order. For example, {Download, Camera, X, Favorite} becomes
     * Favorite, Camera, Download, X. On other devices the order is copied unchanged.
     */
    private fun sortAlbumsGraceOrder(foundAlbums: LinkedHashMap<String, AlbumData>,
                                     tempAlbums: LinkedHashMap<String, AlbumData>) {

        val sortingOrder = if (SAGalleryAppFeatures.isSamsungDevice()) {
            arrayOf(
                constructId(SAGalleryAppFeatures.FAVORITE_IMAGE_BUCKET_ID),
                constructId(SAGalleryAppFeatures.CAMERA_IMAGE_BUCKET_ID),
                constructId(SAGalleryAppFeatures.getSdCardCameraBucketId(mContext)),
                constructId(SAGalleryAppFeatures.COVER_CAMERA_IMAGE_BUCKET_ID),
                constructId(SAGalleryAppFeatures.getSdCardCoverCameraBucketId(mContext)),
                constructId(SAGalleryAppFeatures.GEAR_IMAGE_BUCKET_ID),
                constructId(SAGalleryAppFeatures.GEAR_360_IMAGE_BUCKET_ID),
                constructId(SAGalleryAppFeatures.SCREENSHOT_IMAGE_BUCKET_ID),
                constructId(SAGalleryAppFeatures.DOWNLOAD_IMAGE_BUCKET_ID),
                constructId(SAGalleryAppFeatures.ANIMATED_IMAGE_BUCKET_ID),
                constructId(SAGalleryAppFeatures.COLLAGE_IMAGE_BUCKET_ID)
            )
        } else {
            emptyArray<String>()
        }

        if (SAGalleryAppFeatures.isSamsungDevice()) {
            sortingOrder.forEach { id ->
                tempAlbums[id]?.let {
                    foundAlbums[id] = it
                    // Removing the moved album keeps putAll from re-inserting it at the end.
                    tempAlbums.remove(id)
                }
            }
        }
        foundAlbums.putAll(tempAlbums)
    }
}
