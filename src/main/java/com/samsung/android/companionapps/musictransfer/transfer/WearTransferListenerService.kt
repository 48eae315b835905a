/*
 * Receives Wearable data-layer events and start-service commands and passes them to a
 * TransferManager or a WatchDataManager. Channel opens and closes and incoming messages are
 * logged, then forwarded unchanged to the TransferManager. Changed data items on two fixed paths
 * are unpacked into DataMaps for the WatchDataManager. Start intents are switched on their action
 * string to the matching send or cancel call. Collaborators are built lazily through the companion
 * factories on first use, and a receiver registered in onCreate and unregistered in onDestroy
 * cancels sending when the device reports power saving.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.PowerManager
import android.widget.Toast
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.ChannelClient.Channel
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.safeRegisterReceiver
import com.samsung.android.companionapps.musictransfer.transfer.WearableServiceCommand.ACTION_SEND_AUTO
import com.samsung.android.companionapps.musictransfer.transfer.WearableServiceCommand.ACTION_SEND_CANCEL
import com.samsung.android.companionapps.musictransfer.transfer.WearableServiceCommand.ACTION_SEND_MANUAL
import com.samsung.android.companionapps.musictransfer.transfer.WearableServiceCommand.ACTION_SEND_MANUAL_AUTO_RETRY
import com.samsung.android.companionapps.musictransfer.transfer.WearableServiceCommand.ACTION_SEND_MANUAL_DIRECT
import com.samsung.android.companionapps.musictransfer.transfer.util.DeviceUtils
import com.samsung.android.companionapps.musictransfer.watchspace.WatchDataManager
import kotlin.LazyThreadSafetyMode

class WearTransferListenerService : WearableListenerService() {
    /**
     * Built on first use without locking; its preLog is passed as the tag of every log call in
     * this service.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { createLogger(this) }

    /**
     * Unlike the other lazy fields this one is locked, so callbacks that first reach it from
     * different threads still share one TransferManager, built from the application context and
     * this service.
     */
    private val transferManager: TransferManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createTransferManager(this) }

    /**
     * Inner-class instance, so it can call handleActionSendCancel on this service; onCreate and
     * onDestroy must pass this same object to register and unregister.
     */
    private val powerSavingReceiver: PowerSavingReceiver by lazy(LazyThreadSafetyMode.NONE) { createPowerSavingReceiver(this) }

    /**
     * Comes from WatchDataManager.getInstance with the application context rather than being
     * constructed here.
     */
    private val dataManager: WatchDataManager by lazy(LazyThreadSafetyMode.NONE) { createDataManager(this) }

    companion object {
        // The lazy fields' first values under the names WearServiceSupplier calls.
        @JvmStatic
        fun createLogger(service: WearTransferListenerService): Logger = MessageLog.createLogger("FT").apply {
            // The simple tag set here becomes preLog, the first argument of every MessageLog call
            // below, under the logger made with "FT".
            preLog = service.simpleTag()
        }

        @JvmStatic
        fun createTransferManager(service: WearTransferListenerService): TransferManager =
            TransferManager(service.applicationContext, service)

        @JvmStatic
        fun createPowerSavingReceiver(service: WearTransferListenerService): PowerSavingReceiver =
            service.PowerSavingReceiver()

        @JvmStatic
        fun createDataManager(service: WearTransferListenerService): WatchDataManager =
            WatchDataManager.getInstance(service.applicationContext)
    }

    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        super.onCapabilityChanged(capabilityInfo)
        // Debug output is written only when DEV is set, the logger's level is 3 or lower, or
        // forceLog is on; the same gate guards every debug call in this class.
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            MessageLog.debug(
                logger.preLog,
                "onCapabilityChanged: $capabilityInfo".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
        }
    }

    override fun onChannelClosed(channel: Channel, closeReason: Int, appSpecificErrorCode: Int) {
        super.onChannelClosed(channel, closeReason, appSpecificErrorCode)
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            MessageLog.debug(
                logger.preLog,
                "onChannelClosed: closeReason[$closeReason], errorCode[$appSpecificErrorCode], $channel"
                    .toPrivacy().prependIndent(0),
                logger.tagInfo
            )
        }
        // Channel bookkeeping lives in TransferManager; this service only logs, then hands on the
        // close reason and app error code unchanged.
        transferManager.onChannelClosed(channel, closeReason, appSpecificErrorCode)
    }

    override fun onChannelOpened(channel: Channel) {
        super.onChannelOpened(channel)
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            MessageLog.debug(
                logger.preLog,
                "onChannelOpened: $channel".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
        }
        // Opened channels are forwarded without any inspection here.
        transferManager.onChannelOpened(channel)
    }

    override fun onCreate() {
        // Registered before super.onCreate, so power-saving changes are watched for the whole life
        // of the service; this first access also builds the lazy receiver.
        applicationContext.safeRegisterReceiver(
            powerSavingReceiver, IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        )
        super.onCreate()
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            MessageLog.debug(logger.preLog, "onCreate".toPrivacy().prependIndent(0), logger.tagInfo)
        }
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        super.onDataChanged(dataEvents)
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            MessageLog.debug(
                logger.preLog,
                "onDataChanged: $dataEvents".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
        }
        // Only TYPE_CHANGED events are handled; deleted items are skipped.
        dataEvents.forEach { dataEvent ->
            if (dataEvent.type == DataEvent.TYPE_CHANGED) {
                dataEvent.dataItem.let { dataItem ->
                    val uri: Uri = dataItem.uri
                    val path = uri.path

                    if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                        MessageLog.debug(
                            logger.preLog,
                            "onDataChanged - uri: $uri - path: $path".toPrivacy().prependIndent(0),
                            logger.tagInfo
                        )
                    }

                    // Paths are matched exactly, so a trailing slash or any other path falls
                    // through both branches and the item is ignored.
                    if (path == "/w_apps_music_transfer/message/syncData") {
                        // DataMapItem.fromDataItem unpacks the item's payload into a DataMap,
                        // which WatchDataManager handles as a sync response.
                        val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                        dataManager.handleSyncResponse(dataMap)
                    } else if (path == "/w_apps_music_transfer/message/sync_thumbnails") {
                        // Same unpacking as the sync path, but the DataMap goes to the thumbnails
                        // handler.
                        val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                        dataManager.handleThumbnailsResponse(dataMap)
                    }
                }
            }

        }
    }

    override fun onDestroy() {
        // Own cleanup runs first and super.onDestroy last, the reverse of onCreate, which
        // registered the receiver before calling super.
        transferManager.release()
        applicationContext.unregisterReceiver(powerSavingReceiver)
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            MessageLog.debug(logger.preLog, "onDestroy".toPrivacy().prependIndent(0), logger.tagInfo)
        }
        super.onDestroy()
    }

    override fun onInputClosed(channel: Channel, closeReason: Int, appSpecificErrorCode: Int) {
        super.onInputClosed(channel, closeReason, appSpecificErrorCode)
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            MessageLog.debug(
                logger.preLog,
                "onInputClosed: closeReason[$closeReason], errorCode[$appSpecificErrorCode], $channel"
                    .toPrivacy().prependIndent(0),
                logger.tagInfo
            )
        }
        // Forwarded with its reason and error code, like onChannelClosed and onOutputClosed.
        transferManager.onInputClosed(channel, closeReason, appSpecificErrorCode)
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            MessageLog.debug(
                logger.preLog,
                "onMessageReceived: $messageEvent".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
        }
        // Every incoming message goes to TransferManager; no path is filtered here.
        transferManager.onMessageReceived(messageEvent)
    }

    override fun onOutputClosed(channel: Channel, closeReason: Int, appSpecificErrorCode: Int) {
        super.onOutputClosed(channel, closeReason, appSpecificErrorCode)
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            MessageLog.debug(
                logger.preLog,
                "onOutputClosed: closeReason[$closeReason], errorCode[$appSpecificErrorCode], $channel"
                    .toPrivacy().prependIndent(0),
                logger.tagInfo
            )
        }
        transferManager.onOutputClosed(channel, closeReason, appSpecificErrorCode)
    }

    /**
     * Only logs; rebinding needs no work from this service.
     */
    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            MessageLog.debug(logger.preLog, "onRebind".toPrivacy().prependIndent(0), logger.tagInfo)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            MessageLog.debug(
                logger.preLog,
                "onStartCommand: $intent".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
        }
        // A null intent or one with no action is only logged and then ends at the return below.
        intent?.action?.let { action ->
            if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                MessageLog.debug(
                    logger.preLog,
                    "onStartCommand: $action".toPrivacy().prependIndent(0),
                    logger.tagInfo
                )
            }
            // Any other action string matches no branch and is dropped.
            when (action) {
                ACTION_SEND_CANCEL -> {
                    handleActionSendCancel(intent)
                }
                ACTION_SEND_MANUAL -> {
                    handleActionSendManual(intent)
                }
                ACTION_SEND_MANUAL_DIRECT -> {
                    handleActionSendManualDirect(intent)
                }
                ACTION_SEND_AUTO -> {
                    handleActionSendAuto(intent)
                }
                ACTION_SEND_MANUAL_AUTO_RETRY -> {
                    handleActionSendRetry(intent)
                }
            }
        }
        // START_NOT_STICKY means that if the process is killed, Android does not restart the
        // service to redeliver this command.
        return Service.START_NOT_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            MessageLog.debug(logger.preLog, "onUnbind".toPrivacy().prependIndent(0), logger.tagInfo)
        }
        return super.onUnbind(intent)
    }

    /**
     * Needs the ids long array; enableAutoSync falls back to false when absent. Example: ids [3,
     * 7] with no flag give sendFilesAuto([3, 7], false).
     */
    private fun handleActionSendAuto(intent: Intent) {
        val ids = intent.getLongArrayExtra(ACTION_EXTRA_IDS)
        val enableAutoSync = intent.getBooleanExtra(ACTION_EXTRA_ENABLE_AUTO_SYNC, false)
        // Missing ids end the command with a warning and no call to TransferManager.
        if (ids == null) {
            MessageLog.warn(
                logger.preLog,
                "handleActionSendManual ids is null".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
            return
        }
        transferManager.sendFilesAuto(ids.toList(), enableAutoSync)
    }

    /**
     * Called with no intent from PowerSavingReceiver, so that path never shows the toast; the ==
     * true check treats a null intent like a false extra.
     */
    private fun handleActionSendCancel(intent: Intent? = null) {
        if (intent?.getBooleanExtra(NEED_TOAST_CANCEL, false) == true) {
            Toast.makeText(applicationContext, R.string.canceled_adding_tracks, Toast.LENGTH_SHORT)
                .show()
        }
        // Cancel reaches TransferManager whether or not a toast was shown.
        transferManager.cancelSend()
    }

    private fun handleActionSendManual(intent: Intent) {
        val ids = intent.getLongArrayExtra(ACTION_EXTRA_IDS)
        // Without ids nothing is sent; only a warning is logged.
        if (ids == null) {
            MessageLog.warn(
                logger.preLog,
                "handleActionSendManual ids is null".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
            return
        }
        // The playlist id falls back to -1 when absent and is passed on as is: ids [5] with no
        // playlist extra give sendFilesManual([5], -1).
        val playlistId: Long = intent.getLongExtra("key_playlist_id", -1)
        transferManager.sendFilesManual(ids.toList(), playlistId)
    }

    private fun handleActionSendManualDirect(intent: Intent) {
        // No extras are read; the intent only selects this branch.
        transferManager.sendFilesDirect()
    }

    private fun handleActionSendRetry(intent: Intent) {
        // Unlike the other handlers, the whole intent is passed on, so any extras are read by
        // TransferManager rather than here.
        transferManager.sendFilesRetry(intent)
    }

    /**
     * Receives only ACTION_POWER_SAVE_MODE_CHANGED, per the filter given in onCreate.
     */
    inner class PowerSavingReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The broadcast comes on both entering and leaving power saving, so
            // DeviceUtils.checkPowerSaving decides; a null context or a false result does nothing.
            if (context?.let { DeviceUtils.checkPowerSaving(it) } == true) {
                handleActionSendCancel()
            }
        }
    }
}
