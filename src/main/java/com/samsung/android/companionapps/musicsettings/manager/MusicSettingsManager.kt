/*
 * Routes incoming Wearable data-layer messages and channel transfers from a watch node to backup,
 * restore, sync or debug message handlers, and keeps a stored mapping from Bluetooth address to
 * node id current. init sets a started flag that onChannelOpened, onMessageReceived and
 * sendRestoreMsg check first, and destroy clears it, so events arriving before init or after
 * destroy are dropped with a warning. Inbound events must also come from a node that
 * MusicSettingsCompanion reports as a known, connected device. The handler is chosen by path
 * prefix. Channel payloads pass through a temporary cache file, while message payloads are decoded
 * directly, and the handlers run in coroutines on the shared scope.
 */
package com.samsung.android.companionapps.musicsettings.manager

import android.content.Context
import android.util.Log

import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.musicsettings.MusicSettingsCompanion
import com.samsung.android.companionapps.musicsettings.db.MusicSettingsDatabase
import com.samsung.android.companionapps.musicsettings.db.data.DeviceEntity
import com.samsung.android.companionapps.musicsettings.debug.DEV
import com.samsung.android.companionapps.musicsettings.debug.Logger
import com.samsung.android.companionapps.musicsettings.debug.toPrivacy
import com.samsung.android.companionapps.musicsettings.ext.scope
import com.samsung.android.companionapps.musicsettings.manager.repository.MusicSettingsRepository
import com.samsung.android.companionapps.musicsettings.util.ChannelUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds one started flag and lazily built handlers; each handler is created on first use and
 * reused for every later message of its kind.
 */
class MusicSettingsManager(private val appContext: Context) {

