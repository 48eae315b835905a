/*
 * Connects a phone-side service to a paired watch over the Wearable Data Layer so that clients can
 * show the watch's storage. Outgoing requests go out as messages on a small thread pool. Replies
 * come back either as data items (file lists, single images, thumbnail batches) through
 * onDataChanged, or as a storage-size message through onMessageReceived. Parsed results go to AIDL
 * listeners kept per binder, and dead binders are dropped along the way. Thumbnails are saved as
 * PNG files in a cache folder per type, while totalFileList tracks the listed names that still
 * lack a cached file so they can be requested in pages of 50. After most replies, a reset message
 * carrying the data item's URI is sent back to the watch.
 */
package com.samsung.android.companionservice.watchstatus.storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.DeadObjectException
import android.os.IBinder
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageFileListReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageInfoReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.ItemInfo
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.StorageInfo
import com.samsung.android.companionservice.log.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as both a DataClient and a MessageClient listener, but it is only attached to each client
 * when a matching register method is called. The context is also read by the companion send
 * functions to get a MessageClient.
 */
class StorageUsage(private val mContext: Context) :
    DataClient.OnDataChangedListener, MessageClient.OnMessageReceivedListener {

    /**
     * Root folder for the thumbnail cache, with one subfolder per type named by its number. For
     * example, type 1 maps to cache/watch_storage/1, or to cache/watch_storage/<address>/1 after
     * setWatchBTAddress.
     */
    private var mCacheDir: File
    private var mDeviceId: String = "invalidId"
    private var mWatchBTAddress = ""
    private var channelManager: ChannelManager
    private var mMessageClient: MessageClient
    private var mDataClient: DataClient

    /**
     * Uses 4 core threads, a maximum of 5, and an unbounded deque. With an unbounded queue,
     * ThreadPoolExecutor only adds threads beyond the core size when the queue is full, so at most
     * 4 threads run. Each task blocks in logResult until its send completes.
     */
    private val mExecutorService: ExecutorService = ThreadPoolExecutor(
        4,
        5,
        60,
        TimeUnit.SECONDS,
        LinkedBlockingDeque<Runnable?>())

    /**
     * Keyed by the listener's binder, so registering the same remote listener again replaces its
     * entry instead of adding a second one.
     */
    private val mStorageInfoReceivedListeners =
        HashMap<IBinder, StorageInfoReceivedListener>()

    private val mStorageFileListReceivedListeners =
        HashMap<IBinder, StorageFileListReceivedListener>()

    /**
     * For each type, holds the names from the latest list that have no cached file yet.
     * updateCache fills it and requestThumbnails pages through it.
     */
    private val totalFileList = HashMap<Int, HashSet<String>>()
    /**
     * Set by requestThumbnails when the requested page index is past the last page. onDataChanged
     * then sends a reset and clears the flag within the same event.
     */
    private var isLastRequest = false

    /**
     * Splits the fileInfo string on '|'. For example, "7|cat.png|2048|100|th7" gives id 7, name
     * and content "cat.png", size 2048, date 100 and thumbnail id "th7"; with only four fields the
     * thumbnail id is null. A non-numeric number field is logged and yields createEmptyItemInfo.
     * Fewer than four fields throws an index error, which reaches the caller.
     */
    private fun convertItemInfoFromRawData(rawData: DataMap): ItemInfo {
        var items: List<String>? = null
        try {
            items = rawData.getString(KEY_FILE_INFO)?.split(DELIMITER)
            if (items != null) {
                // The name is both the shown name and the cache file's name.
                return ItemInfo(
                    mId = items[ID_INDEX].toLong(),
                    mName = items[NAME_INDEX],
                    mSize = items[SIZE_INDEX].toLong(),
                    mDate = items[DATE_INDEX].toLong(),
                    mThumbnail = rawData.getAsset(KEY_FILE_THUMBNAIL),
                    mContent = items[NAME_INDEX]
                ).apply { mThumbnailId = if (items.size > THUMBNAIL_ID_INDEX) items[THUMBNAIL_ID_INDEX] else null }
            } else {
                // Without a fileInfo string the item gets id -1, which convertItemList filters
                // out, and its thumbnail id comes from the separate id_thumbnail key.
                return ItemInfo(
                    mId = -1,
                    mName = "",
                    mSize = 0,
                    mDate = 0,
                    mThumbnail = rawData.getAsset(KEY_FILE_THUMBNAIL),
                    mContent = "",
                ).apply { mThumbnailId = rawData.getString(KEY_ID_THUMBNAIL) }
            }
        } catch (e: NumberFormatException) {
            Log.e(TAG, e.message + " - " + rawData)
            return ItemInfo.CREATOR.createEmptyItemInfo()
        }
    }

    /**
     * A null list fails the !! check, and like any other exception this is caught, so the result
     * is an empty list. One failing entry discards the whole list rather than just that entry.
     */
    private fun convertItemList(itemList: ArrayList<DataMap>?): List<ItemInfo> {
        var convertedList = ArrayList<ItemInfo>()
        try {
            itemList!!.forEach { rawInfo ->
                val info = convertItemInfoFromRawData(rawInfo)
                if (info.mId != -1L) {
                    convertedList.add(info)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message + " - " + itemList)
            convertedList = ArrayList()
        }
        return convertedList
    }

    /**
     * The type number becomes the folder name under the current mCacheDir.
     */
    private fun getSaveDir(type: Int): File {
        return File(mCacheDir, type.toString())
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The appended separator keeps "cache/1" from
     * matching a file in "cache/10". For example, an id of "../2/x" resolves outside dir and
     * returns false.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * The payload is read as text and split on every non-digit character, so "100|40|5|6|7|8"
     * yields six numbers. A payload with fewer than five fields, or with two separators in a row
     * (giving an empty field), throws; onMessageReceived catches and logs that. With exactly five
     * fields, audioSize is -1.
     */
    private fun getStorageInfo(data: ByteArray): StorageInfo {
        val decodedData = String(data)
        val sizeInfoList = STORAGE_DATA_DELIMITER.split(decodedData)
        Log.d(TAG, "[StorageInfo] sizeInfoList = $sizeInfoList")
        // The fields are total|available|download|video|photo[|music]; the storage screen shows
        // photos as images and music as audio, and has no place for downloads and videos.
        return StorageInfo(
            totalSize = sizeInfoList[0].toLong(),
            availableSize = sizeInfoList[1].toLong(),
            imageSize = sizeInfoList[4].toLong(),
            audioSize = if (sizeInfoList.size == 6) sizeInfoList[5].toLong() else -1)
    }

    private fun getUriForReset(): Uri {
        return Uri.parse("wear://$mDeviceId$FILE_LIST_RESULT_PATH")
    }

    /**
     * The id and asset pairs are copied out before the coroutine starts, so the background work
     * does not read the DataMaps. An empty list or type -1 returns without notifying anyone.
     * Otherwise, once the loop ends, listeners are told on the main thread, whether or not any
     * file was written.
     */
    private fun handleThumbnails(type: Int, itemList: ArrayList<DataMap>?) {
        if (itemList.isNullOrEmpty() || type == -1) {
            Log.d(TAG, "[StorageInfo] list items is empty")
        } else {
            val convertedItems = ArrayList<Pair<String?, Asset?>>(itemList.size)
            itemList.forEach { info ->
                val idThumbnail = info.getString(KEY_ID_THUMBNAIL)
                val thumbnail = info.getAsset(KEY_FILE_THUMBNAIL)
                convertedItems.add(Pair(idThumbnail, thumbnail))
            }
            var successCnt = 0
            Log.d(TAG, "[StorageInfo] save cache: $type")
            // Each call creates a fresh scope that is not tied to this object, so destroy does not
            // cancel work already launched.
            CoroutineScope(Dispatchers.IO).launch {
                val dir = getSaveDir(type)
                if (!dir.exists()) {
                    if (!dir.mkdirs()) Log.d(TAG, "[StorageInfo] failed to create cache - type: $type")
                }
                for (item in convertedItems) {
                    val idThumbnail = item.first
                    val thumbnail = item.second
                    if (idThumbnail != null && thumbnail != null) {
                        val file = File(dir, idThumbnail)
                        // Thumbnail ids become file names, so any id that resolves outside the
                        // type folder is skipped.
                        if (!isInsideDir(dir, file)) {
                            Log.d(TAG, "[StorageInfo] invalid thumbnail id - type: $type")
                        } else if (!file.exists()) {
                            try {
                                val assetFileDescriptorTask = mDataClient.getFdForAsset(thumbnail)
                                val assetStream: InputStream =
                                    (Tasks.await(assetFileDescriptorTask) as DataClient.GetFdForAssetResponse).inputStream
                                // use closes the asset stream. decodeStream returns null for data
                                // it cannot decode, and that item is then skipped without creating
                                // a file.
                                val bitmap = assetStream.use { BitmapFactory.decodeStream(it) }
                                if (bitmap != null) {
                                    FileOutputStream(file).use { outputStream ->
                                        if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                                            successCnt++
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, "[StorageInfo] failed to save thumbnail - type: $type, $e")
                            }
                        }
                    }
                }
                Log.d(TAG, "[StorageInfo] compress bitmap to file - count: $successCnt")
                // Switching to Main means every listener call from this path happens on the main
                // thread.
                withContext(Dispatchers.Main) {
                    notifyBinder(mStorageFileListReceivedListeners) { listener ->
                        notifyThumbnailsReceived(listener)
                    }
                }
            }
        }
    }

    /**
     * Reports a successful but empty result, used when a list reply could not be read.
     */
    private fun notifyEmptyFilesReceived(type: Int) {
        notifyBinder(mStorageFileListReceivedListeners) { listener ->
            listener.onFilesReceived(true, type, emptyList())
        }
    }

    /**
     * Listeners receive the converted list before updateCache runs in the background. isUseChannel
     * makes updateCache request the first thumbnail page once the cache is pruned; onDataChanged
     * uses the default of false. Exceptions are logged rather than thrown.
     */
    fun notifyFileListReceived(
        isSuccess: Boolean,
        type: Int,
        itemList: ArrayList<DataMap>?,
        isUseChannel: Boolean = false
    ) {
        try {
            val convertedList = convertItemList(itemList)
            notifyBinder(mStorageFileListReceivedListeners) { listener ->
                notifyThumbnailListListener(isSuccess, type, convertedList, listener)
            }
            updateCache(type, convertedList, isUseChannel)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "notifyFileListReceived - exception: $e")
        }
    }

    /**
     * Walks the entries with an explicit iterator so dead entries can be removed mid-loop. A
     * binder that is no longer alive is removed without a callback. A DeadObjectException thrown
     * by the callback also removes the entry, while any other exception reaches the caller.
     */
    private fun <T> notifyBinder(map: HashMap<IBinder, T>, callback: (arg: T) -> Unit) {
        val iterator = map.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            try {
                if (entry.key.isBinderAlive) {
                    callback(entry.value)
                } else {
                    iterator.remove()
                }
            } catch (deadEx: DeadObjectException) {
                Log.e(TAG, "[StorageInfo] notifyBinder - exception: $deadEx")
                deadEx.printStackTrace()
                iterator.remove()
            }
        }
    }

    /**
     * Converts one raw item the same way as list entries and hands it to every file-list listener.
     * Conversion or callback errors are logged.
     */
    private fun notifyImageReceived(isSuccess: Boolean, type: Int, rawData: DataMap) {
        try {
            val item = convertItemInfoFromRawData(rawData)
            notifyBinder(mStorageFileListReceivedListeners) { listener ->
                notifyThumbnailItemListener(isSuccess, type, item, listener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "notifyImageReceived - exception: $e")
        }
    }

    /**
     * Queues the reset on the executor because the send blocks until it completes.
     */
    private fun requestResetData(
        dataEventUri: Uri, type: Int = -1, indexStr: String = ""
    ) {
        sendMessage {
            sendResetDataRequest(dataEventUri, type, indexStr, this@StorageUsage)
        }
    }

    /**
     * Has three modes. With type -1 it sends a plain reset. With index -1 it sends a reset
     * carrying the names of files already in the type folder, for example "a.png|b.png". Otherwise
     * it pages through totalFileList: with 120 names, requestSize is ceil(120 / 50) = 3, index 0
     * sends entries 0 to 50, index 2 sends 100 to 120 as "2|n100|…", and index 3 sends nothing but
     * sets isLastRequest. A type missing from totalFileList also sends nothing.
     */
    private fun requestThumbnails(
        dataEventUri: Uri,
        type: Int = -1,
        index: Int = -1
    ) {
        if (type == -1) {
            requestResetData(dataEventUri)
        } else if (index == -1) {
            val cacheList = getSaveDir(type).list()
            requestResetData(dataEventUri, type, cacheList?.joinToString("|") ?: "")
        } else {
            // Works on a copy, so dropping empty names here leaves the stored set unchanged.
            val totalList = totalFileList[type]?.toMutableList()
            if (totalList != null) {
                totalList.removeIf(::isNullOrEmptyId)
                val requestSize = Math.ceil(totalList.size.toDouble() / FILE_REQUEST_LIMIT).toInt()
                if (index <= requestSize - 1) {
                    val startIndex = index * FILE_REQUEST_LIMIT
                    val endIndex = Math.min((index + 1) * FILE_REQUEST_LIMIT, totalList.size)
                    Log.d(TAG, "[StorageInfo] startIndex $startIndex endIndex $endIndex")
                    val filterList = totalList.subList(startIndex, endIndex).joinToString("|")
                    requestResetData(dataEventUri, type, "$index|$filterList")
                } else {
                    isLastRequest = true
                }
            }
        }
    }

    /**
     * Returns null instead of throwing, and every caller treats null as a failed reply.
     */
    private fun safeHandleDataItem(item: DataItem): DataMapItem? {
        return try {
            DataMapItem.fromDataItem(item)
        } catch (e: Exception) {
            Log.d(TAG, "[StorageInfo] safeHandleDataItem - exception: $e")
            e.printStackTrace()
            null
        }
    }

    private fun sendMessage(runnable: Runnable) {
        mExecutorService.execute(runnable)
    }

    /**
     * Sets totalFileList[type] to the content names of the list, deletes cached files whose names
     * are not in it, and removes from the set the names that already have a file. For example,
     * list {a, b, c} with cache {a, x} deletes x and leaves {b, c} to be requested. Names that are
     * null are skipped.
     */
    private fun updateCache(type: Int, list: List<ItemInfo>, isUseChannel: Boolean = false) {
        CoroutineScope(Dispatchers.IO).launch {
            val saveDir = getSaveDir(type)
            val cacheList = saveDir.listFiles() ?: arrayOf()
            val listIds = list.mapNotNull { it.mContent }.run { hashSetOf(*toTypedArray()) }
            totalFileList[type] = listIds
            var deleteCnt = 0
            for (file in cacheList) {
                run {
                    if (!listIds.contains(file.name)) {
                        if (file.delete()) deleteCnt++
                    } else {
                        if (totalFileList[type]?.contains(file.name) == true) totalFileList[type]?.remove(file.name)
                    }
                }
            }
            Log.d(TAG, "[StorageInfo] totalFileList size: ${totalFileList[type]?.size}")
            Log.d(TAG, "[StorageInfo] deleted cache count: $deleteCnt")
            // Page 0 starts the thumbnail paging chain that onDataChanged continues.
            if (isUseChannel) {
                requestThumbnails(getUriForReset(), type, 0)
            }
        }
    }

    /**
     * Gets both clients and creates the base cache folder; neither listener is attached here. It
     * also hands the context and this instance to StorageUtils, and destroy calls
     * StorageUtils.reset.
     */
    init {
        mMessageClient = Wearable.getMessageClient(mContext)
        mDataClient = Wearable.getDataClient(mContext)
        channelManager = ChannelManager(mContext)

        val dir = File(mContext.cacheDir, CACHE_FOLDER_POSTFIX)
        if (!dir.exists()) {
            if (!dir.mkdirs()) Log.d(TAG, "[StorageInfo] failed to create file")
        }
        mCacheDir = dir

        StorageUtils.setContext(mContext)
        StorageUtils.setStorageUsage(this@StorageUsage)
    }

    /**
     * Detaches from both clients and clears all listener and tracking state. Coroutines already
     * launched keep running.
     */
    fun destroy() {
        mStorageFileListReceivedListeners.clear()
        mStorageInfoReceivedListeners.clear()
        mMessageClient.removeListener(this)
        mDataClient.removeListener(this)
        channelManager.destroyChannelCallback()
        StorageUtils.reset()
        totalFileList.clear()
    }

    /**
     * Handles three result paths. A file_list reply notifies listeners and then sends a reset
     * carrying the cached names. A file_image reply notifies listeners with one item and then
     * sends a plain reset. A thumbnail_list reply saves the batch and asks for the next page.
     * Deleted events are only logged.
     */
    override fun onDataChanged(dataEvents: DataEventBuffer) {
        val events = dataEvents.iterator()
        while (events.hasNext()) {
            val event = events.next()
            when (event.type) {
                DataEvent.TYPE_CHANGED -> {
                    Log.d(TAG, "[StorageInfo] onDataChanged - Changed")
                    val dataEvent = event.dataItem
                    if (dataEvent.uri.path?.compareTo(FILE_LIST_RESULT_PATH) == 0) {
                        Log.d(TAG, "[StorageInfo] onDataChanged - $dataEvent")
                        val item = safeHandleDataItem(dataEvent)

                        val res = item?.dataMap
                        val resType: Int
                        if (res != null) {
                            resType = res.getInt(KEY_TYPE, 0)
                            val isSuccess = res.getBoolean(KEY_IS_SUCCESS, false)
                            val resFileList = res.getDataMapArrayList(KEY_FILE_LIST)
                            notifyFileListReceived(isSuccess, resType, resFileList)
                        } else {
                            // A reply that cannot be read gives no type, so types 1 and 2 both get
                            // an empty success result and resType -1 leads to a plain reset.
                            notifyEmptyFilesReceived(1)
                            notifyEmptyFilesReceived(2)
                            resType = -1
                        }
                        requestThumbnails(dataEvent.uri, resType)
                    } else if (dataEvent.uri.path?.compareTo(FILE_IMAGE_RESULT_PATH) == 0) {
                        val item = safeHandleDataItem(dataEvent)

                        val resDataMap = item?.dataMap
                        if (resDataMap != null) {
                            val isSuccess = resDataMap.getBoolean(KEY_IS_SUCCESS, false)
                            val resType = resDataMap.getInt(KEY_TYPE, 0)
                            // The single item arrives as one DataMap under the fileList key, and
                            // the !! requires that key to be present.
                            val rawInfo = resDataMap.getDataMap(KEY_FILE_LIST)!!
                            notifyImageReceived(isSuccess, resType, rawInfo)
                        } else {
                            Log.d(TAG, "[StorageInfo] onDataChanged - handle image is null")
                        }
                        requestResetData(dataEvent.uri)
                    } else if (dataEvent.uri.path?.compareTo(THUMBNAIL_LIST_RESULT_PATH) == 0) {
                        Log.d(TAG, "[StorageInfo] onDataChanged - $dataEvent")
                        val item = safeHandleDataItem(dataEvent)

                        val res = item?.dataMap
                        val resType: Int
                        var currentIndex = -1
                        if (res != null) {
                            resType = res.getInt(KEY_TYPE, 0)
                            val resFileList = res.getDataMapArrayList(KEY_FILE_LIST)
                            handleThumbnails(resType, resFileList)
                            // The watch echoes the page index of this batch, or the default -1
                            // when the key is missing.
                            currentIndex = res.getInt(KEY_LAST_REQUEST_INDEX, -1)
                        } else {
                            resType = -1
                            Log.d(TAG, "[StorageInfo] onDataChanged - handle thumbnails failed")
                        }
                        // A reply for page 0 asks for page 1, and so on. With 120 names, a reply
                        // for page 2 asks for page 3, which sets isLastRequest, so the check below
                        // sends a reset and clears the flag.
                        if (currentIndex != -1) {
                            requestThumbnails(getUriForReset(), resType, currentIndex + 1)
                        }
                        if (currentIndex == -1 || isLastRequest) {
                            requestResetData(dataEvent.uri)
                            isLastRequest = false
                        }
                    }
                }
                DataEvent.TYPE_DELETED ->
                    Log.d(TAG, "[StorageInfo] onDataChanged - Deleted : ${event.dataItem}")
            }
        }
    }

    /**
     * Only the storage_info path is handled. Kotlin's String(ByteArray) decodes the payload as
     * UTF-8, and any parse or callback error is logged.
     */
    override fun onMessageReceived(messageEvent: MessageEvent) {
        Log.d(TAG, "[StorageInfo] onMessageReceived - ${messageEvent.path}")
        if (STORAGE_INFO_RESULT_PATH == messageEvent.path) {
            try {
                val data = messageEvent.data

                val storageInfo = getStorageInfo(data)
                notifyBinder(mStorageInfoReceivedListeners) { listener ->
                    notifyStorageInfoListener(storageInfo, listener)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "onMessageReceived - exception: $e")
            }
        }
    }

    /**
     * Attaches to the DataClient on every registration, then stores the listener under its binder.
     */
    fun registerStorageFileListListener(listener: StorageFileListReceivedListener) {
        mDataClient.addListener(this)
        mStorageFileListReceivedListeners[listener.asBinder()] = listener
        Log.d(
            TAG,
            "[StorageInfo] registerStorageFileListListener - size: ${mStorageFileListReceivedListeners.size}"
        )
    }

    /**
     * Besides attaching to the MessageClient, this also registers the storage-info listener with
     * ChannelManager.
     */
    fun registerStorageInfoListener(listener: StorageInfoReceivedListener) {
        mMessageClient.addListener(this)
        channelManager.registerStorageInfoListener()
        mStorageInfoReceivedListeners[listener.asBinder()] = listener
        Log.d(TAG, "[StorageInfo] registerStorageInfoListener - size: ${mStorageInfoReceivedListeners.size}")
    }

    /**
     * The file id is sent as decimal text. The device id is recorded for later reset URIs.
     */
    fun requestFile(deviceId: String, type: Int, fileId: Long) {
        sendMessage { sendFileRequest(type, deviceId, this@StorageUsage, fileId) }
    }

    /**
     * Records the device id that getUriForReset later uses.
     */
    fun requestFileList(deviceId: String, type: Int) {
        sendMessage { sendFileListRequest(type, deviceId, this@StorageUsage) }
    }

    /**
     * The payload is "type|ids". For example, type 1 with "3|4" sends "1|3|4".
     */
    fun requestRemoveFiles(deviceId: String, type: Int, fileIds: String) {
        sendMessage {
            sendRemoveFilesRequest(
                type,
                fileIds,
                deviceId,
                this@StorageUsage,
            )
        }
    }

    /**
     * The request payload is the UTF-8 bytes of "support_channel".
     */
    fun requestStorageInfo(deviceId: String) {
        sendMessage {
            sendStorageInfoRequest(deviceId, this@StorageUsage)
        }
    }

    /**
     * Moves the cache root to watch_storage/<address> under the app cache, with null treated as an
     * empty address. Only later cache reads and writes use the new folder; files in the previous
     * folder stay where they are.
     */
    fun setWatchBTAddress(btAddress: String?) {
        mWatchBTAddress = btAddress ?: ""
        val dir = File(
            mContext.cacheDir,
            CACHE_FOLDER_POSTFIX + File.separatorChar + mWatchBTAddress
        )
        if (!dir.exists()) {
            if (!dir.mkdirs()) Log.d(TAG, "[StorageInfo] failed to create file")
        }
        mCacheDir = dir
    }

    /**
     * Sends a reset to the watch before removing the listener. The DataClient listener is only
     * detached once no file-list listener is left.
     */
    fun unRegisterStorageFileListListener(listener: StorageFileListReceivedListener) {
        requestResetData(getUriForReset())
        mStorageFileListReceivedListeners.remove(listener.asBinder())
        if (mStorageFileListReceivedListeners.isEmpty()) {
            mDataClient.removeListener(this)
        }
        Log.d(TAG, "[StorageInfo] unRegisterStorageFileListListener - size: ${mStorageFileListReceivedListeners.size}")
    }

    /**
     * The MessageClient listener is only detached once no storage-info listener is left.
     */
    fun unRegisterStorageInfoListener(listener: StorageInfoReceivedListener) {
        mStorageInfoReceivedListeners.remove(listener.asBinder())
        if (mStorageInfoReceivedListeners.isEmpty()) {
            mMessageClient.removeListener(this)
        }
        Log.d(TAG, "[StorageInfo] unRegisterStorageInfoListener - size: ${mStorageInfoReceivedListeners.size}")
    }

    companion object {
        /** The Kotlin predicate applied to a stored file (FilterPredicate code 28). */
        @JvmStatic
        fun filterStorageFile(predicate: (Any?) -> Any?, value: Any?): Boolean = predicate(value) as Boolean

        /** Hands one received item to a listener (StorageUsageInvoker variant 0). */
        @JvmStatic
        fun notifyThumbnailItemListener(
            isSuccess: Boolean,
            type: Int,
            item: ItemInfo,
            listener: StorageFileListReceivedListener
        ): Any {
            listener.onImageReceived(isSuccess, type, item)
            // Returns Unit typed as Any, so the call yields a value object to its caller.
            return Unit
        }

        /** Hands a received item list to a listener (StorageUsageInvoker's other variants). */
        @JvmStatic
        fun notifyThumbnailListListener(
            isSuccess: Boolean,
            type: Int,
            items: List<ItemInfo>,
            listener: StorageFileListReceivedListener
        ): Any {
            listener.onFilesReceived(isSuccess, type, items)
            return Unit
        }

        private const val TAG = "StorageUsage"

        /** The watch's storage info goes to one registered listener. */
        @JvmStatic
        fun notifyStorageInfoListener(storageInfo: StorageInfo, listener: StorageInfoReceivedListener) {
            listener.onStorageInfoReceived(storageInfo)
        }
        /**
         * Folder name under the app's cache directory.
         */
        private const val CACHE_FOLDER_POSTFIX = "watch_storage"

        private const val KEY_FILE_LIST = "fileList"
        private const val KEY_IS_SUCCESS = "isSuccess"
        private const val KEY_TYPE = "type"
        private const val KEY_FILE_INFO = "fileInfo"
        private const val KEY_FILE_THUMBNAIL = "thumbnail"
        private const val KEY_ID_THUMBNAIL = "id_thumbnail"
        private const val KEY_LAST_REQUEST_INDEX = "last_request_index"

        /**
         * Sent as the text payload of the storage-info request.
         */
        private const val SUPPORT_CHANNEL = "support_channel"
        /**
         * Page size used by requestThumbnails when sending names.
         */
        private const val FILE_REQUEST_LIMIT = 50

        /**
         * Field separator inside fileInfo. The same '|' character is written as a literal in
         * outgoing payloads.
         */
        private const val DELIMITER = '|'
        private const val ID_INDEX = 0
        private const val NAME_INDEX = 1
        private const val SIZE_INDEX = 2
        private const val DATE_INDEX = 3
        /**
         * Optional fifth field; older four-field entries leave the thumbnail id null.
         */
        private const val THUMBNAIL_ID_INDEX = 4

        /**
         * Used as the type of the callback that reports saved thumbnails, so that call is separate
         * from file-list results.
         */
        private const val THUMBNAIL_TYPE = 111

        /**
         * Matches any single non-digit character, so the separator in storage payloads can be any
         * such character.
         */
        private val STORAGE_DATA_DELIMITER = Regex("[^\\d]")

        /**
         * Paths under /c_storage are sent to the watch; the /w_storage paths below are the ones
         * this class accepts back.
         */
        private const val STORAGE_REQUEST_PATH = "/c_storage/requestStorageInfo"
        private const val STORAGE_REQUEST_FILE_LIST = "/c_storage/requestStorageFileList"
        private const val STORAGE_REQUEST_REMOVE_FILES =
            "/c_storage/requestStorageRemoveFiles"
        private const val REQUEST_FILE_IMAGE = "/c_storage/requestStorageFileImage"
        private const val STORAGE_RESET_DATA = "/c_storage/resetData"

        private const val STORAGE_INFO_RESULT_PATH = "/w_storage/storage_info"
        private const val FILE_LIST_RESULT_PATH = "/w_storage/file_list"
        private const val FILE_IMAGE_RESULT_PATH = "/w_storage/file_image"
        private const val THUMBNAIL_LIST_RESULT_PATH = "/w_storage/thumbnail_list"

        /**
         * Blocks the calling pool thread until the send finishes and logs the integer the task
         * returns. ExecutionException and InterruptedException are printed and not rethrown.
         */
        private fun logResult(task: Task<Int>) {
            try {
                Log.d(TAG, "[StorageInfo] sendMessage result: ${Tasks.await(task) as Int}")
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }

        internal fun sendStorageInfoRequest(deviceId: String, usage: StorageUsage) {
            Log.d(TAG, "[StorageInfo] request StorageInfo  node: $deviceId")
            STORAGE_REQUEST_PATH.let {
                logResult(
                    Wearable.getMessageClient(usage.mContext).sendMessage(deviceId,
                        it,
                        SUPPORT_CHANNEL.toByteArray()))
            }
        }

        private fun sendResetDataRequest(
            dataEventUri: Uri,
            type: Int = -1,
            indexStr: String = "",
            usage: StorageUsage
        ) {
            Log.d(TAG, "[StorageInfo] requestResetData  node: ${dataEventUri.authority}")
            val authority = dataEventUri.authority
            val msg = if (type != -1) "$dataEventUri|$type|$indexStr"
            else dataEventUri.toString()
            logResult(
                Wearable.getMessageClient(usage.mContext)
                    .sendMessage(authority!!, STORAGE_RESET_DATA, msg.toByteArray()))
        }

        /**
         * The type is sent as decimal text.
         */
        private fun sendFileListRequest(type: Int, deviceId: String, usage: StorageUsage) {
            Log.d(TAG, "[StorageInfo] request File List ($type)  node: $deviceId")
            usage.mDeviceId = deviceId
            logResult(
                Wearable.getMessageClient(usage.mContext)
                    .sendMessage(deviceId, STORAGE_REQUEST_FILE_LIST, type.toString().toByteArray()))
        }

        @JvmStatic
        fun sendFileRequest(type: Int, deviceId: String, usage: StorageUsage, id: Long) {
            Log.d(TAG, "[StorageInfo] request File ($type)  node: $deviceId")
            usage.mDeviceId = deviceId
            logResult(
                Wearable.getMessageClient(usage.mContext)
                    .sendMessage(deviceId, REQUEST_FILE_IMAGE, id.toString().toByteArray()))
        }

        private fun sendRemoveFilesRequest(
            type: Int,
            ids: String,
            deviceId: String,
            usage: StorageUsage,
        ) {
            Log.d(TAG, "[StorageInfo] request Remove Files ($type - $ids)  node: $deviceId")
            val payload = "$type|$ids"
            logResult(
                Wearable.getMessageClient(usage.mContext)
                    .sendMessage(deviceId, STORAGE_REQUEST_REMOVE_FILES, payload.toByteArray()))
        }

        /**
         * Used by requestThumbnails to drop empty names before paging.
         */
        @JvmStatic
        fun isNullOrEmptyId(id: String?): Boolean {
            return id.isNullOrEmpty()
        }

        /** The thumbnails of a batch are written: the listener is told with an empty list. */
        @JvmStatic
        fun notifyThumbnailsReceived(listener: StorageFileListReceivedListener): Any {
            // An empty list under THUMBNAIL_TYPE signals that one batch of thumbnails has been
            // written to the cache.
            listener.onFilesReceived(true, THUMBNAIL_TYPE, emptyList())
            return Unit
        }
    }
}
