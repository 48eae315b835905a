/*
 * Keeps a phone-side copy of a watch's music library and its album art. initSync debounces a
 * "syncData" request through a main-looper handler, and the watch's reply comes back through
 * handleSyncResponse. handleData broadcasts the operation result, replaces every track, playlist
 * and map row via saveToDB, then may call syncThumbnails to request album art in batches of ten.
 * Thumbnail replies reach handleThumbnailsResponse, which fills albumArtMap, writes JPEG files
 * named by album id under a per-device directory and fires thumbnailEventCallback so the batch
 * loop can go on. load serves those files to ImageViews through bitmapCache; albumArtMap, the
 * running flag and the callback are shared by these coroutines.
 */
package com.samsung.android.companionapps.musictransfer.watchspace

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.LruCache
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ui.AlbumArt
import com.samsung.android.companionapps.musictransfer.device.DeviceConnectionManager
import com.samsung.android.companionapps.musictransfer.operations.OperationResult
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessage
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessageData
import com.samsung.android.companionapps.musictransfer.transfer.message.Track
import com.samsung.android.companionapps.musictransfer.transfer.util.MessageSender
import com.samsung.android.companionapps.musictransfer.utils.ThumbnailUtils
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchMusicDatabase
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchPlaylist
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchPlaylistMap
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchTrack
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * The constructor is private, so instances come only from getInstance, which builds one instance
 * per process.
 */
class WatchDataManager private constructor(ctx: Context) {

    /**
     * Only the application context is kept, so the long-lived instance does not hold on to
     * whatever context the first caller passed in.
     */
    internal val context: Context = ctx.applicationContext
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the logger could be built more than once if
     * several threads touch it first at the same time.
     */
    internal val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { createLogger() }
    /**
     * Read once on first use and cached after that; a later change of the stored device id is not
     * picked up by this instance.
     */
    internal val deviceId: String by lazy { readDeviceId(ctx) }
    /**
     * Set under synchronized(this) in syncThumbnails so only one batch loop starts at a time;
     * cleared without the lock by syncThumbnails and clearData.
     */
    @Volatile
    private var isThumbnailSyncRunning = false
    /**
     * Per-device folder inside the app-private "musictransfer" directory, e.g. deviceId "DEFAULT"
     * gives .../musictransfer/DEFAULT. It is not created here; saveBitmap and load create it when
     * it is missing.
     */
    private val bitmapDir: File by lazy {
        File(ctx.getDir("musictransfer", Context.MODE_PRIVATE), deviceId)
    }

    /*
        Support class
     */
    @Keep
    data class ResponseItem(
        @SerializedName("operation")
        val operation: OperationResult? = null,
        @SerializedName("data")
        val data: ReceiveData? = null
    )

    /**
     * Every field is nullable, so a JSON field the watch leaves out stays null; saveToDB treats
     * null lists as empty. The playlist map list is read from the JSON key "maps".
     */
    @Keep
    data class ReceiveData(
        val tracks: List<WatchTrack>? = null,
        val playlists: List<WatchPlaylist>? = null,
        @SerializedName("maps")
        val playlistMapRecords: List<WatchPlaylistMap>? = null,
        val version: Long? = null
    )

    /**
     * Set by initSync and cleared by onClear; handleData requests thumbnails only while it is
     * true.
     */
    private var needSyncThumbnail: Boolean = false
    private val gson = Gson()
    /**
     * One worker thread per CPU core backs scope and clearData's database work.
     */
    private val dispatcher = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
        .asCoroutineDispatcher()
    /**
     * Logs exceptions that escape coroutines in scope. Together with the SupervisorJob, one failed
     * child does not cancel the others.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        LogE("$throwable")
    }
    internal val scope = CoroutineScope(dispatcher + SupervisorJob() + exceptionHandler)
    internal val watchDatabase: WatchMusicDatabase = WatchMusicDatabase.getInstance(ctx)

    /**
     * Map of data album thumbnail images. KEY:albumId, VALUE:Asset
     */
    internal val albumArtMap = ConcurrentHashMap<Long, Asset>()
    /**
     * LruCache's default sizeOf counts entries, so this holds up to 200 bitmaps whatever their
     * byte size.
     */
    internal val bitmapCache = LruCache<Long, Bitmap>(MAX_CACHE_SIZE)

