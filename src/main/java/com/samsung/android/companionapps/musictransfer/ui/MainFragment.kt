/*
 * Builds the main settings list, which mixes music-transfer rows and gallery-sync rows. Each row
 * is keyed by a fixed Long item id, and that id decides its view type, its bound text, its divider
 * and its click action. The view model publishes the ordered id list, and the observer set up in
 * onViewCreated swaps it into the inner Adapter. Clicks come back through doOnItemClick to the
 * companion's onItemClick, which opens screens or flips auto-sync switches and stores the new
 * state in the music or gallery preference repositories. Gallery state is read through lazily
 * created objects that all read mDeviceId, so initDeviceId in onCreate must run before any of them
 * is first touched. Two local broadcast receivers, registered in onViewCreated and unregistered in
 * onDestroy, let other components turn story auto sync off and album auto sync on.
 */
package com.samsung.android.companionapps.musictransfer.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SeslToggleSwitch
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.SAGalleryPreferenceRepository
import com.samsung.android.companionapps.gallery.data.ImageOnWatchData
import com.samsung.android.companionapps.gallery.data.SAGallerySettings
import com.samsung.android.companionapps.gallery.service.SAGalleryTransferService
import com.samsung.android.companionapps.gallery.transfer.SenderConst
import com.samsung.android.companionapps.gallery.utils.GalleryLoggerUtil
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState
import com.samsung.android.companionapps.gallery.view.GalleryAlbumListActivity
import com.samsung.android.companionapps.gallery.view.ImageLimitActivity
import com.samsung.android.companionapps.gallery.view.ImageManagerActivity
import com.samsung.android.companionapps.gallery.view.SAGalleryTransferSendActivity
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.hasMenu
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.inflate
import com.samsung.android.companionapps.musictransfer.basics.list.BaseAdapter
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder
import com.samsung.android.companionapps.musictransfer.basics.menu.IMenu
import com.samsung.android.companionapps.musictransfer.basics.menu.build
import com.samsung.android.companionapps.musictransfer.basics.permission.PermissionManager
import com.samsung.android.companionapps.musictransfer.basics.permission.PermissionUtils
import com.samsung.android.companionapps.musictransfer.basics.sesl.setFillBottomColor
import com.samsung.android.companionapps.musictransfer.basics.sesl.setFillBottomEnabled
import com.samsung.android.companionapps.musictransfer.basics.widget.round.SeslRoundItemDecoration
import com.samsung.android.companionapps.musictransfer.dialog.LowMemoryTransferDialogFragment
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.transfer.TransferInfo
import com.samsung.android.companionapps.musictransfer.transfer.TransferManager
import com.samsung.android.companionapps.musictransfer.transfer.message.NoSpaceData
import com.samsung.android.companionapps.musictransfer.ui.list.DividerDecoration
import com.samsung.android.companionapps.musictransfer.ui.list.MainViewModel
import com.samsung.android.companionapps.musictransfer.ui.list.repository.PlaylistRepository
import com.samsung.android.companionapps.musictransfer.utils.log.SALogging
import com.samsung.android.waterplugin.searchable.ui.WMSearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode.NONE
import java.util.Locale

/**
 * The generic argument ties the base list fragment's adapter to the inner Adapter, which
 * onCreateAdapter creates.
 */
class MainFragment : BaseListFragment<MainFragment.Adapter>() {

