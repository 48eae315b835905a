/*
 * Collects column names for story and media queries in one object. All are fixed strings except
 * dataColumnName, which is recomputed on every read from the cloud-only-sync feature check, so the
 * same caller may get a plain column or an SQL expression.
 */
package com.samsung.android.companionapps.gallery.dal

import android.provider.MediaStore
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures

object StoryColumns {
    /**
     * Reuses MediaStore's _ID constant, which is "_id", so it names the standard id column.
     */
    const val ID = MediaStore.Files.FileColumns._ID
    const val STORY_ID = "story_id"
    const val COVER_ID = "cover_id"
    const val SEC_MEDIA_ID = "sec_media_id"
    const val MEDIA_TYPE = "media_type"
    const val TITLE = "title"
    const val CREATE_TIME = "creation_time"
    const val FILE_DISPLAY_NAME: String = "_display_name"
    const val DATE_MODIFIED = "date_modified"
    const val FILE_PATH = "_data"
    const val SIZE = "_size"
    const val IS_CLOUD = "is_cloud"
    /**
     * In dataColumnName's COALESCE form, a row whose _data is NULL yields this column's value
     * instead.
     */
    const val CLOUD_THUMB_PATH = "cloud_thumb_path"

    /**
     * @return COALESCE(_data, cloud_thumb_path) when cloud-only sync is supported,
     *         otherwise _data.
     */
    val dataColumnName: String
        get() = if (SAGalleryAppFeatures.isSupportCloudOnlySync()) ("COALESCE("
            + FILE_PATH + ", " + CLOUD_THUMB_PATH + ")") else FILE_PATH
}
