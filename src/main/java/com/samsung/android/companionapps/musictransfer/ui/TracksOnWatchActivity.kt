/*
 * Shows the music stored on a watch in four tabs: tracks, albums, artists and playlists. Each tab
 * is backed by its own NavHostFragment, and all of them share one container. A tab selection
 * reaches select, which in a single fragment transaction attaches or creates the chosen host,
 * detaches the other three and records the choice in the view model so the tab survives
 * recreation. Hosts are looked up by tag in the fragment manager, falling back to weak references
 * in navHosts. onCreate registers the finished receiver and turns on WatchDataManager observation,
 * and onDestroy undoes both.
 */
package com.samsung.android.companionapps.musictransfer.ui

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.FinishedReceiver
import com.samsung.android.companionapps.musictransfer.basics.BaseActivity
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.commit
import com.samsung.android.companionapps.musictransfer.basics.list.edit.SelectAllViewModel
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTabLayout
import com.samsung.android.companionapps.musictransfer.device.DeviceManager
import com.samsung.android.companionapps.musictransfer.ui.list.CacheNavHostManager
import com.samsung.android.companionapps.musictransfer.ui.list.watch.WatchAllTrackFragment
import com.samsung.android.companionapps.musictransfer.ui.list.watch.categorylist.WatchPlaylistFragment
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.utils.log.SALogging
import com.samsung.android.companionapps.musictransfer.watchspace.WatchDataManager
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

class TracksOnWatchActivity : BaseActivity() {

