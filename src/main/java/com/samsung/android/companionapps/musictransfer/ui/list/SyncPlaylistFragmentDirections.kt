/*
 * Builds the navigation action from the sync playlist list to its detail screen; the private
 * constructor leaves the companion factory as the only way to get it.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.samsung.android.companionapps.R

class SyncPlaylistFragmentDirections private constructor() {

    companion object {
        fun actionSyncPlaylistToSyncPlaylistDetail(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_sync_playlist_to_sync_playlist_detail)
        }
    }

}
