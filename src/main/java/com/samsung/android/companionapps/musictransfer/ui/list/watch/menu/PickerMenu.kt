/*
 * Shared options menu for picker screens: it owns the search item and leaves every other item to
 * subclasses. Selecting search starts SearchActivity for a result with request code 111, passing
 * the currently selected ids, the launching intent's playlist id and whether the host is
 * AddTrackOnWatchActivity. On each prepare pass the search icon is tinted first, then
 * updateOtherMenu runs. Items other than search go to handleOtherItems, whose return value becomes
 * the selection result.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.menu

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.core.content.res.ResourcesCompat
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.hasMenu
import com.samsung.android.companionapps.musictransfer.basics.list.edit.SelectAllViewModel
import com.samsung.android.companionapps.musictransfer.basics.menu.IMenu
import com.samsung.android.companionapps.musictransfer.ui.AddTrackOnWatchActivity
import com.samsung.android.companionapps.musictransfer.ui.SearchActivity

abstract class PickerMenu(
    private val activity: Activity,
    private val selectAllViewModel: SelectAllViewModel,
    private val menuIds: IntArray = intArrayOf()
) : IMenu {
    /**
     * True only if the menu contains search and the hasMenu extension also accepts the subclass
     * ids.
     */
    override fun hasMenu(menu: Menu): Boolean {
        return menu.hasMenu(R.id.menu_search) &&
                menu.hasMenu(*menuIds)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == R.id.menu_search) {
            // -1 is sent when the launching intent carries no playlist id.
            val playListId = activity.intent.getLongExtra("key_playlist_id", -1)
            // Tells SearchActivity to use watch data only when the picker is hosted by
            // AddTrackOnWatchActivity.
            val watchListMode = activity is AddTrackOnWatchActivity
            // Started for a result with request code 111, so the host activity receives the search
            // outcome under that code.
            activity.startActivityForResult(
                Intent(activity, SearchActivity::class.java).apply {
                    putExtra(
                        "key_ids",
                        selectAllViewModel.selectedIds.value
                    )
                    putExtra("key_playlist_id", playListId)
                    putExtra(
                        "use_watch_data",
                        watchListMode
                    )
                }, 111
            )
            // Search is consumed here, so handleOtherItems never sees it.
            true
        } else {
            handleOtherItems(item)
        }

    override fun onPrepareOptionsMenu(menu: Menu) {
        updateMenuVisibleSearch(menu, R.id.menu_search)
        updateOtherMenu(menu)
    }

    private fun updateMenuVisibleSearch(menu: Menu, @IdRes id: Int) {
        menu.findItem(id)?.let {
            // Items without an icon drawable are left untouched.
            val drawable = it.icon ?: return
            val color = ResourcesCompat.getColor(activity.resources,
                R.color.music_transfer_basics_menu_icon, activity.theme)
            drawable.apply {
                // mutate gives this icon its own drawable state, so the tint does not spread to
                // other users of the same resource.
                mutate()
                // SRC_ATOP paints the menu icon color over the icon's opaque pixels, keeping its
                // shape.
                setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * Called on every prepare pass after the search icon has been tinted.
     */
    abstract fun updateOtherMenu(menu: Menu)

    /**
     * Receives every item except search; return true if the item was handled.
     */
    abstract fun handleOtherItems(item: MenuItem): Boolean

}
