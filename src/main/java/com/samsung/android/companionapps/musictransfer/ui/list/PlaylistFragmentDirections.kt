/*
 * Builds argument-free NavDirections for the action from the playlist list to the playlist detail
 * destination; the class cannot be instantiated.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.samsung.android.companionapps.R

class PlaylistFragmentDirections private constructor() {
    companion object {
        fun actionPlaylistToPlaylistDetail(): NavDirections =
            ActionOnlyNavDirections(R.id.action_playlist_to_playlist_detail)
    }
}
