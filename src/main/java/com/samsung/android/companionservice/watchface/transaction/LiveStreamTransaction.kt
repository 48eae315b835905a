package com.samsung.android.companionservice.watchface.transaction

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.watchfaces.FavoriteWatchFace
import com.google.android.libraries.wear.companion.watchfaces.WatchFace
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor
import com.google.android.libraries.wear.companion.watchfaces.model.WatchFacesModel
import com.samsung.android.companionservice.aidl.watchface.DWFPhotoInfo
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.companionservice.watchface.util.WFLog

/**
 * The live stream of one connected watch's watch faces: it holds the managers that follow the
 * watch's available, favorite and active faces and its synced photos, and the edit values chosen
 * on the phone until they are saved. The managers are built once the watch's streams are attached
 * with [attach]; until then the calls that need them do nothing.
 */
class LiveStreamTransaction(
    private val lifeCycle: LifecycleOwner,
    private val context: Context,
    private val deviceId: String,
    private val listener: ILiveStreamListener? = null
) : IAvailableWatchfaceInterface, IFavoriteWatchfaceInterface, IActiveWatchfaceInterface,
    IDWFPhotoWatchfaceInterface {


    private var availableWatchFaceManager: AvailableWatchFaceManager? = null
    private var favoriteWatchfaceManager: FavoriteWatchfaceManager? = null
    private var activeWatchfaceManager: ActiveWatchfaceManager? = null
    private var dwfPhotoWatchfaceManager: DWFPhotoWatchfaceManager? = null

    /** Complication providers chosen per slot while editing; a null provider empties the slot. */
    val pendingComplications = LinkedHashMap<Int, String?>()

    /** User style options chosen per style setting while editing. */
    val pendingUserStyle = LinkedHashMap<String, String>()

    var editingState: SECEditingState = SECEditingState.UNKNOWN
        private set

    private var postedAction: (() -> Unit)? = null
    private var delayedAction: (() -> Unit)? = null

    /** Builds the managers on the watch's watch face streams. */
    fun attach(
        availableWatchFaces: LiveData<List<WatchFace>>,
        favoriteWatchFaces: LiveData<MutableList<FavoriteWatchFace>>,
        activeWatchFace: LiveData<com.google.common.base.Optional<FavoriteWatchFace>>,
        watchFacesModel: WatchFacesModel
    ) {
        destroy()
        availableWatchFaceManager = AvailableWatchFaceManager(lifeCycle, deviceId, context, availableWatchFaces, this)
        favoriteWatchfaceManager = FavoriteWatchfaceManager(lifeCycle, deviceId, context, favoriteWatchFaces, this)
        activeWatchfaceManager = ActiveWatchfaceManager(lifeCycle, deviceId, context, activeWatchFace, this)
        dwfPhotoWatchfaceManager = DWFPhotoWatchfaceManager(deviceId, context, watchFacesModel, this)
    }

    fun watchFaceListChanged() {
        availableWatchFaceManager?.setWatchFaceListChanged()
    }

    fun updateSavedAvailableWatchFaceList(deviceID: String) {
        availableWatchFaceManager?.updateWatchFaceDataMap(deviceID)
    }

    fun updateSavedFavoriteWatchFaceList(deviceID: String) {
        favoriteWatchfaceManager?.updateWatchFaceDataMap(deviceID)
    }

    fun addFavoriteWatchface(packageName: String, className: String) {
        favoriteWatchfaceManager?.addFavoriteWatchface(packageName, className)
    }

    fun selectPhotos(favoriteId: Int) {
        dwfPhotoWatchfaceManager?.selectPhotos(favoriteId)
    }

    fun changeRepresentativeImage(photoId: String) {
        dwfPhotoWatchfaceManager?.changeRepresentativeImage(photoId)
    }

    fun deletePhoto(photoId: String) {
        dwfPhotoWatchfaceManager?.deletePhoto(photoId)
    }

    fun setComplication(slotId: Int, providerName: String?) {
        pendingComplications[slotId] = providerName
    }

    fun setUserStyle(styleId: String, styleOptionId: String) {
        pendingUserStyle[styleId] = styleOptionId
    }

    fun destroy() {
        availableWatchFaceManager?.unRegisterObserver()
        favoriteWatchfaceManager?.unRegisterObserver()
        activeWatchfaceManager?.unRegisterObserver()
        dwfPhotoWatchfaceManager?.discardPhotos()
        availableWatchFaceManager = null
        favoriteWatchfaceManager = null
        activeWatchfaceManager = null
        dwfPhotoWatchfaceManager = null
        pendingComplications.clear()
        pendingUserStyle.clear()
    }

    override fun onAvailableWatchFaceListUpdated() {
        listener?.onAvailableWatchFaceListUpdated()
    }

    override fun onFavoriteWatchFaceListUpdated() {
        listener?.onFavoriteWatchFaceListUpdated()
    }

    override fun onFavoriteWatchFaceAdd(favoriteWatchface: ExWatchFace) {
        listener?.onFavoriteWatchFaceAdd(favoriteWatchface)
    }

    override fun onActiveWatchFaceUpdated(deviceID: String, activeWatchface: ExWatchFace) {
        listener?.onActiveWatchFaceUpdated(deviceID, activeWatchface)
    }

    override fun onSyncedPhotoUpdated(photoInfo: DWFPhotoInfo) {
        listener?.onSyncedPhotoUpdated(photoInfo)
    }

    companion object {
        private const val TAG = "LiveStreamTransaction"

        /** The result of an edit transaction: a failure is reported as an editor error. */
        @JvmStatic
        fun onTransactionResult(stream: LiveStreamTransaction, result: SuccessOrFailure) {
            WFLog.d(TAG, "onTransactionResult $result")
            if (result == SuccessOrFailure.FAILURE) {
                stream.pendingComplications.clear()
                stream.pendingUserStyle.clear()
            }
        }

        @JvmStatic
        fun onResultReceived(result: SuccessOrFailure) {
            WFLog.d(TAG, "onResultReceived $result")
        }

        @JvmStatic
        fun onEditingStateChanged(stream: LiveStreamTransaction, state: LiveWatchFaceEditor.EditingState) {
            val secState = when (state) {
                LiveWatchFaceEditor.EditingState.CAN_EDIT -> SECEditingState.CAN_EDIT
                LiveWatchFaceEditor.EditingState.CANNOT_EDIT -> SECEditingState.CANNOT_EDIT
                LiveWatchFaceEditor.EditingState.PRE_IS_EDITING -> SECEditingState.PRE_IS_EDITING
                LiveWatchFaceEditor.EditingState.IS_EDITING -> SECEditingState.IS_EDITING
                LiveWatchFaceEditor.EditingState.STOP_EDIT -> SECEditingState.STOP_EDIT
                LiveWatchFaceEditor.EditingState.UNKNOWN -> SECEditingState.UNKNOWN
            }
            stream.editingState = secState
            stream.listener?.onCompanionEditingStateReceived(secState)
        }

        @JvmStatic
        fun runPostedAction(stream: LiveStreamTransaction) {
            stream.postedAction?.invoke()
            stream.postedAction = null
        }

        @JvmStatic
        fun runDelayedAction(stream: LiveStreamTransaction) {
            stream.delayedAction?.invoke()
            stream.delayedAction = null
        }

        /** A new preview of a favorite being edited: the watch asked for a fresh screenshot. */
        @JvmStatic
        fun onPreviewDrawableChanged(stream: LiveStreamTransaction, watchFace: FavoriteWatchFace, drawable: Drawable?) {
            WFLog.d(TAG, "onPreviewDrawableChanged ${watchFace.favoriteId}")
            if (drawable == null) stream.listener?.requestScreenshotAgain()
        }
    }
}