    companion object {
        /**
         * These ids double as fragment tags through toString, so TAB_ALBUMS is stored under the
         * tag "1", and the view model's navHostIds are matched against them.
         */
        private const val TAB_TRACKS = 0
        private const val TAB_ALBUMS = 1
        private const val TAB_ARTISTS = 2
        private const val TAB_PLAYLISTS = 3

        // The activity's lazy values and event handlers under the names their supplier, function
        // and insets listener classes call.

        @JvmStatic
        fun createDeviceManager(activity: TracksOnWatchActivity): DeviceManager = DeviceManager.getInstance(activity.applicationContext)

        @JvmStatic
        fun createFinishedReceiver(): FinishedReceiver = FinishedReceiver()

        @JvmStatic
        fun onTabStateChanged(activity: TracksOnWatchActivity, naviHostId: Int): Any {
            activity.select(naviHostId)
            return Unit
        }

        @JvmStatic
        fun closeScreen(activity: TracksOnWatchActivity): Any {
            activity.finish()
            return Unit
        }

        /**
         * Zeroes all padding of the view each time insets are applied, and hands the insets back
         * unchanged.
         */
        @JvmStatic
        fun clearWindowPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            view.setPadding(0, 0, 0, 0)
            return insets
        }
    }

    private val viewModel: TracksOnWatchViewModel by viewModels()

    /**
     * This is the fallback when findFragmentByTag misses. Holding the hosts weakly means this map
     * alone never keeps a host fragment alive.
     */
    private val navHosts = HashMap<String/*tag*/, WeakReference<NavHostFragment?>>()

    private val selectAllViewModel: SelectAllViewModel by viewModels()

    /**
     * NONE skips synchronization, so this value must only be read on the main thread; the same
     * holds for finishedReceiver.
     */
    private val deviceManager: DeviceManager by lazy(LazyThreadSafetyMode.NONE) { createDeviceManager(this) }

    //BroadCastReceiver
    private val finishedReceiver: FinishedReceiver by lazy(LazyThreadSafetyMode.NONE) { createFinishedReceiver() }

    init {
        setLifecycleLogEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.music_transfer_activity_tracks_on_watch)

        findViewById<Toolbar>(R.id.toolbar)?.apply {
            setSupportActionBar(this)
            setContentInsetsRelative(0, contentInsetEnd)
        }
        supportActionBar?.apply {
            setDisplayShowCustomEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            title = getString(R.string.tracks_on_watch)
        }

        // The !! throws at startup if the layout has no tab_layout.
        val tabLayout = findViewById<OneUiTabLayout>(R.id.tab_layout)!!
        addTabs(tabLayout, viewModel.navHostIds)
        doOnTabSelected(tabLayout) { onTabStateChanged(this, it) }
        selectTab(tabLayout, viewModel.currentNavHostId)
        // The first tab is selected as it is added, before the listener: selecting it again only
        // reselects, so its host is attached here.
        select(viewModel.currentNavHostId)

        // From API 33 a runtime-registered receiver needs an export flag, and RECEIVER_EXPORTED
        // lets broadcasts from other apps reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(
            finishedReceiver,
            IntentFilter().apply {
                addAction("samusictransfer_FINISHED")
            }, Context.RECEIVER_EXPORTED
        ) else registerReceiver(finishedReceiver, IntentFilter().apply {
            addAction("samusictransfer_FINISHED")
        })

        // From API 35 the action bar root gets the padding-clearing insets listener, so inset
        // padding is never applied to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val configuration = resources.getConfiguration()
            val topAppBarLayout = findViewById<ViewGroup>(R.id.action_bar_root)
            topAppBarLayout?.let { layout ->
                ViewCompat.setOnApplyWindowInsetsListener(layout) { v, insets -> clearWindowPadding(v, insets) }
            }
        }

        // A received finished broadcast finishes this activity.
        finishedReceiver.setOnFinishedListener { closeScreen(this) }

        WatchDataManager.getInstance(application).requestObserverData(true)
    }

    override fun onDestroy() {
        // This unregistration pairs with the one registration in onCreate; unregistering a
        // receiver that was never registered throws.
        unregisterReceiver(finishedReceiver)
        WatchDataManager.getInstance(application).requestObserverData(false)
        super.onDestroy()
    }

    private fun selectTab(tabLayout: OneUiTabLayout, naviHostId: Int) {
        // An id missing from navHostIds gives index -1, and getTabAt returns null for it.
        val tab = tabLayout.getTabAt(viewModel.navHostIds.indexOf(naviHostId))
        tabLayout.selectTab(tab)
    }

    private fun select(naviHostId: Int, immediate: Boolean = false) {
        val fm = supportFragmentManager
        // All four hosts are handled in one transaction, so the switch is applied together. An id
        // outside 0..3 matches no branch and commits an empty transaction.
        fm.commit(immediate, false) {
            when (naviHostId) {
                TAB_TRACKS -> {
                    unselect(this, TAB_PLAYLISTS)
                    select(this, TAB_TRACKS)
                    unselect(this, TAB_ALBUMS)
                    unselect(this, TAB_ARTISTS)
                }

                TAB_ALBUMS -> {
                    unselect(this, TAB_PLAYLISTS)
                    unselect(this, TAB_TRACKS)
                    select(this, TAB_ALBUMS)
                    unselect(this, TAB_ARTISTS)
                }

                TAB_ARTISTS -> {
                    unselect(this, TAB_PLAYLISTS)
                    unselect(this, TAB_TRACKS)
                    unselect(this, TAB_ALBUMS)
                    select(this, TAB_ARTISTS)
                }

                TAB_PLAYLISTS -> {
                    select(this, TAB_PLAYLISTS)
                    unselect(this, TAB_TRACKS)
                    unselect(this, TAB_ALBUMS)
                    unselect(this, TAB_ARTISTS)
                }
            }
        }
    }

    /**
     * Looks the host up first in the fragment manager and then in navHosts, and creates it only if
     * both miss. For example, the first time albums is picked, tag "1" is found nowhere, so a host
     * with the album graph is added under "1". Later picks find the detached fragment and just
     * attach it. currentNavHostId is updated here, before the transaction runs.
     */
    private fun select(transaction: FragmentTransaction, naviHostId: Int) {
        val tag = naviHostId.toString()
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            val weakRef = navHosts[tag]
            if (weakRef != null) fragment = weakRef.get()
        }
        var navHostFragment = fragment as? NavHostFragment
        if (navHostFragment == null) {
            //Create NEW NavHostFragment
            navHostFragment = newNavHostFragment(naviHostId)
            transaction.add(R.id.fragment_container, navHostFragment, tag)
        } else transaction.attach(navHostFragment)
        // Making the host the primary navigation fragment lets its NavController take back and Up
        // handling for the visible tab.
        transaction.setPrimaryNavigationFragment(navHostFragment)
        navHosts[tag] = WeakReference(navHostFragment)
        viewModel.currentNavHostId = naviHostId
    }

    private fun unselect(transaction: FragmentTransaction, naviHostId: Int) {
        val tag = naviHostId.toString()
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            val weakRef = navHosts[tag]
            if (weakRef != null) fragment = weakRef.get()
        }
        // Detach keeps the fragment and its state in the manager and drops only its view, so a
        // later select finds it again by tag. A host that was never created is skipped.
        fragment?.apply { transaction.detach(this) }
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        // Takes the first fragment in the activity's manager, then the child registered under
        // fragment_container. A more-menu event is logged only for the playlist and all-tracks
        // screens; any other screen logs nothing.
        val fragment = supportFragmentManager.fragments.firstOrNull()
        val fragmentTop = fragment?.childFragmentManager?.findFragmentById(R.id.fragment_container)
        when (fragmentTop) {
            is WatchPlaylistFragment -> SALogging.launchMoreMenuPlaylist()
            is WatchAllTrackFragment -> SALogging.launchMoreMenuTrackList()
        }
        return super.onMenuOpened(featureId, menu)
    }

    private fun addTabs(tabLayout: OneUiTabLayout, naviHostIds: ArrayList<Int>) {
        for (naviHostId in naviHostIds) {
            tabLayout.addTab(tabLayout.newTab().apply {
                setText(convertToString(naviHostId))
                // The tag carries the host id, which doOnTabSelected reads back as an Int.
                setTag(naviHostId)
            })
        }

    }

    private fun convertToString(naviHostId: Int): String = logger.run {
        // 3 is the debug log level
        if (DEV || logLevel <= 3 || forceLog) {
            MessageLog.logDebug(
                preLog,
                MessageLog.formatIndentedInt(naviHostId, 0, "convertToString() naviHostId="),
                tagInfo
            )
        }
        // An unknown id falls back to the tracks label, whereas newNavHostFragment throws for the
        // same id.
        when (naviHostId) {
            TAB_TRACKS -> resources.getString(R.string.tracks)
            TAB_ALBUMS -> resources.getString(R.string.albums)
            TAB_ARTISTS -> resources.getString(R.string.artists)
            TAB_PLAYLISTS -> resources.getString(R.string.playlists)
            else -> resources.getString(R.string.tracks)
        }
    }

    /**
     * Each tab id maps to its own navigation graph. Any other id throws, so navHostIds must hold
     * only 0..3.
     */
    private fun newNavHostFragment(naviHostId: Int): NavHostFragment = when (naviHostId) {
        TAB_TRACKS -> CacheNavHostManager.create(R.navigation.music_transfer_watch_tracks)
        TAB_ALBUMS -> CacheNavHostManager.create(R.navigation.music_transfer_watch_album)
        TAB_ARTISTS -> CacheNavHostManager.create(R.navigation.music_transfer_watch_artist)
        TAB_PLAYLISTS -> CacheNavHostManager.create(R.navigation.music_transfer_watch_playlist)
        else -> throw RuntimeException("invalid menuId=$naviHostId")
    }

    private fun doOnTabSelected(tabLayout: OneUiTabLayout, action: (naviHostId: Int) -> Unit) {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Only a real selection is forwarded, so tapping the current tab changes nothing.
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The cast relies on every tab having been given an Int tag by addTabs; a tab
                // without one throws here.
                action(tab.tag as Int)
            }
        })
    }
}
