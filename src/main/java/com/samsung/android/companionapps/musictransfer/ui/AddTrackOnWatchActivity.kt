/*
 * Hosts three tab pages (tracks, albums, artists) of music stored on the watch, each backed by its
 * own NavHostFragment, plus a select-all toolbar, and adds the chosen track ids to the playlist
 * named by the launching intent. onCreate reads the picker flag, wires the select-all view,
 * observes the selection and the watch track list, builds the tabs, and shows the nav host stored
 * in the view model. A tab switch runs one fragment transaction that attaches or creates the
 * chosen host and detaches the rest. The done menu item and a successful result for request 111
 * both pass ids to the playlist view model and finish, and a finished broadcast also closes the
 * activity.
 */
package com.samsung.android.companionapps.musictransfer.ui

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.FinishedReceiver
import com.samsung.android.companionapps.musictransfer.basics.BaseActivity
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.commit
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.safeRegisterReceiver
import com.samsung.android.companionapps.musictransfer.basics.list.edit.SelectAllViewModel
import com.samsung.android.companionapps.musictransfer.basics.list.edit.setView
import com.samsung.android.companionapps.musictransfer.basics.menu.build
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTabLayout
import com.samsung.android.companionapps.musictransfer.device.DeviceManager
import com.samsung.android.companionapps.musictransfer.ui.list.CacheNavHostManager
import com.samsung.android.companionapps.musictransfer.ui.list.repository.WatchRepository
import com.samsung.android.companionapps.musictransfer.ui.list.watch.menu.PickerMenu
import com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels.WatchPlaylistViewModel
import java.lang.ref.WeakReference

/**
 * Shows the tracks on the watch in tabs so they can be selected and added to a playlist
 */
class AddTrackOnWatchActivity : BaseActivity() {

    /**
     * Menu to show in picker mode
     */
    inner class WatchPickerMenu : PickerMenu(
        this@AddTrackOnWatchActivity,
        selectAllViewModel,
        intArrayOf(
            R.id.menu_done
        )
    ) {
        /**
         * Returns true only for the done item, after the selected ids and the intent's playlist id
         * go to the playlist view model and the activity finishes; any other item yields false.
         */
        override fun handleOtherItems(item: MenuItem) = when (item.itemId) {
            R.id.menu_done -> {
                val selectedIds = selectAllViewModel.getSelectedIds()
                // A missing extra gives -1L, which is passed on unchanged.
                val playlistId = intent.getLongExtra("key_playlist_id", -1L)
                playlistViewModel.handleAddTrackToPlaylists(
                    playlistId,
                    selectedIds.toList(),
                )
                val activityLogger = this@AddTrackOnWatchActivity.logger
                val forceLog = activityLogger.forceLog
                // Logs only in DEV builds, at debug level or lower, or when forced.
                if (DEV || activityLogger.logLevel <= Log.DEBUG || forceLog) {
                    MessageLog.logDebug(
                        activityLogger.preLog,
                        "onOptionsItemSelected() done ids=${selectedIds.size}",
                        activityLogger.tagInfo
                    )
                }
                finish()
                true
            }
            else -> false
        }

        /**
         * Hides the done item while nothing is selected; if the menu has no done item, nothing
         * happens.
         */
        override fun updateOtherMenu(menu: Menu) {
            menu.findItem(R.id.menu_done)?.apply {
                isVisible = selectAllViewModel.getSelectedIds().isNotEmpty()
            } ?: return
        }
    }

    private val viewModel: AddTracksOnWatchViewModel by viewModels()

    private val playlistViewModel: WatchPlaylistViewModel by viewModels()

    /**
     * Fallback cache of nav hosts keyed by the tags "0", "1" and "2", used when the fragment
     * manager cannot find a tag; weak references do not keep detached hosts alive.
     */
    private val navHosts: HashMap<String, WeakReference<NavHostFragment>> = hashMapOf()

    private val selectAllViewModel: SelectAllViewModel by viewModels()

    /**
     * Unsynchronized lazy: the DeviceManager is fetched on first access.
     */
    private val deviceManager: DeviceManager by lazy(LazyThreadSafetyMode.NONE) { createDeviceManager(this) }

    /**
     * First read in onCreate, and the same instance is unregistered in onDestroy.
     */
    private val finishedReceiver: FinishedReceiver by lazy(LazyThreadSafetyMode.NONE) { createFinishedReceiver() }

    init {
        setLifecycleLogEnabled(true)
    }

