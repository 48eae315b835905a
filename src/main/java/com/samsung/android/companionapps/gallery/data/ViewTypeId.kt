/*
 * Defines the view type ints as a source-retained IntDef, so lint can limit annotated Int values
 * to these five constants.
 */
package com.samsung.android.companionapps.gallery.data

import androidx.annotation.IntDef

@IntDef(
    ViewTypeId.PICTURE,
    ViewTypeId.ALBUMS,
    ViewTypeId.STORIES,
    ViewTypeId.ALBUM_PICTURES,
    ViewTypeId.UN_SUPPORT
)
@Retention(AnnotationRetention.SOURCE)
annotation class ViewTypeId {
    companion object {
        const val PICTURE = 0
        const val ALBUMS = 1
        const val STORIES = 2
        const val ALBUM_PICTURES = 3
        const val UN_SUPPORT = -1
    }
}
