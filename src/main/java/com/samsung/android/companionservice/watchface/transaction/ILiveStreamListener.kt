/*
 * Broad callback contract for an editing session, its errors, and updates to watch-face lists,
 * photos and complications. Several methods repeat the exact signatures of the smaller interfaces
 * in this package, such as onSyncedPhotoUpdated, onFavoriteWatchFaceAdd and
 * onCompanionCustomizeStylingDataReceived. This interface does not extend them, though, so an
 * implementer must declare each method itself, and an instance cannot be passed where one of those
 * smaller interfaces is expected.
 */
package com.samsung.android.companionservice.watchface.transaction

import com.samsung.android.companionservice.aidl.watchface.DWFPhotoInfo
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.companionservice.watchface.data.PublicComplicationSet
import java.util.ArrayList

interface ILiveStreamListener {
    fun onStartEdit(packageName: String, className: String, favoriteId: Int, deviceId: String)
    fun onStopEditFinished(isTerminate: Boolean)
    fun onStopEditSaveFinished(packageName: String, className: String, favoriteId: Int)
    fun onCustomizePreviewImageReceived(packageName: String, className: String, deviceId: String, isPreviewChanged: Boolean)
    fun onCompanionCustomizeComplicationDataReceived(packageName: String, className: String, isEmptyIconExisted: Boolean)
    fun onCompanionCustomizeStylingDataReceived(packageName: String, className: String)
    fun onCompanionEditingStateReceived(companionEditingState: SECEditingState)
    fun onSyncedPhotoUpdated(photoInfo: DWFPhotoInfo)
    /**
     * reason is a plain Int, and no constants for its values are declared here.
     */
    fun onCompanionEditorError(packageName: String, className: String, reason: Int)
    fun onErrorToAddFavoriteWatchFace(packageName: String, className: String)
    fun onErrorToSetIdleWatchFace(packageName: String, className: String, sendToWatch: Boolean)
    fun requestScreenshotAgain()
    /**
     * The parameter type is ArrayList rather than List, so callers must hand over that concrete
     * mutable type.
     */
    fun sendPublicComplications(publicComplicationSetList: ArrayList<PublicComplicationSet>, packageName: String, className: String, favoriteId: Int)
    fun onAvailableWatchFaceListUpdated()
    fun onActiveWatchFaceUpdated(deviceID: String, watchFaces: ExWatchFace)
    fun onFavoriteWatchFaceListUpdated()
    fun onFavoriteWatchFaceAdd(favoriteWatchface: ExWatchFace)
}
