/*
 * Implements ConnectionStateListener for the keyboard companion, turning broadcast events into
 * companion-service and sync actions. Connection changes are recorded per Bluetooth address, and
 * for a connected device they start a battery subscription through this class's own
 * CompanionServiceBinder. The service-initialized event binds that binder, and OOBE completion
 * fans out to language, rich content, text shortcut and version sync. Several steps first check
 * isCompanionServiceAvailable, so they depend on an earlier initialized event having led to a
 * completed bind. A one-shot WorkManager job scheduled after OOBE is watched until it ends, and
 * then the battery subscription is cancelled.
 */
package com.samsung.android.companionapps.keyboard

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.samsung.android.companionapps.keyboard.common.ConnectionStateListener
import com.samsung.android.companionapps.keyboard.language.KeyboardLanguageProcessor
import com.samsung.android.companionapps.keyboard.logger.Logger
import com.samsung.android.companionapps.keyboard.richcontent.model.RichContentSyncWorker
import com.samsung.android.companionapps.keyboard.richcontent.model.RichContentSynchronizer
import com.samsung.android.companionapps.keyboard.textshortcuts.TextShortcutsSynchronizer
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType

import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * These labels are used only to log the connection type.
 */
private const val UNKNOWN = "Unknown"
private const val BLUETOOTH = "Bluetooth"
private const val CLOUD = "Cloud"
private const val NONE = "None"

class ConnectionListenerImpl(val context: Context) : ConnectionStateListener {
    private val log = Logger.getLogger(ConnectionListenerImpl::class.java)
    /**
     * Holds the latest status per address; a later event for the same address overwrites the
     * earlier entry.
     */
    private val connectionMap = HashMap<String, ConnectionStatus>()
    /**
     * Each instance owns its own binder, so the binding and the battery subscription belong to
     * this listener.
     */
    private val companionServiceBinder = CompanionServiceBinder()

    override fun onConnectionStateChanged(btAddress: String?, connectionStatus: ConnectionStatus?) {
        if (connectionStatus == null) {
            log.error("ConnectionStatus null")
            return
        }
        val isConnected = connectionStatus.isConnected
        val connectionType = connectionStatus.connectionType.getConnectionTypeAsString()

        log.debug("onConnectionStateChanged : $btAddress , $isConnected, $connectionType")
        // Events without an address are only logged; neither the map nor the battery subscription
        // is touched.
        if (btAddress != null) {
            connectionMap[btAddress] = connectionStatus
            if (isConnected) {
                // A disconnect does not unregister here; the battery listener is cancelled by the
                // work observer or by service disconnection.
                companionServiceBinder.registerBatteryLevelListener(btAddress)
            }
        }
    }

    override fun onCompanionServiceInitialized() = companionServiceBinder.bindService(context)

    override fun onOOBEFinished(intent: Intent) {
        val oobedAddress = intent.getStringExtra("oobe_finish_device_address")
        log.debug("OOBE finished - address : $oobedAddress")
        // Language sync and the delayed rich content job are skipped when the binder is not
        // connected yet, while the other three steps always run.
        fetchSelectedLanguagesList()
        prepareRichContentData()
        prepareTextShortcutsData()
        requestRichContentAfterOOBE()
        sendOneUIVersion()
    }

    private fun fetchSelectedLanguagesList() {
        log.info("fetchSelectedLanguagesList")
        if (!companionServiceBinder.isCompanionServiceAvailable()) {
            log.error("companion service is not available")
            return
        }
        KeyboardLanguageProcessor.syncSelectedLanguages(context)
    }

    /**
     * Null and any unlisted type map to UNKNOWN, so the log line always gets a label.
     */
    private fun ConnectionType?.getConnectionTypeAsString(): String = when (this) {
        ConnectionType.BLUETOOTH -> BLUETOOTH
        ConnectionType.CLOUD -> CLOUD
        ConnectionType.NONE -> NONE
        else -> UNKNOWN
    }

    private fun prepareRichContentData() {
        RichContentSynchronizer.getInstance(context).wakeUpIceConeForSync()
    }

    private fun prepareTextShortcutsData() {
        TextShortcutsSynchronizer.getInstance(context).wakeUpTextShortcutsForSync()
    }

    private fun requestRichContentAfterOOBE() {
        if (companionServiceBinder.isCompanionServiceAvailable()) {
            log.debug("request rich content after OOBE")
            // The job first becomes eligible one hour after OOBE, and the tag lets it be queried
            // or cancelled by that name.
            val richContentSyncRequest = OneTimeWorkRequest.Builder(RichContentSyncWorker::class.java)
                .addTag("rich_content_sync_OOBE")
                .setInitialDelay(1, TimeUnit.HOURS)
                .build()
            val workManager = WorkManager.getInstance(context)
            workManager.enqueue(richContentSyncRequest)
            val workInfoLiveData = workManager.getWorkInfoByIdLiveData(richContentSyncRequest.id)
            // observeForever has no lifecycle owner, so this observer stays registered until it
            // removes itself; LiveData requires this call on the main thread.
            workInfoLiveData
                .observeForever(object : Observer<WorkInfo?> {
                    override fun onChanged(workInfo: WorkInfo?) {
                        workInfo?.let {
                            log.debug("work state changed : ${workInfo.state}")
                            // Only SUCCEEDED or FAILED end the observation, and a CANCELLED state
                            // does not match this check.
                            if (workInfo.state == WorkInfo.State.SUCCEEDED || workInfo.state == WorkInfo.State.FAILED) {
                                workInfoLiveData.removeObserver(this)
                                companionServiceBinder.unregisterBatteryLevelListener()
                            }
                        }
                    }
                })
        }
    }

    private fun requestRichContentPeriodicSync() {
        if (companionServiceBinder.isCompanionServiceAvailable()) {
            log.debug("request periodic sync")
            // Runs every 12 hours, first after 15 seconds; with REPLACE, enqueuing again under the
            // same unique name cancels and replaces any job already scheduled under that name.
            val periodicWorkRequest = PeriodicWorkRequestBuilder<RichContentSyncWorker>(12, TimeUnit.HOURS)
                .setInitialDelay(15, TimeUnit.SECONDS)
                .build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "rich_content_full_sync",
                ExistingPeriodicWorkPolicy.REPLACE,
                periodicWorkRequest
            )
        }
    }

    private fun sendOneUIVersion() {
        RichContentSynchronizer.getInstance(context).syncOneUIVersion()
    }
}
