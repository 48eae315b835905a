/*
 * Maps a ViewTypeId int to ViewType. STORIES, UN_SUPPORT and any unknown id all give
 * ViewType.STORIES.
 */
package com.samsung.android.companionapps.gallery.data

fun getViewType(@ViewTypeId id: Int): ViewType =
    when (id) {
        ViewTypeId.PICTURE -> ViewType.PICTURE
        ViewTypeId.ALBUMS -> ViewType.ALBUMS
        ViewTypeId.ALBUM_PICTURES -> ViewType.ALBUM_PICTURES
        else -> ViewType.STORIES
    }