    /**
     * Static entry points that take the fragment as an explicit argument, plus the timing,
     * view-type and click-id constants they and the instance code share.
     */
    companion object {
        const val TAG = "MainFragment"

        // The list's row click and the story picker's answer under the names
        // ManageCalendarTripleFunction and DispatchingListener call.
        @JvmStatic
        fun onItemClick(fragment: MainFragment, itemView: View, position: Int, id: Long): Unit? {
            // Runs the whole dispatch with the fragment as receiver, so recyclerView, viewModel,
            // logger and the private fields resolve on that instance.
            with(fragment) {
                // Branches on the row's item id, which the Adapter returns as the Long stored in
                // the data list, not on the position. Ids with no branch here, such as the headers
                // 1 and 101, fall through and do nothing.
                when (id) {
                    2L -> { // Add tracks
                        SALogging.launchAddTracks()
                        // The !! throws if the fragment is no longer attached when the click
                        // arrives.
                        val applicationContext = this.activity!!.applicationContext
                        // Called on every tap, ahead of the launch, with the application context.
                        TransferManager.requestLocationEnabled(applicationContext)
                        val intent = Intent()
                        // While TransferInfo reports a transfer in progress the send screen opens,
                        // otherwise the manual selection screen, so a tap during a transfer lands
                        // on the running job.
                        intent.setClass(
                            applicationContext,
                            if (TransferInfo.get().isTransferring) SendActivity::class.java else ManualActivity::class.java
                        )
                        startActivity(intent)
                    }

                    5L -> { // Tracks on Watch
                        SALogging.launchTrackOnWatch()
                        val applicationContext = this.activity!!.applicationContext
                        val intent = Intent()
                        intent.setClass(applicationContext, TracksOnWatchActivity::class.java)
                        startActivity(intent)
                    }

                    3L -> { // Music auto sync
                        // The switch lives on the bound holder, so it is found by adapter
                        // position. If the row is not laid out or has no switch, nothing is
                        // flipped or stored and an off event is logged in its place.
                        val holder = recyclerView.findViewHolderForAdapterPosition(position)
                        if (holder != null) {
                            val toggle = (holder as Adapter.ViewHolder).toggle
                            if (toggle != null) {
                                // musicAutoSyncToggle flips the switch and then stores, sends and
                                // logs the new state.
                                musicAutoSyncToggle(toggle)
                            } else {
                                SALogging.switchOnOffAutoSync(false, viewModel.hasSamsungMusic)
                            }
                        } else {
                            SALogging.switchOnOffAutoSync(false, viewModel.hasSamsungMusic)
                        }
                    }

                    4L -> { // Playlists to sync
                        SALogging.launchPlaylistsToSync()
                        val applicationContext = this.activity!!.applicationContext
                        val intent = Intent()
                        intent.setClass(applicationContext, SyncPlaylistActivity::class.java)
                        startActivity(intent)
                    }

                    102L -> { // Add images
                        val fragmentActivity = requireActivity()
                        // Every gallery row is gated on all permissions in
                        // PermissionUtils.permissionList being granted. When any is missing, the
                        // tap is ignored without feedback.
                        if (checkPermissionBeforeStartActivity(fragmentActivity)) {
                            val currentTimeMillis = System.currentTimeMillis()
                            // Debounce. A tap within MIN_CLICK_DELAY_TIME (1000 ms) of the last
                            // accepted one is dropped. For example, taps at 5000 and 5600 ms give
                            // 600 < 1000, so the second returns early and the stored time stays
                            // 5000.
                            if (currentTimeMillis - lastClickTimeCopyToImage < MIN_CLICK_DELAY_TIME) {
                                with(logger) {
                                    if (DEV || logLevel <= Log.INFO || forceLog) {
                                        MessageLog.logInfoConcat(
                                            preLog,
                                            "Copy Images to watch clicked within 1000".toPrivacy().prependIndent(0),
                                            tagInfo
                                        )
                                    }
                                }
                                return Unit
                            }
                            GalleryLoggerUtil.insertSALog("WAST080", "GALMC0001")
                            // Only accepted taps move the timestamp, so a burst of rapid taps is
                            // always measured against the first accepted one.
                            lastClickTimeCopyToImage = currentTimeMillis
                            val intent = Intent(fragmentActivity, SAGalleryTransferSendActivity::class.java)
                            // mDeviceId is passed as found by initDeviceId and can be null if
                            // neither the arguments nor the stored fallback had one.
                            intent.putExtra("device_id", mDeviceId)
                            startActivity(intent)
                        }
                    }

                    104L -> { // Album auto sync
                        val fragmentActivity = requireActivity()
                        // Also needs the gallery repository, which is null if the fragment was not
                        // added when that lazy value was first read.
                        if (checkPermissionBeforeStartActivity(fragmentActivity) && galleryPreferenceRepository != null) {
                            val holder = recyclerView.findViewHolderForAdapterPosition(position)
                                ?: return Unit
                            val toggle = (holder as Adapter.ViewHolder).toggle ?: return Unit
                            // The switch is flipped here by hand, and the new value is what gets
                            // stored. Because isChecked was just set, the Off->On / On->Off label
                            // reflects the state after the tap.
                            val checked = !toggle.isChecked
                            toggle.isChecked = checked
                            GalleryLoggerUtil.insertSALog(
                                "WAST080",
                                "GALMC0002",
                                if (toggle.isChecked) "Off->On" else "On->Off"
                            )
                            // The preference is written before sync is started or stopped, so both
                            // calls see the new setting.
                            galleryPreferenceRepository!!.setGalleryAutoSyncAlbum(checked)
                            if (toggle.isChecked) {
                                startAutoSync()
                            } else {
                                // Switching off writes a status log and stops auto sync for this
                                // device id.
                                GalleryLoggerUtil.insertLog(this.activity!!.application, "G035", null, "0")
                                SAGalleryAppFeatures.stopAutoSync(this.activity!!.applicationContext, false, mDeviceId)
                            }
                        }
                    }

                    106L -> { // Image limit
                        val fragmentActivity = requireActivity()
                        if (checkPermissionBeforeStartActivity(fragmentActivity)) {
                            val intent = Intent(fragmentActivity, ImageLimitActivity::class.java)
                            intent.putExtra("device_id", mDeviceId)
                            startActivity(intent)
                        }
                    }

                    109L -> { // Images on Watch
                        val fragmentActivity = requireActivity()
                        if (checkPermissionBeforeStartActivity(fragmentActivity)) {
                            val intent = Intent(fragmentActivity, ImageManagerActivity::class.java)
                            intent.putExtra("device_id", mDeviceId)
                            startActivity(intent)
                        }
                    }

                    105L -> { // Albums to sync
                        val fragmentActivity = requireActivity()
                        if (checkPermissionBeforeStartActivity(fragmentActivity)) {
                            val intent = Intent(fragmentActivity, GalleryAlbumListActivity::class.java)
                            intent.putExtra("device_id", mDeviceId)
                            startActivity(intent)
                        }
                    }

                    6L -> { // Delete tracks
                        SALogging.launchDeleteTracks()
                        // Opens the watch storage screen by action string. setPackage limits
                        // resolution to this app's own package, and storage_type is passed through
                        // as given.
                        val intent = Intent("com.samsung.android.waterplugin.watchstatus.activity.StorageActivity")
                        intent.putExtra("storage_type", 2)
                        val context = context
                        if (context != null) {
                            intent.setPackage(context.packageName)
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                with(logger) {
                                    MessageLog.logErrorConcat(
                                        preLog,
                                        MessageLog.formatIndentedMessage(0, "music delete tracks failed : ", e.message),
                                        tagInfo
                                    )
                                }
                            }
                        } else {
                            with(logger) {
                                if (DEV || logLevel <= Log.DEBUG || forceLog) {
                                    MessageLog.logInfoConcat(
                                        preLog,
                                        "music delete tracks context is null".toPrivacy().prependIndent(0),
                                        tagInfo
                                    )
                                }
                            }
                        }
                    }

                    107L -> { // Select stories to sync
                        val fragmentActivity = requireActivity()
                        if (checkPermissionBeforeStartActivity(fragmentActivity)) {
                            with(logger) {
                                if (DEV || logLevel <= Log.DEBUG || forceLog) {
                                    MessageLog.logInfoConcat(
                                        preLog,
                                        "add manual story".toPrivacy().prependIndent(0),
                                        tagInfo
                                    )
                                }
                            }
                            try {
                                // While story auto sync is stored as on, manual picking is refused
                                // and a short snackbar is shown. If the fragment has no view, let
                                // yields null and nothing is shown.
                                if (galleryPreferenceRepository?.isGalleryAutoSyncStory == true) {
                                    // Story auto sync is on, so a manual story cannot be picked
                                    this.view?.let {
                                        Snackbar.make(it, it.resources.getText(R.string.noti_header), Snackbar.LENGTH_SHORT)
                                    }?.show()
                                } else {
                                    // The result arrives through the launcher field, which
                                    // forwards it to onStoryActivityResult.
                                    mStoryActivityResultLauncher.launch(getStoryIntent())
                                }
                            } catch (e: ActivityNotFoundException) {
                                with(logger) {
                                    MessageLog.logErrorConcat(
                                        preLog,
                                        MessageLog.formatIndentedMessage(0, "openStoryPicker failed : ", e.message),
                                        tagInfo
                                    )
                                }
                            }
                        }
                    }

                    108L -> { // Story auto sync
                        val fragmentActivity = requireActivity()
                        if (checkPermissionBeforeStartActivity(fragmentActivity) && galleryPreferenceRepository != null) {
                            val holder = recyclerView.findViewHolderForAdapterPosition(position)
                                ?: return Unit
                            val toggle = (holder as Adapter.ViewHolder).toggle ?: return Unit
                            val checked = !toggle.isChecked
                            toggle.isChecked = checked
                            with(logger) {
                                if (DEV || logLevel <= Log.DEBUG || forceLog) {
                                    MessageLog.logInfoConcat(
                                        preLog,
                                        MessageLog.formatIndentedBooleanMessage(0, "story auto sync : isOn = ", checked),
                                        tagInfo
                                    )
                                }
                            }
                            GalleryLoggerUtil.insertSALog(
                                "WAST080",
                                "GALMC0002",
                                if (toggle.isChecked) "Off->On" else "On->Off"
                            )
                            // Enabling story auto sync clears any manual choice: the manual flag
                            // goes false and the selected story becomes an empty id/name pair. On
                            // its next bind, row 107 then shows the none text and drops back to
                            // the main-text view type. The latest story is then fetched and sync
                            // starts.
                            galleryPreferenceRepository!!.setGalleryAutoSyncStory(checked)
                            if (toggle.isChecked) {
                                galleryPreferenceRepository!!.setGalleryManualSyncStory(false)
                                gallerySettings.setSelectedManualStory(Pair("", ""))
                                viewModel.getLatestStory(this.activity!!.applicationContext)
                                startAutoSync()
                            } else {
                                // Switching off writes the same status log as the album branch and
                                // stops auto sync for this device.
                                GalleryLoggerUtil.insertLog(this.activity!!.application, "G035", null, "0")
                                SAGalleryAppFeatures.stopAutoSync(this.activity!!.applicationContext, false, mDeviceId)
                            }
                        }
                    }
                }
            }
            // Every branch, including the early returns, ends with Unit; null is never returned
            // despite the nullable type.
            return Unit
        }

