/*
 * Hosts a tabbed picker of phone music: tracks, albums, artists, optionally folders, and playlists
 * or recently added, each shown by its own NavHostFragment in one container. Tab selection calls
 * select(), which attaches the chosen host, detaches the rest and records currentNavHostId in
 * ManualViewModel so a recreated activity reopens the same host. Selected track ids live in
 * SelectAllViewModel; each change invalidates the options menu, where ManualMenu shows
 * add-to-watch only while something is selected and passes the ids to TransferManager. Live events
 * and broadcasts can finish the activity or show dialogs, and the receivers registered in onCreate
 * are unregistered in onDestroy.
 */
package com.samsung.android.companionapps.musictransfer.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.FinishedReceiver
import com.samsung.android.companionapps.musictransfer.basics.BaseActivity
import com.samsung.android.companionapps.musictransfer.basics.EventObserver
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.commit
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.safeRegisterReceiver
import com.samsung.android.companionapps.musictransfer.basics.list.edit.SelectAllViewModel
import com.samsung.android.companionapps.musictransfer.basics.list.edit.setView
import com.samsung.android.companionapps.musictransfer.basics.menu.build
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTabLayout
import com.samsung.android.companionapps.musictransfer.device.DeviceManager
import com.samsung.android.companionapps.musictransfer.dialog.AutoSyncingDialogFragment
import com.samsung.android.companionapps.musictransfer.dialog.CoolDownDialogFragment
import com.samsung.android.companionapps.musictransfer.transfer.TransferInfo
import com.samsung.android.companionapps.musictransfer.transfer.TransferManager
import com.samsung.android.companionapps.musictransfer.ui.event.CoolDownEventLiveData
import com.samsung.android.companionapps.musictransfer.ui.event.FinishHandingLiveData
import com.samsung.android.companionapps.musictransfer.ui.list.CacheNavHostManager
import com.samsung.android.companionapps.musictransfer.ui.list.MainViewModel
import com.samsung.android.companionapps.musictransfer.ui.list.repository.AllTrackRepository
import com.samsung.android.companionapps.musictransfer.ui.list.watch.menu.PickerMenu
import com.samsung.android.companionapps.musictransfer.utils.log.SALogging
import java.lang.ref.WeakReference

class ManualActivity : BaseActivity() {

    /**
     * Activity-scoped, so requestAddFromPhone, fromPlaylistId and currentNavHostId survive
     * configuration changes; that is why onCreate picks the starting host only when
     * savedInstanceState is null.
     */
    private val viewModel by viewModels<ManualViewModel>()

    /**
     * Single source of the selected ids, shared by the toolbar's select-all view, ManualMenu and
     * onActivityResult.
     */
    private val selectAllViewModel by viewModels<SelectAllViewModel>()
    private val mainViewModel by viewModels<MainViewModel>()

    /**
     * LazyThreadSafetyMode.NONE skips locking; it is read during onCreate's tab setup and in
     * getHostPlaylists, both on the main thread.
     */
    private val deviceManager by lazy(LazyThreadSafetyMode.NONE) { createDeviceManager(this) }

    /**
     * Using weak references for the NavHostFragment's retrieved from the activity. As we then don't
     * have any variables containing a reference to the fragments, it would allow Garbage Collection
     * to clean old fragments which are no longer being used, i.e. we would lose any ability to
     * restore their state if they were selected at a later stage. If this was to happen, the state
     * will just start again from the default destination.
     */
    private val navHosts = hashMapOf<String, WeakReference<NavHostFragment>>()

    init {
        isLifecycleLogEnabled = true
    }

    /**
     * Lazy, so the same instance is registered, given its listener in onCreate and unregistered in
     * onDestroy.
     */
    private val finishedReceiver by lazy(LazyThreadSafetyMode.NONE) { createFinishedReceiver() }