    /**
     * Gate for all inbound handling and for sendRestoreMsg; it is false until init and false again
     * after destroy.
     */
    private var serviceStarted: Boolean = false
    /**
     * LazyThreadSafetyMode.NONE skips locking, so if two threads touch the logger first at the
     * same time, it can be built twice.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { getSharedLogger() }
    private val backupMessage by lazy { getBackupMessageManager() }
    private val restoreMessage by lazy { getRestoreMessageManager() }
    private val syncMessage by lazy { getSyncMessageManager() }
    private val debugMessage by lazy { getDebugMessageManager() }

    /**
     * Returns true only when a device is registered for the address and its connect flag is not
     * false; a missing device also gives false.
     */
    private fun checkConnectedBtDevice(btAddress: String): Boolean {
        if (DEV || logger.logLevel <= 4 || logger.forceLog) {
            Log.i(logger.tagInfo, logger.preLog + "check bt address ... ".toPrivacy())
        }
        // The returns inside apply exit the whole function, so the trailing return false is
        // reached only on the not-found path.
        MusicSettingsCompanion.getDeviceByBt(btAddress)?.apply {
            if (connect == false) {
                if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                    Log.w(logger.tagInfo, logger.preLog + "current device is not connected".toPrivacy())
                }
                return false
            }
            return true
        } ?: run {
            if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                Log.w(logger.tagInfo, logger.preLog + "current device is not found".toPrivacy())
            }
        }
        return false
    }

    /**
     * Both must hold: the node is connected, then checkCapability reports true; the first failure
     * logs a warning and returns false.
     */
    private fun checkConnectedDeviceCapability(remoteId: String): Boolean {
        if (DEV || logger.logLevel <= 4 || logger.forceLog) {
            Log.i(logger.tagInfo, logger.preLog + "check capability ... ".toPrivacy())
        }
        if (!MusicSettingsCompanion.isConnect(remoteId)){
            if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                Log.w(logger.tagInfo, logger.preLog + "current device is not connected".toPrivacy())
            }
            return false
        }

        // takeIf keeps only a true result, so a false capability falls through to the warning
        // below.
        MusicSettingsCompanion.checkCapability(remoteId).takeIf { it }?.let {
            return true
        }
        if (DEV || logger.logLevel <= 5 || logger.forceLog) {
            Log.w(logger.tagInfo, logger.preLog + "No MusicSetting capability in Node[${remoteId}]".toPrivacy())
        }
        return false
    }

    /**
     * Same rule as checkConnectedBtDevice but looked up by node id; it gates every inbound event.
     */
    private fun checkConnectedNodeId(nodeId: String): Boolean {
        if (DEV || logger.logLevel <= 4 || logger.forceLog) {
            Log.i(logger.tagInfo, logger.preLog + "check node id ... ".toPrivacy())
        }
        MusicSettingsCompanion.getDevice(nodeId)?.apply {
            if (connect == false) {
                if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                    Log.w(logger.tagInfo, logger.preLog + "current device is not connected".toPrivacy())
                }
                return false
            }
            return true
        } ?: run {
            if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                Log.w(logger.tagInfo, logger.preLog + "current device is not found ($nodeId)".toPrivacy())
            }
        }
        return false
    }

    /**
     * Keeps one DeviceEntity per Bluetooth address. It inserts one the first time, and it rewrites
     * the entity when the same address arrives with another node id. Example: stored (addr, N1)
     * and a connection from N2 gives (addr, N2), and N1's database and preferences are cleared; a
     * connection from N1 again changes nothing.
     */
    private suspend fun checkDeviceNodeId(
        nodeId: String,
        btAddress: String,
    ) {
        // 새로 로그를 만들었고 Node Id가 바뀐 경우 여기서 체크
        // Remote Node Id가 Wear만 없앤데 바뀌었나 아니면 Phone에서만 초기화 된 상태인가?

        val deviceDao = MusicSettingsDatabase.getInstance(appContext).deviceDao()
        val prevDevice = deviceDao.getByBt(btAddress)
        if (DEV || logger.logLevel <= 4 || logger.forceLog) {
            Log.i(logger.tagInfo, logger.preLog + "prevDevice : $prevDevice".toPrivacy())
        }

        if (prevDevice == null) {
            deviceDao.insert(
                DeviceEntity(
                    btAddress, nodeId
                )
            )
            return
        }
        if (prevDevice.node != nodeId) {
            if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                Log.w(
                    logger.tagInfo,
                    logger.preLog + "Clear data (${prevDevice.node}) and set New Node Id (${nodeId})".toPrivacy()
                )
            }
            //기존 데이터를 참조 한 상태에서 새로 업데이트 해야 한다.
            deviceDao.update(
                DeviceEntity(
                    btAddress, nodeId
                )
            )

            // prevDevice.node was read before the update, so the clearing hits the old node's
            // repository rather than the new one's.
            MusicSettingsRepository.getInstance(appContext, prevDevice.node).apply {
                clearDatabase()
                clearPreference()
            }
        }
    }

    /**
     * Returns serviceStarted and logs a warning only when it is false.
     */
    private fun checkInitialize(): Boolean {
        if (!serviceStarted) {
            if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                Log.w(logger.tagInfo, logger.preLog + "service started : $serviceStarted".toPrivacy())
            }
        } else return true

        return serviceStarted
    }

    /**
     * Copies the channel stream into a new msg_data_* file in the cache directory and returns it;
     * the caller then owns the file and must delete it. On any result other than true, or on an
     * exception, the channel is closed, the partial file is deleted and null is returned.
     */
    private suspend fun getChannelData(channel: ChannelClient.Channel): File? {
        // Declared outside try so the catch block can delete a file created before the failure.
        var messageFile: File? = null
        return try {
            messageFile = File.createTempFile("msg_data_", null, appContext.cacheDir)
            val result = ChannelUtil.saveMessageToCache(appContext, channel, messageFile)
            if (result == true) {
                if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                    Log.d(logger.tagInfo, logger.preLog + "saved channel msg".toPrivacy())
                }
                messageFile
            } else {
                if (DEV || logger.logLevel <= 4 || logger.forceLog) {
                    Log.i(logger.tagInfo, logger.preLog + "can not parsing msg......error".toPrivacy())
                }
                Wearable.getChannelClient(appContext).close(channel)
                messageFile.delete()
                null
            }
        } catch (e: Exception) {
            if (DEV || logger.logLevel <= 4 || logger.forceLog) {
                Log.i(logger.tagInfo, logger.preLog + "onChannelOpened() : Exception [${e.message}]".toPrivacy())
            }
            Wearable.getChannelClient(appContext).close(channel)
            messageFile?.delete()
            null
        }
    }

    fun destroy() {
        serviceStarted = false
        if (DEV || logger.logLevel <= 4 || logger.forceLog) {
            Log.i(logger.tagInfo, logger.preLog + "destroy : $serviceStarted".toPrivacy())
        }
    }


    /**
     * Must run before any inbound event or restore request is handled.
     */
    fun init() {
        if (DEV || logger.logLevel <= 4 || logger.forceLog) {
            Log.i(logger.tagInfo, logger.preLog + "init : $serviceStarted".toPrivacy())
        }
        serviceStarted = true
    }

    /**
     * Only backup and sync channel paths reach a handler; for any other path the file is read and
     * deleted, and nothing else happens.
     */
    fun onChannelOpened(channel: ChannelClient.Channel) {
        if (DEV || logger.logLevel <= 4 || logger.forceLog) {
            Log.i(logger.tagInfo, logger.preLog + "onChannelOpened : $channel".toPrivacy())
        }

        if (!checkInitialize()) return
        if (!checkConnectedNodeId(channel.nodeId)) return

        // Copying the channel suspends, so it runs on Dispatchers.Default instead of the calling
        // thread.
        scope.launch(Dispatchers.Default) {
            val messageData = getChannelData(channel)
            messageData?.let { file ->
                val data = file.readBytes().decodeToString()
                file.delete()
                // Channel paths carry an extra /message segment, unlike the message paths in
                // onMessageReceived, and no restore or debug branch exists here.
                val messageManager = when {
                    channel.path.startsWith("/w_apps_music_setting/message/backup") -> {
                        backupMessage
                    }
                    channel.path.startsWith("/w_apps_music_setting/message/sync") -> {
                        syncMessage
                    }
                    else -> {
                        null
                    }
                }
                messageManager?.run(appContext, data)
            }
        }
    }

    /**
     * Only connect events trigger the node-id check; disconnect events are ignored.
     */
    fun onDeviceConnectionStateChanged(
        nodeId: String,
        btAddress: String,
        connected: Boolean,
    ) {
        if (connected) {
            scope.launch {
                checkDeviceNodeId(nodeId, btAddress)
            }
        }
    }

    fun onMessageReceived(msg: MessageEvent) {
        if (DEV || logger.logLevel <= 4 || logger.forceLog) {
            Log.i(logger.tagInfo, logger.preLog + "onMessageReceived : $msg / ${msg.sourceNodeId}".toPrivacy())
        }

        if (!checkInitialize()) return
        if (!checkConnectedNodeId(msg.sourceNodeId)) return

        // Prefix matching means a path such as /w_apps_music_setting/sync_all also goes to the
        // sync handler; the handler is chosen on the calling thread.
        val messageManager = when {
            msg.path.startsWith("/w_apps_music_setting/backup") -> {
                backupMessage
            }
            msg.path.startsWith("/w_apps_music_setting/restore") -> {
                restoreMessage
            }
            msg.path.startsWith("/w_apps_music_setting/sync") -> {
                syncMessage
            }
            msg.path.startsWith("/w_apps_music_setting/debug") -> {
                debugMessage
            }
            else -> {
                null
            }
        }
        // A null handler still launches a coroutine, which then does nothing.
        scope.launch {
            messageManager?.run(appContext, msg.data.decodeToString())
        }
    }

    fun onServiceInitialized() {
        if (DEV || logger.logLevel <= 4 || logger.forceLog) {
            Log.i(logger.tagInfo, logger.preLog + "onServiceInitialized".toPrivacy())
        }
    }

    /**
     * An empty nodeId skips only the node connection check; the capability check and
     * sendRestoreData still receive the empty string.
     */
    fun sendRestoreMsg(nodeId: String = "") {
        scope.launch {
            if (DEV || logger.logLevel <= 4 || logger.forceLog) {
                Log.i(logger.tagInfo, logger.preLog + "check connection state ... ($nodeId)".toPrivacy())
            }
            // return@launch ends just this coroutine; sendRestoreMsg itself has already returned
            // to its caller.
            if (!checkInitialize()) return@launch
            if (nodeId.isNotEmpty()) {
                if (!checkConnectedNodeId(nodeId)) {
                    return@launch
                }
            }
            if (!checkConnectedDeviceCapability(nodeId)) {
                return@launch
            }
            if (DEV || logger.logLevel <= 4 || logger.forceLog) {
                Log.i(logger.tagInfo, logger.preLog + "check connection state ... ok".toPrivacy())
            }
            restoreMessage.sendRestoreData(appContext, nodeId)
        }
    }

    companion object {
        // The lazy fields' initializers under the names InstanceSupplier calls them by.
        @JvmStatic
        fun getSharedLogger(): Logger = Logger().apply { tag = "Manager" }

        /**
         * Each call builds a new handler; the lazy properties above invoke these once per manager
         * instance.
         */
        @JvmStatic
        fun getBackupMessageManager(): BackupMessageManager = BackupMessageManager()

        @JvmStatic
        fun getRestoreMessageManager(): RestoreMessageManager = RestoreMessageManager()

        @JvmStatic
        fun getSyncMessageManager(): SyncMessageManager = SyncMessageManager()

        @JvmStatic
        fun getDebugMessageManager(): DebugMessageManager = DebugMessageManager()
    }
}
