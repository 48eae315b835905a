/*
 * Declares what a watch-face linker implementation must provide to its callers: connection and
 * device-id queries, picker and gallery sync, favorite and idle watch-face changes, editing state
 * and routine hooks. It holds no state and sets no call order.
 */
package com.samsung.android.companionservice.linker.watchface

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.companionservice.watchface.routine.IActiveWatchFaceChanged
import com.samsung.android.companionservice.watchface.routine.WatchFaceRoutineData

interface IWatchFaceCompanionLinkerListener {
    fun isWatchConnected() : Boolean

    fun getDeviceId() : String?

    fun selectPhoto()

    fun syncPickerToWatch()

    fun syncGalleryPicker()

    fun setIdleWatchFace(
        packageName: String?,
        className: String?,
        favoriteId: Int
    )

    /**
     * The return type is a non-null ArrayList, so implementations must return an empty list, not
     * null, when there are no favorites.
     */
    fun getFavoriteWatchfaceList(): ArrayList<ExWatchFace>

    fun isFavoriteWatchFaceExisted(watchFace: WatchFaceRoutineData): Boolean

    fun addFavoriteWatchfaceFlavor(
        deviceId: String?,
        packageName: String?,
        className: String?,
        flavorId: String?
    )

    /**
     * This result is nullable, unlike getActiveWatchFaceForRoutine, which must always return
     * routine data.
     */
    fun getWatchFaceEditingStatus(): SECEditingState?

    fun addRecommendFavoriteWatchFaceRequest(
        packageName: String?,
        samplerNumber: Int
    )

    fun getActiveWatchFaceForRoutine(): WatchFaceRoutineData

    fun setFlavorOnEditMode(flavorId : String?)

    fun registerActiveWatchfaceChangedCallback(callback: IActiveWatchFaceChanged?)

}
