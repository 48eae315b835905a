/*
 * Forwards watch face requests to one IWatchFaceCompanionLinkerListener, which is held in a
 * process-wide singleton and set by create. create must run first. Without a listener, most
 * methods do nothing or return null, and isFavoriteWatchFaceExisted returns false.
 * getEditingStatus and isConnected instead throw NullPointerException. Each later call to create
 * replaces the stored listener.
 */
package com.samsung.android.companionservice.linker

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.companionservice.linker.watchface.IWatchFaceCompanionLinkerListener
import com.samsung.android.companionservice.watchface.routine.IActiveWatchFaceChanged
import com.samsung.android.companionservice.watchface.routine.WatchFaceRoutineData
import com.samsung.android.companionservice.watchface.util.WFLog

object WatchFaceCompanionLinker {

    private val TAG = WatchFaceCompanionLinker::class.simpleName.toString()
    /**
     * The only delegate for every method here. It stays null until create runs, and each call to
     * create overwrites it, so the most recent listener receives all forwarded calls.
     */
    private var mListener: IWatchFaceCompanionLinkerListener? = null

    fun create(listener: IWatchFaceCompanionLinkerListener) {
        WFLog.d(TAG, "create with IWatchFaceCompanionLinkerListener")
        mListener = listener
    }


    fun setFlavor(flavorId: String) {
        mListener?.setFlavorOnEditMode(flavorId)
    }

    fun getEditingStatus() : SECEditingState {
        // With no listener, the safe call yields null, and the !! turns that null into a
        // NullPointerException rather than a default editing state. Callers therefore need create
        // to have run first.
        return mListener?.getWatchFaceEditingStatus()!!
    }

    fun selectPhoto() {
        mListener?.selectPhoto()
    }

    fun syncGalleryPicker() {
        mListener?.syncGalleryPicker()
    }

    fun syncPickerToWatch() {
        mListener?.syncPickerToWatch()
    }

    fun registerActiveWatchfaceChangedCallback(callback: IActiveWatchFaceChanged) {
        mListener?.registerActiveWatchfaceChangedCallback(callback)
    }

    fun addRecommendFavoriteWatchFaceRequest(
        packageName: String,
        samplerNumber: Int
    ) {
        mListener?.addRecommendFavoriteWatchFaceRequest(
            packageName,
            samplerNumber
        )
    }

    fun getActiveWatchFaceForRoutine(): WatchFaceRoutineData? {
        return mListener?.getActiveWatchFaceForRoutine()
    }

    fun getFavoriteWatchfaceList(): ArrayList<ExWatchFace>? {
        return mListener?.getFavoriteWatchfaceList()
    }

    fun isConnected(): Boolean {
        // Like getEditingStatus, this throws when no listener is set rather than reporting false.
        return mListener?.isWatchConnected()!!
    }

    fun getDeviceId(): String? {
        return mListener?.getDeviceId()
    }

    fun setIdleWatchFace(
        packageName: String,
        className: String,
        favoriteId: Int
    ) {
        mListener?.setIdleWatchFace(packageName, className, favoriteId)
    }

    fun isFavoriteWatchFaceExisted(watchFace: WatchFaceRoutineData): Boolean {
        // Unlike isConnected, a missing listener maps to false here instead of throwing.
        return mListener?.isFavoriteWatchFaceExisted(watchFace) ?: false
    }

    fun addFavoriteWatchfaceFlavor(
        deviceId: String,
        packageName: String,
        className: String,
        flavorId: String
    ) {
        mListener?.addFavoriteWatchfaceFlavor(deviceId, packageName, className, flavorId)
    }
}
