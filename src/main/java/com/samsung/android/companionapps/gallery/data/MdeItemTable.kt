/*
 * Gives the content URI of shared items, built by appending item to ShareItemProvider's URI, and
 * their column names, including spaceId, which MdeSpaceTable also lists.
 */
package com.samsung.android.companionapps.gallery.data

import android.net.Uri
import com.samsung.android.sdk.mobileservice.social.share.provider.ShareItemProvider

object MdeItemTable {
    val CONTENT_URI: Uri = ShareItemProvider.CONTENT_URI.buildUpon().appendPath("item").build()

    object COLUMN {
        const val ITEM_ID = "itemId"
        const val TITLE = "title"
        const val MODIFIED_TIME = "modifiedTime"
        const val SPACE_ID = "spaceId"
        const val THUMBNAIL_LOCAL_PATH = "thumbnail_local_path"
    }
}