    /**
     * Set by syncThumbnails while more batches remain, then run and cleared by
     * handleThumbnailsResponse, which releases the batch that is waiting.
     */
    var thumbnailEventCallback: Runnable? = null
    /**
     * Every message on this handler sends one sync request; initSync only ever posts SYNC_MSG_ID,
     * so removing that id cancels a pending request.
     */
    private val syncHandler = Handler(Looper.getMainLooper()) { handleSyncMessage(this, ctx, it) }

    companion object {
        /**
         * Debounce delay in milliseconds between initSync and the actual request.
         */
        private const val SYNC_INTERVAL = 500L
        private const val BATCH_THUMBNAIL_SIZE = 10
        private const val SYNC_THUMBNAIL_V1 = 1L
        private const val SYNC_THUMBNAIL_V2 = 2L
        private const val MAX_CACHE_SIZE = 200
        /**
         * Each batch waits at most 20 seconds for the watch's thumbnail reply.
         */
        private const val BATCH_THUMBNAIL_TIMEOUT = 20 * 1000L

        private const val SYNC_MSG_ID = 1

        // The sync handler's callback and the album-art filter under the names
        // WatchDataMessageHandler and ResultDispatcher call.
        @JvmStatic
        fun handleSyncMessage(manager: WatchDataManager, context: Context, message: Message): Boolean {
            manager.LogD("Request sync data from watch")
            manager.scope.launch {
                MessageSender.sendMessage(context, SendMessage(msgId = "syncData"))
            }
            // Returning true marks the message as handled so the handler does no further
            // processing.
            return true
        }

        /** The logger's first value (StaticCallDispatcher 18). */
        @JvmStatic
        fun createLogger(): Logger = MessageLog.createLogger("WATCH-WatchDataManager")

        /** The current watch's id, "DEFAULT" when none is stored (the music settings' RepositoryContextInvoker 3). */
        @JvmStatic
        fun readDeviceId(context: Context): String = PreferenceRepository.get(context).getCurrentDeviceId() ?: "DEFAULT"

        /** A thumbnail file's album id, from its name (the music settings' DaoCallDispatcher 7). */
        @JvmStatic
        fun parseAlbumIdFromFile(file: File): Long? = file.name.toLongOrNull()

        /**
         * A null id is never found, so file names that failed to parse count as absent.
         */
        @JvmStatic
        fun containsId(ids: Set<Long>, id: Long?): Boolean = ids.contains(id)

        @Volatile
        private var instance: WatchDataManager? = null

        /**
         * Get the singleton instance of [WatchDataManager].
         *
         * @param context The application context.
         * @return The instance of [WatchDataManager].
         */
        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building an instance.
                instance ?: WatchDataManager(context).also { instance = it }
            }
    }

    /**
     * Debug log, written only in DEV builds, at debug log level or when forced.
     */
    private fun LogD(message: String) {
        val forceLog = logger.forceLog
        // The message is written only in DEV builds, at debug level or when the logger forces
        // logging.
        if (DEV || logger.logLevel <= Log.DEBUG || forceLog) {
            Log.d(logger.tagInfo, logger.preLog + message.toPrivacy().prependIndent(0))
        }
    }

    private fun LogE(message: String) {
        Log.e(logger.tagInfo, logger.preLog + message.toPrivacy().prependIndent(0))
    }

    /**
     * Removes and returns up to [count] elements from the head of the deque.
     */
    private fun ArrayDeque<Long>.dropFirst(count: Int): List<Long> {
        // The capacity is capped at the current size, e.g. count 10 on a deque of 3 reserves 3
        // slots and removes all 3.
        val list = ArrayList<Long>(minOf(count, size))
        while (isNotEmpty() && list.size < count) {
            list.add(removeFirst())
        }
        return list
    }

    /**
     * Save a single track album art
     */
    fun saveAssetToFile(asset: Asset, dstFile: File): Bitmap? {
        return try {
            // Tasks.await blocks the calling thread until the asset descriptor arrives, so callers
            // run this on background dispatchers. Only ExecutionException becomes null; other
            // exceptions reach the caller.
            val response = Tasks.await(Wearable.getDataClient(context).getFdForAsset(asset))
            val assetInputStream = response.inputStream
            val bitmap: Bitmap? = assetInputStream.use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            }
            // Nothing is written when decoding fails, so no file exists and a later load or
            // saveBitmap tries the asset again.
            if (null != bitmap) {
                // JPEG at quality 100, overwriting any file already at dstFile.
                FileOutputStream(dstFile).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
            }
            bitmap
        } catch (e: ExecutionException) {
            LogD("Failed to save asset - $e")
            null
        }
    }

    /**
     * Saves all thumbnails to bitmap directory when the watch data is updated.
     */
    fun saveBitmap() {
        // Make sure the directory exists
        if (!bitmapDir.exists()) {
            // The mkdirs result is only logged; a failed create shows up later as failed writes.
            val mkDirSuccess = bitmapDir.mkdirs()
            LogE("Bitmap cache dir not exists => create: $mkDirSuccess")
        }

        // Runs in its own IO scope, not in scope, and returns at once; callers go on before any
        // file is written.
        CoroutineScope(Dispatchers.IO).launch {
            LogD("saveBitmap() started")
            val startTime = System.currentTimeMillis()

            // One child coroutine per album; joinAll makes the end log cover every save.
            this@WatchDataManager.albumArtMap.map { entry ->
                launch {
                    val albumId = entry.key
                    val asset = entry.value

                    val fileName = albumId.toString()
                    val file = File(bitmapDir, fileName)
                    val filePath = file.absolutePath
                    // A file that already decodes is kept; a missing or undecodable file is
                    // fetched again from the asset.
                    val bitmap = BitmapFactory.decodeFile(filePath)
                    if (null == bitmap) {
                        // Save bitmap from asset
                        this@WatchDataManager.saveAssetToFile(asset, file)
                    }
                }
            }.joinAll()

            LogD("saveBitmap() end - time: ${System.currentTimeMillis() - startTime}")
        }
    }

    /**
     * Replaces the whole stored library with the received one and returns the album ids that still
     * need a thumbnail file.
     */
    private fun saveToDB(data: ReceiveData): List<Long> {
        val tracks = data.tracks ?: emptyList()
        val useTrackList = this@WatchDataManager.watchDatabase.trackDao().run {
            // Existing rows are deleted before the insert, so the tables hold only the latest
            // reply; the log counts insert results other than -1.
            deleteAll()
            insert(tracks)
        }
        LogD("insert tracks: ${tracks.size} => ${useTrackList.count { it != -1L }}")

        val playlists = data.playlists ?: emptyList()
        val useList = this@WatchDataManager.watchDatabase.playlistDao().run {
            deleteAll()
            insert(playlists)
        }
        LogD("insert playlists: ${playlists.size} => ${useList.count { it != -1L }}")

        val maps = data.playlistMapRecords ?: emptyList()
        val useMapRecords = this@WatchDataManager.watchDatabase.playlistMapDao().run {
            deleteAll()
            insert(maps)
        }
        LogD("insert playlistMapRecords: ${maps.size} => ${useMapRecords.count { it != -1L }}")

        // Snapshot of the files taken before the cleanup below runs, so the return value is
        // computed from this list and not from what is left on disk.
        val list = this@WatchDataManager.bitmapDir.listFiles() ?: emptyArray()
        val set = data.tracks?.map { it.albumId }?.toSet() ?: emptySet()
        // Asynchronously deletes files whose name is not a number or whose album id no longer
        // appears in any track; saveToDB does not wait for this.
        scope.launch {
            LogD("sync album art ")
            list.map { file ->
                launch {
                    val albumIdLong = file.name.toLongOrNull()
                    if (albumIdLong == null || !set.contains(albumIdLong)) {
                        file.delete()
                    }
                }
            }.joinAll()
        }
        // Album ids that already have a file and are still in use. Example: files 5, 7 and "x"
        // with track albums {5, 9}: the cleanup deletes 7 and "x", this set is {5} and the method
        // returns [9].
        val deleteAlbumIdSet = list.asSequence()
            .map { file -> parseAlbumIdFromFile(file) }
            .filter { longVal -> containsId(set, longVal) }
            .toHashSet()

        // Sync thumbnails that need to be synced
        val list1 = set.filterNot { id -> deleteAlbumIdSet.contains(id) }
        return list1
    }

    /**
     * Each id becomes a Track; a null id is sent as 0.
     */
    private suspend fun sendSyncThumbnailsMessage(version: Long?, list: List<Long?>) {
        MessageSender.sendMessage(
            context,
            SendMessage(
                msgId = "syncData",
                msgType = 2,
                data = SendMessageData(
                    trackList = list.map {
                        Track(
                            id = it ?: 0L
                        )
                    },
                    version = version
                )
            )
        )
    }

    /**
     * Asks the watch for thumbnails of targetAlbumIds ten at a time. Between batches it waits for
     * handleThumbnailsResponse to run thumbnailEventCallback. A second call while one is running
     * returns at once.
     */
    private suspend fun syncThumbnails(targetAlbumIds: List<Long>, version: Long?) {
        synchronized(this) {
            if (isThumbnailSyncRunning) {
                LogD("Still running thumbnail sync, skip")
                return
            }
            isThumbnailSyncRunning = true
        }
        LogD("Request sync sync tracks thumbnails from watch, map size: ${albumArtMap.size}, target size: ${targetAlbumIds.size}, transfer version: $version")
        val deque = ArrayDeque(targetAlbumIds)
        // Album ids already on disk; a name that is not a number is listed as 0.
        val cacheList = bitmapDir.list()?.map { str ->
            str.toLongOrNull() ?: 0L
        }?.toMutableList() ?: mutableListOf()
        var i = 1
        while (deque.isNotEmpty()) {
            ThumbnailUtils.holdRequestIfNeed()
            val targetList = deque.dropFirst(BATCH_THUMBNAIL_SIZE)
            val batchDone = CompletableDeferred<Unit>()
            // The callback is set only when more batches remain; the last batch is sent without
            // waiting.
            if (deque.isNotEmpty()) {
                thumbnailEventCallback = Runnable { batchDone.complete(Unit) }
            }
            val startTime = System.currentTimeMillis()
            // Any version other than 2, null included, sends V1 with the cached ids plus the ids
            // still queued; V2 sends only the current batch. Example: one cached file and 25
            // targets; after taking the first 10, V1 sends 1+15=16 ids and V2 sends 10.
            if (version != SYNC_THUMBNAIL_V2) {
                val combineList = ArrayList(cacheList)
                combineList.addAll(deque)
                LogD("request list size: ${combineList.size}, target list size: ${targetList.size}")
                sendSyncThumbnailsMessage(SYNC_THUMBNAIL_V1, combineList)
            } else {
                sendSyncThumbnailsMessage(SYNC_THUMBNAIL_V2, targetList)
            }

            // Wait for the sync to finish or timeout
            if (deque.isNotEmpty()) {
                try {
                    withTimeout(BATCH_THUMBNAIL_TIMEOUT) {
                        batchDone.await()
                    }
                } catch (e: TimeoutCancellationException) {
                    // On timeout the flag is reset so a later sync can start, and the remaining
                    // queued ids are dropped.
                    isThumbnailSyncRunning = false
                    throw e
                }
            }
            LogD("Done with index: $i => time: ${System.currentTimeMillis() - startTime}")
            // Ids just requested join cacheList, so later V1 requests include them.
            cacheList.addAll(targetList)
            i++
        }
        isThumbnailSyncRunning = false
        LogD("syncThumbnails() done")
    }

    /**
     * Clears albumArtMap and the three tables; bitmap files and bitmapCache are left as they are.
     * The deletes run on a new scope over the same dispatcher.
     */
    fun clearData() {
        albumArtMap.clear()
        isThumbnailSyncRunning = false
        CoroutineScope(dispatcher).launch {
            with(watchDatabase) {
                trackDao().deleteAll()
                playlistDao().deleteAll()
                playlistMapDao().deleteAll()
            }
        }
    }

    fun getScope(): CoroutineScope = scope

    fun getWatchDatabase(): WatchMusicDatabase = watchDatabase

    /**
     * Keys that are not numeric album ids, or that carry no asset, are skipped.
     */
    fun handleThumbnailsResponse(data: DataMap) {
        scope.launch {
            // Each album id key maps to the thumbnail asset sent by the watch
            for (key in data.keySet()) {
                val albumId = key.toLongOrNull() ?: continue
                val asset = data.getAsset(key) ?: continue
                albumArtMap[albumId] = asset
            }
            // saveBitmap returns before its files are written, so the callback below can run while
            // saving is still going on.
            saveBitmap()
            // Completing the waiting batch's deferred lets syncThumbnails send the next batch.
            thumbnailEventCallback?.run()
            thumbnailEventCallback = null
        }
    }

    fun handleSyncResponse(data: DataMap) {
        var receiveData: ReceiveData? = null
        var operationResult: OperationResult? = null

        // Both keys are optional; a missing key leaves that part null for handleData.
        val infoJson = data.getString("key_response_info")
        infoJson?.let {
            receiveData = gson.fromJson(infoJson, ReceiveData::class.java)
        }

        val resultJson = data.getString("key_operation_response")
        resultJson?.let { jsonResult ->
            operationResult = gson.fromJson(
                jsonResult,
                OperationResult::class.java
            )
        }

        handleData(ResponseItem(operationResult, receiveData))
    }

    /**
     * Expects one JSON object with "operation" and "data" members matching ResponseItem.
     */
    fun handleSyncResponse(data: String) {
        val resultItem = gson.fromJson(data, ResponseItem::class.java)
        handleData(resultItem)
    }

    private fun handleData(responseItem: ResponseItem) {
        scope.launch {
            val result = responseItem.operation
            LogD("ResponseItem result: $result")
            if (result != null) {
                // Any result type other than -1 resets ThumbnailUtils.lastOperation to -1.
                if (result.type != -1) ThumbnailUtils.lastOperation = -1L
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                    Intent("com.samsung.android.companionapps.musictransfer.action.operation_complete").apply {
                        putExtras(Bundle().apply {
                            putParcelable("operation_result_info", result)
                        })
                    }
                )
            }

            // A reply without library data stops after the operation broadcast.
            val data = responseItem.data ?: return@launch

            val thumbnailTargetList = this@WatchDataManager.saveToDB(data)
            LocalBroadcastManager.getInstance(this@WatchDataManager.context)
                .sendBroadcast(Intent("com.samsung.android.companionapps.musictransfer.action.sync_data_finish"))

            // Thumbnails are requested only when initSync asked for them and the reply carries no
            // operation result.
            if (needSyncThumbnail && result == null) {
                delay(100)
                syncThumbnails(thumbnailTargetList, data.version)
            }
        }
    }

    /**
     * Schedules a sync request SYNC_INTERVAL ms later, replacing one that is pending. Example:
     * calls at 0 ms and 300 ms give one request at about 800 ms. needThumbnails=false also removes
     * any pending message.
     */
    fun initSync(needThumbnails: Boolean = true) {
        LogD("Init sync request")
        needSyncThumbnail = needThumbnails
        if (!needThumbnails || syncHandler.hasMessages(SYNC_MSG_ID)) {
            syncHandler.removeMessages(SYNC_MSG_ID)
        }
        syncHandler.sendEmptyMessageDelayed(SYNC_MSG_ID, SYNC_INTERVAL)
    }

    /**
     * load album thumbnail
     */
    fun load(view: ImageView, albumId: Long?, isDetailPlaylist: Boolean = false) {
        // A cached bitmap is shown without touching disk; otherwise a placeholder is shown now and
        // the real image is loaded in the background.
        albumId?.let { id ->
            with(id) {
                val cacheBitmap = this@WatchDataManager.bitmapCache[this]
                if (cacheBitmap != null) {
                    view.setImageBitmap(cacheBitmap)
                    return@with
                } else if (isDetailPlaylist) {
                    view.setImageResource(AlbumArt.DEFAULT_DETAIL_PLAYLIST)
                } else {
                    view.setImageResource(AlbumArt.DEFAULT)
                }

                scope.launch {
                    // Make sure the directory exists
                    if (!this@WatchDataManager.bitmapDir.exists()) {
                        val mkDirSuccess = this@WatchDataManager.bitmapDir.mkdirs()
                        LogE("Bitmap cache dir not exists => create: $mkDirSuccess")
                    }

                    val fileName = id.toString()
                    val file = File(bitmapDir, fileName)
                    // Try to load bitmap from physical file first
                    val filePath = file.absolutePath
                    var bitmap: Bitmap? = BitmapFactory.decodeFile(filePath)
                    if (null == bitmap) {
                        // Save bitmap from asset and get the bitmap
                        val asset = this@WatchDataManager.albumArtMap[id]
                        if (null != asset) {
                            try {
                                // An existing file that fails to decode is decoded again rather
                                // than fetched again; only a missing file is rebuilt from the
                                // asset.
                                bitmap = if (!file.exists()) {
                                    this@WatchDataManager.saveAssetToFile(asset, file)
                                } else {
                                    BitmapFactory.decodeFile(filePath)
                                }
                            } catch (e: Exception) {
                                // Any failure deletes the file so the next load fetches the asset
                                // again.
                                val delete = file.delete()
                                LogE("Exception to load bitmap: $e, delete cache: $delete")
                                e.printStackTrace()
                            }
                        }
                    }

                    // The cache write and the ImageView update run on the main thread.
                    withContext(Dispatchers.Main) {
                        bitmap?.let {
                            bitmapCache.put(id, it)
                            view.setImageBitmap(it)
                        } ?: kotlin.run {
                            LogD("Load thumbnail: $albumId failed")
                        }
                    }
                }
            }
        } ?: kotlin.run {
            // A null album id only gets the placeholder.
            if (isDetailPlaylist) {
                view.setImageResource(AlbumArt.DEFAULT_DETAIL_PLAYLIST)
            } else {
                view.setImageResource(AlbumArt.DEFAULT)
            }
        }
    }

    /**
     * Drops the in-memory art, stops later thumbnail syncs, and sends a type-3 syncData message to
     * the connected node, if any.
     */
    fun onClear() {
        LogD("Clear cache watch data")
        albumArtMap.clear()
        bitmapCache.evictAll()
        needSyncThumbnail = false
        scope.launch {
            val deviceConnectionManager = DeviceConnectionManager.get(context)
            val nodeId = deviceConnectionManager.getNodeId()
            if (nodeId != null) MessageSender.sendMessage(
                context,
                nodeId,
                SendMessage(msgId = "syncData", msgType = 3, deviceId = nodeId)
            ) else LogE("nodeId is null ??")
        }
    }

    fun requestObserverData(isStart: Boolean) {
        LogD("Request observer data from watch")
        scope.launch {
            MessageSender.sendMessage(
                context,
                SendMessage(
                    msgId = "syncData",
                    data = SendMessageData(
                        trackList = emptyList(),
                        version = null,
                        lastOperationType = if (isStart) ThumbnailUtils.lastOperation else null
                    )
                )
            )
        }
    }
}
