/*
 * Options menu for the watch list fragments, handling add track, add playlist and edit. The
 * fragment is held weakly so the menu does not keep it alive; each action that needs it reads the
 * reference again and skips its work when the fragment is gone. Add opens ManualActivity, add
 * playlist shows the create-playlist dialog, and edit logs by fragment type and then starts action
 * mode on the fragment.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.menu

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.hasMenu
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.menu.IMenu
import com.samsung.android.companionapps.musictransfer.dialog.CreatePlayListDialogFragment
import com.samsung.android.companionapps.musictransfer.ui.ManualActivity
import com.samsung.android.companionapps.musictransfer.ui.list.watch.WatchAllTrackFragment
import com.samsung.android.companionapps.musictransfer.ui.list.watch.categorylist.WatchPlaylistFragment
import com.samsung.android.companionapps.musictransfer.utils.log.SALogging
import java.lang.ref.WeakReference

open class WatchMenu(fragment: BaseListFragment<*>) : IMenu {
    private val fragmentRef = WeakReference(fragment)

    /**
     * Accepts a menu only if it has the edit item and at least one of the two add items.
     */
    override fun hasMenu(menu: Menu): Boolean {
        val hasEdit = menu.hasMenu(R.id.menu_edit)
        val hasAddButton = menu.hasMenu(R.id.menu_add) || menu.hasMenu(R.id.menu_add_playlist)
        return hasEdit && hasAddButton
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_add -> {
                // Logging happens before the fragment check, so it is recorded even when the
                // method then returns false.
                SALogging.launchAddTrackList()
                // Returns false, leaving the item unhandled, if the fragment is gone or not
                // attached to an activity.
                val activity: Context = fragmentRef.get()?.activity ?: return false
                val context: Intent = Intent().apply {
                    // The application context only names the component; the activity itself starts
                    // it.
                    setClass(activity.applicationContext, ManualActivity::class.java)
                }
                activity.startActivity(context)
                true
            }
            R.id.menu_add_playlist -> {
                SALogging.launchAddPlaylist()
                fragmentRef.get()?.let {
                    CreatePlayListDialogFragment.show(it)
                }
                // Reports handled even if the fragment was collected and no dialog appeared.
                true
            }
            R.id.menu_edit -> {
                // Only playlist and all-track fragments are logged; other fragment types still
                // enter action mode below.
                fragmentRef.get()?.let { fragment ->
                    when (fragment) {
                        is WatchPlaylistFragment -> SALogging.launchEditPlaylist()
                        is WatchAllTrackFragment -> SALogging.launchEditTrackList()
                        else -> {
                        }
                    }
                }
                // The reference is read again, so action mode is skipped if the fragment was
                // collected between the two reads.
                fragmentRef.get()?.let { fragment ->
                    fragment.startActionMode()
                }
                true
            }
            else -> {
                // Unknown ids return false so they are not marked handled.
                false
            }
        }
    }

    /**
     * Nothing changes on prepare; item visibility stays as inflated.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {

    }
}
