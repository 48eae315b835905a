package com.samsung.android.companionapps.gallery.data

import androidx.annotation.StringRes
import com.google.android.material.tabs.TabLayout
import com.samsung.android.companionapps.R

/**
 * The screens of the watch image manager. The ids are those of ViewTypeId, and PICTURE, ALBUMS
 * and STORIES are also the positions of their bottom tabs. toolbarTitle names the screen in the
 * toolbar; toolbarTitleSelect replaces it while items are being selected and none is yet. emptyText and
 * emptyDescription are shown while the screen has nothing to list.
 */
enum class ViewType(
    @ViewTypeId val id: Int,
    private val title: String,
    @StringRes val toolbarTitle: Int,
    @StringRes val toolbarTitleSelect: Int = R.string.sagallery_select_items,
    @StringRes val emptyText: Int? = null,
    @StringRes val emptyDescription: Int? = null
) {
    PICTURE(ViewTypeId.PICTURE, "Pictures", R.string.sagallery_pictures,
        emptyText = R.string.sagallery_no_pictures, emptyDescription = R.string.sagallery_no_pictures_description),
    ALBUMS(ViewTypeId.ALBUMS, "Albums", R.string.sagallery_albums, emptyText = R.string.sagallery_no_albums),
    STORIES(ViewTypeId.STORIES, "Stories", R.string.sagallery_stories,
        emptyText = R.string.sagallery_no_stories, emptyDescription = R.string.sagallery_no_stories_description),
    ALBUM_PICTURES(ViewTypeId.ALBUM_PICTURES, "Pictures", R.string.sagallery_pictures,
        emptyText = R.string.sagallery_no_pictures, emptyDescription = R.string.sagallery_no_pictures_description);

    /** Fills a new bottom tab with this screen's title and tags it with this type. */
    fun getTabInfo(tab: TabLayout.Tab): TabLayout.Tab = tab.setText(title).setTag(this)
}
