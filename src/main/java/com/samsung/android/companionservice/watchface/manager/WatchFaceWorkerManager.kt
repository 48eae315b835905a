/*
 * Runs as a lifecycle-aware service that, when started with the gallery auto-sync action, reads
 * the package, class, favorite id and device id from the intent. Depending on a switch extra, it
 * either schedules a periodic WatchFaceAutoSyncWorker under a unique name or clears the saved
 * auto-sync status. A single shared instance holds a context and a lazily fetched WorkManager, and
 * the cancel, remove and enqueue methods do nothing while that WorkManager is null. onStartCommand
 * fetches it before calling removeWorkers and startPeriodicWorkManager, while stopWork fetches it
 * itself. Lifecycle callbacks go through a ServiceLifecycleDispatcher, so the service can expose a
 * Lifecycle and launch coroutines in lifecycleScope.
 */
package com.samsung.android.companionservice.watchface.manager

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.samsung.android.companionservice.linker.WatchFaceCompanionLinker
import com.samsung.android.companionservice.watchface.bnr.WatchFaceBnRLifeCycleService
import com.samsung.android.companionservice.watchface.data.AutoSyncData
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.worker.WatchFaceAutoSyncWorker
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

import kotlinx.coroutines.launch

import java.util.UUID
import java.util.concurrent.TimeUnit

