/*
 * Builds and publishes the ordered list of row ids for a settings screen that covers music
 * transfer and gallery sync to a watch. The companion object holds the factories and source
 * callbacks. The instance's lazy properties call these factories, and the callbacks edit one
 * shared mutable ids list in place before republishing it through a MediatorLiveData. The
 * constructor registers a transfer-completion content observer and a local broadcast receiver,
 * which feed their own LiveData and are removed again in onCleared. initialize must run before
 * getLatestStory or updateSelectedStory, because both read lateinit settings and the device id.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.companionapps.gallery.SAGalleryPreferenceRepository
import com.samsung.android.companionapps.gallery.data.GalleryStory
import com.samsung.android.companionapps.gallery.data.SAGallerySettings
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.FEATURE_ENABLE_TRACKS_ON_WATCH
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.registerContentObserver
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.unregisterContentObserver
import com.samsung.android.companionapps.musictransfer.device.DeviceManager
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.transfer.NotifyManager
import com.samsung.android.companionapps.musictransfer.transfer.message.NoSpaceData
import com.samsung.android.companionapps.musictransfer.watchspace.WatchDataManager

class MainViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    AndroidViewModel(application) {
    companion object {
        // music id
        const val MUSIC_HEADER = 1L
        /**
         * Music row ids run from 1 to 6. Their numeric order is not their display order, which
         * createIds and the callbacks decide.
         */
        const val MUSIC_ADD_TRACKS = 2L
        const val MUSIC_AUTO_SYNC = 3L
        const val MUSIC_PLAYLISTS_TO_SYNC = 4L
        const val MUSIC_TRACKS_ON_WATCH = 5L
        const val MUSIC_DELETE_TRACKS = 6L

        // gallery id
        private const val GALLERY_BASE = 100L
        /**
         * Gallery ids are GALLERY_BASE plus an offset, so they run from 101 to 109 and never equal
         * a music id. For example, GALLERY_SYNC_IMAGE_LIMIT is 106.
         */
        const val GALLERY_IMAGES_HEADER = GALLERY_BASE + 1
        const val GALLERY_ADD_IMAGES = GALLERY_BASE + 2
        const val GALLERY_DELETE_IMAGES = GALLERY_BASE + 3
        const val GALLERY_ALBUM_AUTO_SYNC = GALLERY_BASE + 4
        const val GALLERY_ALBUMS_TO_SYNC = GALLERY_BASE + 5
        const val GALLERY_SYNC_IMAGE_LIMIT = GALLERY_BASE + 6
        const val GALLERY_ADD_STORY = GALLERY_BASE + 7
        const val GALLERY_STORY_AUTO_SYNC = GALLERY_BASE + 8
        const val GALLERY_MANAGER_IMAGES = GALLERY_BASE + 9

        // The view model's lazy first-use values and the list's source handlers, named for the
        // supplier and callback classes that run them.

        @JvmStatic
        fun createLogger(): Logger = MessageLog.createLogger("MainViewModel")

        @JvmStatic
        fun createTransferResultInfo(): MutableLiveData<TransferResultInfo> = MutableLiveData<TransferResultInfo>()

        @JvmStatic
        fun createNoSpaceData(): MutableLiveData<NoSpaceData> = MutableLiveData<NoSpaceData>()

        @JvmStatic
        fun createAutoSyncNoPermission(): MutableLiveData<Boolean> = MutableLiveData<Boolean>()

        @JvmStatic
        fun createMusicPreferenceRepository(application: Application): PreferenceRepository = PreferenceRepository.get(application)

        @JvmStatic
        fun checkHasSamsungMusic(application: Application): Boolean = DeviceManager.getInstance(application).hasSamsungMusic()

        @JvmStatic
        fun readAutoSyncAlbumGallery(model: MainViewModel): LiveData<Boolean> = model.galleryPreferenceRepository.galleryAutoSyncAlbum()

        @JvmStatic
        fun readAutoSyncStoryGallery(model: MainViewModel): LiveData<Boolean> = model.galleryPreferenceRepository.galleryAutoSyncStory()

        @JvmStatic
        fun readWatchSupportStory(model: MainViewModel): LiveData<Boolean> = model.galleryPreferenceRepository.watchSupportStoryConcept()

        @JvmStatic
        fun readAutoSyncMusic(model: MainViewModel): LiveData<Boolean> = model.musicPreferenceRepository.autoSync()

        @JvmStatic
        fun readSupportAutoSyncMusic(model: MainViewModel): LiveData<Boolean> = model.musicPreferenceRepository.supportAutoSync()

        /**
         * Builds the first row order. GALLERY_ALBUMS_TO_SYNC, GALLERY_SYNC_IMAGE_LIMIT and
         * MUSIC_PLAYLISTS_TO_SYNC are never added here; only the callbacks insert them. For
         * example, with the tracks feature off, no image-on-watch support and a non-Samsung
         * device, the result is [1, 2, 6, 3, 101, 102, 104].
         */
        @JvmStatic
        fun createIds(model: MainViewModel): ArrayList<Long> =
            arrayListOf<Long>().apply {
                add(MUSIC_HEADER)
                // The flag picks either the single tracks-on-watch row or the add/delete pair.
                // onSupportAutoSyncMusicChanged uses the same flag to find its anchor row.
                if (FEATURE_ENABLE_TRACKS_ON_WATCH) {
                    add(MUSIC_TRACKS_ON_WATCH)
                } else {
                    add(MUSIC_ADD_TRACKS)
                    add(MUSIC_DELETE_TRACKS)
                }
                // Auto sync is always added here, and onSupportAutoSyncMusicChanged removes it
                // later if the watch reports no support.
                add(MUSIC_AUTO_SYNC)
                add(GALLERY_IMAGES_HEADER)

                // gallery images on watch
                if (model.galleryPreferenceRepository.getIsWatchSupportImageOnWatch()) {
                    add(GALLERY_MANAGER_IMAGES)
                } else {
                    add(GALLERY_ADD_IMAGES)
                }


                add(GALLERY_ALBUM_AUTO_SYNC)
                Log.i(model.logger.tag, "isSamsungDevice = ${SAGalleryAppFeatures.isSamsungDevice()}")
                // Story rows start out only on Samsung devices. onWatchSupportStoryChanged later
                // keeps or removes them based on the watch's support.
                if (SAGalleryAppFeatures.isSamsungDevice()) {
                    Log.i(model.logger.tag,"isSupportSinglePickStory = ${SAGalleryAppFeatures.isSupportSinglePickStory()}")
                    if (SAGalleryAppFeatures.isSupportSinglePickStory()) {
                        add(GALLERY_ADD_STORY)
                    }
                    add(GALLERY_STORY_AUTO_SYNC)
                }
            }

        /** The main list of item ids, republished as its sources change. */
        @JvmStatic
        fun createData(model: MainViewModel): MediatorLiveData<List<Long>> =
            MediatorLiveData<List<Long>>().apply {
                // The support-auto-sync and watch-support-story callbacks edit ids without setting
                // a value, so their edits appear only when one of the other three sources next
                // emits. Each publish hands out the same ids list instance.
                addSource(model.supportAutoSyncMusic) { support -> onSupportAutoSyncMusicChanged(model, support) }
                addSource(model.autoSyncMusic) { autoSynced -> onAutoSyncMusicChanged(model, this, autoSynced) }
                addSource(model.autoSyncAlbumGallery) { autoSynced -> onAutoSyncAlbumChecked(model, this, autoSynced) }
                addSource(model.autoSyncStoryGallery) { autoSynced -> onAutoSyncStoryChecked(model, this, autoSynced) }
                addSource(model.watchSupportStory) { support -> onWatchSupportStoryChanged(model, support) }
            }

        /** Records whether the watch supports music auto sync and edits the ids without publishing. */
        @JvmStatic
        fun onSupportAutoSyncMusicChanged(model: MainViewModel, support: Boolean): Any {
            if (DEV || model.logger.logLevel <= 3 || model.logger.forceLog) {
                MessageLog.printLog(
                    model.logger.preLog,
                    "is supported autoSync music: $support".toPrivacy().prependIndent(0),
                    model.logger.tagInfo
                )
            }
            model.watchSupportMusicAutoSync = support
            // update the data list
            if (support) {
                if (!model.ids.contains(MUSIC_AUTO_SYNC)) {
                    // Auto sync goes back right after the anchor row. If the anchor is missing,
                    // indexOf returns -1 and the row is inserted at index 0.
                    val anchor = if (FEATURE_ENABLE_TRACKS_ON_WATCH) MUSIC_TRACKS_ON_WATCH else MUSIC_DELETE_TRACKS
                    model.ids.add(model.ids.indexOf(anchor) + 1, MUSIC_AUTO_SYNC)
                }
            } else {
                model.ids.remove(MUSIC_AUTO_SYNC)
            }
            return Unit
        }

        /**
         * Shows the playlists row only when Samsung Music is present and auto sync is checked.
         * Removing the row before inserting it keeps exactly one copy when true arrives
         * repeatedly. For example, in [1, 2, 6, 3, 101] the auto-sync id 3 is at index 3, so 4 is
         * inserted at index 4, giving [1, 2, 6, 3, 4, 101]. This callback always publishes.
         */
        @JvmStatic
        fun onAutoSyncMusicChanged(model: MainViewModel, liveData: MediatorLiveData<List<Long>>, autoSynced: Boolean): Any {
            model.playlistToSyncVisible = if (model.hasSamsungMusic) {
                when (autoSynced) {
                    true -> {
                        // update the data list
                        model.ids.remove(MUSIC_PLAYLISTS_TO_SYNC)
                        model.ids.add(model.ids.indexOf(MUSIC_AUTO_SYNC) + 1, MUSIC_PLAYLISTS_TO_SYNC)
                    }

                    false -> {
                        // update the data list
                        model.ids.remove(MUSIC_PLAYLISTS_TO_SYNC)
                    }
                }
                autoSynced
            } else {// No samsung music, remove the playlist menu
                // update the data list
                model.ids.remove(MUSIC_PLAYLISTS_TO_SYNC)
                // Without Samsung Music, playlistToSyncVisible stays false even when auto sync is
                // checked, while autoSyncCheckedMusic still records the checkbox.
                false
            }
            model.autoSyncCheckedMusic = autoSynced
            liveData.value = model.ids
            return Unit
        }

        /**
         * When album sync is checked, this appends the albums and image-limit rows at the end.
         * Story rows are first removed and then re-appended, so they stay last. For example, [..,
         * 104, 107, 108] becomes [.., 104, 105, 106, 107, 108]. Checking for the limit row stops
         * repeated true emissions from adding the rows twice. Unchecking removes only those two
         * rows.
         */
        @JvmStatic
        fun onAutoSyncAlbumChecked(model: MainViewModel, liveData: MediatorLiveData<List<Long>>, autoSynced: Boolean): Any {
            model.imageLimitVisible = if (autoSynced) {
                if (!model.ids.contains(GALLERY_SYNC_IMAGE_LIMIT)) {
                    // watchSupportStoryGallery holds whatever the last watch-support-story
                    // emission set, or false before any emission. With false, story rows are
                    // neither moved nor re-added here.
                    if (model.watchSupportStoryGallery) {
                        if (SAGalleryAppFeatures.isSupportSinglePickStory()) {
                            model.ids.remove(GALLERY_ADD_STORY)
                        }
                        model.ids.remove(GALLERY_STORY_AUTO_SYNC)
                    }
                    model.ids.add(GALLERY_ALBUMS_TO_SYNC)
                    model.ids.add(GALLERY_SYNC_IMAGE_LIMIT)
                    Log.i(model.logger.tag,"isSamsungDevice = ${SAGalleryAppFeatures.isSamsungDevice()} || supportStory = ${model.watchSupportStoryGallery}")
                    if (SAGalleryAppFeatures.isSamsungDevice() && model.watchSupportStoryGallery) {
                        if (SAGalleryAppFeatures.isSupportSinglePickStory()) {
                            model.ids.add(GALLERY_ADD_STORY)
                        }
                        model.ids.add(GALLERY_STORY_AUTO_SYNC)
                    }
                }
                true
            } else {
                model.ids.remove(GALLERY_ALBUMS_TO_SYNC)
                model.ids.remove(GALLERY_SYNC_IMAGE_LIMIT)
                false
            }

            model.autoSyncAlbumsCheckedGallery = autoSynced
            liveData.value = model.ids
            return Unit
        }

        /**
         * Story auto sync changes no rows. This callback only records the checkbox and republishes
         * the current ids.
         */
        @JvmStatic
        fun onAutoSyncStoryChecked(model: MainViewModel, liveData: MediatorLiveData<List<Long>>, autoSynced: Boolean): Any {
            model.autoSyncStoryCheckedGallery = autoSynced
            liveData.value = model.ids
            return Unit
        }

        /**
         * Removing both story rows and then appending them again leaves at most one copy of each,
         * placed at the end of the list. This callback does not publish; the change shows with the
         * next emission from another source.
         */
        @JvmStatic
        fun onWatchSupportStoryChanged(model: MainViewModel, support: Boolean): Any {
            model.watchSupportStoryGallery = support
            Log.i(model.logger.tag,"isSamsungDevice  = ${SAGalleryAppFeatures.isSamsungDevice()} || support = $support")
            if (SAGalleryAppFeatures.isSamsungDevice() && support) {
                model.ids.remove(GALLERY_ADD_STORY)
                model.ids.remove(GALLERY_STORY_AUTO_SYNC)
                if (SAGalleryAppFeatures.isSupportSinglePickStory()) {
                    model.ids.add(GALLERY_ADD_STORY)
                }
                model.ids.add(GALLERY_STORY_AUTO_SYNC)
            } else {
                model.ids.remove(GALLERY_ADD_STORY)
                model.ids.remove(GALLERY_STORY_AUTO_SYNC)
            }
            return Unit
        }
    }

    /**
     * Set only by initialize. Reading it before that throws UninitializedPropertyAccessException,
     * and the same holds for mSettings.
     */
    private lateinit var mDeviceId: String
    private lateinit var mSettings: SAGallerySettings
    /**
     * LazyThreadSafetyMode.NONE does no locking, so if two threads read one of these properties
     * for the first time at once, its initializer can run twice.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { createLogger() }
    /**
     * The single mutable list that every row callback edits and that data publishes. Creating it
     * reads galleryPreferenceRepository, which needs device_id.
     */
    private val ids by lazy(LazyThreadSafetyMode.NONE) { createIds(this) }

    // PreferenceRepository
    private val musicPreferenceRepository: PreferenceRepository by lazy(LazyThreadSafetyMode.NONE) {
        createMusicPreferenceRepository(application)
    }

    private val galleryPreferenceRepository : SAGalleryPreferenceRepository by lazy(LazyThreadSafetyMode.NONE) {
        // The saved state must hold a "device_id" string. Otherwise !! throws NullPointerException
        // the first time this repository is used.
        return@lazy SAGalleryPreferenceRepository(application, savedStateHandle.get<String>("device_id")!!)
    }
    private val autoSyncAlbumGallery: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { readAutoSyncAlbumGallery(this) }
    private val autoSyncStoryGallery: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { readAutoSyncStoryGallery(this) }
    private val watchSupportStory: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { readWatchSupportStory(this) }
    /**
     * Written by onWatchSupportStoryChanged and read by onAutoSyncAlbumChecked to decide whether
     * story rows move after the new album rows.
     */
    var watchSupportStoryGallery: Boolean = false

    // input data
    val autoSyncMusic: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { readAutoSyncMusic(this) }
    val supportAutoSyncMusic: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { readSupportAutoSyncMusic(this) }
    val hasSamsungMusic: Boolean by lazy(LazyThreadSafetyMode.NONE) { checkHasSamsungMusic(application) }
    var watchSupportMusicAutoSync: Boolean = false
    var autoSyncCheckedMusic = false
    /**
     * True only when Samsung Music is present and music auto sync is checked.
     */
    var playlistToSyncVisible = false

    var autoSyncAlbumsCheckedGallery = false
    /**
     * True exactly when album auto sync is checked, whether or not the rows were already present.
     */
    var imageLimitVisible = false
    var autoSyncStoryCheckedGallery = false

    // The main list of item ids
    val data: MediatorLiveData<List<Long>> by lazy(LazyThreadSafetyMode.NONE) { createData(this) }

    /**
     * Set by completeObserver each time a transfer-completion URI carries a result_reason.
     */
    val transferResultInfo: MutableLiveData<TransferResultInfo> by lazy(LazyThreadSafetyMode.NONE) { createTransferResultInfo() }

    /**
     * Set from the low-memory broadcast with its sent and total counts.
     */
    val noSpaceData: MutableLiveData<NoSpaceData> by lazy(LazyThreadSafetyMode.NONE) { createNoSpaceData() }

    val autoSyncNoPermission: MutableLiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { createAutoSyncNoPermission() }

    // observes transfer completion notifications
    private val completeObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                MessageLog.printLog(logger.preLog, "onChange() uri=$uri".toPrivacy().prependIndent(0), logger.tagInfo)
            }
            if (uri == null) return

            // Without result_reason nothing is published. Missing counts become 0. A parameter
            // that is not numeric makes toInt throw NumberFormatException.
            val result = uri.getQueryParameter("result_reason")?.toInt()
            if (result != null) {
                val totalCount = uri.getQueryParameter("total_count")?.toInt() ?: 0
                val sentCount = uri.getQueryParameter("sent_count")?.toInt() ?: 0
                transferResultInfo.value = TransferResultInfo(result, totalCount, sentCount)
            }
        }
    }

    /**
     * Finds the latest story as a title pair and stores it in settings as an android.util.Pair.
     * This needs initialize to have set mSettings first.
     */
    fun getLatestStory(context: Context) {
        if (DEV || logger.logLevel <= 4 || logger.forceLog) {
            MessageLog.printLog(logger.preLog, "#getLatestStory#".toPrivacy().prependIndent(0), logger.tagInfo)
        }
        val getStoryTitle: Pair<String, String> = GalleryStory(context).findLatestStory();
        mSettings.setSelectedStory(android.util.Pair<String, String>(getStoryTitle.first, getStoryTitle.second))
    }

    // handle the exception messages
    private val exceptionIntentReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                MessageLog.printLog(
                    logger.preLog,
                    "exceptionIntentReceiver: intent[$intent]".toPrivacy().prependIndent(0),
                    logger.tagInfo
                )
            }
            when {
                context != null && intent != null -> intent.apply {
                    when (intent.action) {
                        "com.samsung.android.companionapps.musictransfer.action.show_low_memory_manual_dialog" -> {
                            // Missing extras default to 0, so the published NoSpaceData can hold
                            // zero counts.
                            noSpaceData.value = NoSpaceData(
                                getIntExtra("sent_count", 0),
                                getIntExtra("total_count", 0)
                            )
                        }

                        "com.samsung.android.companionapps.musictransfer.action.cancel_auto_sync_no_permission_dialog" -> {
                            autoSyncNoPermission.value = false
                        }
                    }
                }

                else -> {
                    MessageLog.printErrorLog(
                        logger.preLog,
                        "exceptionIntentReceiver: context is null , intent[$intent]".toPrivacy().prependIndent(0),
                        logger.tagInfo
                    )
                }
            }
        }
    }

    /**
     * Every registration made here has a matching release in onCleared: the content observer, the
     * local receiver, and initSync paired with onClear.
     */
    init {
        // register observers
        application.registerContentObserver(
            NotifyManager.TRANSFER_NOTIFY_COMPLETE_URI,
            false,
            completeObserver
        )

        // register exception broadcast receiver
        LocalBroadcastManager.getInstance(application)
            .registerReceiver(exceptionIntentReceiver, IntentFilter().apply {
                addAction("com.samsung.android.companionapps.musictransfer.action.show_low_memory_manual_dialog")
                addAction("com.samsung.android.companionapps.musictransfer.action.cancel_auto_sync_no_permission_dialog")
            })

        WatchDataManager.getInstance(application).initSync()
    }


    /**
     * Must be called before getLatestStory or updateSelectedStory, which dereference mSettings and
     * mDeviceId.
     */
    fun initialize(gallerySettings: SAGallerySettings, deviceId: String) {
        mSettings = gallerySettings
        mDeviceId = deviceId;
    }

    /**
     * Undoes the registrations from init so the observer and receiver stop referencing this view
     * model after it is cleared.
     */
    public override fun onCleared() {
        getApplication<Application>().apply {
            unregisterContentObserver(completeObserver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(exceptionIntentReceiver)
            WatchDataManager.getInstance(this).onClear()
        }

        super.onCleared()
    }

    /**
     * Stores the chosen story id with its looked-up title, which may be null, and sets the
     * manual-story flag. It then stops and restarts gallery auto sync for mDeviceId, in that
     * order.
     */
    fun updateSelectedStory(selectedStoryId: String, activity: Activity) {
        var getStoryTitle: String? = GalleryStory(activity.applicationContext).getTitleStoryWithId(selectedStoryId)
        mSettings.setSelectedManualStory(android.util.Pair<String, String>(selectedStoryId, getStoryTitle))
        galleryPreferenceRepository.setGalleryManualSyncStory(true)
        if (DEV || logger.logLevel <= 4 || logger.forceLog) {
            MessageLog.printLog(logger.preLog, MessageLog.formatLog(0, "getStoryTitle: ", getStoryTitle), logger.tagInfo)
        }
        SAGalleryAppFeatures.stopAutoSync(activity, true, mDeviceId);
        SAGalleryAppFeatures.startAutoSync(activity.applicationContext, mDeviceId, false);
    }

    /**
     * Carries the reason code and the total and sent counts parsed from the completion URI.
     */
    data class TransferResultInfo(
        val reason: Int,
        val totalCount: Int,
        val sentCount: Int,
    )
}