        /** Only RESULT_OK results are handled. */
        @JvmStatic
        fun onStoryActivityResult(fragment: MainFragment, result: ActivityResult): Unit? {
            if (result.resultCode == Activity.RESULT_OK) {
                // setChosenStory reads the picked id from the result intent, which may be null.
                fragment.setChosenStory(result.data)
            }
            return Unit
        }

        // The view model observers' bodies under the names MainFragmentFunction calls.
        @JvmStatic
        fun onAddImagesType(fragment: MainFragment, type: String?): Unit? {
            // Invokes the function-typed property onAddImagesType, not a method.
            fragment.onAddImagesType(type)
            return Unit
        }

        /**
         * Receives each new list from the view model's data and hands it to the adapter as is,
         * null included.
         */
        @JvmStatic
        fun onAdapterDataList(fragment: MainFragment, dataList: List<Long>?): Unit? {
            fragment.adapter.swapData(dataList)
            return Unit
        }

        @JvmStatic
        fun onTransferResultInfo(fragment: MainFragment, info: MainViewModel.TransferResultInfo): Unit? {
            // Forwards to the instance handler, which rebinds the list only for one reason code.
            fragment.onTransferResultInfo(info)
            return Unit
        }

        @JvmStatic
        fun onNoSpaceData(fragment: MainFragment, noSpaceData: NoSpaceData): Unit? {
            // Forwards to the instance handler, which opens the low-memory dialog with the sent
            // and total counts.
            fragment.onNoSpaceData(noSpaceData)
            return Unit
        }

        @JvmStatic
        fun onAutoSyncNoPermission(fragment: MainFragment, result: Boolean?): Unit? {
            // Forwards to the instance handler, which flips the music auto-sync switch.
            fragment.onAutoSyncNoPermission(result)
            return Unit
        }

        // The fragment's lazy first-use values under the names the supplier class calls.

        @JvmStatic
        fun createMusicPreferenceRepository(fragment: MainFragment): PreferenceRepository = PreferenceRepository.get(fragment.requireContext())

        /**
         * Supplier for the lazy musicPlayListRepository; requireContext throws if the fragment is
         * detached at first read.
         */
        @JvmStatic
        fun createMusicPlayListRepository(fragment: MainFragment): PlaylistRepository = PlaylistRepository.get(fragment.requireContext())

        /** Null unless the fragment is added; the device id must already be set. */
        @JvmStatic
        fun createGalleryPreferenceRepository(fragment: MainFragment): SAGalleryPreferenceRepository? =
            if (fragment.isAdded && fragment.context != null) SAGalleryPreferenceRepository(fragment.context!!, fragment.mDeviceId!!)
            else null

        /**
         * The preference file name comes from SAGallerySettings.getPreferenceName for the current
         * mDeviceId, so the id must be settled before the first read.
         */
        @JvmStatic
        fun createGalleryPreference(fragment: MainFragment): SharedPreferences =
            fragment.requireContext().getSharedPreferences(SAGallerySettings.getPreferenceName(fragment.mDeviceId), Context.MODE_PRIVATE)

        /**
         * Builds the settings object on top of the galleryPreference lazy value, so the first read
         * of gallerySettings also creates that preference.
         */
        @JvmStatic
        fun createGallerySettings(fragment: MainFragment): SAGallerySettings = SAGallerySettings.getSettings(fragment.galleryPreference)

        /**
         * Being constant true, the search item is shown whenever the search menu was built.
         */
        private const val ENABLE_ACTION_SEARCH = true

        /**
         * Debounce window for the Add images row, in milliseconds.
         */
        private const val MIN_CLICK_DELAY_TIME = 1000
        /**
         * View types for ordinary rows. Header rows use the literal -1000 instead of a named
         * constant.
         */
        private const val VIEW_TYPE_MAIN_TEXT = 1
        private const val VIEW_TYPE_SUB_TEXT = 2
        private const val VIEW_TYPE_SWITCH = 3
        private const val VIEW_TYPE_GUIDE_TEXT = 4
        private const val VIEW_TYPE_MAIN_AND_SWITCH_TEXT = 5

        /**
         * Click ids that can arrive from the fragment arguments or ImageOnWatchData.
         * effectPressItem maps each one to the row it flashes, and some pairs share a row.
         */
        private const val CLICK_ID_MUSIC_TRACKS_ON_WATCH = "tracks_on_watch"
        private const val CLICK_ID_MUSIC_ADD_TRACKS = "add_tracks"
        private const val CLICK_ID_MUSIC_DELETE_TRACKS = "delete_tracks"
        private const val CLICK_ID_MUSIC_AUTO_SYNC = "auto_music_sync"
        private const val CLICK_ID_GALLERY_WATCH_ADD_STORY = "add_story"
        private const val CLICK_ID_GALLERY_WATCH_ADD_ALBUMS = "add_albums"
        private const val CLICK_ID_GALLERY_WATCH_ADD_IMAGES = "add_images"
        private const val CLICK_ID_GALLERY_COPY_IMAGES = "manual_image_transfer"
        private const val CLICK_ID_GALLERY_DELETE_IMAGES = "manual_image_delete"
        private const val CLICK_ID_GALLERY_ALBUM_AUTO_SYNC = "enable_image_autosync"
        private const val CLICK_ID_GALLERY_IMAGE_LIMIT = "image_limit"
        private const val CLICK_ID_GALLERY_STORY_AUTO_SYNC = "sync_latest_story"
        private const val CLICK_ID_GALLERY_ADD_STORY = "selected_story"
        private const val CLICK_ID_GALLERY_ALBUMS_TO_SYNC = "selected_albums"