    /**
     * Registered on LocalBroadcastManager for the show_location_tip_card action; the card it asks
     * for is the location_tip_card view bound to the view model in onCreate.
     */
    private val locationTipCardReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            logI { "locationTipCardReceiver: intent[$intent]" }
            when {
                // Reached when either argument is null, in which case no card is requested.
                context == null || intent == null -> loge { "locationTipCardReceiver: context is null" }
                else -> {
                    viewModel.showLocationTipCard()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SALogging.showAddTracks()
        setContentView(R.layout.music_transfer_activity_manual)
        // Missing extras default to false and -1; fromPlaylistId is later handed unchanged to
        // sendFilesManual.
        viewModel.requestAddFromPhone = intent.getBooleanExtra("key_add_watch_to_playlist", false)
        viewModel.fromPlaylistId = intent.getLongExtra("key_playlist_id", -1)
        logD { "request ManualActivity to add from phone: ${viewModel.requestAddFromPhone}, playlist: ${viewModel.fromPlaylistId}" }
        val selectAllView =
            LayoutInflater.from(this).inflate(R.layout.music_transfer_basics_select_all, null)
        findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            setSupportActionBar(toolbar)
            // A zero start inset keeps the end inset and lets the select-all view, inflated
            // without a parent, sit flush at the start edge.
            toolbar.setContentInsetsRelative(0, toolbar.contentInsetEnd)
            toolbar.addView(selectAllView)
        }

        // With the title and up arrow hidden, the toolbar shows only the custom select-all view.
        supportActionBar?.run {
            setDisplayShowCustomEnabled(true)
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
        }
        selectAllViewModel.setView(
            this,
            findViewById(R.id.select_all_container)
        )
        // Invalidating the menu reruns ManualMenu.updateOtherMenu, which shows or hides
        // add-to-watch for the new selection.
        selectAllViewModel.selectedIds.observe(this) { ids -> invalidateMenuOnSelection(this, ids) }
        // Each emitted track list is turned into ids and checked against the selection; a null
        // list validates against no ids.
        AllTrackRepository.get(application).tracks().observe(this) { tracks -> validateSelectedTracks(this, tracks) }
        viewModel.setView(findViewById(R.id.location_tip_card))
        // Tabs are added before the listener is attached, so the TabLayout auto-selecting its
        // first added tab does not call select().
        findViewById<OneUiTabLayout>(R.id.tab_layout)!!.also { tabLayout ->
            addTabs(tabLayout, viewModel.navHostIds)
            doOnTabSelected(tabLayout) { menuId -> selectNavHostFromTab(this, menuId) }
        }
        // On a fresh start the tracks host (0) is used when adding from the phone was requested,
        // otherwise the playlists host, 4 or 5.
        if (savedInstanceState == null) {
            viewModel.currentNavHostId = if (viewModel.requestAddFromPhone) {
                0
            } else getHostPlaylists()
        }
        select(viewModel.currentNavHostId)
        // If this changes the selected tab, the listener calls select() again with the same id;
        // select() then finds the existing host by tag or in navHosts and attaches it instead of
        // adding a second one.
        selectTab(findViewById<OneUiTabLayout>(R.id.tab_layout)!!, viewModel.currentNavHostId)

        // Only host 4 disables select-all and shows the select-tracks text; host 5 keeps the
        // normal select-all control.
        if (viewModel.currentNavHostId == 4) {
            selectAllViewModel.text.value = applicationContext.resources.getString(R.string.select_tracks)
            selectAllViewModel.enabled.value = false
        }

        menuBuilder.addCandidate(ManualMenu())
            .build(R.menu.music_transfer_menu_manual)
        // Each cool-down event shows the dialog once; the finish live data closes the activity
        // only when its value is true.
        CoolDownEventLiveData.get(applicationContext).observe(this, EventObserver { showCoolDownDialog(this, it) })
        FinishHandingLiveData.get().observe(this) { finishIfRequested(this, it) }
        val filter = IntentFilter().apply {
            // Listened for with an app-wide receiver, unlike the tip-card action, which uses the
            // local broadcast manager.
            addAction("samusictransfer_FINISHED")
        }
        safeRegisterReceiver(finishedReceiver, filter)
        LocalBroadcastManager.getInstance(application)
            .registerReceiver(
                locationTipCardReceiver,
                IntentFilter("com.samsung.android.companionapps.musictransfer.action.show_location_tip_card")
            )
        TransferManager.requestLocationEnabled(this)
        // A finished broadcast closes this activity through onFinishedReceived.
        finishedReceiver.setOnFinishedListener { onFinishedReceived(this) }
    }

    override fun onDestroy() {
        // Both receivers are removed before super.onDestroy so neither outlives the activity.
        unregisterReceiver(finishedReceiver)
        LocalBroadcastManager.getInstance(application)
            .unregisterReceiver(locationTipCardReceiver)
        super.onDestroy()
    }

