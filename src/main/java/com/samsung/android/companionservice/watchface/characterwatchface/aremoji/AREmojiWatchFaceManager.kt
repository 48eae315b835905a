/*
 * Fetches AREmoji avatar content for a watch face by binding to the editor's file-provider
 * service, asking it for optimized avatar data, saving a preview image, zipping the content and
 * reporting each outcome to a CharacterWatchFaceListener. A request runs from requestContentItem
 * through checkContentProviderConnection and connectContentProvider to onServiceConnected, then
 * getContentItem, getContentItemFromProvider, the binder callback and notifyUpdatedContentItem,
 * which ends by unbinding. When the content folder already exists, getContentItem skips the
 * provider and goes straight to notifyUpdatedContentItem. The flags isServiceBound and
 * isAlreadyRequested and the field requestedContentId are shared by these steps and the binder
 * callbacks. Separately, start registers a receiver whose add, update and delete events refresh
 * the avatar list and thumbnails in the background, and destroy unbinds and unregisters it.
 */
package com.samsung.android.companionservice.watchface.characterwatchface.aremoji

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import android.os.Parcel
import android.text.TextUtils

import com.samsung.android.aremoji.editor.fileprovider.FileProviderCallback
import com.samsung.android.aremoji.editor.fileprovider.FileProviderCallbackStub
import com.samsung.android.aremoji.editor.fileprovider.FileProviderInterface
import com.samsung.android.aremoji.editor.fileprovider.FileProviderProxy
import com.samsung.android.aremoji.editor.fileprovider.FileProviderStub
import com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji.AREmojiItemData
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.characterwatchface.CharacterWatchFaceListener
import com.samsung.android.companionservice.watchface.characterwatchface.getAREmojiContentFolderPath
import com.samsung.android.companionservice.watchface.characterwatchface.getAREmojiPreviewFilePath
import com.samsung.android.companionservice.watchface.characterwatchface.aremoji.data.AREmojiItemDataRepository
import com.samsung.android.companionservice.watchface.characterwatchface.aremoji.worker.AREmojiContentItemsQuerier
import com.samsung.android.companionservice.watchface.characterwatchface.aremoji.worker.AREmojiImageBitmapQuerier
import com.samsung.android.companionservice.watchface.characterwatchface.aremoji.worker.AREmojiImageGetter
import com.samsung.android.companionservice.watchface.characterwatchface.aremoji.worker.AREmojiItemCompressor
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract.CoroutineScopeOwner
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.inBackground
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

import java.io.File
import java.io.FilenameFilter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * AREmojiWatchFaceManager handles the AR Emoji content like thumbnails and zipped content data
 */
