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
    /**
     * Gallery ids start above GALLERY_BASE so they never collide with music ids. For example,
     * GALLERY_IMAGES_HEADER is 100 + 1 = 101.
     */
    companion object {
        // music id
        const val MUSIC_HEADER = 1L
        const val MUSIC_ADD_TRACKS = 2L
        const val MUSIC_AUTO_SYNC = 3L
        const val MUSIC_PLAYLISTS_TO_SYNC = 4L
        const val MUSIC_TRACKS_ON_WATCH = 5L
        const val MUSIC_DELETE_TRACKS = 6L

        // gallery id
        private const val GALLERY_BASE = 100L
        const val GALLERY_IMAGES_HEADER = GALLERY_BASE + 1
        const val GALLERY_ADD_IMAGES = GALLERY_BASE + 2
        const val GALLERY_DELETE_IMAGES = GALLERY_BASE + 3
        const val GALLERY_ALBUM_AUTO_SYNC = GALLERY_BASE + 4
        const val GALLERY_ALBUMS_TO_SYNC = GALLERY_BASE + 5
        const val GALLERY_SYNC_IMAGE_LIMIT = GALLERY_BASE + 6
        const val GALLERY_ADD_STORY = GALLERY_BASE + 7
        const val GALLERY_STORY_AUTO_SYNC = GALLERY_BASE + 8
        const val GALLERY_MANAGER_IMAGES = GALLERY_BASE + 9

    }

    private lateinit var mDeviceId: String
    private lateinit var mSettings: SAGallerySettings
    /**
     * LazyThreadSafetyMode.NONE skips locking, so these lazies must be first touched from a single
     * thread.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        MessageLog.createLogger("MainViewModel")
    }
    /**
     * Built once, on first access, in display order. Reading galleryPreferenceRepository here
     * needs "device_id" in the saved state.
     */
    private val ids by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<Long>().apply {
            add(MUSIC_HEADER)
            // The feature flag chooses between a single tracks-on-watch row and separate add and
            // delete rows.
            if (FEATURE_ENABLE_TRACKS_ON_WATCH) {
                add(MUSIC_TRACKS_ON_WATCH)
            } else {
                add(MUSIC_ADD_TRACKS)
                add(MUSIC_DELETE_TRACKS)
            }
            add(MUSIC_AUTO_SYNC)
            add(GALLERY_IMAGES_HEADER)

            // gallery images on watch
            if (galleryPreferenceRepository.getIsWatchSupportImageOnWatch()) {
                add(GALLERY_MANAGER_IMAGES)
            } else {
                add(GALLERY_ADD_IMAGES)
            }


            add(GALLERY_ALBUM_AUTO_SYNC)
            Log.i(logger.tag, "isSamsungDevice = ${SAGalleryAppFeatures.isSamsungDevice()}")
            // Story rows are only offered on Samsung devices. The single-pick add row also needs
            // isSupportSinglePickStory.
            if (SAGalleryAppFeatures.isSamsungDevice()) {
                Log.i(logger.tag,"isSupportSinglePickStory = ${SAGalleryAppFeatures.isSupportSinglePickStory()}")
                if (SAGalleryAppFeatures.isSupportSinglePickStory()) {
                    add(GALLERY_ADD_STORY)
                }
                add(GALLERY_STORY_AUTO_SYNC)
            }
        }
    }

    // PreferenceRepository
    private val musicPreferenceRepository: PreferenceRepository by lazy(LazyThreadSafetyMode.NONE) {
        return@lazy PreferenceRepository.get(application)
    }

    private val galleryPreferenceRepository : SAGalleryPreferenceRepository by lazy(LazyThreadSafetyMode.NONE) {
        // The !! throws NullPointerException when the saved state has no "device_id".
        return@lazy SAGalleryPreferenceRepository(application, savedStateHandle.get<String>("device_id")!!)
    }
    private val autoSyncAlbumGallery: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        galleryPreferenceRepository.galleryAutoSyncAlbum()
    }
    private val autoSyncStoryGallery: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        galleryPreferenceRepository.galleryAutoSyncStory()
    }
    private val watchSupportStory: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        galleryPreferenceRepository.watchSupportStoryConcept()
    }
    /**
     * Stays false until the watchSupportStory source first emits.
     */
    var watchSupportStoryGallery: Boolean = false

    // input data
    val autoSyncMusic: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        musicPreferenceRepository.autoSync()
    }
    val supportAutoSyncMusic: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        musicPreferenceRepository.supportAutoSync()
    }
    val hasSamsungMusic: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        DeviceManager.getInstance(application).hasSamsungMusic()
    }
    var watchSupportMusicAutoSync: Boolean = false
    var autoSyncCheckedMusic = false
    var playlistToSyncVisible = false

    var autoSyncAlbumsCheckedGallery = false
    var imageLimitVisible = false
    var autoSyncStoryCheckedGallery = false

    // The main list of item ids
    val data: MediatorLiveData<List<Long>> by lazy(LazyThreadSafetyMode.NONE) {
        return@lazy MediatorLiveData<List<Long>>().apply {
            addSource(supportAutoSyncMusic) { support ->
                if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                    MessageLog.printLog(
                        logger.preLog,
                        "is supported autoSync music: $support".toPrivacy().prependIndent(0),
                        logger.tagInfo
                    )
                }
                // This records support and edits ids without publishing a value.
                watchSupportMusicAutoSync = support
                // update the data list
                if (support) {
                    if (!ids.contains(MUSIC_AUTO_SYNC)) {
                        ids.add(MUSIC_AUTO_SYNC)
                    }
                } else {
                    ids.remove(MUSIC_AUTO_SYNC)
                }
            }

            // autosync
            addSource(autoSyncMusic) { autoSynced ->
                playlistToSyncVisible = if (hasSamsungMusic) {
                    when (autoSynced) {
                        true -> {
                            // update the data list
                            ids.remove(MUSIC_PLAYLISTS_TO_SYNC)
                            // Removing first keeps a single playlist row. If MUSIC_AUTO_SYNC is
                            // not in the list, indexOf gives -1, so the row goes to index 0.
                            ids.add(ids.indexOf(MUSIC_AUTO_SYNC) + 1, MUSIC_PLAYLISTS_TO_SYNC)
                        }

                        false -> {
                            // update the data list
                            ids.remove(MUSIC_PLAYLISTS_TO_SYNC)
                        }
                    }
                    autoSynced
                } else {// No samsung music, remove the playlist menu
                    // update the data list
                    ids.remove(MUSIC_PLAYLISTS_TO_SYNC)
                    false
                }
                // The checked state follows the preference even when the playlist row is hidden.
                autoSyncCheckedMusic = autoSynced
                // The same mutable list object is published on every emission. The
                // supportAutoSyncMusic and watchSupportStory sources only edit ids, so their
                // changes show up when one of the sources that sets value emits next.
                value = ids
            }

            // album auto sync in gallery
            addSource(autoSyncAlbumGallery) { autoSynced ->
                imageLimitVisible = if (autoSynced) {
                    // This guard skips re-adding rows when auto sync stays on. The story rows are
                    // removed and appended again so they stay after the album rows.
                    if (!ids.contains(GALLERY_SYNC_IMAGE_LIMIT)) {
                        // This flag is set by the watchSupportStory source, so the result depends
                        // on whether that source has emitted before this one.
                        if (watchSupportStoryGallery) {
                            if (SAGalleryAppFeatures.isSupportSinglePickStory()) {
                                ids.remove(GALLERY_ADD_STORY)
                            }
                            ids.remove(GALLERY_STORY_AUTO_SYNC)
                        }
                        ids.add(GALLERY_ALBUMS_TO_SYNC)
                        ids.add(GALLERY_SYNC_IMAGE_LIMIT)
                        Log.i(logger.tag,"isSamsungDevice = ${SAGalleryAppFeatures.isSamsungDevice()} || supportStory = ${watchSupportStoryGallery}")
                        if (SAGalleryAppFeatures.isSamsungDevice() && watchSupportStoryGallery) {
                            if (SAGalleryAppFeatures.isSupportSinglePickStory()) {
                                ids.add(GALLERY_ADD_STORY)
                            }
                            ids.add(GALLERY_STORY_AUTO_SYNC)
                        }
                    }
                    true
                } else {
                    // Turning album sync off drops its dependent rows but leaves the story rows
                    // alone.
                    ids.remove(GALLERY_ALBUMS_TO_SYNC)
                    ids.remove(GALLERY_SYNC_IMAGE_LIMIT)
                    false
                }

                autoSyncAlbumsCheckedGallery = autoSynced
                value = ids
            }

            // story auto sync in gallery
            addSource(autoSyncStoryGallery) { autoSynced ->
                autoSyncStoryCheckedGallery = autoSynced
                // Only the checked state changes here. The list is republished unchanged.
                value = ids
            }

            // support story in gallery
            addSource(watchSupportStory) { support ->
                watchSupportStoryGallery = support
                Log.i(logger.tag,"isSamsungDevice  = ${SAGalleryAppFeatures.isSamsungDevice()} || support = $support")
                // Removing before adding avoids duplicate story rows and moves them to the end of
                // the list.
                if (SAGalleryAppFeatures.isSamsungDevice() && support) {
                    ids.remove(GALLERY_ADD_STORY)
                    ids.remove(GALLERY_STORY_AUTO_SYNC)
                    if (SAGalleryAppFeatures.isSupportSinglePickStory()) {
                        ids.add(GALLERY_ADD_STORY)
                    }
                    ids.add(GALLERY_STORY_AUTO_SYNC)
                } else {
                    ids.remove(GALLERY_ADD_STORY)
                    ids.remove(GALLERY_STORY_AUTO_SYNC)
                }
            }
        }
    }

    val transferResultInfo: MutableLiveData<TransferResultInfo> by lazy(LazyThreadSafetyMode.NONE) {
        return@lazy MutableLiveData<TransferResultInfo>()
    }

    val noSpaceData: MutableLiveData<NoSpaceData> by lazy(LazyThreadSafetyMode.NONE) {
        return@lazy MutableLiveData<NoSpaceData>()
    }

    val autoSyncNoPermission: MutableLiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        return@lazy MutableLiveData<Boolean>()
    }

    // observes transfer completion notifications
    private val completeObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        // The observer's Handler uses the main looper, so setting LiveData.value directly here is
        // allowed.
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                MessageLog.printLog(logger.preLog, "onChange() uri=$uri".toPrivacy().prependIndent(0), logger.tagInfo)
            }
            if (uri == null) return

            // A missing result_reason means the change is ignored. A non-numeric value makes toInt
            // throw NumberFormatException.
            val result = uri.getQueryParameter("result_reason")?.toInt()
            if (result != null) {
                // Missing counts default to 0.
                val totalCount = uri.getQueryParameter("total_count")?.toInt() ?: 0
                val sentCount = uri.getQueryParameter("sent_count")?.toInt() ?: 0
                transferResultInfo.value = TransferResultInfo(result, totalCount, sentCount)
            }
        }
    }

    fun getLatestStory(context: Context) {
        if (DEV || logger.logLevel <= 4 || logger.forceLog) {
            MessageLog.printLog(logger.preLog, "#getLatestStory#".toPrivacy().prependIndent(0), logger.tagInfo)
        }
        val getStoryTitle: Pair<String, String> = GalleryStory(context).findLatestStory();
        // mSettings is lateinit. Calling this before initialize throws
        // UninitializedPropertyAccessException.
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
                // An intent is only handled when both context and intent are present. Any other
                // case is logged as an error.
                context != null && intent != null -> intent.apply {
                    when (intent.action) {
                        "com.samsung.android.companionapps.musictransfer.action.show_low_memory_manual_dialog" -> {
                            // Missing extras become 0.
                            noSpaceData.value = NoSpaceData(
                                getIntExtra("sent_count", 0),
                                getIntExtra("total_count", 0)
                            )
                        }

                        "{ACTION_PREFIX}cancel_auto_sync_no_permission_dialog" -> {
                            // Only false is ever posted here.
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
     * Every registration made here must have a matching release in onCleared.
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
                addAction("{ACTION_PREFIX}cancel_auto_sync_no_permission_dialog")
            })

        WatchDataManager.getInstance(application).initSync()
    }


    fun initialize(gallerySettings: SAGallerySettings, deviceId: String) {
        mSettings = gallerySettings
        mDeviceId = deviceId;
    }

    /**
     * This undoes each registration from init, so the observer and receiver do not outlive this
     * model.
     */
    public override fun onCleared() {
        getApplication<Application>().apply {
            unregisterContentObserver(completeObserver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(exceptionIntentReceiver)
            // This pairs with initSync in init.
            WatchDataManager.getInstance(this).onClear()
        }

        super.onCleared()
    }

    fun updateSelectedStory(selectedStoryId: String, activity: Activity) {
        var getStoryTitle: String? = GalleryStory(activity.applicationContext).getTitleStoryWithId(selectedStoryId)
        // Needs initialize to have run first, for the same reason as getLatestStory.
        mSettings.setSelectedManualStory(android.util.Pair<String, String>(selectedStoryId, getStoryTitle))
        galleryPreferenceRepository.setGalleryManualSyncStory(true)
        if (DEV || logger.logLevel <= 4 || logger.forceLog) {
            MessageLog.printLog(logger.preLog, MessageLog.formatLog(0, "getStoryTitle: ", getStoryTitle), logger.tagInfo)
        }
        // The existing auto sync is stopped before a new one is started for the same device.
        SAGalleryAppFeatures.stopAutoSync(activity, true, mDeviceId);
        SAGalleryAppFeatures.startAutoSync(activity.applicationContext, mDeviceId, false);
    }

    /**
     * Holds reason, total and sent counts parsed from the completion URI.
     */
    data class TransferResultInfo(
        val reason: Int,
        val totalCount: Int,
        val sentCount: Int,
    )
}
