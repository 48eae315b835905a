/*
 * Tracks the photos chosen for one photo watch face being edited on one device and keeps them in
 * step with the watch faces model. setCurrentEditWatchFaceInfo records the target face and, unless
 * photos are unsupported, starts collecting its synced photos; selectPhotos does the same for
 * newly picked photos. Both flows post each result to watchFaceMainHandler, where updatePhotoData
 * merges it into photoInfoList, mirrors it into dwfPhotoInfo, saves previews and the combined
 * list, then notifies the listener. Reordering, deleting and discarding change photoInfoList and
 * dwfPhotoInfo together and persist through saveCombinedPhotos or discardIntermediatePhotos.
 */
package com.samsung.android.companionservice.watchface.transaction

import android.content.Context
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor
import com.google.android.libraries.wear.companion.watchfaces.model.WatchFacesModel
import com.samsung.android.companionservice.aidl.watchface.DWFPhotoInfo
import com.samsung.android.companionservice.watchface.coroutine.watchFaceMainHandler
import com.samsung.android.companionservice.watchface.transaction.util.Space
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.toHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * deviceId and context are used only when writing preview files; the listener receives
 * dwfPhotoInfo whenever a change ends in a notification.
 */
internal class DWFPhotoWatchfaceManager(
    private val deviceId: String,
    private val context: Context,
    private val watchFacesModel: WatchFacesModel,
    private val listener: IDWFPhotoWatchfaceInterface
) {
    private val TAG = "DWFPhotoWatchfaceManager"
    /**
     * The listener gets, and getDwfPhotoInfoList returns, this same instance, so callers holding
     * it see later changes made here.
     */
    internal var dwfPhotoInfo = DWFPhotoInfo()
    /**
     * Ordered working list whose index 0 is the photo changeRepresentativeImage moves to the
     * front. After merges and reorders it is copied into dwfPhotoInfo with addAllPhoto; deletions
     * instead remove from both separately.
     */
    private val photoInfoList = mutableListOf<WatchFacesModel.PhotoInfo>()

    /**
     * Both flags are set when a collector is launched and never reset here, so later calls, even
     * for another favoriteId, add no new collector.
     */
    private var syncedPhotosRegistered = false
    private var selectPhotoRegistered = false
    /**
     * Reached from the flow collectors through watchFaceMainHandler whenever a PhotosResult
     * arrives.
     */
    internal fun updatePhotoData(photos: List<WatchFacesModel.PhotoInfo>) {
        WFLog.d(TAG, "updatePhotoData before ${photos.size}, dwfPhotoInfoSize : ${dwfPhotoInfo.photoList.size}, photoInfoList.size: ${photoInfoList.size}")

        // In single mode only the incoming photos survive: holding [A] and receiving [B] leaves
        // [B].
        if (dwfPhotoInfo.type == LiveWatchFaceEditor.PhotoSupportType.SUPPORT_SINGLE) {
            WFLog.d(TAG, "updatePhotoData: SINGLE mode")
            photoInfoList.clear()
        }

        if (photos.isNotEmpty()) {
            // Otherwise photos are appended in order, skipping ids already held: [A, B] plus [B,
            // C] gives [A, B, C].
            photos.forEach {pInfo ->
                val foundInfo = photoInfoList.any { it.photoId == pInfo.photoId }
                if (foundInfo.not()) {
                    photoInfoList.add(pInfo)
                }
            }

            dwfPhotoInfo.addAllPhoto(photoInfoList)
            WFLog.d(TAG, "updatePhotoData after dwfPhotoInfoSize : ${dwfPhotoInfo.photoList.size}, photoInfoList.size: ${photoInfoList.size}")
            // Only the incoming list is passed, so previews are saved for these photos even if
            // already held, while the combined save inside uses the merged photoInfoList.
            onUpdatePhotos(photos)
        } else {
            // An empty result still notifies the listener with the current info, but nothing is
            // saved.
            listener.onSyncedPhotoUpdated(dwfPhotoInfo)
        }
    }

    /**
     * The loop keeps the last entry whose id matches; if found it is moved to index 0, so [A, B,
     * C] with C becomes [C, A, B].
     */
    fun changeRepresentativeImage(photoId: String) {
        var targetPhotoInfo:WatchFacesModel.PhotoInfo? = null
        this.photoInfoList.forEach {
            WFLog.d(TAG, "changeRepresentativeImage ${it.photoId}")
            if (it.photoId == photoId) {
                targetPhotoInfo = it
            }
        }

        targetPhotoInfo?.let {
            this.photoInfoList.remove(it)
            this.photoInfoList.add(0, it)
            this.photoInfoList.forEach {
                WFLog.d(TAG, "new changeRepresentativeImage ${it.photoId}")
            }
            this.dwfPhotoInfo.addAllPhoto(photoInfoList)
        }

        // The save runs even when no photo matched, writing the unchanged list.
        watchFacesModel.saveCombinedPhotos(this.dwfPhotoInfo.favoriteId, this.photoInfoList, this.dwfPhotoInfo.type)
    }

    fun deletePhoto(photoId: String) {
        WFLog.d(TAG, "deletePhoto: $photoId  :  ${this.photoInfoList.size}")

        // dwfPhotoInfo is edited directly rather than recopied from photoInfoList; removePhotoInfo
        // then drops every entry with this id.
        this.dwfPhotoInfo.removePhoto(photoId)
        this.removePhotoInfo(photoId)

        WFLog.d(TAG, "deletePhoto - remaining image size : ${this.photoInfoList.size}")

        watchFacesModel.saveCombinedPhotos(this.dwfPhotoInfo.favoriteId, this.photoInfoList, this.dwfPhotoInfo.type)
        listener.onSyncedPhotoUpdated(this.dwfPhotoInfo)
    }

    fun discardPhotos() {
        WFLog.d(TAG, "discardPhotos")
        watchFacesModel.discardIntermediatePhotos(this.dwfPhotoInfo.favoriteId)
        // The model call reads favoriteId before resetData runs on the same object.
        this.dwfPhotoInfo.resetData()
        this.photoInfoList.clear()
    }

    /**
     * Logs the previous values, then overwrites package, class and favoriteId only; type and photo
     * list stay as they were, and the shared instance is returned rather than a copy.
     */
    fun getDwfPhotoInfoList(packageName: String, className: String, favoriteId: Int): DWFPhotoInfo {
        WFLog.d(TAG, "getDwfPhotoInfoList() : ${this.dwfPhotoInfo.packageName} " +
                "${this.dwfPhotoInfo.className} ${this.dwfPhotoInfo.favoriteId} ${this.dwfPhotoInfo.type}")
        this.dwfPhotoInfo.packageName = packageName
        this.dwfPhotoInfo.className = className
        this.dwfPhotoInfo.favoriteId = favoriteId

        return this.dwfPhotoInfo
    }

    fun selectPhotos(favoriteId: Int) {
        // Only the first non-null status registers a collector. Later calls still invoke
        // selectPhotos but ignore the returned status. Results are collected on the Default pool
        // and posted to watchFaceMainHandler.
        watchFacesModel.selectPhotos(favoriteId, this.dwfPhotoInfo.type, this.dwfPhotoInfo.photoList.size)
            ?.takeUnless { this.selectPhotoRegistered }
            ?.let { selectPhotosStatus ->
                this.selectPhotoRegistered = true

                selectPhotosStatus.b()
                    ?.onEach { photosStatus ->
                        WFLog.d(TAG, "selectPhotos: $photosStatus")
                        // InProgress is ignored and Failure is only logged; only PhotosResult
                        // reaches updatePhotoData, and it runs on the main handler rather than the
                        // Default pool.
                        when (photosStatus) {
                            is WatchFacesModel.PhotosStatus.InProgress -> { }
                            is WatchFacesModel.PhotosStatus.PhotosResult -> {
                                WFLog.d(TAG, "selectPhotos: ${photosStatus.photos}")
                                toHandler(watchFaceMainHandler) {
                                    this@DWFPhotoWatchfaceManager.updatePhotoData(photosStatus.photos)
                                }
                            }
                            is WatchFacesModel.PhotosStatus.Failure -> {
                                WFLog.e(TAG, "PhotosStatus.Failure: ${photosStatus.failureReason}")
                            }
                        }
                    }?.launchIn(CoroutineScope(Dispatchers.Default))
            }
    }

    private fun onUpdatePhotos(photos: List<WatchFacesModel.PhotoInfo>) {
        WFLog.d(TAG, "onUpdatePhotos() : ${photos.size}")
        // runBlocking blocks the calling thread, the main handler when reached from a flow, until
        // every per-photo job ends, so the combined save and listener run only after all previews
        // were attempted.
        runBlocking {
            coroutineScope {
                photos.forEachIndexed { index, photoInfo ->
                    val scope = "onUpdatePhotos() : ${Space(Space(index, 2) + ", " + Space(photoInfo.photoId, 24), 30)}"
                    // Each photo gets its own IO job, so previews are fetched and saved in
                    // parallel; the label built above only prefixes that job's log lines.
                    launch(Dispatchers.IO) {
                        // 10 s caps fetch plus save and 3 s caps fetching the drawable. A timeout
                        // throws a cancellation exception, which ends only that job and reaches
                        // onScopeCompleted; any other exception fails coroutineScope, cancels
                        // sibling jobs and is rethrown from runBlocking, skipping the save and
                        // listener below.
                        withTimeout(10000) {
                            scopedLogDWFPhotoWFMan(scope, photoInfo.photoId)
                            val drawable = withTimeout(3000) {
                                photoInfo.photo.get().c()
                            }.orNull()
                            // With no drawable nothing is written for this photo; otherwise the
                            // file is keyed by deviceId, photoId and the current package, class
                            // and favoriteId.
                            drawable?.let {
                                scopedLogDWFPhotoWFMan(scope, "Saving preview drawable... (${photoInfo.photoId})")
                                WatchFaceFileUtil.saveDWFPhotoDrawableToFileWithId(
                                    context,
                                    deviceId,
                                    photoInfo.photoId,
                                    drawable,
                                    this@DWFPhotoWatchfaceManager.dwfPhotoInfo.packageName,
                                    this@DWFPhotoWatchfaceManager.dwfPhotoInfo.className,
                                    this@DWFPhotoWatchfaceManager.dwfPhotoInfo.favoriteId
                                )
                            }
                            scopedLogDWFPhotoWFMan(scope, "Saving dwf photo data done")
                        }
                    }.invokeOnCompletion { error -> onScopeCompleted(this@DWFPhotoWatchfaceManager, scope, error) }
                }
            }
        }

        WFLog.d(TAG, "saveCombinedPhotos() ${this.dwfPhotoInfo.photoList.size} / ${this.photoInfoList.size}")
        // Saves the merged photoInfoList, not just the incoming photos.
        watchFacesModel.saveCombinedPhotos(this.dwfPhotoInfo.favoriteId, this.photoInfoList, this.dwfPhotoInfo.type)

        listener?.onSyncedPhotoUpdated(dwfPhotoInfo)
        WFLog.d(TAG, "handleChangedAvailableWatchFaces()_end")
    }

    private fun scopedLogDWFPhotoWFMan(
        scope: String,
        msg: String
    ) {
        WFLog.d(TAG, "$scope : $msg")
    }

    /**
     * Same once-only registration as selectPhotos, but for photos already synced to favoriteId;
     * reached only from setCurrentEditWatchFaceInfo.
     */
    private fun getSyncedPhotos(favoriteId: Int) {
        watchFacesModel.getSyncedPhotos(favoriteId)
            ?.takeUnless { this.syncedPhotosRegistered }
            ?.let { syncedPhotos ->
                this.syncedPhotosRegistered = true
                syncedPhotos.b()?.onEach { photosStatus ->
                    WFLog.d(TAG, "getSyncedPhotos: $photosStatus")
                    when (photosStatus) {
                        is WatchFacesModel.PhotosStatus.InProgress -> {}
                        is WatchFacesModel.PhotosStatus.PhotosResult -> {
                            toHandler(watchFaceMainHandler) {
                                this@DWFPhotoWatchfaceManager.updatePhotoData(photosStatus.photos)
                            }
                        }
                        is WatchFacesModel.PhotosStatus.Failure -> {
                            WFLog.e(TAG, "getSyncedPhotos Failure: ${photosStatus.failureReason}")
                        }
                    }
                }?.launchIn(CoroutineScope(Dispatchers.Default))
            }
    }

    fun setCurrentEditWatchFaceInfo(packageName: String, className: String, favoriteId: Int, type: LiveWatchFaceEditor.PhotoSupportType) {
        WFLog.d(TAG, "setCurrentEditWatchFaceInfo ${packageName} ${favoriteId} $type")
        dwfPhotoInfo.packageName = packageName
        dwfPhotoInfo.className = className
        dwfPhotoInfo.favoriteId = favoriteId
        dwfPhotoInfo.type = type

        // With no photo support the listener is told at once with the new info and the existing
        // photo list, and nothing is fetched.
        if(type == LiveWatchFaceEditor.PhotoSupportType.SUPPORT_NONE) {
            listener?.onSyncedPhotoUpdated(dwfPhotoInfo)
        } else {
            getSyncedPhotos(favoriteId)
        }
    }

    /**
     * Removing through the iterator allows deletion while looping, so every entry with this id
     * goes; an unknown id leaves the list unchanged.
     */
    private fun removePhotoInfo(photoId: String) {
        val iterator = this.photoInfoList.iterator()
        while(iterator.hasNext()) {
            val selectPhotoInfo = iterator.next()
            if (selectPhotoInfo.photoId.equals(photoId)) {
                iterator.remove()
            }
        }
    }

    companion object {
        /** A photo save job ended; a failure is logged (WatchfaceErrorFunction kind 1). */
        @JvmStatic
        fun onScopeCompleted(manager: DWFPhotoWatchfaceManager, scope: String, error: Throwable?): Any {
            // Called at the end of every save job; normal completion passes null and logs nothing,
            // while a timeout or exception is logged with the job's label.
            error?.let {
                manager.scopedLogDWFPhotoWFMan(scope, "invokeOnCompletion() : $it")
            }
            return Unit
        }
    }
}