class AREmojiWatchFaceManager (
    private val context: Context,
    internal val deviceId: String,
    internal val listener: CharacterWatchFaceListener
) : CoroutineScopeOwner {
    /**
     * Scope on the IO dispatcher, exposed through CoroutineScopeOwner; the receiver handlers in
     * start run their work through inBackground on this owner.
     */
    override val ownScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private val imageBitmapQuerier = AREmojiImageBitmapQuerier(context)
    private val contentItemsQuerier = AREmojiContentItemsQuerier(context)
    private val aREmojiStatusReceiver = AREmojiStatusReceiver()
    internal val aREmojiImageGetter =  AREmojiImageGetter(context, imageBitmapQuerier)

    /**
     * Set from the bindService result and again in onServiceConnected; getContentItemFromProvider
     * does nothing while it is false.
     */
    private var isServiceBound = false
    /**
     * Guards requestContentItem against overlapping requests; every path that ends or abandons a
     * request resets it to false.
     */
    internal var isAlreadyRequested = false
    /**
     * Re-entry guard for notifyStoredContentData; it is true only while a refresh is running.
     */
    private var isAlreadyNotified = false
    /**
     * Empty until the first request; onServiceConnected resumes with it, and deletePreviewImage
     * uses it to pick the file to remove.
     */
    private var requestedContentId: String = ""

    private val aREmojiContentItemCompressor = AREmojiItemCompressor(context)

    /**
     * Assigned only in onServiceConnected, so it is read only after a bind has completed.
     */
    private lateinit var aREmojiFileProvider: FileProviderInterface
    /**
     * Replaced with a new callback object on each provider request; the callback captures that
     * request's contentId.
     */
    private var aREmojiFileProviderCallback: FileProviderCallback? = null

    init {
        WFLog.d(TAG, "init")
    }

    /**
     * AREmoji ServiceConnection
     */
    private val connection = object : ServiceConnection {
        // Once the bind completes, the pending request is resumed with requestedContentId; if that
        // id is empty, getContentItem just logs and returns.
        override fun onServiceConnected(name: ComponentName, iBinder: IBinder) {
            WFLog.d(TAG, AR_TAG, "onServiceConnected ")
            isServiceBound = true
            // queryLocalInterface returns the implementation when the service runs in this
            // process; otherwise the raw binder is wrapped in a FileProviderProxy. The
            // DEFAULT_CODE receiver of let is not used inside the block.
            aREmojiFileProvider = FileProviderStub.DEFAULT_CODE.let { (iBinder.queryLocalInterface(
                "com.samsung.android.aremoji.editor.fileprovider.IAREmojiFileProvider") as? FileProviderInterface
                ?: FileProviderProxy().apply { binder = iBinder })}
            getContentItem(requestedContentId)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            WFLog.e(TAG, AR_TAG, "onServiceDisconnected ")
            // Clearing both flags lets the next requestContentItem call bind again instead of
            // being rejected.
            isServiceBound = false
            isAlreadyRequested = false
        }
    }

    private fun checkContentProviderConnection(): Boolean {
        WFLog.d(TAG, AR_TAG, "checkContentProviderConnection $isServiceBound")
        // The stale preview for the requested id is removed before binding, so
        // notifyUpdatedContentItem later finds it missing and fetches a fresh one.
        if (!isServiceBound) {
            WFLog.d(TAG, AR_TAG, "getContentItem () Service is not bounded, Start Bind AREmoji")
            deletePreviewImage()
            connectContentProvider()
            return false
        }

        return true
    }

    private fun closeConnection() {
        WFLog.d(TAG, AR_TAG, "closeConnection")
        // The flags are reset only when unbindService returns normally; a thrown exception is only
        // logged.
        try {
            context.unbindService(connection)
            isServiceBound = false
            isAlreadyRequested = false
        } catch (e: Exception) {
            WFLog.e(TAG, "closeConnection error : " + e.message)
        }
    }

    /**
     * In order to connect to AREmoji Service
     * bindService and onServiceConnected calls back based on the status
     */
    private fun connectContentProvider() {
        val intent =
                Intent(SERVICE_BINDING_ACTION).setPackage(AREMOJI_PACKAGE_NAME)
        try {
            // BIND_AUTO_CREATE starts the service if needed. A true result only means the bind was
            // accepted, while onServiceConnected delivers the binder later.
            isServiceBound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            WFLog.e(TAG, AR_TAG, "Service binding Failed, return")
            // On a SecurityException, isServiceBound keeps its earlier value, which is false here
            // because this method runs only when not bound, so the check below also clears the
            // request flag.
            listener.onReceiveBindingFailed()
        }

        if (!isServiceBound) {
            WFLog.e(TAG, AR_TAG, "Service is not bound, return")
            isAlreadyRequested = false
        }
    }


    /**
     * Removes the three files kept for one content id in the AREmoji folder: its png, its "_Large"
     * png and its zip. Nothing is deleted when the folder path is empty.
     */
    internal fun deleteContentItem(contentId: String) {
        WFLog.d(TAG, AR_TAG, "deleteContentItem() $contentId")
        val characterContentPath = WatchFaceSharedUtil.getAREmojiFolderPath(context)
        if (!TextUtils.isEmpty(characterContentPath)) {
            val paths = ArrayList<String>()
            paths.add(characterContentPath + WatchFaceSharedUtil.png(contentId))
            // For id "abc", this is the folder path plus "abc" plus the png name that
            // WatchFaceSharedUtil.png builds from "_Large".
            paths.add(characterContentPath + contentId + WatchFaceSharedUtil.png("_Large"))
            paths.add(characterContentPath + WatchFaceSharedUtil.zip(contentId))
            SharedFileUtils.deleteFiles(paths)
        }
    }

    private fun deletePreviewImage() {
        val previewFileName = context.getAREmojiPreviewFilePath(requestedContentId)
        SharedFileUtils.deleteFile(previewFileName)
    }

    /**
     * Sends one binder call that carries the content id and a fresh callback. The editor answers
     * through onSuccessToGetOptimizedAvatar, which continues into notifyUpdatedContentItem, or
     * through onFailure.
     */
    private fun getContentItemFromProvider(contentId: String) {

        if (!isServiceBound) return

        try {
            aREmojiFileProviderCallback = object: FileProviderCallbackStub(){
                init {
                    // Registers the callback as its own local interface for that descriptor, so
                    // writeStrongInterface below can pass it as a binder to the editor.
                    attachInterface(this, "com.samsung.android.aremoji.editor.fileprovider.IAREmojiFileProviderCallback")
                }

                override fun onSuccessToGetOptimizedAvatar() {
                    WFLog.d(TAG, AR_TAG, "onSuccessToGetOptimizedAvatar $contentId")
                    notifyUpdatedContentItem(contentId)
                }

                // The list, thumbnail and zip replies are only logged; only the optimized-avatar
                // reply moves the request forward.
                override fun onSuccessToGetAvatarList(list: MutableList<Any?>?) {
                    WFLog.d(TAG, AR_TAG, "onSuccessToGetAvatarList $list")
                }

                override fun onSuccessToGetAvatarThumbnail(uri: Uri?) {
                    WFLog.d(TAG, AR_TAG, "onSuccessToGetAvatarThumbnail $uri")

                }

                override fun onSuccessToGetAvatarZip(uri: Uri?) {
                    WFLog.d(TAG, AR_TAG, "onSuccessToGetAvatarZip $uri")
                }

                override fun onFailure() {
                    WFLog.d(TAG, AR_TAG, "getContentItemFromProvider : onFailure")
                    // Clearing the flag is the only cleanup on failure; the service stays bound
                    // until closeConnection or destroy.
                    isAlreadyRequested = false
                }

            }

            // The raw binder is reached through the proxy so the transaction can be written by
            // hand with the descriptor token, then the id, then the callback.
            val proxy = aREmojiFileProvider as FileProviderProxy
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken("com.samsung.android.aremoji.editor.fileprovider.IAREmojiFileProvider")
                data.writeString(contentId)
                data.writeStrongInterface(aREmojiFileProviderCallback)
                // transaction 4 asks the editor for the optimized avatar sticker
                proxy.binder.transact(4, data, reply, 0)
                // Rethrows an exception reported by the service; the outer catch then clears the
                // request flag.
                reply.readException()
            } finally {
                // The finally block recycles both parcels on success and on failure.
                reply.recycle()
                data.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isAlreadyRequested = false
        }
    }

    /**
     * Looks up the default favorite id of the AREmoji watch face service on the given device;
     * start uses it when saving an updated thumbnail.
     */
    internal fun getDefaultFavoriteId(deviceId: String): Int {
        return WatchFaceFunctionUtil.getDefaultFavoriteId(
            "com.samsung.android.watch.watchface.aremoji",
            "com.samsung.android.watch.watchface.aremoji.AREmojiWatchFaceService", deviceId)
    }

    private fun isContentFolderExisted(contentId: String) : Boolean {
        return SharedFileUtils.isFileExists(context.getAREmojiContentFolderPath(contentId))
    }

    private fun isPreviewImageExisted(contentId: String) : Boolean {
        return SharedFileUtils.isFileExists(context.getAREmojiPreviewFilePath(contentId))
    }

    /**
     * Notifies thumbnail and sticker status to the listener
     */
    internal fun notifyUpdatedContentItem(contentId: String) {
        // Every path through this method reports at least one result to the listener and then
        // unbinds, which also clears isAlreadyRequested.
        LogHelper.logWithValue("notifyUpdatedContentItem contentId:", contentId, TAG)
        // The preview is fetched only when it is not already on disk. A preview that exists skips
        // straight to compressing the content.
        if (!isPreviewImageExisted(contentId)) {
            requestedContentId = contentId
            when (aREmojiImageGetter.getPreviewImage(contentId)) {
                AREmojiImageGetter.Result.IMAGE_SAVED -> {
                    listener.onReceiveThumbNailImageAdded(contentId, true)
                }
                // A failed save reports both the thumbnail and the sticker as false. An empty
                // image (IMAGE_EMPTY) reports only the sticker, with no thumbnail callback.
                AREmojiImageGetter.Result.IMAGE_SAVE_FAILED -> {
                    listener.onReceiveThumbNailImageAdded(contentId, false)
                    listener.onReceiveOptimizedSticker(contentId, false)
                    closeConnection()
                    return
                }
                AREmojiImageGetter.Result.IMAGE_EMPTY -> {
                    listener.onReceiveOptimizedSticker(contentId, false)
                    closeConnection()
                    return
                }
            }
        }
        // The zip step runs only after a preview exists or was just saved, and its boolean result
        // is passed to the listener unchanged.
        val status : Boolean = aREmojiContentItemCompressor.compress(contentId)
        if (!status) {
            WFLog.e(TAG, AR_TAG, "notifyUpdatedContentItem () Error occurred in zip AR Emoji DAta")
        }
        listener.onReceiveOptimizedSticker(contentId, status)
        closeConnection()
    }

    fun destroy() {
        LogHelper.logWithBoolean("destroy ", TAG, isServiceBound);
        // Unbinding is attempted only when bound. The flags are then reset on every path, and the
        // status receiver is unregistered.
        if (isServiceBound){
            closeConnection()
        }
        isServiceBound = false
        isAlreadyNotified = false
        isAlreadyRequested = false
        aREmojiStatusReceiver.unregister()
    }

    /**
     * Chooses the source: a missing content folder means the editor must first produce optimized
     * data, and an existing one is reported at once.
     */
    fun getContentItem(contentId: String) {
        WFLog.d(TAG, AR_TAG, "getContentItem () $contentId")
        if(contentId.isEmpty()){
            WFLog.e(TAG, "getContentItem () with empty content Id")
            return
        }
        if(!isContentFolderExisted(contentId)) {
            WFLog.w(TAG, AR_TAG, "getContentItem () optimizedData is not  Exist, request ARE Editor to Optimize")
            getContentItemFromProvider(contentId)
        } else {
            notifyUpdatedContentItem(contentId)
        }

    }

    /**
     * Returns the content ids of the avatar stickers in the favorite's gallery folder
     * whose png differs from the one in the AR Emoji folder
     * @param favoriteId FavoriteId
     * @return differing content ids
     */
    fun getContentUpdatedStatus(favoriteId: Int): java.util.ArrayList<String> {
        // Example: if the gallery holds "x_avatarsticker.png" and "x_avatarsticker_optimized.png",
        // only the first passes the filter. "x_avatarsticker" is returned if its png differs from
        // the copy in the AREmoji folder. A missing gallery folder makes listFiles return null,
        // and the result is empty.
        val characterFolder = WatchFaceSharedUtil.getAREmojiFolderPath(context)
        val sourceGalleryFolder = WatchFaceSharedUtil.getAREmojiFolderPath(context, favoriteId) + "galleryFolder/"
        val equivalentList = java.util.ArrayList<String>()
        val difference = java.util.ArrayList<String>()
        val contentFiles: Array<File>? = java.io.File(sourceGalleryFolder).listFiles(FilenameFilter { dir, fileName -> isAvatarStickerFile(dir, fileName) })
        if (contentFiles != null){
            for(file in contentFiles){
                equivalentList.add(file.nameWithoutExtension)
            }
        }

        for (item in equivalentList) {
            if(!SharedFileUtils.isSameContent(sourceGalleryFolder + WatchFaceSharedUtil.png(item),
                    characterFolder + WatchFaceSharedUtil.png(item))){
                difference.add(item)
            }
        }
        WFLog.d(TAG, AR_TAG, "getContentUpdatedStatus() list $difference")
        return difference
    }

    /**
     * Synchronized on this manager, so concurrent receiver events run one refresh at a time; the
     * flag additionally skips a nested call made from the same thread.
     */
    @Synchronized
    fun notifyStoredContentData(){
        LogHelper.logWithBoolean("notifyStoredContentData() isAlreadyNotified : ", TAG, isAlreadyNotified)
        LogHelper.logWithValue("notifyStoredContentData deviceId : ", deviceId, TAG)
        if(!isAlreadyNotified) {
            isAlreadyNotified = true
            val map = HashMap<String, AREmojiItemData>()
            val contentItems = contentItemsQuerier.queryItems()
            if (contentItems.isNotEmpty()) {
                for (i in contentItems.indices) {
                    val contentItem = contentItems[i]
                    WFLog.d(TAG, "***  " + contentItem.packageName)
                    // Items are keyed by packageName, so the first item whose drawable saves
                    // successfully wins. A later item with the same name is skipped, but an item
                    // whose save fails does not block the next one.
                    if (!map.containsKey(contentItem.packageName) && contentItem.saveDrawableToFile(context)) {
                        contentItem.toItemData()?.let {
                            map.put(contentItem.packageName, it)
                        }
                    }
                }
            }
            // The repository is overwritten even when no items were found, so an empty query
            // clears the stored list for this device.
            AREmojiItemDataRepository.set(deviceId, map.values.toList())
            listener.onAREmojiAvatarListChanged()
            isAlreadyNotified = false
        }
    }

    fun requestContentItem(contentId: String) {
        WFLog.d(TAG, AR_TAG, "requestToGetContentItem () $contentId, $isAlreadyRequested")
        if (isAlreadyRequested) {
            WFLog.e(TAG, AR_TAG, "requestToGetContentItem () already requested")
            return
        }
        if (contentId.isEmpty()) {
            WFLog.e(TAG, AR_TAG, "requestToGetContentItem () contentId is not exist")
            return
        }
        // The flag is set before binding so a second call during the bind is rejected; it is
        // cleared by a failed bind, onFailure, a transact error, closeConnection,
        // onServiceDisconnected or destroy.
        isAlreadyRequested = true
        requestedContentId = contentId
        // If already bound, the content is fetched at once; otherwise a bind starts and
        // onServiceConnected picks up requestedContentId.
        if (checkContentProviderConnection()) {
            getContentItem(requestedContentId)
        }
    }

    /**
     * Must be called before destroy, which unregisters this receiver. Each event's work runs off
     * the caller's thread through inBackground.
     */
    fun start() {
        WFLog.d(TAG, "start")
        aREmojiStatusReceiver.register(context, object : AREmojiProviderEventListener {
            override fun onContentUpdated(contentId: String) {
                this@AREmojiWatchFaceManager.inBackground {
                    // The listener is told only when a new thumbnail was saved; the empty and
                    // failed results are ignored.
                    when (aREmojiImageGetter.getContentThumbnailImage(contentId, deviceId, getDefaultFavoriteId(deviceId))){
                        AREmojiImageGetter.Result.IMAGE_SAVED ->{
                            listener.onAREmojiAvatarUpdated(contentId)
                        }
                        else -> { /* no-op */ }
                    }
                }
            }
            override fun onContentAdded(contentId: String) {
                this@AREmojiWatchFaceManager.inBackground {
                    notifyStoredContentData()
                }
            }
            override fun onContentDeleted(contentId: String) {
                this@AREmojiWatchFaceManager.inBackground {
                    // Deleting the files first means the following refresh no longer reports the
                    // removed content.
                    deleteContentItem(contentId)
                    notifyStoredContentData()
                }
            }
        })
    }

    companion object {
        /** An avatar sticker that isn't an optimized copy (BnrFileFilter kind 2). */
        @JvmStatic
        fun isAvatarStickerFile(dir: File?, fileName: String): Boolean =
            !fileName.endsWith("optimized.png", true) && fileName.contains("avatarsticker", false)

        /**
         * The package and action together address the editor's file-provider service in
         * connectContentProvider.
         */
        private const val AREMOJI_PACKAGE_NAME = "com.samsung.android.aremojieditor"
        private const val SERVICE_BINDING_ACTION = "com.samsung.android.aremoji.provider.action.BIND_FILE_PROVIDER_SERVICE"
        private const val TAG = "AREmojiWatchFaceManager"
        private const val AR_TAG = "[AR_WF]_"
    }
}
