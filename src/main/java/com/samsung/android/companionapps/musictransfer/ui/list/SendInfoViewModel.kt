/*
 * Turns transfer signals into LiveData for the track list screen: a loading flag from the shared
 * TransferInfo state, progress and completion parsed from the query parameters of URIs that
 * NotifyManager's content observers report, and prompts for duplicate tracks and low space
 * received as local broadcasts. The init block registers both receivers and both observers, and
 * onCleared unregisters the same four objects, so the two must stay paired. Duplicate prompts form
 * a queue: a broadcast replaces it, the head is shown, and handleDuplicated drops answered tracks
 * on an IO thread before showing the next head on the main thread or calling
 * TransferManager.sendFilesDirect.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.companionapps.musictransfer.basics.Event
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.registerContentObserver
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.unregisterContentObserver
import com.samsung.android.companionapps.musictransfer.transfer.NotifyManager
import com.samsung.android.companionapps.musictransfer.transfer.TransferInfo
import com.samsung.android.companionapps.musictransfer.transfer.TransferManager
import com.samsung.android.companionapps.musictransfer.transfer.message.NoSpaceData
import com.samsung.android.companionapps.musictransfer.transfer.message.ProgressInfo
import com.samsung.android.companionapps.musictransfer.transfer.message.TrackInfo
import com.samsung.android.companionapps.musictransfer.transfer.message.TransferResult
import com.samsung.android.companionapps.musictransfer.transfer.util.TransferUtil
import com.samsung.android.companionapps.message.common.MessageLog
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model holding the state of a track transfer.
 */
class SendInfoViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Passed to MessageLog.createLogger, so every log line from this view model carries this
         * tag.
         */
        const val TAG = "SendInfoViewModel"

        // The view model's lazy values under the names the supplier class calls.

        @JvmStatic
        fun createLogger(): Logger = MessageLog.createLogger(TAG)

        /**
         * Each of these factories returns a new, empty instance on every call; the lazy fields
         * below call each one once, so each view model gets its own holders.
         */
        @JvmStatic
        fun newSendCompleteResult(): MutableLiveData<Boolean> = MutableLiveData<Boolean>()

        @JvmStatic
        fun createProgressInfo(): MutableLiveData<ProgressInfo> = MutableLiveData<ProgressInfo>()

        @JvmStatic
        fun createDuplicatedTrackInfoArray(): ArrayList<TrackInfo> = ArrayList<TrackInfo>()

        @JvmStatic
        fun createDuplicatedTrackInfo(): MutableLiveData<Event<TrackInfo>> = MutableLiveData<Event<TrackInfo>>()

        @JvmStatic
        fun createNoSpaceData(): MutableLiveData<NoSpaceData> = MutableLiveData<NoSpaceData>()
    }

    // Logger.
    private val logger by lazy(LazyThreadSafetyMode.NONE) { createLogger() }

    // Loading.
    private val transferInfo: TransferInfo = TransferInfo.get()
    /**
     * The value is true only when the state equals 1, and false for any other value. asLiveData
     * collects the flow only while the LiveData has active observers, and the Event wrapper lets
     * each emission be handled once.
     */
    val loading: LiveData<Event<Boolean>> by lazy(LazyThreadSafetyMode.NONE) {
        transferInfo.state().map { Event(it == 1) }.asLiveData()
    }

    // Send complete result.
    val sendCompleteResult by lazy(LazyThreadSafetyMode.NONE) { newSendCompleteResult() }

    // Updated progress data.
    val progressInfo by lazy(LazyThreadSafetyMode.NONE) { createProgressInfo() }
    /**
     * The handler runs on the main looper, so onChange runs on the main thread, where assigning
     * LiveData.value is allowed.
     */
    private val progressObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            // The message is built and logged only when DEV is set, the logger level is DEBUG or
            // lower, or forceLog is on.
            if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                MessageLog.logDebug(
                    logger.preLog,
                    "onChange() uri=$uri".toPrivacy().prependIndent(0),
                    logger.tagInfo
                )
            }

            // With a null URI no progress is posted, and observers keep the previous value.
            if (null == uri) {
                return
            }
            val trackTitle = uri.getQueryParameter("track_title")
            // A missing parameter becomes 0, but text that is not a number makes toInt throw. For
            // example, "?track_title=A&sent_count=3&total_count=10&sending_progress=40" yields
            // ProgressInfo("A", 3, 10, 40), and the title is null when absent.
            val sentCount =
                uri.getQueryParameter("sent_count")?.toInt() ?: 0
            val totalCount =
                uri.getQueryParameter("total_count")?.toInt() ?: 0
            val sendingProgress =
                uri.getQueryParameter("sending_progress")?.toInt()
                    ?: 0
            progressInfo.value =
                ProgressInfo(trackTitle, sentCount, totalCount, sendingProgress)
        }
    }
    /**
     * Handles the completion URI in the same way as progressObserver, but it also reads a JSON
     * result and a reason code, and it leaves the title out.
     */
    private val completeObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                MessageLog.logDebug(
                    logger.preLog,
                    "onChange() uri=$uri".toPrivacy().prependIndent(0),
                    logger.tagInfo
                )
            }

            if (null == uri) {
                return
            }
            val sentCount =
                uri.getQueryParameter("sent_count")?.toInt() ?: 0
            val totalCount =
                uri.getQueryParameter("total_count")?.toInt() ?: 0
            val sendingProgress =
                uri.getQueryParameter("sending_progress")?.toInt()
                    ?: 0
            // The transfer_result parameter is required here, and !! throws if it is absent.
            val data = uri.getQueryParameter("transfer_result")!!
            // The anonymous TypeToken subclass captures the full TransferResult type for Gson to
            // deserialize into.
            val transferResult = object : TypeToken<TransferResult>() {}.type
            val result: TransferResult = Gson().fromJson(data, transferResult)
            // When no result_reason is given, the reason is -1.
            val reason = uri.getQueryParameter("result_reason")?.toInt() ?: -1
            // Completion is published on the same progressInfo LiveData as progress, with a null
            // title and with the result and reason filled in.
            progressInfo.value = ProgressInfo(
                null,
                sentCount,
                totalCount,
                sendingProgress,
                result,
                reason
            )
        }
    }

    // Duplicated tracks.
    // Duplicates still waiting for a decision; the head entry is the one on screen.
    private val duplicatedTrackInfoArray by lazy(LazyThreadSafetyMode.NONE) { createDuplicatedTrackInfoArray() }

    /**
     * Holds the queue's head wrapped in an Event, so the screen shows one dialog per emission.
     */
    val duplicatedTrackInfo by lazy(LazyThreadSafetyMode.NONE) { createDuplicatedTrackInfo() }
    /**
     * Intents with a null context or intent are logged and dropped; all others go to
     * handleDuplicatedIntent.
     */
    private val duplicatedIntentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (null == context || null == intent) {
                MessageLog.logError(
                    logger.preLog,
                    "duplicatedIntentReceiver context[$context], intent[$intent]".toPrivacy().prependIndent(0),
                    logger.tagInfo
                )
                return
            }

            handleDuplicatedIntent(intent)
        }
    }

    // Not enough space left to send.
    val noSpaceData by lazy(LazyThreadSafetyMode.NONE) { createNoSpaceData() }
    /**
     * Both low-memory actions produce the same NoSpaceData, because the action is not inspected.
     */
    private val noSpaceIntentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (null == context || null == intent) {
                MessageLog.logError(
                    logger.preLog,
                    "noSpaceIntentReceiver context[$context], intent[$intent]".toPrivacy().prependIndent(0),
                    logger.tagInfo
                )
                return
            }

            // Missing extras default to 0, so for example only sent_count=2 gives NoSpaceData(2,
            // 0).
            noSpaceData.value = NoSpaceData(
                sentCount = intent.getIntExtra("sent_count", 0),
                totalCount = intent.getIntExtra("total_count", 0)
            )
        }
    }

    /**
     * Restore the last progress info and register the receivers and observers.
     */
    init {
        // Update the newest progress info.
        NotifyManager.currentInfo?.run {
            // Restoring NotifyManager.currentInfo lets a screen opened mid-transfer show the last
            // known progress before the next change arrives.
            if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                MessageLog.logDebug(
                    logger.preLog,
                    "last progress info: $this".toPrivacy().prependIndent(0),
                    logger.tagInfo
                )
            }
            progressInfo.value = this
        }

        // Register LocalBroadcastManager.
        LocalBroadcastManager.getInstance(application).registerReceiver(
            duplicatedIntentReceiver,
            IntentFilter().apply {
                // Only this action reaches duplicatedIntentReceiver.
                addAction("com.samsung.android.companionapps.musictransfer.action.duplicate_track_dialog")
            }
        )

        // Register LocalBroadcastManager.
        LocalBroadcastManager.getInstance(application).registerReceiver(
            noSpaceIntentReceiver,
            IntentFilter().apply {
                // Either action reaches noSpaceIntentReceiver.
                addAction("com.samsung.android.companionapps.musictransfer.action.show_low_memory_auto_dialog")
                addAction("com.samsung.android.companionapps.musictransfer.action.show_low_memory_manual_dialog")
            }
        )

        // Register ContentObserver.
        application.registerContentObserver(
            NotifyManager.TRANSFER_NOTIFY_PROGRESS_URI,
            notifyForDescendants = false,
            progressObserver
        )
        // Each notification on these URIs calls onChange with the changed URI, whose query
        // parameters carry the values parsed above.
        application.registerContentObserver(
            NotifyManager.TRANSFER_NOTIFY_COMPLETE_URI,
            notifyForDescendants = false,
            completeObserver
        )
    }

    /**
     * Clear registered items.
     */
    public override fun onCleared() {
        // This undoes every registration from init, because the receivers and observers would
        // otherwise stay registered after the view model is gone.
        val application = getApplication<Application>()

        // Remove LocalBroadcastManager.
        LocalBroadcastManager.getInstance(application).unregisterReceiver(duplicatedIntentReceiver)
        LocalBroadcastManager.getInstance(application).unregisterReceiver(noSpaceIntentReceiver)

        // Remove ContentObserver.
        application.unregisterContentObserver(progressObserver)
        application.unregisterContentObserver(completeObserver)

        // Calls the base class only after every receiver and observer has been removed.
        super.onCleared()
    }

    /**
     * Handle duplicated intent.
     */
    private fun handleDuplicatedIntent(intent: Intent) {
        if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
            MessageLog.logDebug(
                logger.preLog,
                "handleDuplicatedIntent: $intent ".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
        }

        // The lock is needed because handleDuplicated reads and changes the same list from an IO
        // thread. Each broadcast replaces the whole queue, and the broadcast must carry extras
        // with a non-empty duplicate_info list.
        val first = synchronized(duplicatedTrackInfoArray) {
            duplicatedTrackInfoArray.clear()
            duplicatedTrackInfoArray.addAll(
                intent.extras!!.getParcelableArrayList<TrackInfo>("duplicate_info")!!
            )
            duplicatedTrackInfoArray[0]
        }
        // The value is assigned outside the lock on the main thread, where LocalBroadcastManager
        // delivers broadcasts.
        duplicatedTrackInfo.value = Event(first)
    }

    /**
     * Handle duplicated item.
     */
    fun handleDuplicated(
        trackInfo: TrackInfo,
        skipped: Boolean,
        isChecked: Boolean
    ) {
        if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
            MessageLog.logDebug(
                logger.preLog,
                "handleDuplicated: skipped[$skipped], $trackInfo".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
        }

        // The decision is processed on an IO thread so TransferUtil runs off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // A checked answer applies to every remaining duplicate. If it is also skipped, the
            // whole queue, including the shown track, goes to removeDuplicatedTracks, and sending
            // starts afterwards.
            if (isChecked) {
                if (skipped) {
                    // The list is copied under the lock, so the IO call works on a snapshot
                    // without holding the lock.
                    val remaining = synchronized(duplicatedTrackInfoArray) { ArrayList(duplicatedTrackInfoArray) }
                    TransferUtil.removeDuplicatedTracks(getApplication(), remaining)
                }

            } else {
                // An unchecked answer affects only this track. With queue [A, B, C], skipping A
                // passes [A] to removeDuplicatedTracks, leaves [B, C] in the queue, and shows B
                // next.
                if (skipped) {
                    TransferUtil.removeDuplicatedTracks(getApplication(), arrayListOf(trackInfo))
                }
                // Removal matches by equals, and a track that is not in the queue leaves the queue
                // unchanged.
                synchronized(duplicatedTrackInfoArray) { duplicatedTrackInfoArray.remove(trackInfo) }
            }

            // This switches to the main thread, because LiveData.value may only be set there.
            withContext(Dispatchers.Main) {
                val next = synchronized(duplicatedTrackInfoArray) { duplicatedTrackInfoArray.firstOrNull() }
                // Sending starts when the answer was checked or when the queue is empty. Otherwise
                // the new head is shown, so after the last unchecked answer, for example queue [C]
                // with C answered, sendFilesDirect runs.
                if (!isChecked && next != null) {
                    duplicatedTrackInfo.value = Event(next)
                } else {
                    TransferManager.sendFilesDirect(getApplication())
                }
            }
        }
    }
}
