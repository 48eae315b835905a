/*
 * Reads story data either through SecMpStoryApi, when
 * SAGalleryAppFeatures.isSupportStoryFromSecMP() is true, or by building raw SQL over the story,
 * story_map and files tables. The SQL is sent to the "com.samsung.cmh" provider's rawquery path.
 * Each public method resets the shared mQueryBuilder through a table setter, then adds projection,
 * conditions and an optional ordering in that order. It sends the built SQL through query() and
 * hands the cursor to a loader that turns rows into a story id and title, a title, or a list of
 * SAGalleryLocalImage. A null cursor makes each loader return its empty default.
 */
package com.samsung.android.companionapps.gallery.data

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.SemSystemProperties
import android.text.TextUtils
import com.samsung.android.companionapps.gallery.query.Query
import com.samsung.android.companionapps.gallery.query.QueryBuilder
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures

class GalleryStory(val mContext: Context) {
    /**
     * This builder is shared by every query method. setStoryTable or setDefaultTable replaces it,
     * so every SQL build must start with one of those before any projection or condition is added.
     */
    private var mQueryBuilder: QueryBuilder = QueryBuilder()
    /**
     * Hidden files in these buckets do not cause their bucket to be excluded by filterHidden.
     */
    private val DEFAULT_BUCKET_IDS = arrayOf(-1739773001, -446736512, -1313584517, -1799767402, 540528482, 1457348665)
    private val DEFAULT_TIME_LIMIT =  "-62167219200000"
    /**
     * This is read once per instance. It is 0 when the property is missing, which selects
     * descending order in getOrder.
     */
    private val SEP_VERSION_INT = SemSystemProperties.getInt("ro.build.version.sep", 0)
    private val SEP_140_VERSION_INT = 140000
    /**
     * Both sync-type values are stored on each loaded image's type and passed to SecMpStoryApi to
     * choose which images it returns.
     */
    private val STORY_MANUAL_SYNC_TYPE = 2
    private val STORY_AUTO_SYNC_TYPE = 4

    companion object {
        private const val TAG = "GalleryStory"
    }
    fun findLatestStory(): Pair<String, String> {
        if (SAGalleryAppFeatures.isSupportStoryFromSecMP()) {
            return SecMpStoryApi.findLatestStory(mContext)
        } else {
            setStoryTable()
            setStoryProjection()
            setStoryCondition()
            setLatestStoryOrder()

            val qb = Query(mQueryBuilder)
            // The same SQL goes into the URI's "rawquery" parameter and is also passed as the
            // selection argument of query().
            val uri = Uri.parse("content://com.samsung.cmh").buildUpon()
                .appendPath("rawquery")
                .appendQueryParameter("rawquery", qb.buildSql())
                .build()
            val builtSql = qb.buildSql()
            val start = System.currentTimeMillis()
            val cursor = query(uri, null, builtSql, null, null)
            Log.d(TAG, "findLatestStory load time : ${System.currentTimeMillis() - start}")
            // A null cursor from query() gives a pair of empty strings.
            return loadLatestStoryData(cursor)
        }
    }

    /**
     * Every row overwrites storyId and storyTitle, so the last row wins; with the LIMIT 1 ordering
     * there is at most one row. A column that is absent leaves its value as "".
     */
    private fun loadLatestStoryData(cursor: Cursor?): Pair<String, String> {
        Log.d(TAG, "loadLatestStoryData cursor.count=${cursor?.count}")
        var storyId: String = ""
        var storyTitle: String = ""
        cursor?.use{
            if (it.moveToFirst()) {
                do {
                    var albumId = it.getColumnIndex("__albumID")
                    var storyName = it.getColumnIndex("__storyName")
                    if (storyName >= 0) {
                        storyTitle = it.getString(storyName)
                    }
                    if (albumId >= 0) {
                        storyId = it.getString(albumId)
                    }
                } while (it.moveToNext())
            }
        }
        Log.d(TAG, "data loading done : storyId=$storyId | storyTitle=$storyTitle")

        return storyId to storyTitle
    }

    private fun setStoryTable() {
        mQueryBuilder = QueryBuilder()
        mQueryBuilder.addTable("story", "S")
        // A left outer join keeps stories with no map rows, but setStoryCondition later requires
        // SM.fk_file_id to be non-null, so only stories that have files remain.
        mQueryBuilder.addLeftOuterJoin("story_map as SM", "SM.fk_story_id = S.story_id")
    }

    private fun setStoryProjection() {
        mQueryBuilder.addProjection("S.story_id", "__albumID")
        mQueryBuilder.addProjection("S.title", "__storyName")
    }