    // Nav host ids: 0 = tracks, 1 = albums, 2 = artists
    private fun select(menuId: Int, immediate: Boolean = false) {
        // All attach and detach steps go into one commit, so two hosts are never shown together;
        // e.g. menuId 1 detaches 0 and 2 and attaches or adds 1. Any other id commits an empty
        // transaction.
        val fm: FragmentManager = supportFragmentManager
        fm.commit(immediate, false) {
            when (menuId) {
                0 -> {
                    select(this, 0)
                    unselect(this, 1)
                    unselect(this, 2)
                }
                1 -> {
                    unselect(this, 0)
                    select(this, 1)
                    unselect(this, 2)
                }
                2 -> {
                    unselect(this, 0)
                    unselect(this, 1)
                    select(this, 2)
                }
            }
        }
    }

    /**
     * Looks up the host by tag in the fragment manager, then in the weak cache, and reattaches it
     * if it is a NavHostFragment; otherwise it creates a new one and adds it to fragment_container
     * under that tag.
     */
    private fun select(tx: FragmentTransaction, menuId: Int) {
        val tag = menuId.toString()
        val navHost = ((supportFragmentManager.findFragmentByTag(tag)
            ?: navHosts[tag]?.get()) as? NavHostFragment)?.also { tx.attach(it) }
            ?: newNavHostFragment(menuId).also {
                tx.add(R.id.fragment_container, it, tag)
            }
        // Makes the shown host the primary navigation fragment of this fragment manager.
        tx.setPrimaryNavigationFragment(navHost)
        navHosts[tag] = WeakReference(navHost)
        // Stored in the view model so that recreation of the activity reopens the same page.
        viewModel.currentNavHostId = menuId
    }

    /**
     * A host that was never created is skipped, so detaching a missing page is a no-op.
     */
    private fun unselect(tx: FragmentTransaction, menuId: Int) {
        val tag = menuId.toString()
        val navHost = (supportFragmentManager.findFragmentByTag(tag)
            ?: navHosts[tag]?.get())
        if (navHost != null) {
            tx.detach(navHost)
        }
    }

    private fun addTabs(tab: OneUiTabLayout, menuIds: List<Int>) {
        for (menuId in menuIds) {
            val newTab = tab.newTab()
            newTab.setText(
                convertToString(
                    menuId
                )
            )
            // The tag carries the nav host id that doOnTabSelected reads back as an Int.
            newTab.setTag(menuId)
            tab.addTab(newTab)
        }
    }

    private fun convertToString(naviHostId: Int): String {
        val forceLog = logger.forceLog
        if (DEV || logger.logLevel <= Log.DEBUG || forceLog) {
            MessageLog.logDebug(logger.preLog, "convertToString() naviHostId=$naviHostId", logger.tagInfo)
        }
        // Any unknown id falls back to the tracks label.
        return when (naviHostId) {
            0 -> resources.getString(R.string.tracks)
            1 -> resources.getString(R.string.albums)
            2 -> resources.getString(R.string.artists)
            else -> resources.getString(R.string.tracks)

        }
    }

