/*
 * Bottom menu built from the track-on-watch menu resource that shows icons, acts as an action-mode
 * menu and forwards every tap to a BottomMenuItemListener by item id.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.menu

import android.view.MenuItem
import androidx.annotation.IdRes
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.menu.BottomMenu

open class WatchBottomMenu(
    private val listener: BottomMenuItemListener,
    @IdRes visibilityViewId: Int = R.id.container_tab
) : BottomMenu(R.menu.music_transfer_bottom_menu_track_on_watch) {
    init {
        hasIcon = true
        actionModeMenu = true
        // Ties the menu's visibility to the given view, container_tab unless a caller passes
        // another id.
        pairVisibilityViewId = visibilityViewId
    }

    override fun onItemSelected(item: MenuItem): Boolean = listener.onBottomMenuSelected(item.itemId)
}
