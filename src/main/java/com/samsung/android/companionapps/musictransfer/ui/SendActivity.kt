/*
 * Handles audio shared into the app through ACTION_SEND or ACTION_SEND_MULTIPLE. It resolves the
 * shared URIs to media-store audio ids, drops formats that cannot be transferred, and passes the
 * remaining ids to TransferManager. onCreate installs the send fragment, observes the cool-down
 * and finish events, and registers a receiver for the finished broadcast. The share intent is
 * processed only from onPermissionsGranted, on an IO coroutine that switches to Main for toasts,
 * dialogs, navigation and finish(). onDestroy releases the wake lock and unregisters the receiver
 * that onCreate registered.
 */
package com.samsung.android.companionapps.musictransfer.ui

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.annotation.CallSuper
import androidx.annotation.WorkerThread
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.FinishedReceiver
import com.samsung.android.companionapps.musictransfer.basics.BaseActivity
import com.samsung.android.companionapps.musictransfer.basics.EventObserver
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.LogDumpUtil
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.query
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.safeRegisterReceiver
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.toast
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.dialog.CoolDownDialogFragment
import com.samsung.android.companionapps.musictransfer.dialog.UnSupportFormatShareDialogFragment
import com.samsung.android.companionapps.musictransfer.transfer.TransferInfo
import com.samsung.android.companionapps.musictransfer.transfer.TransferManager
import com.samsung.android.companionapps.musictransfer.ui.event.CoolDownEventLiveData
import com.samsung.android.companionapps.musictransfer.ui.event.FinishHandingLiveData
import com.samsung.android.companionapps.musictransfer.ui.list.SendFragment
import com.samsung.android.companionapps.musictransfer.utils.MediaDbUtils
import com.samsung.android.companionapps.musictransfer.utils.UiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SendActivity : BaseActivity() {
    /**
     * Both flags are set in the initializer, so they are in place before any lifecycle callback
     * inherited from BaseActivity runs.
     */
    init {
        setLifecycleLogEnabled(true)
        setHandleNonPermissions(true)
    }

    companion object {
        private const val TAG = "SendActivity"

        /** The failed query's log text (ActivityLauncherSupplier 0). */
        @JvmStatic
        fun queryErrorMessage(): String = "handleUnSupportedFormat: query result error"

        /**
         * The lambda is invoked twice. Logcat gets the privacy-masked, indented text under a tag
         * built by Logger. LogDumpUtil receives the raw, unmasked message.
         */
        private fun logE(context: Context, tag: String, msg: () -> String) {
            Log.e(Logger.buildTag(tag), msg().toPrivacy().prependIndent(0))
            LogDumpUtil.errorLog(context, msg())
        }

        // The share intent's error messages, the finished receiver and the activity's event
        // handlers under the names their supplier and function classes call.

        @JvmStatic
        fun emptyExtraStreamMessage(extras: Bundle?, action: String?): String = "getAudioIds:$action:EXTRA_STREAM is empty : bundle $extras"

        @JvmStatic
        fun emptyUriMessage(extras: Bundle?, action: String?): String = "getAudioIds:$action:uri is empty : bundle $extras"

        @JvmStatic
        fun emptyUrisMessage(action: String?, streamUris: ArrayList<*>?): String = "getAudioIds:$action:uris null/empty$streamUris"

        @JvmStatic
        fun emptyAudioIdsMessage(intent: Intent, action: String?): String = "getAudioIds:$action:audioIds size=0,$intent"

        @JvmStatic
        fun createFinishedReceiver(): FinishedReceiver = FinishedReceiver()

        /**
         * The event value is ignored. Unit is returned as Any so the result type fits callers
         * expecting an object.
         */
        @JvmStatic
        fun showCoolDownDialog(activity: SendActivity, event: Unit?): Any {
            CoolDownDialogFragment.show(activity.supportFragmentManager)
            return Unit
        }

        /**
         * Only an explicit true finishes the activity. Both null and false leave it running.
         */
        @JvmStatic
        fun finishIfTrue(activity: SendActivity, finish: Boolean?): Any {
            if (finish == true) activity.finish()
            return Unit
        }
    }

    /**
     * The unsynchronized lazy fits here because the receiver is touched only from onCreate, its
     * own listener and onDestroy, all on the main thread.
     */
    private val finishedReceiver: FinishedReceiver by lazy(LazyThreadSafetyMode.NONE) { createFinishedReceiver() }

    /**
     *  呼び出し元に応じてIntentのExtraから処理を振り分け
     *  [Intent.ACTION_SEND], [Intent.ACTION_SEND_MULTIPLE]
     */
    internal fun getAudioIds(appContext: Context, intent: Intent): LongArray? {
        val action = intent.action
        val extras = intent.extras
        // A missing bundle and a bundle without EXTRA_STREAM are treated the same. Either one is
        // logged and returns null.
        if (extras == null || !extras.containsKey(Intent.EXTRA_STREAM)) {
            logE(appContext, TAG) { emptyExtraStreamMessage(extras, action) }
            return null
        }

        val uris: List<Uri>
        // ACTION_SEND carries a single Uri. Every other action is read as a list, which in
        // practice means ACTION_SEND_MULTIPLE, because handleShareIntent filters out other actions
        // first.
        if (Intent.ACTION_SEND == action) {
            val streamUri = extras.getParcelable<Uri?>(Intent.EXTRA_STREAM)
            if (streamUri == null) {
                logE(appContext, TAG) { emptyUriMessage(extras, action) }
                return null
            }
            uris = listOf(streamUri)
        } else {
            val streamUris = extras.getParcelableArrayList<Uri?>(Intent.EXTRA_STREAM)
            if (streamUris == null || streamUris.size == 0) {
                logE(appContext, TAG) { emptyUrisMessage(action, streamUris) }
                return null
            }
            // Null entries inside a non-empty list are dropped. A list holding only nulls
            // therefore passes the check above and ends up with no ids.
            uris = streamUris.filterNotNull()
        }

        val audioIds = mutableListOf<Long>()
        for (uri in uris) {
            // An id of 0 means the Uri was not found in the media store. The fallback resolves the
            // Uri to a file path and looks the id up by that path instead.
            var id: Long = MediaDbUtils.getAudioId(appContext, uri)
            if (id == 0L) {
                val path = MediaDbUtils.getPathFromUri(appContext, uri)
                if (path != null) {
                    id = MediaDbUtils.getAudioId(appContext, path)
                }
            }
            // URIs that still resolve to 0 are skipped silently, and duplicates are kept. For
            // example, three URIs of which one is unknown yield an array of two ids.
            if (id != 0L) {
                audioIds.add(id)
            }
        }
        // null is returned only when no Uri at all resolved to an id.
        if (audioIds.size == 0) {
            logE(appContext, TAG) { emptyAudioIdsMessage(intent, action) }
            return null
        }
        return audioIds.toLongArray()
    }

    /**
     * The true result only means the work was launched, not that anything was sent.
     * onPermissionsGranted ignores the result.
     */
    private fun handleShareIntent(intent: Intent): Boolean {
        val action = intent.action
        if (Intent.ACTION_SEND != action && Intent.ACTION_SEND_MULTIPLE != action) {
            return false
        }
        // The transfer state is read on the calling thread before the coroutine starts. If a
        // transfer is already running, the coroutine ends at once without showing any UI and
        // without finishing the activity.
        val isTransferring = TransferInfo.get().isTransferring

        CoroutineScope(Dispatchers.IO).launch {
            if (isTransferring) return@launch

            val appContext = applicationContext
            val transferIds = getAudioIds(appContext, intent)
            // When nothing could be resolved, ManualActivity is opened and this activity is
            // finished. Both steps run on the main thread because they touch the UI.
            if (transferIds == null) {
                withContext(Dispatchers.Main) {
                    startTransferActivity(applicationContext)
                    finish()
                }
                return@launch
            }

            // A true result means the shared files must not be sent from here. By then
            // handleUnSupportedFormat has already shown a toast or dialog, or has given up on a
            // failed query.
            val isNotSupported = handleUnSupportedFormat(applicationContext, transferIds)
            // Check if any selected file not support format
            if (isNotSupported) return@launch

            TransferManager.sendFilesManual(applicationContext, transferIds)
        }

        return true
    }

    /**
     * Check selected file format is can transfer
     * if some file can't transfer,
     * show UnSupportFormatShareDialogFragment
     */
    @WorkerThread
    internal suspend fun handleUnSupportedFormat(context: Context, trackIds: LongArray): Boolean {
        return withContext(Dispatchers.IO) {
            if (DEV || appLogLevel <= Log.DEBUG) {
                Log.i(Logger.buildTag(TAG),
                      "handleUnSupportedFormat trackIds(${trackIds.joinToString()})".toPrivacy().prependIndent(0))
            }

            val supportIds: MutableList<Long> = mutableListOf()

            val projection = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA)
            // Ids are numeric, so they are joined without quoting. For example, ids 3 and 7 give
            // the selection "_id IN (3, 7)".
            val selection = "_id IN (${trackIds.joinToString()})"
            val cursor: Cursor? = context.query(MediaContents.Tracks.CONTENT_URI!!,
                                                projection,
                                                selection,
                                                null,
                                                null
            )
            // A failed query returns true, so the caller sends nothing. No toast or dialog is
            // shown in this case.
            if (cursor == null) {
                logE(applicationContext, TAG) { queryErrorMessage() }

                return@withContext true
            }
            cursor.use {
                while (cursor.moveToNext()) {
                    // Column indices 0 and 1 follow the order of the projection array: _ID first,
                    // then DATA.
                    val id = cursor.getLong(0)
                    val path = cursor.getString(1)
                    if (UiUtils.isSupportType(path)) {
                        supportIds.add(id)
                    }
                }
            }

            // If some files are not support send
            if (supportIds.size != trackIds.size) {
                if (supportIds.size == 0) {
                    withContext(Dispatchers.Main) {
                        toast(resources.getText(R.string.unsupported_files_wont_added_to_watch))

                        finish()
                    }
                    return@withContext true
                } else {
                    withContext(Dispatchers.Main) {
                        UnSupportFormatShareDialogFragment.show(supportFragmentManager,
                                                                supportIds.toLongArray())
                    }
                    return@withContext true
                }
            }
            if (DEV || appLogLevel <= Log.DEBUG) {
                Log.i(Logger.buildTag(TAG),
                      "handleUnSupportedFormat : supportIds.size == trackIds.size".toPrivacy().prependIndent(0))
            }
            // false means every requested id was found and has a supported type, so the caller may
            // send all of them.
            return@withContext false
        }
    }

    /**
     * The explicit intent names ManualActivity directly. The context parameter is used only to
     * resolve that class, while startActivity runs on this activity.
     */
    internal fun startTransferActivity(applicationContext: Context) {
        val intent = Intent().apply {
            setClass(applicationContext,
                     ManualActivity::class.java)
        }

        startActivity(intent)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.music_transfer_activity_basics)

        val fragmentTag = "SendFragment"
        // The fragment is added only when no fragment with this tag exists. Otherwise recreation
        // after a configuration change would stack a second SendFragment over the one the fragment
        // manager restores.
        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment_container, SendFragment(), fragmentTag)
                commit()
            }
        }

        // Cool-down events from the shared live data open the cool-down dialog. The observation is
        // tied to this activity's lifecycle.
        CoolDownEventLiveData.get(applicationContext).observe(this,
                                                              EventObserver { CoolDownDialogFragment.show(supportFragmentManager) })

        FinishHandingLiveData.get().observe(this) { isFinish ->
            if (isFinish) {
                finish()
            }
        }

        // The listener is attached right after registration and closes the activity whenever the
        // finished broadcast arrives.
        val intentFilter = IntentFilter().apply { addAction("samusictransfer_FINISHED") }
        safeRegisterReceiver(finishedReceiver,
                             intentFilter)
        finishedReceiver.setOnFinishedListener {
            val logger = this.logger
            val forceLog = logger.forceLog
            // The log line is written only in development builds, at debug level or lower, or when
            // the logger forces logging.
            if (DEV || logger.logLevel <= Log.DEBUG || forceLog) {
                val tagInfo = logger.tagInfo
                MessageLog.logWithPrefix(logger.preLog,
                                         "finishedReceiver".toPrivacy().prependIndent(0),
                                         tagInfo)
            }

            finish()
        }
    }

    override fun onDestroy() {
        // The wake lock is released and the receiver registered in onCreate is unregistered before
        // the superclass tears down.
        TransferManager.releaseWakeLock()
        unregisterReceiver(finishedReceiver)
        super.onDestroy()
    }

    override fun onPermissionsGranted() {
        // Share handling waits until permissions are granted, because resolving ids and reading
        // paths queries the media store. It uses the intent currently attached to the activity.
        handleShareIntent(intent)
    }
}