    private fun OneUiTabLayout.doOnTabSelected(action: (menuId: Int) -> Unit) {
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Safe to cast only because addTabs gives each tab an Int tag.
                action(tab.tag as Int)
            }
        })
    }

    private fun OneUiTabLayout.selectTab(naviHostId: Int) {
        // Maps a nav host id to a tab position by its index in navHostIds.
        selectTab(getTabAt(viewModel.navHostIds.indexOf(naviHostId)))
    }

    private fun newNavHostFragment(menuId: Int): NavHostFragment {
        // Ids outside 0..2 throw, but select(menuId) only calls this with 0, 1 or 2.
        return when (menuId) {
            0 -> CacheNavHostManager.create(R.navigation.music_transfer_watch_tracks)
            1 -> CacheNavHostManager.create(R.navigation.music_transfer_watch_album)
            2 -> CacheNavHostManager.create(R.navigation.music_transfer_watch_artist)
            else -> throw RuntimeException("invalid menuId=$menuId")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val forceLog = logger.forceLog
        if (DEV || logger.logLevel <= Log.DEBUG || forceLog) {
            MessageLog.logDebug(
                logger.preLog,
                "onActivityResult() requestCode=$requestCode, resultCode=$resultCode".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
        }
        // Request 111: on OK, the returned ids (empty if absent) are added to the playlist and the
        // activity finishes; on cancel, the returned ids are marked selected again so the
        // selection survives the round trip.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                val ids = data?.getLongArrayExtra("key_ids") ?: longArrayOf()
                val playlistId = intent.getLongExtra("key_playlist_id", -1L)
                playlistViewModel.handleAddTrackToPlaylists(
                    playlistId,
                    ids.toList(),
                )
                finish()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                val ids = data?.getLongArrayExtra("key_ids") ?: longArrayOf()
                selectAllViewModel.update(ids, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.music_transfer_activity_manual)
        // Must be set before needSpaceCheck below, which depends on it.
        viewModel.isPickerMode =
            intent.getBooleanExtra("key_add_watch_to_playlist", false)
        val forceLog = logger.forceLog
        if (DEV || logger.logLevel <= Log.DEBUG || forceLog) {
            MessageLog.logDebug(logger.preLog, "create activity with picker: ${viewModel.isPickerMode}", logger.tagInfo)
        }
        // The free-space check is off in picker mode and on otherwise.
        selectAllViewModel.needSpaceCheck = !viewModel.isPickerMode

        // Inflated without a parent, then added to the toolbar as a custom view.
        val view = LayoutInflater.from(this).inflate(
            R.layout.music_transfer_basics_select_all_no_storage, null
        )
        findViewById<Toolbar>(R.id.toolbar)?.run {
            setSupportActionBar(this)
            // Removes the start inset so the select-all view sits flush, and keeps the end inset.
            setContentInsetsRelative(0, contentInsetEnd)
            addView(view)
        }
        selectAllViewModel.setView(this, findViewById(R.id.select_all_container))
        // Each selection change invalidates the options menu, so the done item's visibility is
        // refreshed.
        selectAllViewModel.selectedIds.observe(this) { ids -> onSelectedIdsChanged(this, ids) }
        // Passes the current watch track ids to the select-all view model whenever the track list
        // changes.
        WatchRepository.get(application).tracks().observe(this) { tracks -> validateSelectedTracks(this, tracks) }
        supportActionBar?.run {
            setDisplayShowCustomEnabled(true)
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
            title = getString(R.string.tracks_on_watch)
        }

        // Throws if the layout lacks tab_layout; tabs are added in navHostIds order.
        findViewById<OneUiTabLayout>(R.id.tab_layout)!!.run {
            addTabs(
                this,
                viewModel.navHostIds
            )
            doOnTabSelected { selectNavHost(this@AddTrackOnWatchActivity, it) }
        }
        // Shows the page stored in the view model, which is either the default or the page from
        // before recreation.
        select(viewModel.currentNavHostId)

        // A broadcast with this action closes the activity through finishActivity.
        val intentFilter = IntentFilter().apply {
            addAction("samusictransfer_FINISHED")
        }
        safeRegisterReceiver(finishedReceiver, intentFilter)
        finishedReceiver.setOnFinishedListener { finishActivity(this) }

        menuBuilder.addCandidate(
            WatchPickerMenu()
        ).build(R.menu.music_transfer_menu_manual)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in onCreate.
        unregisterReceiver(finishedReceiver)
        super.onDestroy()
    }


    companion object {
        // The activity's lazy values and event handlers under the names their supplier and
        // function classes call.

        @JvmStatic
        fun createDeviceManager(activity: AddTrackOnWatchActivity): DeviceManager = DeviceManager.getInstance(activity.applicationContext)

        @JvmStatic
        fun createFinishedReceiver(): FinishedReceiver = FinishedReceiver()

        @JvmStatic
        fun onSelectedIdsChanged(activity: AddTrackOnWatchActivity, selectedIds: LongArray?): Any {
            activity.invalidateOptionsMenu()
            return Unit
        }

        @JvmStatic
        fun validateSelectedTracks(activity: AddTrackOnWatchActivity, tracks: List<*>?): Any {
            // Each element is cast to WatchTrackDetail, so any other type throws
            // ClassCastException; a null list validates against an empty id list.
            activity.selectAllViewModel.validate(tracks?.map { track ->
                (track as com.samsung.android.companionapps.musictransfer.watchspace.database.WatchTrackDetail).id
            } ?: listOf())
            return Unit
        }

        @JvmStatic
        fun selectNavHost(activity: AddTrackOnWatchActivity, naviHostId: Int): Any {
            // Switches pages with a regular, non-immediate commit.
            activity.select(naviHostId)
            return Unit
        }

        @JvmStatic
        fun finishActivity(activity: AddTrackOnWatchActivity): Any {
            activity.finish()
            return Unit
        }
    }
}
