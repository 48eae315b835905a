/*
 * Supplies the navigation action from the watch artist list to artist detail, using the same
 * action id as the fragment's navigationDetailId.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.categorylist

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.samsung.android.companionapps.R

class WatchArtistFragmentDirections private constructor() {
  companion object {
    fun actionWatchArtistToArtistDetail(): NavDirections =
        ActionOnlyNavDirections(R.id.action_watch_artist_to_artist_detail)
  }
}
