/*
 * Navigation directions for this fragment: the factory returns an argument-less NavDirections for
 * the action_add_track_to_playlist_to_playlist_detail action.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.samsung.android.companionapps.R

class AddTracksToPlayListFragmentDirections private constructor() {
  companion object {
    fun actionAddTrackToPlaylistToPlaylistDetail(): NavDirections =
        ActionOnlyNavDirections(R.id.action_add_track_to_playlist_to_playlist_detail)
  }
}
