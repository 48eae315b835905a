package com.samsung.android.companionapps.gallery.data

import androidx.annotation.StringRes
import com.google.android.material.tabs.TabLayout
import com.samsung.android.companionapps.R

/**
 * The screens of the watch image manager. The ids are those of ViewTypeId, and PICTURE, ALBUMS
 * and STORIES are also the positions of their bottom tabs. toolbarTitle names the screen in the
 * toolbar; toolbarTitleSelect replaces it while items are being selected and none is yet.
 */
enum class ViewType(
    @ViewTypeId val id: Int,
    private val title: String,
    @StringRes val toolbarTitle: Int,
    @StringRes val toolbarTitleSelect: Int = R.string.sagallery_select_items
) {
    PICTURE(ViewTypeId.PICTURE, "Pictures", R.string.sagallery_pictures),
    ALBUMS(ViewTypeId.ALBUMS, "Albums", R.string.sagallery_albums),
    STORIES(ViewTypeId.STORIES, "Stories", R.string.sagallery_stories),
    ALBUM_PICTURES(ViewTypeId.ALBUM_PICTURES, "Pictures", R.string.sagallery_pictures);

    /** Fills a new bottom tab with this screen's title and tags it with this type. */
    fun getTabInfo(tab: TabLayout.Tab): TabLayout.Tab = tab.setText(title).setTag(this)
}