    private fun setStoryCondition() {
        mQueryBuilder.andCondition("SM.fk_file_id IS NOT NULL")
        mQueryBuilder.andCondition("SM.is_recommended != 0")
        mQueryBuilder.andCondition("SM.new_content = 0")
        mQueryBuilder.andCondition("S.type <= 100")
    }

    private fun setLatestStoryOrder() {
        // "LIMIT 1" is carried inside the ORDER BY text, so only the story with the newest
        // creation_time is returned.
        mQueryBuilder.addOrderBy("S.creation_time DESC LIMIT 1")
    }

    /**
     * imageLimited only applies on the SQL path, where it becomes the LIMIT. isStoryManual picks
     * the type written on each image on both paths.
     */
    fun getSpecificStoryFiles(imageLimited: Int, storyId: String, isStoryManual: Boolean): ArrayList<SAGalleryLocalImage> {
        Log.i(TAG, "getSpecificStoryFiles")
        var storyImages = ArrayList<SAGalleryLocalImage>()
        if (SAGalleryAppFeatures.isSupportStoryFromSecMP()) {
            storyImages = SecMpStoryApi.getImagesByStoryId(mContext, storyId, if (isStoryManual) STORY_MANUAL_SYNC_TYPE else STORY_AUTO_SYNC_TYPE)
        } else {
            setDefaultTable()
            setDefaultProjection()
            setDefaultCondition(false, storyId)
            setDefaultOrder(imageLimited)

            val qb = Query(mQueryBuilder)
            val uri = Uri.parse("content://com.samsung.cmh").buildUpon()
                .appendPath("rawquery")
                .appendQueryParameter("rawquery", qb.buildSql())
                .build()
            val builtSql = qb.buildSql()
            val start = System.currentTimeMillis()
            val cursor = query(uri, null, builtSql, null, null)
            Log.d(TAG, "loadData cursor time : ${System.currentTimeMillis() - start}")
            storyImages = loadImageSpecificStory(cursor, isStoryManual)
        }
        // The smart-crop ratio update runs on the list from either path, after the list is
        // complete.
        SAGallerySmartCrop.updateSmartCropRectRatio(mContext, storyImages)
        return storyImages
    }

    /**
     * Builds one image per row, skipping rows that SAGalleryLocalImage.isContain reports as
     * already in the list. The image whose id equals the story's cover id is placed first. A null
     * or empty cursor gives an empty list.
     */
    private fun loadImageSpecificStory(cursor: Cursor?, isStoryManual: Boolean): ArrayList<SAGalleryLocalImage> {
        Log.i(TAG, "loadImageSpecificStory# cursor.count= ${cursor?.count}")
        var storyImages = ArrayList<SAGalleryLocalImage>()
        var storyCoverId: Long? = null

        cursor?.use {
            if (it.moveToFirst()) {
                do {
                    var data = it.getColumnIndex("__absPath")
                    var date = it.getColumnIndex("__dateModified")
                    var size = it.getColumnIndex("__size")
                    var title = it.getColumnIndex("__displayName")
                    var id = it.getColumnIndex("__absID")
                    var groupId = it.getColumnIndex("__albumID")
                    var groupName = it.getColumnIndex("__storyName")
                    var storyDate = it.getColumnIndex("__storyCreationTime")
                    var storyCover = it.getColumnIndex("__storyCover")
                    var image = SAGalleryLocalImage()

                    if (isStoryManual) {
                        image.type = STORY_MANUAL_SYNC_TYPE
                    } else {
                        image.type = STORY_AUTO_SYNC_TYPE
                    }
                    if (data >= 0)
                        image.path = it.getString(data)
                    if (title >= 0)
                        image.title = it.getString(title)
                    // A null or empty display name, or a missing column, becomes "Unknown".
                    if (TextUtils.isEmpty(image.title)) {
                        image.title = "Unknown"
                    }
                    if (size >= 0)
                        image.size = it.getLong(size)
                    if (id >= 0)
                        image.id = it.getLong(id)
                    if (date >= 0)
                        image.modifiedDate = it.getLong(date)
                    if (groupId >= 0)
                        image.groupId = it.getLong(groupId)
                    if (groupName >= 0)
                        image.groupName = it.getString(groupName)
                    if (storyDate >= 0) {
                        image.storyDate = it.getLong(storyDate)
                    }

                    // The cover id is taken from the first row only. Every row carries the same
                    // S.cover for a single story, so later rows can be compared against it.
                    if (storyCover >= 0 && storyCoverId == null) {
                        storyCoverId = it.getLong(storyCover)
                        Log.i(TAG, "loadImageSpecificStory# storyCoverId = $storyCoverId")
                    }

                    if (!SAGalleryLocalImage.isContain(storyImages, image)) {
                        var imageId = image.id
                        // For example, with cover id 7 and rows with ids 3, 7 and 9, the list
                        // becomes [7, 3, 9]. Without a cover column every image is appended in
                        // cursor order.
                        if (storyCoverId != null && imageId == storyCoverId) {
                            storyImages.add(0, image)
                        } else {
                            storyImages.add(image)
                        }
                        Log.i(TAG,
                            "story - add data, path=" +
                                Log.getEncodedString(image.path))
                    } else {
                        Log.i(TAG,
                            "story - already added, data path=" +
                                Log.getEncodedString(image.path))
                    }


                } while (it.moveToNext())
            }
            it.close()
        }
        return storyImages
    }

