/*
 * Connects the customization screen to the repositories. At construction it subscribes to seven
 * repository streams and mirrors each one into a LiveData of Response, and its request methods
 * forward user changes to the repositories. Most change requests first post Running to
 * customizePreviewImage; the previewImage stream later turns that into Success with its Boolean.
 * Every stream is observed on the main thread and subscribed on the io scheduler. All
 * subscriptions sit in one CompositeDisposable that onCleared releases. The companion holds the
 * static callbacks that the subscriptions use, plus pass-through handler methods.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.watchface.DWFPhotoInfo
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.model.ClockCustomizationData
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationData
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationItemData
import com.samsung.android.waterplugin.watchface.customization.model.CustomizationWatchFaceInfo
import com.samsung.android.waterplugin.watchface.customization.repository.WatchFaceCustomizationRepository
import com.samsung.android.waterplugin.watchface.customization.repository.WatchFacePrivateCustomizationRepository
import com.samsung.android.waterplugin.watchface.customization.repository.WatchFaceThirdPartyCustomizationRepository
import io.reactivex.Notification
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.LinkedHashMap

private const val TAG = "WatchFaceCustomizationViewModel"

class WatchFaceCustomizationViewModel : ViewModel() {

    private val _editingState = MutableLiveData<Response<SECEditingState>>()
    private val _customizeDWPhoto = MutableLiveData<Response<DWFPhotoInfo>>()
    private val _customizePreviewImage = MutableLiveData<Response<Boolean>>()
    /**
     * Carries the integer error code from the third-party editor stream.
     */
    private val _companionEditingError = MutableLiveData<Response<Int>>()
    private val _requestServiceConnectionStatus = MutableLiveData<Response<Boolean>>()
    /**
     * Public complication data reaches the screen as a String.
     */
    private val _publicComplicationData = MutableLiveData<Response<String>>()
    private val _stopEditFinished = MutableLiveData<Response<Boolean>>()

    /**
     * Holds every subscription made in init, so onCleared can end them all at once.
     */
    private var disposable = CompositeDisposable()

    /**
     * Read-only views of the private fields above, so observers cannot post into them.
     */
    val editingState: LiveData<Response<SECEditingState>> = _editingState
    val customizeDWPhoto: LiveData<Response<DWFPhotoInfo>> = _customizeDWPhoto
    val customizePreviewImage: LiveData<Response<Boolean>> = _customizePreviewImage
    val companionEditingError: LiveData<Response<Int>> = _companionEditingError
    val requestServiceConnectionStatus: LiveData<Response<Boolean>> = _requestServiceConnectionStatus
    val publicComplicationData: LiveData<Response<String>> = _publicComplicationData
    val stopEditFinished: LiveData<Response<Boolean>> = _stopEditFinished


    /**
     * Each call below subscribes immediately. These streams therefore stay live from construction
     * until onCleared disposes them.
     */
    init {
        // DWFPhotoResponse
        observeDWPhotoResponse()

        // observe StartEditing
        observeStartEditing()

        // observe ScreenshotRequest
        observeScreenshotRequest()

        // observe request Service Connection Status
        observeServiceConnectionStatus()

        // observe CompanionEditingError
        observeCompanionEditingError()

        // observe Public Complication Data
        observePublicComplicationData()

        // observe when stop edit is finished
        observeStopEditFinished()
    }

    /**
     * This is the only observer that posts no Running state first, so companionEditingError stays
     * empty until an error code or stream failure arrives. The others post Running when their
     * stream is subscribed (during construction), then Success for each non-null value; a
     * notification without a value is dropped, so observers keep the last posted state.
     */
    private fun observeCompanionEditingError() {
        disposable.add(
            WatchFaceThirdPartyCustomizationRepository.thirdPartyCustomizationOnEditorError
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ setCompanionErrorSuccess(this, it) }, { setCompanionErrorFailure(this, it) }))
    }

    /**
     * Photo updates from the repository become Success values of customizeDWPhoto. If the stream
     * ends with onError, the error is posted, and under the Rx contract nothing more arrives on
     * this subscription.
     */
    private fun observeDWPhotoResponse() {
        disposable.add(
            WatchFaceCustomizationRepository.dwPhotoUpdated
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { setDWPhotoRunning(this, it) }
                .subscribe({ setDWPhotoSuccess(this, it) }, { setDWPhotoError(this, it) }))
    }

    /**
     * An error wrapped in a Notification, as createOnError builds, carries no value, so the
     * Success callback drops it. Only an onError that ends the stream reaches
     * setPublicComplicationError.
     */
    private fun observePublicComplicationData() {
        disposable.add(
            WatchFaceCustomizationRepository.publicComplications
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { setPublicComplicationRunning(this, it) }
                .subscribe({ setPublicComplicationSuccess(this, it) }, { setPublicComplicationError(this, it) }))
    }

    /**
     * The Boolean from previewImage replaces the Running that the set methods below post to
     * customizePreviewImage.
     */
    private fun observeScreenshotRequest() {
        disposable.add(
            WatchFaceCustomizationRepository.previewImage
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { setScreenshotRunning(this, it) }
                .subscribe({ setScreenshotSuccess(this, it) }, { setScreenshotError(this, it) }))
    }

    /**
     * Unlike the other streams, this one is obtained from a function call on the private
     * repository, made once here.
     */
    private fun observeServiceConnectionStatus() {
        disposable.add(
            WatchFacePrivateCustomizationRepository.getServiceConnectionStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { setServiceConnectionRunning(this, it) }
                .subscribe({ setServiceConnectionSuccess(this, it) }, { setServiceConnectionError(this, it) }))
    }

    private fun observeStartEditing() {
        // Logs before subscribing; after that it follows the same pattern as the others.
        WFLog.d(TAG, "observeStartEditing()")
        disposable.add(
            WatchFaceCustomizationRepository.editingState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { setEditingRunning(this, it) }
                .subscribe({ setEditingSuccess(this, it) }, { setEditingError(this, it) }))
    }

    /**
     * Posts Success with the repository's Boolean for each stop-edit finish that the stream
     * reports.
     */
    private fun observeStopEditFinished() {
        disposable.add(
            WatchFaceCustomizationRepository.stopEditFinished
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { setStopEditFinishedRunning(this, it) }
                .subscribe({ setStopEditFinishedSuccess(this, it) }, { setStopEditFinishedError(this, it) }))
    }

    override fun onCleared() {
        super.onCleared()
        WFLog.d(TAG, "onCleared()")
        // Ending the subscriptions stops the repositories, which are reached statically and
        // outlive this ViewModel, from calling back into it.
        disposable.dispose()
    }

    fun removeCurrentWatchFaceResources() {
        WFLog.d(TAG, "removeCurrentWatchFaceResources()")
        WatchFacePrivateCustomizationRepository.removeCurrentWatchFaceResources()
    }

    fun setStyleData(styleId: String, styleOptionId: String) {
        WFLog.d(TAG, "setStyleData()")
        // Running is posted before the repository is asked, so customizePreviewImage marks a
        // preview as pending until previewImage delivers the result. postValue makes this safe to
        // call from any thread.
        _customizePreviewImage.postValue(Response.Running)
        WatchFaceCustomizationRepository.setStyle(styleId, styleOptionId)
    }

    fun setPrivateData(clockCustomizationData: ClockCustomizationData, isNeedToUpdateFromWatch: Boolean) {
        WFLog.d(TAG, "setPrivateData()")
        _customizePreviewImage.postValue(Response.Running)
        // isNeedToUpdateFromWatch usually comes from the shared ViewModel's check and is passed to
        // the repository unchanged.
        WatchFaceCustomizationRepository.setPrivate(clockCustomizationData, isNeedToUpdateFromWatch)
    }

    /**
     * Unlike the other set methods, this one neither logs nor posts Running to
     * customizePreviewImage.
     */
    fun setPrivateUserStyle(tabId: String,
                            selectedId: String,
                            subItem: String? = null) {
        WatchFaceCustomizationRepository.setPrivateUserStyle(tabId, selectedId, subItem)
    }

    fun setComplicationData(
        tabId: String,
        clockCustomizationData: ClockCustomizationData,
        newSelectedComplication: ComplicationItemData,
        previousSelectedComplication: ComplicationItemData,
        subItem: String?,
        isNeedToUpdateFromWatch: Boolean) {
        WFLog.d(TAG, "setComplicationData()")
        // All six arguments go to the repository unchanged, and previousSelectedComplication is
        // sent along with the new one.
        _customizePreviewImage.postValue(Response.Running)
        WatchFaceCustomizationRepository.setComplication(
            tabId,
            clockCustomizationData,
            newSelectedComplication,
            previousSelectedComplication,
            subItem,
            isNeedToUpdateFromWatch)
    }

    fun setFlavorOnEditMode(flavorId:String) {
        WFLog.d(TAG, "setFlavorOnEditMode() $flavorId")
        // Same pattern: Running on the preview LiveData, then the repository call.
        _customizePreviewImage.postValue(Response.Running)
        WatchFaceCustomizationRepository.setFlavorOnEditMode(flavorId)
    }

    fun setSamplerData(
        clockCustomizationData: ClockCustomizationData,
        removableSlotIds: ArrayList<Int>,
        isNeedToUpdateFromWatch: Boolean,
        tabId: String,
        selectedId: String,
        packageName: String) {
        WFLog.d(TAG, "setSamplerData()")
        // removableSlotIds and packageName are forwarded without checks.
        _customizePreviewImage.postValue(Response.Running)
        WatchFaceCustomizationRepository.setSampler(
            clockCustomizationData,
            removableSlotIds,
            isNeedToUpdateFromWatch,
            tabId,
            selectedId,
            packageName)
    }

    fun selectPhoto() {
        WFLog.d(TAG, "selectPhoto()")
        // The photo actions follow the same pattern: Running on customizePreviewImage first, then
        // the repository call, with the outcome arriving through the observed streams.
        _customizePreviewImage.postValue(Response.Running)
        WatchFaceCustomizationRepository.selectPhoto()
    }

    fun deletePhoto(photoId: String) {
        WFLog.d(TAG, "deletePhoto() $photoId")
        _customizePreviewImage.postValue(Response.Running)
        WatchFaceCustomizationRepository.deletePhoto(photoId)
    }

    fun changeRepresentativeImage(photoId: String) {
        WFLog.d(TAG, "changeRepresentativeImage() $photoId")
        _customizePreviewImage.postValue(Response.Running)
        WatchFaceCustomizationRepository.changeRepresentativeImage(photoId)
    }

    /**
     * Synchronous: the repository's result comes back on the calling thread with no Response
     * wrapping, so the caller waits for as long as the repository takes.
     */
    fun getCustomizationResources(watchface:CustomizationWatchFaceInfo, type: String):ClockCustomizationData {
        val packageName = watchface.packageName
        val className = watchface.className
        val favoriteId = watchface.favoriteId
        WFLog.d(TAG, "getCustomizationResources() packageName: $packageName" +
                " className: $className, favoriteId : $favoriteId")
        return WatchFaceCustomizationRepository.getClockCustomizationData(watchface, type)
    }

    /**
     * isResumeEdit defaults to false. The watch face fields are read here only for the log line.
     */
    fun requestStartEdit(watchface: CustomizationWatchFaceInfo, type: String, isResumeEdit:Boolean = false) {
        val packageName = watchface.packageName
        val className = watchface.className
        val favoriteId = watchface.favoriteId
        WFLog.d(TAG,
            "requestStartEdit packageName: $packageName className: $className," +
                    " favoriteId: $favoriteId, isResumeEdit: $isResumeEdit")
        WatchFaceCustomizationRepository.requestStartEdit(watchface, type, isResumeEdit)
    }

    /**
     * data may be null; status, type and isRemoteRendering pass through unchanged.
     */
    fun requestStopEdit(watchface: CustomizationWatchFaceInfo, status:Int, data:ClockCustomizationData?, type: String, isRemoteRendering: Boolean) {
        val packageName = watchface.packageName
        val className = watchface.className
        val favoriteId = watchface.favoriteId
        WFLog.d(TAG, "requestStopEdit packageName: $packageName " +
                "className: $className, favoriteId : $favoriteId status: $status")
        WatchFaceCustomizationRepository.requestStopEdit(watchface, status, data, type, isRemoteRendering)
    }

    /**
     * Returns the repository's map as it is. Being a LinkedHashMap, it keeps the repository's
     * insertion order.
     */
    fun getUpdatedPublicComplicationData(clockCustomizationData: ClockCustomizationData): LinkedHashMap<String, ComplicationData> {
        val packageName = clockCustomizationData.packageName
        val className = clockCustomizationData.className
        WFLog.d(TAG, "getUpdatedPublicComplicationData " +
                "packageName: $packageName className $className")
        return WatchFaceCustomizationRepository.updatePublicComplicationData(clockCustomizationData)
    }

    /**
     * Returns what the repository holds at the moment, which may be null. Later changes arrive
     * separately through customizeDWPhoto.
     */
    fun getDwfPhotoInfoList(): DWFPhotoInfo? {
        WFLog.d(TAG, "getDwfPhotoInfoList()")
        return WatchFaceCustomizationRepository.getDwfPhotoInfoList()
    }

    companion object {
        private const val TAG = "WatchFaceCustomizationViewModel"

        /*
         * The subscription callbacks of the streams above, also called by
         * CustomizationViewModelHandler. postValue is used because the Running callbacks run on
         * the subscribing thread.
         */
        @JvmStatic
        fun setCompanionErrorSuccess(viewModel: WatchFaceCustomizationViewModel, notification: Notification<out Int?>) {
            // The value is logged even when it is null.
            WFLog.w(TAG, " value ${notification.value}")
            notification.value?.let {
                viewModel._companionEditingError.postValue(Response.Success(it))
            }
        }

        @JvmStatic
        fun setCompanionErrorFailure(viewModel: WatchFaceCustomizationViewModel, error: Throwable) {
            // error.message may be null; the Throwable is kept in the Response as well.
            viewModel._companionEditingError.postValue(Response.Error(error.message, error))
        }

        @JvmStatic
        fun setDWPhotoRunning(viewModel: WatchFaceCustomizationViewModel, disposable: Disposable?) {
            // Runs when the subscription is made in init, so customizeDWPhoto starts as Running.
            viewModel._customizeDWPhoto.postValue(Response.Running)
        }

        @JvmStatic
        fun setDWPhotoSuccess(viewModel: WatchFaceCustomizationViewModel, notification: Notification<out DWFPhotoInfo?>) {
            WFLog.w(TAG, "observeDWPhotoUpdatedResponse() value: ${notification.value}")
            notification.value?.let {
                // Success is posted only for a non-null value.
                viewModel._customizeDWPhoto.postValue(Response.Success(it))
            }
        }

        @JvmStatic
        fun setDWPhotoError(viewModel: WatchFaceCustomizationViewModel, error: Throwable) {
            viewModel._customizeDWPhoto.postValue(Response.Error(error.message, error))
        }

        @JvmStatic
        fun setPublicComplicationRunning(viewModel: WatchFaceCustomizationViewModel, disposable: Disposable?) {
            // Puts publicComplicationData in the Running state as soon as its stream is
            // subscribed.
            viewModel._publicComplicationData.postValue(Response.Running)
        }

        @JvmStatic
        fun setPublicComplicationSuccess(viewModel: WatchFaceCustomizationViewModel, notification: Notification<out String?>) {
            notification.value?.let {
                // A null string is never posted.
                viewModel._publicComplicationData.postValue(Response.Success(it))
            }
        }

        @JvmStatic
        fun setPublicComplicationError(viewModel: WatchFaceCustomizationViewModel, error: Throwable) {
            viewModel._publicComplicationData.postValue(Response.Error(error.message, error))
        }

        @JvmStatic
        fun setScreenshotRunning(viewModel: WatchFaceCustomizationViewModel, disposable: Disposable?) {
            // This is the same Running value the set methods post, so customizePreviewImage is
            // already Running before any preview request.
            viewModel._customizePreviewImage.postValue(Response.Running)
        }

        @JvmStatic
        fun setScreenshotSuccess(viewModel: WatchFaceCustomizationViewModel, notification: Notification<out Boolean?>) {
            WFLog.w(TAG, "observeScreenshotRequest() value: ${notification.value}")
            notification.value?.let {
                // Success(true) or Success(false) passes the repository's Boolean through as it
                // is.
                viewModel._customizePreviewImage.postValue(Response.Success(it))
            }
        }

        @JvmStatic
        fun setScreenshotError(viewModel: WatchFaceCustomizationViewModel, error: Throwable) {
            // After this, customizePreviewImage stays Error until a later set method posts Running
            // again.
            viewModel._customizePreviewImage.postValue(Response.Error(error.message, error))
        }

        @JvmStatic
        fun setServiceConnectionRunning(viewModel: WatchFaceCustomizationViewModel, disposable: Disposable?) {
            // The connection status starts as Running until the first non-null Boolean arrives.
            viewModel._requestServiceConnectionStatus.postValue(Response.Running)
        }

        @JvmStatic
        fun setServiceConnectionSuccess(viewModel: WatchFaceCustomizationViewModel, notification: Notification<out Boolean?>) {
            notification.value?.let {
                // Posts the connection state unchanged; false is posted as Success(false), not as
                // an error.
                viewModel._requestServiceConnectionStatus.postValue(Response.Success(it))
            }
        }

        @JvmStatic
        fun setServiceConnectionError(viewModel: WatchFaceCustomizationViewModel, error: Throwable) {
            viewModel._requestServiceConnectionStatus.postValue(Response.Error(error.message, error))
        }

        @JvmStatic
        fun setEditingRunning(viewModel: WatchFaceCustomizationViewModel, disposable: Disposable?) {
            // editingState starts as Running from the moment the ViewModel is built.
            viewModel._editingState.postValue(Response.Running)
        }

        @JvmStatic
        fun setEditingSuccess(viewModel: WatchFaceCustomizationViewModel, notification: Notification<out SECEditingState?>) {
            WFLog.w(TAG, " value ${notification.value}")
            notification.value?.let {
                // The SECEditingState object is wrapped without being copied or checked.
                viewModel._editingState.postValue(Response.Success(it))
            }
        }

        @JvmStatic
        fun setEditingError(viewModel: WatchFaceCustomizationViewModel, error: Throwable) {
            viewModel._editingState.postValue(Response.Error(error.message, error))
        }

        @JvmStatic
        fun setStopEditFinishedRunning(viewModel: WatchFaceCustomizationViewModel, disposable: Disposable?) {
            // stopEditFinished starts as Running, so observers see Running until the first
            // stop-edit result.
            viewModel._stopEditFinished.postValue(Response.Running)
        }

        @JvmStatic
        fun setStopEditFinishedSuccess(viewModel: WatchFaceCustomizationViewModel, notification: Notification<out Boolean?>) {
            notification.value?.let {
                // A false result still arrives as Success(false).
                viewModel._stopEditFinished.postValue(Response.Success(it))
            }
        }

        @JvmStatic
        fun setStopEditFinishedError(viewModel: WatchFaceCustomizationViewModel, error: Throwable) {
            // Ends the Rx subscription, so stopEditFinished keeps this Error from then on.
            viewModel._stopEditFinished.postValue(Response.Error(error.message, error))
        }

        /* The Rx consumer's hand-ons (CustomizationViewModelConsumer): each value goes to its handler. */

        @JvmStatic
        fun invokeCompanionErrorValue(handler: CustomizationViewModelHandler, value: Any?) {
            // Every invoke method here has the same body: the value, possibly null, goes to
            // handler.invoke unchanged. The names only mark which stream and callback a call
            // belongs to.
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeCompanionErrorHandler(handler: CustomizationViewModelHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokePublicComplicationRunning(handler: CustomizationViewModelHandler, value: Any?) {
            // The value is passed on without a type check, so the handler must accept whatever
            // Running carries.
            handler.invoke(value)
        }

        @JvmStatic
        fun invokePublicComplicationError(handler: CustomizationViewModelHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeEditingValue(handler: CustomizationViewModelHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokePublicComplicationErrorHandler(handler: CustomizationViewModelHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeServiceConnectionRunning(handler: CustomizationViewModelHandler, value: Any?) {
            // Like its siblings, it adds no threading, logging or null check.
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeServiceConnectionValue(handler: CustomizationViewModelHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeServiceConnectionError(handler: CustomizationViewModelHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeScreenshotRunning(handler: CustomizationViewModelHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeScreenshotValue(handler: CustomizationViewModelHandler, value: Any?) {
            // The value passes through unchanged and may be null.
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeScreenshotError(handler: CustomizationViewModelHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeStopEditFinishedRunning(handler: CustomizationViewModelHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeStopEditFinishedValue(handler: CustomizationViewModelHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeStopEditFinishedErrorHandler(handler: CustomizationViewModelHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeEditingRunning(handler: CustomizationViewModelHandler, value: Any?) {
            // Same pass-through as the Running hand-ons of the other streams.
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeEditingError(handler: CustomizationViewModelHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeDWPhotoRunning(handler: CustomizationViewModelHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeDWPhotoValue(handler: CustomizationViewModelHandler, value: Any?) {
            handler.invoke(value)
        }

        /** A photo error of the watch face, handed on to its handler. */
        @JvmStatic
        fun invokeDWPhotoErrorHandler(handler: CustomizationViewModelHandler, value: Any?) {
            // The value is handed on as it is, with no unwrapping of any Notification or
            // Throwable.
            handler.invoke(value)
        }
    }
}
