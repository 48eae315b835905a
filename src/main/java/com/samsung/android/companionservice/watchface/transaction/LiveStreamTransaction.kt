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
 * watch's available, favorite and active faces and its synced photos, and, while a face is edited,
 * the watch's editor of it: the editor's state, complication slots and styles reach the listener,
 * and the complication and style choices made on the phone go to the editor. The managers are
 * built once the watch's streams are attached with [attach]; until then the calls that need them
 * do nothing.
 */
class LiveStreamTransaction(
    private val lifeCycle: LifecycleOwner,
    private val context: Context,
    val deviceId: String,
    private val listener: ILiveStreamListener? = null
) : IAvailableWatchfaceInterface, IFavoriteWatchfaceInterface, IActiveWatchfaceInterface,
    IDWFPhotoWatchfaceInterface, IPublicComplicationWatchfaceInterface, IPublicStyleWatchfaceInterface {


    private var availableWatchFaceManager: AvailableWatchFaceManager? = null
    private var favoriteWatchfaceManager: FavoriteWatchfaceManager? = null
    private var activeWatchfaceManager: ActiveWatchfaceManager? = null
    private var dwfPhotoWatchfaceManager: DWFPhotoWatchfaceManager? = null
    private var watchFacesModel: WatchFacesModel? = null

    /** The watch's editor of the face being edited, and the managers that follow it. */
    private var liveEditor: LiveWatchFaceEditor? = null
    private var editedFace: FavoriteWatchFace? = null
    private var publicComplicationManager: PublicComplicationManager? = null
    private var publicStyleManager: PublicStyleManager? = null
    private val editingStateObserver = LiveStreamStateObserver(this, 1)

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
        this.watchFacesModel = watchFacesModel
    }

    /**
     * Opens the watch's editor on one of its favorites; a preloaded face gets no highlight
     * images. The editor's state and, for a face that takes no photos, its photo data reach the
     * listener at once, its complication slots and styles on the watch face thread, and the
     * favorite's synced photos as the watch gives them.
     */
    fun startEditing(packageName: String, className: String, favoriteId: Int, isPreloadWatchface: Boolean) {
        val model = watchFacesModel ?: return
        val favorite = model.favoriteWatchFaces.a()?.firstOrNull {
            it.packageName == packageName && it.className == className && it.favoriteId == favoriteId
        } ?: return
        stopEditing()
        val editor = model.startEditing(favorite)
        liveEditor = editor
        editedFace = favorite
        publicComplicationManager = PublicComplicationManager(lifeCycle, deviceId, context, favorite, isPreloadWatchface)
            .also { it.setObserver(editor, this) }
        publicStyleManager = PublicStyleManager(lifeCycle, deviceId, context, favorite, isPreloadWatchface)
            .also { it.setObserver(editor, this) }
        dwfPhotoWatchfaceManager?.setCurrentEditWatchFaceInfo(packageName, className, favoriteId, editor.photoSupportType)
        editor.editingState.e().observe(lifeCycle, editingStateObserver)
    }

    /** The editor is no longer followed. */
    fun stopEditing() {
        liveEditor?.editingState?.e()?.removeObserver(editingStateObserver)
        publicComplicationManager?.unRegisterObserver()
        publicStyleManager?.unRegisterObserver()
        liveEditor = null
        publicComplicationManager = null
        publicStyleManager = null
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
        liveEditor?.setComplication(slotId, providerName)?.observe(lifeCycle, LiveStreamStateObserver(this, 0))
    }

    fun setUserStyle(styleId: String, styleOptionId: String) {
        liveEditor?.setUserStyle(styleId, styleOptionId)?.observe(lifeCycle, LiveStreamStateObserver(this, 0))
    }

    fun destroy() {
        stopEditing()
        availableWatchFaceManager?.unRegisterObserver()
        favoriteWatchfaceManager?.unRegisterObserver()
        activeWatchfaceManager?.unRegisterObserver()
        dwfPhotoWatchfaceManager?.discardPhotos()
        availableWatchFaceManager = null
        favoriteWatchfaceManager = null
        activeWatchfaceManager = null
        dwfPhotoWatchfaceManager = null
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

    override fun onCompanionCustomizeComplicationDataReceived(packageName: String, className: String, isEmptyIconExisted: Boolean) {
        listener?.onCompanionCustomizeComplicationDataReceived(packageName, className, isEmptyIconExisted)
    }

    override fun onCompanionCustomizeStylingDataReceived(packageName: String, className: String) {
        listener?.onCompanionCustomizeStylingDataReceived(packageName, className)
    }

    companion object {
        private const val TAG = "LiveStreamTransaction"

        /** The editor finished a choice sent to it: the change is done, as a new preview tells. */
        @JvmStatic
        fun onTransactionResult(stream: LiveStreamTransaction, result: SuccessOrFailure) {
            WFLog.d(TAG, "onTransactionResult $result")
            val face = stream.editedFace ?: return
            stream.listener?.onCustomizePreviewImageReceived(face.packageName, face.className, stream.deviceId, result == SuccessOrFailure.SUCCESS)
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