    /**
     * Reuses the story filters but projects only the title and adds no ordering, so the query can
     * return one row per matching file.
     */
    fun getTitleStoryWithId(storyId: String): String? {
        Log.i(TAG, "getTitleStory for storyId=$storyId")
        if (SAGalleryAppFeatures.isSupportStoryFromSecMP()) {
            return SecMpStoryApi.getTitleById(mContext, storyId)
        } else {
            setDefaultTable()
            mQueryBuilder.addProjection("S.title", "__storyName")
            setDefaultCondition(false, storyId)
            val qb = Query(mQueryBuilder)
            val uri = Uri.parse("content://com.samsung.cmh").buildUpon()
                .appendPath("rawquery")
                .appendQueryParameter("rawquery", qb.buildSql())
                .build()
            val builtSql = qb.buildSql()
            val start = System.currentTimeMillis()
            val cursor = query(uri, null, builtSql, null, null)
            Log.d(TAG, "loadData cursor time : ${System.currentTimeMillis() - start}")
            return getTitleStory(cursor)
        }
    }

    /**
     * Returns the title from the last row, or null when the cursor is null, empty or lacks
     * __storyName.
     */
    private fun getTitleStory(cursor: Cursor?): String? {
        var storyTitle: String? = null
        Log.i(TAG, "getTitleStory# cursor.count=${cursor?.count}")
        cursor?.use{
            if (it.moveToFirst()) {
                do {
                    var storyName = it.getColumnIndex("__storyName")
                    if (storyName >= 0) {
                        storyTitle = it.getString(storyName)
                    }
                } while (it.moveToNext())
            }
        }
        return storyTitle
    }

    /**
     * Each story is joined to its map rows and then to files. The conditions in
     * setDefaultCondition drop rows where either join found nothing.
     */
    private fun setDefaultTable() {
        mQueryBuilder = QueryBuilder()
        mQueryBuilder.addTable("story", "S")
        mQueryBuilder.addLeftOuterJoin("story_map as SM", "SM.fk_story_id = S.story_id")
        mQueryBuilder.addLeftOuterJoin("files as A", "SM.fk_file_id = A._id")
    }

    private fun setDefaultProjection() {
        mQueryBuilder.addProjection("S.story_id", "__albumID")
        mQueryBuilder.addProjection("A.sec_media_id", "__absID")
        // Falls back to cloud_thumb_path when _data is null. This pairs with
        // filterCloudOnlyOnTransfer, which can keep cloud items that have only a thumbnail path.
        mQueryBuilder.addProjection("COALESCE(A._data, A.cloud_thumb_path)", "__absPath")
        mQueryBuilder.addProjection("A.orientation", "__orientation")
        mQueryBuilder.addProjection("A.mime_type", "__mimeType")
        mQueryBuilder.addProjection("S.title", "__storyName")
        mQueryBuilder.addProjection("A.date_modified", "__dateModified")
        mQueryBuilder.addProjection("S.creation_time", "__storyCreationTime")
        mQueryBuilder.addProjection("A._size", "__size")
        mQueryBuilder.addProjection("A._display_name", "__displayName")
        mQueryBuilder.addProjection("S.cover", "__storyCover")
    }

    /**
     * Every caller in this class passes false for isAllStories, so the story-id filter is always
     * added.
     */
    private fun setDefaultCondition(isAllStories: Boolean, storyId: String?) {
        mQueryBuilder.andCondition("(SM.fk_file_id IS NOT NULL AND A.uri IS NOT NULL)")
        mQueryBuilder.andCondition("SM.is_recommended != 0")
        mQueryBuilder.andCondition("SM.new_content = 0")
        mQueryBuilder.andCondition("S.type <= 100")

        if (!isAllStories){
            filterStoryIds(storyId)
        }

        addCmhFilesTableCondition()

        filterMountedVolume()
    }

