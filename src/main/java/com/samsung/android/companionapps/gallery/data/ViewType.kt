package com.samsung.android.companionapps.gallery.data

import com.google.android.material.tabs.TabLayout

/**
 * The screens of the watch image manager. The ids are those of ViewTypeId, and PICTURE, ALBUMS
 * and STORIES are also the positions of their bottom tabs.
 */
enum class ViewType(@ViewTypeId val id: Int, private val title: String) {
    PICTURE(ViewTypeId.PICTURE, "Pictures"),
    ALBUMS(ViewTypeId.ALBUMS, "Albums"),
    STORIES(ViewTypeId.STORIES, "Stories"),
    ALBUM_PICTURES(ViewTypeId.ALBUM_PICTURES, "Pictures");

    /** Fills a new bottom tab with this screen's title and tags it with this type. */
    fun getTabInfo(tab: TabLayout.Tab): TabLayout.Tab = tab.setText(title).setTag(this)
}