class WatchFaceWorkerManager(cont: Context) :
    WatchFaceBnRLifeCycleService(), LifecycleOwner {

    /**
     * Backs the lifecycle property and therefore lifecycleScope. It must hear about each lifecycle
     * event before the matching super call.
     */
    private val mLifecycleDispatcher = ServiceLifecycleDispatcher(this)

    /**
     * Set by startPeriodicWorkManager to the status stream of the unique work it is about to
     * enqueue.
     */
    private var workInfo: LiveData<List<WorkInfo>>? = null
    var mContext: Context? = null
    /**
     * Null until onStartCommand or stopWork looks it up from mContext, and stays null if mContext
     * is null.
     */
    var workmgr: WorkManager? = null

    init {
        mContext = cont
    }

    companion object {
        const val TAG = "WfWorkerManager"

        private var sharedInstance: WatchFaceWorkerManager? = null
        /**
         * Only the first caller's context is kept; later calls with another context get the same
         * instance until setContext replaces it.
         */
        fun getInstance(cont: Context): WatchFaceWorkerManager {
            return sharedInstance ?: synchronized(this) {
                sharedInstance ?: WatchFaceWorkerManager(cont).also { sharedInstance = it }
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = mLifecycleDispatcher.lifecycle

    /**
     * Cancels one request by id, then pruneWork drops the records of finished work.
     */
    fun cancelUniqueWork(uuid: UUID) {
        workmgr?.apply {
            cancelWorkById(uuid)
            pruneWork()
        }
    }

    fun cancelUniqueWork(uniqueWorkerName: String) {
        workmgr?.also {
            it.cancelUniqueWork(uniqueWorkerName)
        }
    }

    /**
     * Only "gallery_autosync" maps to a worker class, and any other name yields null. The request
     * repeats every 360 minutes, is tagged with the process name and carries data as its input.
     */
    fun buildPeriodicWork(process: String, data: Data): PeriodicWorkRequest? {
        WFLog.d(TAG, "buildPeriodicWork $process")
        val worker: Class<out ListenableWorker>? = if (process == "gallery_autosync") {
            WatchFaceAutoSyncWorker::class.java
        } else {
            WFLog.d(TAG, "is not Implemented yet")
            null
        }
        return worker?.let {
            PeriodicWorkRequest.Builder(
                it, 360L,
                TimeUnit.MINUTES
            )
                .addTag(process)
                .setInputData(data)
                .build()
        } ?: null
    }

    override fun onCreate() {
        WFLog.d(TAG, "onCreate")
        // The dispatcher is called before super in this and the other callbacks, so lifecycle
        // observers see each event in step with the service.
        mLifecycleDispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    override fun onDestroy() {
        WFLog.d(TAG, "onDestroy")
        mLifecycleDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    override fun onStart(intent: Intent?, startId: Int) {
        WFLog.d(TAG, "onStart")
        mLifecycleDispatcher.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        WFLog.d(TAG, "onStartCommand")
        // Also reports the start event, since a start can arrive here without going through
        // onStart.
        mLifecycleDispatcher.onServicePreSuperOnStart()

        // The action is handled in a coroutine, so the return below runs without waiting for the
        // scheduling to finish.
        lifecycleScope.launch {
            intent.action?.also { action ->
                WFLog.d(TAG, "onStartCommand : action $action")
                when (action) {
                    // request periodic worker is registered
                    "watchface_gallery_auto_sync_req" -> {
                        val packageName = intent.getStringExtra("packageName")
                        val className = intent.getStringExtra("className")
                        val favId = intent.getIntExtra("favorite_id", -1)
                        val deviceId = intent.getStringExtra("deviceId")
                        // Built before the checks below. For example, package "a", class "B" and
                        // favorite 3 give "a_B_3", while missing extras show up as "null" or "-1".
                        val uniqueWorkerName = "${packageName}_${className}_${favId}"
                        WFLog.w(
                            TAG,
                            "onStartCommand : $packageName $className $favId"
                        )
                        // Package and class must be non-empty and a favorite id present. deviceId
                        // is not checked and may go into the input data as null.
                        if (!(className.isNullOrEmpty() ||
                                    packageName.isNullOrEmpty() || favId == -1)
                        ) {
                            val data: Data = Data.Builder()
                                .putString("packageName", packageName)
                                .putString("className", className)
                                .putInt("favoriteId", favId)
                                .putString("deviceId", deviceId)
                                .build()

                            val isTurnOn = intent.getBooleanExtra(
                                "worker_param_turn_switch", false
                            )
                            WFLog.w(TAG, "onStartCommand isTurnOn : $isTurnOn")

                            workmgr = mContext?.let { WorkManager.getInstance(it) }
                            // Cancels every unfinished request in WorkManager, not only this name,
                            // before either branch runs. Turning one watch face on therefore drops
                            // any other schedule.
                            removeWorkers()
                            // When off, the status under "current_synced_wf" and under the unique
                            // name are both saved as null.
                            if (isTurnOn) {
                                val periodicWorker = buildPeriodicWork(
                                    "gallery_autosync", data
                                )
                                periodicWorker?.let {
                                    startPeriodicWorkManager(uniqueWorkerName, it)
                                }
                            } else {
                                // clear
                                WatchFaceSharedUtil.saveAutoSyncStatus(
                                    mContext!!, "current_synced_wf",
                                    null
                                )
                                WatchFaceSharedUtil.saveAutoSyncStatus(
                                    mContext!!, uniqueWorkerName,
                                    null
                                )
                            }
                        } else {
                            WFLog.d(TAG, "Essential data is not exist $uniqueWorkerName")
                        }
                    }

                    else -> {
                        WFLog.d(TAG, "Not implemented Yet")
                    }
                }
            }
        }
        // Returns the parent's start mode at once, independent of the coroutine's outcome.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Cancels all unfinished work, then prunes finished records. It does nothing until workmgr has
     * been fetched.
     */
    fun removeWorkers() {
        workmgr?.also {
            WFLog.d(TAG, "remove certain workers")
            it.apply {
                cancelAllWork()
                pruneWork()
            }
        }
    }

    /**
     * Affects later WorkManager lookups and status saves, but an already fetched workmgr is kept.
     */
    fun setContext(cont: Context) {
        WFLog.d(TAG, "setContext")
        mContext = cont
    }

    /**
     * Flags auto-sync as in progress before asking the linker to push the picker to the watch.
     */
    fun startImageSync() {
        AutoSyncData.setAutoSyncProcess(true)
        WatchFaceCompanionLinker.syncPickerToWatch()
    }

    fun startPeriodicWorkManager(
        uniqueWorkerName: String,
        worker: PeriodicWorkRequest
    ) {
        WFLog.d(TAG, "startPeriodicWorkManager ${worker.id} $uniqueWorkerName")
        workmgr?.also {
            workInfo = it.getWorkInfosForUniqueWorkLiveData(uniqueWorkerName)
            // With REPLACE, an existing periodic request under the same name is cancelled and this
            // one takes its place.
            it.enqueueUniquePeriodicWork(
                uniqueWorkerName,
                ExistingPeriodicWorkPolicy.REPLACE,
                worker
            )
        }
    }

    fun stopWork() {
        WFLog.d(TAG, "stopWork")
        // Fetches the WorkManager here so stopping also works before any onStartCommand has run.
        if (workmgr == null) {
            workmgr = mContext?.let { WorkManager.getInstance(it) }
        }
        workmgr?.also {
            removeWorkers()
            WatchFaceSharedUtil.saveAutoSyncStatus(
                mContext!!,
                "current_synced_wf", null
            )
        }
    }
}