    private fun setDefaultOrder(limited: Int) {
        // For example, setDefaultOrder(30) yields "A.datetaken ASC LIMIT 30" when SEP_VERSION_INT
        // is at least 140000, and "A.datetaken DESC LIMIT 30" otherwise.
        mQueryBuilder.addOrderBy("A.${getColumnDateTaken()}${getOrder()}$limited")
    }

    private fun getColumnDateTaken(): String {
        return "datetaken"
    }

    private fun getOrder(): String {
        return if (SEP_VERSION_INT >= SEP_140_VERSION_INT) " ASC LIMIT " else " DESC LIMIT "
    }

    /**
     * A null storyId, or one that toStoryIdList rejects, produces an empty IN list, which matches
     * no rows.
     */
    private fun filterStoryIds(storyId: String?) {
        if (storyId == null) {
            mQueryBuilder.andCondition("S.story_id in ()")

        } else {
            val idList = toStoryIdList(storyId)
            if (idList == null || mQueryBuilder.andCondition("S.story_id in (${idList})") == null)
                mQueryBuilder.andCondition("S.story_id in ()")
        }
    }

    private fun toStoryIdList(storyId: String): String? {
        // For example, " 12, 34" becomes "12,34", while "12,x" returns null because of the early
        // return inside map. This way only comma-joined numbers reach the SQL text.
        val ids = storyId.split(",").map { it.trim().toLongOrNull() ?: return null }
        return ids.joinToString(",")
    }

    private fun filterImageOnly(): QueryBuilder {
        return mQueryBuilder.andCondition("A.media_type = 1")
    }

    private fun addCmhFilesTableCondition() {
        filterHidden()
        filterCloudOnlyOnTransfer()
        filterGalleryMedia()
        filterImageOnly()
        filterFileStatus()
    }

    private fun filterHidden() {
        // Excludes every bucket that contains at least one hidden image or video (media_type 1 or
        // 3), except the buckets listed in DEFAULT_BUCKET_IDS.
        mQueryBuilder.andCondition("A.bucket_id NOT IN (SELECT bucket_id FROM (SELECT * FROM files WHERE is_hide = 1) WHERE media_type in (1,3) AND bucket_id NOT IN ${getNonHideBucketIds()})")
    }

    private fun getNonHideBucketIds(): String {
        return DEFAULT_BUCKET_IDS.joinToString(",", "(", ")")
    }

    private fun filterCloudOnlyOnTransfer() {
        // With the feature on, rows with is_cloud = 2 are dropped only when they have no
        // cloud_thumb_path. With it off, every row with is_cloud = 2 is dropped.
        if (SAGalleryAppFeatures.isSupportCloudOnlySync()) {
            // Let's only exclude the items that don't have a cloud thumbnail path set
            mQueryBuilder.andCondition("A._id not in (select _id from files where is_cloud=2 and cloud_thumb_path is null)")
        } else {
            mQueryBuilder.andCondition("A._id not in (select _id from files where is_cloud=2)")
        }
    }
    private fun filterFileStatus() {
        // Only rows with file_status 0 or 4 pass this filter.
        mQueryBuilder.andCondition("(A.file_status = 0 OR A.file_status = 4)")
    }

    private fun filterGalleryMedia() : QueryBuilder {
        // Rows whose datetaken is not greater than DEFAULT_TIME_LIMIT, including NULL datetaken,
        // are excluded.
        return mQueryBuilder.andCondition("A.datetaken > $DEFAULT_TIME_LIMIT")
    }

    private fun filterMountedVolume() {
        // Only keep images with is_mount greater than 0
        mQueryBuilder.andCondition("(A.is_mount > 0)")
    }

    /**
     * Returns null both when the provider returns null and when it throws SQLiteException or
     * SecurityException; those failures are only logged. Any other exception reaches the caller.
     */
    private fun query(
        uri: Uri?, projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
                     ): Cursor? {
        var cursor: Cursor? = null
        try {
            val start = System.currentTimeMillis()
            cursor = mContext.contentResolver.query(uri!!, projection, selection, selectionArgs, sortOrder,
                null)
            Log.d(TAG, "time for query GalleryStory : " + (System.currentTimeMillis() - start))
            if (cursor == null) {
                Log.e(TAG, "query GalleryStory failed. null cursor for :: $selection")
            }
        } catch (e: SQLiteException) {
            Log.e(TAG, "query GalleryStory failed ", e)
        } catch (e: SecurityException) {
            Log.e(TAG, "query: GalleryStory -> $selection")
        }
        return cursor
    }

}