        /**
         * Boolean intent extra on the hosting activity. When it is true, onViewCreated skips
         * building the search menu.
         */
        private const val SEARCH_NAV_FLAG = "navigation_from_search"
    }

    /**
     * Fragment-scoped view model; it holds the row list and the switch states that
     * onBindViewHolder mirrors.
     */
    internal val viewModel: MainViewModel by viewModels()
    /**
     * lazy(NONE) uses no locking, so these values must not be first read from two threads at once.
     * Each is created on first read and then cached.
     */
    internal val musicPreferenceRepository: PreferenceRepository by lazy(NONE) { createMusicPreferenceRepository(this) }
    internal val musicPlayListRepository: PlaylistRepository by lazy(NONE) { createMusicPlayListRepository(this) }

    /**
     * Nullable: if the first read happens while the fragment is not added, null is cached and
     * stays for the fragment's life.
     */
    internal val galleryPreferenceRepository : SAGalleryPreferenceRepository? by lazy(NONE) { createGalleryPreferenceRepository(this) }

    /**
     * Created from mDeviceId on first read and then cached, so a later change to mDeviceId does
     * not reach it.
     */
    private val galleryPreference : SharedPreferences by lazy(NONE) { createGalleryPreference(this) }

    /**
     * Cached settings view over galleryPreference; it is read in binds, clicks, onCreate and
     * onDestroy.
     */
    private val gallerySettings: SAGallerySettings by lazy(NONE) { createGallerySettings(this) }

    /**
     * Filled in onCreate from the device_id argument or a stored fallback. It stays null only if
     * both are absent.
     */
    private var mDeviceId: String? = null
    /**
     * Epoch milliseconds of the last accepted Add images tap. The initial 0 lets the first tap
     * through.
     */
    private var lastClickTimeCopyToImage: Long = 0
    /**
     * Called by the base class to create the adapter typed in the class header.
     */
    override fun onCreateAdapter() = Adapter()

    init {
        // Turns on the base class's lifecycle logging as soon as the fragment is constructed.
        setLifeCycleLogEnabled(true)
    }

    /**
     * Renders the Long item ids held in the data list. The same Long serves as the item id, which
     * every findViewHolderForItemId lookup in this fragment relies on.
     */
    inner class Adapter : BaseAdapter<BaseViewHolder, Long>(this@MainFragment) {
        override fun getItemId(position: Int): Long {
            // A null item maps to RecyclerView.NO_ID.
            return getItem(position)?.toLong() ?: RecyclerView.NO_ID
        }

        override fun getItemViewType(position: Int): Int {
            // Headers 1 and 101 share type -1000, and switch rows 3, 104 and 108 share
            // VIEW_TYPE_SWITCH. Rows 4, 105 and 106 always get a second line. Row 107 gets one
            // only while story auto sync is not on and a manual story name is stored: with auto
            // sync off and the name Trip it is SUB_TEXT, with auto sync on it is MAIN_TEXT.
            return when (getItem(position)) {
                1L -> -1000 // music player header
                101L -> -1000 // gallery header
                3L -> VIEW_TYPE_SWITCH
                104L -> VIEW_TYPE_SWITCH
                108L -> VIEW_TYPE_SWITCH
                else -> {
                    if ((getItem(position) == 4L)
                        || (getItem(position) == 106L)
                        || (getItem(position) == 105L)) VIEW_TYPE_SUB_TEXT
                    else if ((getItem(position) == 107L) && galleryPreferenceRepository?.isGalleryAutoSyncStory != true && gallerySettings.mStoryManualSync.second != "") VIEW_TYPE_SUB_TEXT
                    else VIEW_TYPE_MAIN_TEXT
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // ViewHolder flags are (subText, toggle). SUB_TEXT shows text2, SWITCH shows text2 and
            // the switch, MAIN_AND_SWITCH shows only the switch, and any other type shows neither.
            return when (viewType) {
                -1000 -> SubheaderViewHolder(parent)
                VIEW_TYPE_MAIN_AND_SWITCH_TEXT -> ViewHolder(parent, false, true)
                VIEW_TYPE_SUB_TEXT -> ViewHolder(parent, true)
                VIEW_TYPE_SWITCH -> ViewHolder(parent, true, true)
                else -> ViewHolder(parent)
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // The base bind runs first, then every row is reset to a single line. Recycled holders
            // can carry the two-line setting that row 108 applies below.
            super.onBindViewHolder(holder, position)
            val start = System.currentTimeMillis()
            val context: Context = holder.itemView.context
            holder.text1?.apply {
                maxLines = 1
                isSingleLine = true
            }

            // Uses the id from the data rather than the position, so each cast below matches the
            // holder that getItemViewType chose for the same id.
            val itemId = getItemId(position)
            when (itemId) {
                1L -> { // Music player header
                    // The cast holds because ids 1 and 101 map to type -1000 and therefore to
                    // SubheaderViewHolder.
                    holder as SubheaderViewHolder
                    holder.subheader?.apply {
                        text = context.getString(R.string.music_player)
                    }
                }
                101L -> { // Gallery header
                    holder as SubheaderViewHolder
                    holder.subheader?.apply {
                        text = context.getString(R.string.gallery)
                    }
                }
                109L -> { // Images on Watch
                    holder.text1?.text = context.getString(R.string.sagallery_images_on_watch)
                }
                5L -> { // Tracks on Watch
                    holder.text1?.text = context.getString(R.string.tracks_on_watch)
                }
                2L -> { // Add tracks
                    holder.text1?.text = context.getString(R.string.add_tracks)
                }
                102L -> { // Add images
                    holder.text1?.text = context.getString(R.string.sagallery_add_images)
                }
                6L -> { // Delete tracks
                    holder.text1?.text = context.getString(R.string.delete_tracks)
                }
                3L -> { // Auto sync
                    holder.text1?.text = context.getString(R.string.auto_send_header)
                    // The subtitle and the switch both follow the view model's flag, not the
                    // stored preference, so they show whatever state the view model last
                    // published.
                    setMusicSyncSubText(
                        holder,
                        context,
                        viewModel.autoSyncCheckedMusic
                    )
                    (holder as ViewHolder).toggle?.also { toggleSwitch ->
                        toggleSwitch.isChecked = viewModel.autoSyncCheckedMusic
                    }
                }
                4L -> { // Playlists to sync
                    holder.text1?.text = context.getString(R.string.playlists_to_sync_body)
                    // The playlist summary loads asynchronously and is filled in later.
                    getPlaylistSyncSubText(holder.text2)
                }
                107L -> { // Select stories to sync
                    holder.text1?.text = context.getString(R.string.select_story_title)
                    holder.text2?.apply {
                        // An empty stored name shows the none text; otherwise the stored story
                        // name is shown as is.
                        text = ( if (gallerySettings.mStoryManualSync.second == "") {
                            context.getString(R.string.media_none)
                        } else{
                            gallerySettings.mStoryManualSync.second
                        })
                    }
                    // With story auto sync on, the row is disabled and its title dimmed. On API 31
                    // and later, setAllowClickWhenDisabled keeps the row clickable, so the 107
                    // click path can still show its snackbar. Below API 31 the row stays enabled
                    // and only the alpha shows the state.
                    if ((galleryPreferenceRepository?.isGalleryAutoSyncStory == true)) { // disable story select
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                            with(holder.itemView) {
                                isEnabled = false
                                setAllowClickWhenDisabled(true)
                            }
                        }
                        holder.text1?.alpha = 0.5f
                    } else{
                        // Restores enabled state and full alpha, because a recycled holder may
                        // still carry the dimmed state.
                        holder.itemView.isEnabled = true
                        holder.text1?.alpha = 1f
                    }
                }
                105L -> { // Albums to sync
                    // The selected albums text is shown in text2 exactly as the settings return
                    // it.
                    val dataList = gallerySettings.getSelectedAlbumsList(requireActivity())
                    holder.text1?.text = context.getString(R.string.albums_to_sync)
                    holder.text2?.text = dataList
                }
                106L -> { // Image limit
                    val imageLimitNum = gallerySettings.imageLimitNumber
                    holder.text1?.text = context.getString(R.string.sagallery_auto_sync_image_limit_title)
                    // Zero-pads to at least two digits in the default locale: 5 shows as 05, and
                    // 120 stays 120.
                    holder.text2?.text = String.format(Locale.getDefault(),"%02d", imageLimitNum)
                }
                104L -> { // enable album auto sync
                    holder.text1?.text = context.getString(R.string.album_auto_sync_title)
                    setImageSyncSubText(
                        holder,
                        context,
                        viewModel.autoSyncAlbumsCheckedGallery,
                        true)
                    (holder as ViewHolder).toggle?.also { toggleSwitch ->
                        toggleSwitch.isChecked = viewModel.autoSyncAlbumsCheckedGallery
                    }
                }
                108L -> { // story auto sync
                    holder.text1?.text = context.getString(R.string.story_auto_sync_title)
                    (holder as ViewHolder).toggle?.also { toggleSwitch ->
                        toggleSwitch.isChecked = viewModel.autoSyncStoryCheckedGallery
                    }
                    // Row 108's title may wrap to two lines, which the reset at the top of the
                    // next bind undoes for other rows.
                    holder.text1?.apply {
                        maxLines = 2
                        isSingleLine = false
                    }
                    // text2 shows only while story auto sync is on. This matches
                    // setImageSyncSubText, which for this row writes text only when checked.
                    holder.text2?.visibility = if(viewModel.autoSyncStoryCheckedGallery){
                        View.VISIBLE
                    } else{
                        View.GONE
                    }
                    setImageSyncSubText(
                        holder,
                        context,
                        viewModel.autoSyncStoryCheckedGallery,
                        false)
                }
            }
            with(logger) {
                if (DEV || logLevel <= Log.DEBUG || forceLog) {
                    // Logs the id and how long the bind took in milliseconds.
                    MessageLog.logInfoConcat(
                        preLog,
                        "onBindViewHolder() position: $itemId, time: ${System.currentTimeMillis() - start}".toPrivacy().prependIndent(0),
                        tagInfo
                    )
                }
            }
        }

        private fun getPlaylistSyncSubText(textView: TextView?) {
            // Clears the old text first, so a recycled view does not show another row's summary
            // while the fetch runs.
            textView?.text = ""
            // Resources are taken before launching so the suspending fetch receives them directly.
            val resource = resources
            // Runs in the fragment's lifecycleScope and writes the result into the view captured
            // at bind time.
            lifecycleScope.launch {
                textView?.text = musicPlayListRepository.fetchPlaylistSyncSubText(resource)
            }
        }

        private fun setImageSyncSubText(
            holder: BaseViewHolder,
            context: Context,
            checked: Boolean,
            flag: Boolean
        ) {
            // The same hour count picks the plural form and fills the number. For example, a
            // resource value of 24 selects the form for 24 and formats 24.
            val hours: Int = context.resources.getInteger(R.integer.hours_auto_sync)

            // flag true formats the album row, which has text for both states. flag false formats
            // the story row, which writes text only when checked; otherwise the old text stays,
            // but text2 is hidden then.
            when (flag) {
                true -> holder.text2?.text = if (checked) {
                    context.resources.getQuantityString(R.plurals.album_auto_sync_subtitle_on, hours, hours)
                } else {
                    context.getString(R.string.album_auto_sync_subtitle)
                }
                false -> {
                    if (checked)
                        holder.text2?.text =
                            context.resources.getQuantityString(R.plurals.story_auto_sync_subtitle_on, hours, hours)
                }}
        }

        private fun setMusicSyncSubText(
            holder: BaseViewHolder,
            context: Context,
            checked: Boolean,
        ) {
            val hours: Int = context.resources.getInteger(R.integer.hours_auto_sync)
            // Picks one of four plural resources, from whether auto sync is on and from the view
            // model's music-app flag.
            val plurals = if (checked) {
                if (viewModel.hasSamsungMusic) R.plurals.auto_sync_on_help_text_watch
                else R.plurals.auto_sync_on_no_music_help_text_watch
            } else {
                if (viewModel.hasSamsungMusic) R.plurals.auto_sync_off_help_text_watch
                else R.plurals.auto_sync_off_no_music_help_text_watch
            }
            // The on strings take an extra argument, the literal 15%, after the hour count. The
            // off strings take only the hours.
            holder.text2?.text = if (checked)
                context.resources.getQuantityString(plurals,hours, hours,"15%")
            else
                context.resources.getQuantityString(plurals,hours, hours)
        }

        /**
         * All ordinary rows share one layout. The flags only set text2 and the switch VISIBLE;
         * nothing here hides them.
         */
        inner class ViewHolder(
            parent: ViewGroup,
            subText: Boolean = false,
            toggle: Boolean = false
        ) : BaseViewHolder(
            this@Adapter,
            parent.inflate(R.layout.music_transfer_list_item_main)
        ) {
            /**
             * Null when the inflated layout has no view with the toggle id. Click and bind paths
             * check for this before use.
             */
            val toggle: SeslToggleSwitch? = itemView.findViewById(R.id.toggle)
            init {
                if (subText) text2?.visibility = View.VISIBLE
                // The constructor parameter toggle shadows this property, so this.toggle is needed
                // to reach the view.
                if (toggle) this.toggle?.visibility = View.VISIBLE
            }
        }

        /**
         * Header holder. The layout can be passed in, and defaults to the subheader layout.
         */
        inner class SubheaderViewHolder(
            parent: ViewGroup,
            itemView: View = parent.inflate(R.layout.music_transfer_basics_list_item_subheader)
        ) : BaseViewHolder(this@Adapter, itemView) {
            /**
             * Null when the layout lacks the subheader id, in which case the header binds set no
             * text.
             */
            val subheader: TextView? = itemView.findViewById(R.id.subheader)
        }
    }

    /**
     * Search entry added to the options menu through menuBuilder in onViewCreated. It claims the
     * menu only when that menu contains the search item.
     */
    inner class SearchMenu : IMenu {
        override fun hasMenu(menu: Menu): Boolean {
            return menu.hasMenu(R.id.menu_action_search)
        }

        override fun onPrepareOptionsMenu(menu: Menu) {
            menu.findItem(R.id.menu_action_search)?.let {
                it.isVisible = ENABLE_ACTION_SEARCH
            }
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            // Returns true only for the search item, so any other item is left to other handlers.
            return when (item.itemId) {
                R.id.menu_action_search -> {
                    with(this@MainFragment.logger) {
                        if (DEV || logLevel <= Log.DEBUG || forceLog) {
                            MessageLog.logInfoConcat(
                                preLog,
                                "SearchMenu : action_search is clicked".toPrivacy().prependIndent(0),
                                tagInfo
                            )
                        }
                    }
                    // Opens the search screen as a separate activity, using the fragment's
                    // context, before recording the click.
                    startActivity(Intent(context, WMSearchActivity::class.java))
                    SALogging.clickSearchMenu()
                    true
                }
                else -> false
            }
        }
    }

    // Shows the pressed effect on the list item that belongs to the given click id.
    private suspend fun effectPressItem(clickId: String) {
        // Switches to the main thread because the work touches views. A click id not in the table
        // returns without effect.
        withContext(Dispatchers.Main) {
            val itemId = when (clickId) {
                CLICK_ID_MUSIC_ADD_TRACKS -> 2L
                CLICK_ID_MUSIC_AUTO_SYNC -> 3L
                CLICK_ID_MUSIC_TRACKS_ON_WATCH -> 5L
                CLICK_ID_MUSIC_DELETE_TRACKS -> 6L
                CLICK_ID_GALLERY_COPY_IMAGES, CLICK_ID_GALLERY_WATCH_ADD_IMAGES -> 102L
                CLICK_ID_GALLERY_ALBUM_AUTO_SYNC -> 104L
                CLICK_ID_GALLERY_ALBUMS_TO_SYNC, CLICK_ID_GALLERY_WATCH_ADD_ALBUMS -> 105L
                CLICK_ID_GALLERY_IMAGE_LIMIT -> 106L
                CLICK_ID_GALLERY_ADD_STORY, CLICK_ID_GALLERY_WATCH_ADD_STORY -> 107L
                CLICK_ID_GALLERY_STORY_AUTO_SYNC -> 108L
                CLICK_ID_GALLERY_DELETE_IMAGES -> 109L
                else -> return@withContext
            }
            // Only a holder that is currently laid out is found, so an off-screen row does not
            // flash. Setting pressed true and then false at once plays the item's pressed-state
            // change.
            recyclerView.findViewHolderForItemId(itemId)?.itemView?.apply {
                isPressed = true
                isPressed = false
            }
        }
    }

    /**
     * Builds an explicit-component ACTION_PICK intent for images with a story_pick flag. Starting
     * it throws ActivityNotFoundException when that component is absent, and the 107 click path
     * catches this.
     */
    private fun getStoryIntent() = Intent().apply {
        component = ComponentName(
            "com.sec.android.gallery3d",
            "com.samsung.android.gallery.app.activity.external.GalleryExternalActivity"
        )
        action = Intent.ACTION_PICK
        putExtra("story_pick", true)
        // Non-local items are allowed only when cloud-only sync is supported; otherwise the picker
        // is asked for local items only.
        if (SAGalleryAppFeatures.isSupportCloudOnlySync()) {
            putExtra(Intent.EXTRA_LOCAL_ONLY, false)
        } else {
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        }
        type = "image/*"
    }

    /**
     * Reports the music auto-sync state to analytics after a 500 ms delay, giving the list time to
     * lay out row 3. If that row or its switch is missing, false is reported.
     */
    fun sendAutoSyncSALog() {
        CoroutineScope(Dispatchers.Default).launch {
            delay(500)
            val viewHolder =
                recyclerView.findViewHolderForItemId(3L)
            if (viewHolder != null) {
                viewHolder as Adapter.ViewHolder
                val checked = viewHolder.toggle?.isChecked?: false
                SALogging.sendAutoSyncSetting(checked)
            } else {
                SALogging.sendAutoSyncSetting(false)
            }
        }
    }

    override fun onCreateView() = R.layout.music_transfer_basics_fragment

    fun checkPermissionBeforeStartActivity(activity: FragmentActivity): Boolean {
        // Only checks permissions; it never requests one. It returns true only when none of
        // PermissionUtils.permissionList is missing.
        val permissionManager = PermissionManager(activity = activity)
        val permissionList = PermissionUtils.permissionList
        val permissionNonGranted = permissionManager.extractNonGrantedPermissions(permissionList)
        with(logger) {
            if (DEV || logLevel <= Log.DEBUG || forceLog) {
                MessageLog.logInfoConcat(
                    preLog,
                    "requestPermission() - permissionNonGranted: $permissionNonGranted".toPrivacy().prependIndent(0),
                    tagInfo
                )
            }
        }
        return permissionNonGranted.isEmpty()
    }

    /**
     * Registered during construction, as the Activity Result API requires before the fragment is
     * created. Results go to the companion's onStoryActivityResult.
     */
    private var mStoryActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onStoryActivityResult(this, it) }

    /**
     * Skips when no id came back (null or the -1 default). It also skips when the id matches the
     * stored selection while the service state is anything but NOT_RUNNING. For example, id 42
     * with stored "42" and a non-idle state is skipped, but the same id while NOT_RUNNING is
     * applied again.
     */
    private fun isSkipAddStory(storyAlbumId: Int?) : Boolean{
        val service = SAGalleryTransferService()
        return ((storyAlbumId == null || storyAlbumId == -1) ||
                ((storyAlbumId.toString() ==  gallerySettings.getAlreadySelectedStoryId()) && (service.serviceState != SenderConst.ServiceState.NOT_RUNNING.serviceState)) )
    }
    private fun setChosenStory(data: Intent?) {
        // The value is -1 when the extra is absent, and null only when the result carried no
        // intent.
        val storyAlbumId = data?.getIntExtra("story_album_id", -1)
        with(logger) {
            if (DEV || logLevel <= Log.INFO || forceLog) {
                MessageLog.logInfoConcat(
                    preLog,
                    "chosen story id = $storyAlbumId".toPrivacy().prependIndent(0),
                    tagInfo
                )
            }
        }
        if (!isSkipAddStory(storyAlbumId)) {
            // storyAlbumId is non-null here, because isSkipAddStory returns true for null.
            val newStoryId = storyAlbumId.toString()
            viewModel.updateSelectedStory(newStoryId,requireActivity())
        }
    }

    /**
     * Prefers the device_id argument. A missing, empty or whitespace-only value falls back to the
     * id stored through SAGalleryConnectionState, which can still be null.
     */
    private fun initDeviceId() {
        arguments?.let {
            mDeviceId = it.getString("device_id")
        }
        val deviceId = mDeviceId
        if (deviceId == null || TextUtils.isEmpty(deviceId.trim())) {
            with(logger) {
                Log.e(tagInfo, preLog + "device id is null, check it".toPrivacy().prependIndent(0))
            }
            mDeviceId = SAGalleryConnectionState.getInstance().getDeviceIdFromPreference(context)
        }
        with(logger) {
            if (DEV || logLevel <= Log.INFO || forceLog) {
                MessageLog.logInfoConcat(
                    preLog,
                    MessageLog.formatIndentedMessage(0, "device id is ", mDeviceId),
                    tagInfo
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Lets the options menu callbacks reach this fragment, which the search menu needs.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any gallery lazy value is read, since they all use mDeviceId. The view
        // model is set up only when an id was found, and that call is the first read of
        // gallerySettings.
        initDeviceId()
        mDeviceId?.let { deviceId ->
            viewModel.initialize(gallerySettings,deviceId)
        }
    }

    /**
     * Reacts to the local turn_off_auto_sync_story broadcast. If row 108 is laid out with its
     * switch on, it flips the switch off, logs it and stores false. If the row is not laid out, or
     * its switch is already off, nothing is stored.
     */
    private var mBroadcastReceiverToTurnOffStoryAutoSync: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                var autoSyncStateStory : Boolean
                var viewHolder =
                    recyclerView.findViewHolderForItemId(108L)
                if (viewHolder != null) {
                    viewHolder as Adapter.ViewHolder
                    var toggle = viewHolder.toggle
                    if (toggle != null) {
                         autoSyncStateStory = toggle.isChecked
                        if (autoSyncStateStory){
                            toggle.isChecked = !toggle.isChecked
                            with(logger) {
                                if (DEV || logLevel <= Log.DEBUG || forceLog) {
                                    MessageLog.logInfoConcat(
                                        preLog,
                                        MessageLog.formatIndentedBooleanMessage(0, "story auto sync : isOn = ", !autoSyncStateStory),
                                        tagInfo
                                    )
                                }
                            }
                            GalleryLoggerUtil.insertSALog(
                                "WAST080",
                                "GALMC0002",
                                if (toggle.isChecked) "Off->On" else "On->Off"
                            )
                            galleryPreferenceRepository?.setGalleryAutoSyncStory(!autoSyncStateStory)
                        }
                    }
                }
            }
        }
    /**
     * Reacts to the local turn_on_auto_sync_album broadcast. If row 104 is laid out with its
     * switch off and the repository exists, it flips the switch on and stores true. Unlike the
     * click path, neither receiver starts or stops auto sync itself.
     */
    private var mBroadcastReceiverToTurnOnAlbumAutoSync: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                var autoSyncStateAlbum : Boolean
                var viewHolder =
                    recyclerView.findViewHolderForItemId(104L)
                if (viewHolder != null && galleryPreferenceRepository != null) {
                    viewHolder as Adapter.ViewHolder
                    var toggle = viewHolder.toggle
                    if (toggle != null) {
                        autoSyncStateAlbum = toggle.isChecked
                        if (!autoSyncStateAlbum){
                            toggle.isChecked = !toggle.isChecked
                            GalleryLoggerUtil.insertSALog(
                                "WAST080",
                                "GALMC0002",
                                if (toggle.isChecked) "Off->On" else "On->Off"
                            )
                            galleryPreferenceRepository!!.setGalleryAutoSyncAlbum(!autoSyncStateAlbum)
                        }
                    }
                }
            }
        }

    override fun onDestroy() {
        // Status logs are written before unregistering and before the base class tears down.
        // insertMusicTransferStatusLog calls requireActivity, which throws if the fragment is
        // already detached.
        insertMusicTransferStatusLog()
        insertGalleryStatusLog()

        val activity = activity
        // Unregisters from the same application-context manager used for registering.
        // unregisterReceiver does nothing for a receiver that was never registered, as happens
        // when onViewCreated returned early for a cached view.
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity.applicationContext)
                .unregisterReceiver(mBroadcastReceiverToTurnOffStoryAutoSync)
            LocalBroadcastManager.getInstance(activity.applicationContext)
                .unregisterReceiver(mBroadcastReceiverToTurnOnAlbumAutoSync)
        }
        super.onDestroy()
    }

    /**
     * Reports the album and story switch states as 1 or 0, the image limit, and the number of
     * selected albums. The count comes from splitting the stored comma-separated list, so "a,b,c"
     * gives 3.
     */
    private fun insertGalleryStatusLog(){
        val imgLimit = gallerySettings.imageLimitNumber
        val selectedAlbumIds = gallerySettings.getSelectedAlbumsList(activity)!!
        val selectedAlbumIdList = selectedAlbumIds.split(",").toTypedArray()
        val imgTransferCount = selectedAlbumIdList.size
        // Registration runs before the key/value puts that follow it.
        GalleryLoggerUtil.registerPrefKeySALog()
        GalleryLoggerUtil.putKeyAndValueSALog(
            activity,
            "GALM0003",
            if (gallerySettings.readBooleanLocked("AlbumAutoSync OnOff")) 1 else 0
        )

        GalleryLoggerUtil.putKeyAndValueSALog(
            activity,
            "GALM0004",
            imgLimit
        )

        GalleryLoggerUtil.putKeyAndValueSALog(
            activity,
            "GALM0005",
            imgTransferCount
        )

        GalleryLoggerUtil.putKeyAndValueSALog(
            activity,
            "GALM0007",
            if (gallerySettings.readBooleanLocked("StoryAutoSync OnOff")) 1 else 0
        )
    }

    private fun insertMusicTransferStatusLog() {
        // Registers the status preference first, then records the stored auto-sync flag and track
        // count for music.
        SALogging.registerStatusPreference()
        val context = requireActivity().applicationContext
        SALogging.statusAutoSyncOnOff(context, musicPreferenceRepository.isAutoSync)
        SALogging.statusAutoSyncNumberOfTracks(context, musicPreferenceRepository.autoTrackCount)
    }
    /**
     * The observers are attached on every call, including for a cached view, because each view has
     * its own viewLifecycleOwner. Everything after the cachedViewImplemented return sets up the
     * view itself and runs only for a freshly built one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?, cachedViewImplemented: Boolean) {
        val start = System.currentTimeMillis()
        super.onViewCreated(view, savedInstanceState, cachedViewImplemented)
        SAGalleryAppFeatures.setApplicationContext(requireActivity().applicationContext)
        // Each new id list is forwarded to the adapter through the companion's onAdapterDataList.
        viewModel.data.observe(viewLifecycleOwner) { dataList -> onAdapterDataList(this, dataList) }
        viewModel.transferResultInfo.observe(viewLifecycleOwner) { onTransferResultInfo(it) }
        viewModel.noSpaceData.observe(viewLifecycleOwner) { onNoSpaceData(it) }
        viewModel.autoSyncNoPermission.observe(viewLifecycleOwner) { onAutoSyncNoPermission(it) }
        // ImageOnWatchData is a shared live value. onAddImagesType resets it to an empty string
        // after handling, so the same request is not handled again.
        ImageOnWatchData.addImagesType.observe(viewLifecycleOwner) { onAddImagesType(it) }
        with(logger) {
            if (DEV || logLevel <= Log.DEBUG || forceLog) {
                MessageLog.logInfoConcat(
                    preLog,
                    "onViewCreated() phase 1 - time: ${System.currentTimeMillis() - start}".toPrivacy().prependIndent(0),
                    tagInfo
                )
            }
        }
        if (cachedViewImplemented) return

        // Dividers follow the per-row rules in MainDividerDecoration. The decorations below round
        // the row groups and fill the space under the last row with the background color.
        recyclerView.addItemDecoration(MainDividerDecoration())
        recyclerView.addItemDecoration(SeslRoundItemDecoration(15, -1000, 4))
        recyclerView.setFillBottomEnabled(true)

        val sAppRoundColor = ResourcesCompat.getColor(resources, R.color.music_transfer_basics_system_background, null)

        recyclerView.setFillBottomColor(sAppRoundColor)

        // When the activity was opened from search, the search menu is not built, so search cannot
        // be opened again from here.
        val isNavigationFromSearch = activity?.intent?.getBooleanExtra(SEARCH_NAV_FLAG, false) ?: false
        if (!isNavigationFromSearch) {
            menuBuilder
                .addCandidate(SearchMenu())
                .build(R.menu.music_transfer_menu_main_search)
        }

        val activity = activity
        // Registered only when an activity is present; the same receivers are removed in
        // onDestroy.
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity.applicationContext)
                .registerReceiver(
                    mBroadcastReceiverToTurnOffStoryAutoSync,
                    IntentFilter("turn_off_auto_sync_story")
                )
            LocalBroadcastManager.getInstance(activity.applicationContext)
                .registerReceiver(
                    mBroadcastReceiverToTurnOnAlbumAutoSync,
                    IntentFilter("turn_on_auto_sync_album")
                )
        }

        // Routes every row tap to the companion's onItemClick with this fragment.
        doOnItemClick { itemView, position, id -> onItemClick(this, itemView, position, id) }
        // Argument-driven highlights run only on first creation, not after a restore, so
        // recreating the view after rotation does not flash the row again.
        if (savedInstanceState == null) {
            val addImagesType = arguments?.getString("add_images_type")
            with(logger) {
                if (DEV || logLevel <= Log.INFO || forceLog) {
                    MessageLog.logInfoConcat(
                        preLog,
                        MessageLog.formatIndentedMessage(0, "onCreate() addType=", addImagesType),
                        tagInfo
                    )
                }
            }
            if (addImagesType != null) {
                // add_images_type and click_id are both click ids; each one found flashes its
                // mapped row once the fragment is resumed.
                highlightItem(addImagesType)
            }
            val clickId = arguments?.getString("click_id")
            with(logger) {
                if (DEV || logLevel <= Log.INFO || forceLog) {
                    MessageLog.logInfoConcat(
                        preLog,
                        MessageLog.formatIndentedMessage(0, "onCreate() clickId=", clickId),
                        tagInfo
                    )
                }
            }
            if (clickId != null) {
                highlightItem(clickId)
            }
        }

        // Runs each time a fresh view is set up, so the delayed analytics report reads the switch
        // on the newly laid-out list.
        sendAutoSyncSALog()
        setInitialValues()
        with(logger) {
            if (DEV || logLevel <= Log.DEBUG || forceLog) {
                MessageLog.logInfoConcat(
                    preLog,
                    "onViewCreated() phase 2 - time: ${System.currentTimeMillis() - start}".toPrivacy().prependIndent(0),
                    tagInfo
                )
            }
        }
    }

    /**
     * Runs only while the first-after-install flag reads true. It enables the camera image album
     * by default and then clears the flag, so this happens once per install.
     */
    private fun setInitialValues(){
        val haveWrittenInitialLocked = gallerySettings.readIsFirstAfterInstallLocked()
        if (haveWrittenInitialLocked) {
            val initialCameraImgAlbumKey =
                "SAGalleryLocalAlbum:${SAGalleryAppFeatures.getBucketId(SAGalleryAppFeatures.CAMERA_IMAGE_BUCKET_NAME)}"
            gallerySettings.setAlbumEnabled(initialCameraImgAlbumKey,true)
            gallerySettings.writeIsFirstAfterInstall(false)
        }
    }

    /**
     * Writes a status log, then starts auto sync for this device id. The !! throws if the fragment
     * is detached.
     */
    private fun startAutoSync() {
        GalleryLoggerUtil.insertLog(activity!!.application, "G035", null, "1000")
        SAGalleryAppFeatures.startAutoSync(activity!!.applicationContext, mDeviceId, false)
    }

    /**
     * If the fragment is already resumed, the row flashes right away. Otherwise a one-shot
     * observer removes itself on the first onResume and then flashes, which guarantees the list is
     * on screen.
     */
    private fun highlightItem(clickItem: String) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            launch { effectPressItem(clickItem) }
        } else {
            // Waits until the fragment is resumed before highlighting
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    lifecycle.removeObserver(this)
                    launch { effectPressItem(clickItem) }
                }
            })
        }
    }

    /**
     * Per-row divider rules. Headers and rows 4 and 108 never get one, rows 104 and 106 always do,
     * and row 5 and row 3 follow view model flags. Every other row uses the base rule.
     */
    inner class MainDividerDecoration :
        DividerDecoration(requireContext()) {
        override fun isEnabled(parent: RecyclerView, child: View): Boolean {
            return when (parent.getChildViewHolder(child).itemId) {
                1L -> false // music player header
                5L ->  viewModel.watchSupportMusicAutoSync // tracks on watch
                3L -> viewModel.playlistToSyncVisible // music auto sync
                4L -> false // playlists to sync
                101L -> false // gallery header
                104L -> true // album auto sync
                106L -> true // image limit
                108L ->false // story auto sync
                else -> super.isEnabled(parent, child)
            }
        }

    }

    private fun onTransferResultInfo(info: MainViewModel.TransferResultInfo) {
        with(logger) {
            if (DEV || logLevel <= Log.DEBUG || forceLog) {
                MessageLog.logInfoConcat(
                    preLog,
                    "viewModel.resultReason reason[${info.reason}]".toPrivacy().prependIndent(0),
                    tagInfo
                )
            }
        }
        // Only reason code 2 triggers a full rebind, which refreshes every row's text and switch
        // from the view model. Other codes are only logged.
        if (info.reason == 2) {
            lifecycleScope.launch {
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun onNoSpaceData(noSpaceData: NoSpaceData) {
        with(logger) {
            if (DEV || logLevel <= Log.DEBUG || forceLog) {
                MessageLog.logInfoConcat(
                    preLog,
                    "noSpaceData: result[$noSpaceData]".toPrivacy().prependIndent(0),
                    tagInfo
                )
            }
        }
        // Shows the low-memory dialog with the counts of tracks sent and of tracks in total.
        LowMemoryTransferDialogFragment.show(
            this,
            noSpaceData.sentCount,
            noSpaceData.totalCount
        )
    }

    private fun onAutoSyncNoPermission(result: Boolean?) {
        with(logger) {
            if (DEV || logLevel <= Log.DEBUG || forceLog) {
                MessageLog.logInfoConcat(
                    preLog,
                    "autoSyncNoPermission: result[$result]".toPrivacy().prependIndent(0),
                    tagInfo
                )
            }
        }
        // When the view model reports missing permission for auto sync, the row 3 switch is
        // flipped and the new state is stored and sent, the same as a tap. The result value itself
        // is only logged. If row 3 is not laid out, nothing changes.
        val viewHolder = recyclerView.findViewHolderForItemId(3L) as Adapter.ViewHolder?
        viewHolder?.let { vh ->
            vh.toggle?.let {
                musicAutoSyncToggle(it)
            }
        }
    }

    /**
     * A function-typed property, so the companion's onAddImagesType call invokes this lambda. Null
     * or empty values are ignored. Any other value flashes its row, then the shared value is reset
     * to an empty string so the request is not handled again.
     */
    private val onAddImagesType: (String?) -> Unit = { result ->
        with(logger) {
            if (DEV || logLevel <= Log.DEBUG || forceLog) {
                MessageLog.logInfoConcat(
                    preLog,
                    "addImagesType: result[$result]".toPrivacy().prependIndent(0),
                    tagInfo
                )
            }
        }
        if (!result.isNullOrEmpty()) {
            highlightItem(result)
            ImageOnWatchData.postAddImagesType("")
        }
    }

    /**
     * Flips the switch first, then uses its new state for the stored preference, the
     * TransferManager notice and the analytics event, so all three agree. For example, a switch
     * that was off ends on, and true is stored, sent and logged.
     */
    private fun musicAutoSyncToggle(toggleSwitch: SeslToggleSwitch) {
        toggleSwitch.isChecked = !toggleSwitch.isChecked
        with(logger) {
            if (DEV || logLevel <= Log.DEBUG || forceLog) {
                MessageLog.logInfoConcat(
                    preLog,
                    "musicAutoSyncToggle: isChecked[${toggleSwitch.isChecked}]".toPrivacy().prependIndent(0),
                    tagInfo
                )
            }
        }
        musicPreferenceRepository.setAutoSync(toggleSwitch.isChecked)
        TransferManager.sendAutoEnabled(requireActivity().applicationContext, toggleSwitch.isChecked)
        SALogging.switchOnOffAutoSync(toggleSwitch.isChecked, viewModel.hasSamsungMusic)
    }
}
