/*
 * Wraps the album-to-detail action id in a NavDirections that carries no arguments.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.samsung.android.companionapps.R

class AlbumFragmentDirections private constructor() {
    companion object {
        fun actionAlbumToAlbumDetail(): NavDirections = ActionOnlyNavDirections(R.id.action_album_to_album_detail)
    }
}
