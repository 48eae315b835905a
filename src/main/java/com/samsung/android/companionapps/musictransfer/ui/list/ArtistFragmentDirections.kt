/*
 * Supplies the navigation action that leads from the artist screen to the artist detail screen, as
 * an action with no arguments.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.samsung.android.companionapps.R

class ArtistFragmentDirections private constructor() {
    companion object {
        fun actionArtistToArtistDetail(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_artist_to_artist_detail)
        }
    }
}