    // Nav host ids: 0 tracks, 1 albums, 2 artists, 3 folders, 4 playlists, 5 recently added
    private fun select(menuId: Int, immediate: Boolean = false) {
        // One transaction attaches or adds the chosen host and detaches the other five, so only
        // one host's views occupy fragment_container. For menuId 2 it detaches 4, 5, 0, 1 and 3
        // and selects 2. An id outside 0..5 matches no branch and commits an empty transaction.
        supportFragmentManager.commit(immediate, false) {
            when (menuId) {
                0 -> {
                    unselect(this, 4)
                    unselect(this, 5)
                    select(this, 0)
                    unselect(this, 1)
                    unselect(this, 2)
                    unselect(this, 3)
                }
                1 -> {
                    unselect(this, 4)
                    unselect(this, 5)
                    unselect(this, 0)
                    select(this, 1)
                    unselect(this, 2)
                    unselect(this, 3)
                }
                2 -> {
                    unselect(this, 4)
                    unselect(this, 5)
                    unselect(this, 0)
                    unselect(this, 1)
                    select(this, 2)
                    unselect(this, 3)
                }
                3 -> {
                    unselect(this, 4)
                    unselect(this, 5)
                    unselect(this, 0)
                    unselect(this, 1)
                    unselect(this, 2)
                    select(this, 3)
                }
                4 -> {
                    select(this, 4)
                    unselect(this, 5)
                    unselect(this, 0)
                    unselect(this, 1)
                    unselect(this, 2)
                    unselect(this, 3)
                }
                5 -> {
                    unselect(this, 4)
                    select(this, 5)
                    unselect(this, 0)
                    unselect(this, 1)
                    unselect(this, 2)
                    unselect(this, 3)
                }
            }
        }
    }

