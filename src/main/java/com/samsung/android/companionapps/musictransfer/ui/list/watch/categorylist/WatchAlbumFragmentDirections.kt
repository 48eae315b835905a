/*
 * Provides one argument-free factory for the album-to-detail action, the same id
 * WatchAlbumFragment uses as navigationDetailId.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.categorylist

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.samsung.android.companionapps.R

class WatchAlbumFragmentDirections private constructor() {
    companion object {
        fun actionWatchAlbumToAlbumDetail(): NavDirections = ActionOnlyNavDirections(R.id.action_watch_album_to_album_detail)
    }
}
