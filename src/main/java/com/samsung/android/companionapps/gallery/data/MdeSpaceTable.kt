/*
 * Gives the content URI of shared spaces, built by appending space to ShareSpaceProvider's URI,
 * their column names, and two named values for the album_type column.
 */
package com.samsung.android.companionapps.gallery.data

import android.net.Uri
import com.samsung.android.sdk.mobileservice.social.share.provider.ShareSpaceProvider

object MdeSpaceTable {
    // Family Album
    const val FAMILY_ALBUM_TYPE = 0

    // Normal Albums
    const val OTHER_ALBUM_TYPE = 99

    val CONTENT_URI: Uri = ShareSpaceProvider.CONTENT_URI.buildUpon().appendPath("space").build()

    object COLUMN {
        const val MODIFIED_TIME = "modifiedTime"
        const val SPACE_ID = "spaceId"
        const val GROUP_ID = "groupId"
        const val TITLE = "title"
        const val MEDIA_COUNT = "media_count"
        const val ALBUM_TYPE = "album_type"
        const val IS_OWNED_BY_ME = "is_owned_by_me"
    }
}