    /**
     * The fragment manager is searched by tag before the weak map, so a host added in a
     * transaction not yet executed can still be found and attached instead of duplicated.
     */
    private fun select(transaction: FragmentTransaction, naviHostId: Int) {
        val tag = naviHostId.toString()
        // Explore the fragment manager's fragments first
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            // If not found, check for the fragment in our ID map
            fragment = navHosts[tag]?.get()
        }
        // A fragment under this tag that is not a NavHostFragment leads to a new host being added
        // with the same tag.
        var navHostFragment = fragment as? NavHostFragment
        if (navHostFragment == null) {
            navHostFragment = newNavHostFragment(naviHostId)
            transaction.add(R.id.fragment_container, navHostFragment, tag)
        } else {
            transaction.attach(navHostFragment)
        }
        // As the primary navigation fragment, this host's NavController gets system Back before
        // the activity does.
        transaction.setPrimaryNavigationFragment(navHostFragment)
        navHosts[tag] = WeakReference(navHostFragment)
        // Stored in the view model so onCreate reselects this host after recreation.
        viewModel.currentNavHostId = naviHostId
    }

    /**
     * Selects nothing when no tab carries menuId, such as 3 on a device where addTabs left out the
     * folders tab.
     */
    private fun selectTab(
        tabLayout: OneUiTabLayout,
        menuId: Int
    ) {
        // By tag, not position: folders may have no tab and 5 takes the playlists slot.
        (0 until tabLayout.tabCount).mapNotNull { tabLayout.getTabAt(it) }
            .firstOrNull { it.tag == menuId }?.let { tabLayout.selectTab(it) }
    }

    /**
     * Hosts that were never created are skipped. Detaching keeps a host in the fragment manager
     * with its state, so a later attach in select() restores it.
     */
    private fun unselect(transaction: FragmentTransaction, naviHostId: Int) {
        val tag = naviHostId.toString()
        // Explore the support fragment manager's fragments first
        val fragment =
            supportFragmentManager.findFragmentByTag(tag) ?: navHosts[tag]?.get()
        if (fragment != null) {
            transaction.detach(fragment)
        }
    }

    /**
     * Each tag holds the id a tab really opens, which onTabSelected casts back to Int. For ids 0
     * to 4 on a device failing both checks, the tabs get tags 0, 1, 2 and 5.
     */
    private fun addTabs(tabLayout: OneUiTabLayout, menuIds: List<Int>) {
        menuIds.forEach { menuId ->
            var id = menuId
            when (id) {
                3 -> {
                    // Returning from the lambda skips only this id, like continue in a loop.
                    if (!deviceManager.isSamsungDevice()) return@forEach
                }
                4 -> {
                    if (!deviceManager.hasSamsungMusic()) {
                        id = 5
                    }
                }
            }
            val tab = tabLayout.newTab().apply {
                text = convertToString(id)
                tag = id
            }
            tabLayout.addTab(tab)
        }
    }

    /**
     * Any id not listed, including 0, gets the tracks label.
     */
    private fun convertToString(menuId: Int) : String {
        logD { "convertToString() naviHostId=$menuId" }
        val result = when (menuId) {
            1 -> resources.getString(R.string.albums)
            2 -> resources.getString(R.string.artists)
            3 -> resources.getString(R.string.folders)
            4 -> resources.getString(R.string.playlists)
            5 -> resources.getString(R.string.recently_added)
            else -> resources.getString(R.string.tracks)
        }
        return result
    }

    /**
     * Only a newly selected tab triggers the action; reselecting the current tab does nothing.
     */
    private fun doOnTabSelected(
        tabLayout: OneUiTabLayout,
        action: (Int) -> Unit
    ) = tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            // Do nothing
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            action(tab.tag as Int)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // Do nothing
        }
    })

    /**
     * Uses the same Samsung Music check as addTabs, so the starting host matches the playlists or
     * recently-added tab actually shown.
     */
    private fun getHostPlaylists() : Int {
        return if(deviceManager.hasSamsungMusic()) {
            4
        } else 5
    }

    inner class ManualMenu : PickerMenu(
        this@ManualActivity,
        selectAllViewModel,
        intArrayOf(
            R.id.menu_add_to_watch
        )
    ) {

        /**
         * Returns true only for add-to-watch; false leaves other items to the caller. During a
         * transfer it shows the auto-syncing dialog and keeps the activity open; otherwise it logs
         * the selection count, sends the ids with fromPlaylistId and finishes.
         */
        override fun handleOtherItems(item: MenuItem): Boolean {
            if (item.itemId == R.id.menu_add_to_watch) {
                val activity = this@ManualActivity

                val ids = selectAllViewModel.selectedIdArray
                logD { "onOptionsItemSelected() done ids=${ids.size}" }
                if (TransferInfo.get().isTransferring) {
                    AutoSyncingDialogFragment.show(activity.supportFragmentManager)
                } else {
                    SALogging.addToWatch(ids.size.toString())
                    TransferManager.sendFilesManual(activity, ids, viewModel.fromPlaylistId, true)
                    activity.finish()
                }
                return true
            }
            return false
        }

        /**
         * The item is hidden while nothing is selected; a menu lacking it is left alone.
         */
        override fun updateOtherMenu(menu: Menu) {
            val addToWatch = menu.findItem(R.id.menu_add_to_watch) ?: return
            addToWatch.isVisible = selectAllViewModel.selectedIdArray.isNotEmpty()
        }
    }

    /**
     * Each id gets its own navigation graph; select() reaches this only for 0 to 5, so the
     * exception marks an id outside that range.
     */
    private fun newNavHostFragment(menuId: Int): NavHostFragment {
        return when (menuId) {
            0 -> CacheNavHostManager.create(
                R.navigation.music_transfer_track
            )
            1 -> CacheNavHostManager.create(
                R.navigation.music_transfer_album
            )
            2 -> CacheNavHostManager.create(
                R.navigation.music_transfer_artist
            )
            3 -> CacheNavHostManager.create(
                R.navigation.music_transfer_folder
            )
            4 -> CacheNavHostManager.create(
                R.navigation.music_transfer_playlist
            )
            5 -> CacheNavHostManager.create(
                R.navigation.music_transfer_recently_added
            )
            else -> {
                throw RuntimeException("invalid menuId=$menuId")
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        logD { "onActivityResult() requestCode=$requestCode, resultCode=$resultCode" }
        // requestCode is not checked. RESULT_OK from any started screen closes this one as well;
        // RESULT_CANCELED replaces the selection with the returned key_ids, or an empty array when
        // data or the extra is missing. Other codes are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                finish()
            }
            Activity.RESULT_CANCELED -> {
                val ids = data?.getLongArrayExtra("key_ids") ?: LongArray(0)
                selectAllViewModel.update(ids)
            }
        }
    }

    companion object {
        // The activity's lazy values and event handlers under the names their supplier and
        // function classes call.

        @JvmStatic
        fun createDeviceManager(activity: ManualActivity): DeviceManager = DeviceManager.getInstance(activity.applicationContext)

        @JvmStatic
        fun createFinishedReceiver(): FinishedReceiver = FinishedReceiver()

        /**
         * The ids are not read here; the menu rebuild reads selectedIdArray itself.
         */
        @JvmStatic
        fun invalidateMenuOnSelection(activity: ManualActivity, selectedIds: LongArray?): Any {
            activity.invalidateOptionsMenu()
            return Unit
        }

        @JvmStatic
        fun validateSelectedTracks(activity: ManualActivity, tracks: List<*>?): Any {
            // Every element is cast to Track, so a list holding anything else throws
            // ClassCastException.
            val allIds = tracks?.map { (it as com.samsung.android.companionapps.musictransfer.ui.list.repository.Track).id } ?: emptyList()
            activity.selectAllViewModel.validate(allIds)
            return Unit
        }

        @JvmStatic
        fun selectNavHostFromTab(activity: ManualActivity, menuId: Int): Any {
            activity.select(menuId)
            return Unit
        }

        @JvmStatic
        fun showCoolDownDialog(activity: ManualActivity, event: Unit?): Any {
            CoolDownDialogFragment.show(activity.supportFragmentManager)
            return Unit
        }

        @JvmStatic
        fun finishIfRequested(activity: ManualActivity, finish: Boolean?): Any {
            // Null or false leaves the activity open.
            if (finish == true) activity.finish()
            return Unit
        }

        @JvmStatic
        fun onFinishedReceived(activity: ManualActivity): Any {
            activity.logD { "finishedReceiver" }
            activity.finish()
            return Unit
        }
    }
}
