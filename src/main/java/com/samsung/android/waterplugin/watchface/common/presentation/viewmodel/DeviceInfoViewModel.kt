/*
 * Exposes the companion watch's connection status to the UI as a LiveData of Response values. On
 * construction it reads once whether the watch has finished setup, then subscribes to the
 * repository's status stream. The companion callbacks turn the subscription start, each value and
 * any error into Running, Success or Error posts. getDeviceConnectionStatus starts a repository
 * request on the io scheduler, while clearDeviceConnectionStatus and the isDeviceConnected
 * overloads call the repository on the caller's thread. onCleared disposes the stream
 * subscription.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.repository.DeviceInfoRepository
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.WFLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Notification
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

private const val TAG = "DeviceInfoViewModel"

class DeviceInfoViewModel : ViewModel() {

    /**
     * Holds the stream subscription so onCleared can dispose it. It must stay above init:
     * initializers and init blocks run in source order, so observeDeviceConnectionStatus would
     * otherwise add to an unset field.
     */
    private var disposable = CompositeDisposable()

    private val _deviceConnectionStatus: MutableLiveData<Response<ConnectionStatus>> =
        MutableLiveData()
    val deviceConnectionStatus: LiveData<Response<ConnectionStatus>>
        get() = _deviceConnectionStatus

    /**
     * Set once in init and never refreshed afterwards; a null answer from isSetupWizardCompleted
     * counts as not registered.
     */
    var isWatchRegistered = false

    init {
        val watchDeviceId = WatchFaceRepository.getWatchDeviceId() ?: ""
        val service = CompanionServiceClient.instance

        isWatchRegistered = service.isSetupWizardCompleted(watchDeviceId) ?: false
        observeDeviceConnectionStatus()
    }

    private fun observeDeviceConnectionStatus() {
        // subscribeOn moves the subscription to the io scheduler and observeOn delivers values and
        // errors on the main thread. The callbacks still use postValue, which accepts any thread.
        disposable.add(
            DeviceInfoRepository.deviceConnectionStatus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { invokeSubscribeRunning(this, it) }
                .subscribe({ onConnectionStatusNext(this, it) }, { onConnectionStatusError(this, it) })
        )
    }

    fun getDeviceConnectionStatus() {
        // Fire-and-forget: the callable runs on io and its result is dropped. The subscription is
        // not added to disposable, so onCleared does not cancel it.
        Observable.fromCallable {
            DeviceInfoRepository.getDeviceConnectionStatus()
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Queries on the calling thread, so a main-thread caller waits for the repository.
     */
    fun isDeviceConnected(): ConnectionStatus {

        return DeviceInfoRepository.isDeviceConnected()
    }


    fun isDeviceConnected(deviceId: String): ConnectionStatus {

        return DeviceInfoRepository.isDeviceConnected(deviceId)
    }

    fun getDeviceId(): String? {
        return WatchFaceRepository.getWatchDeviceId()
    }

    /**
     * Fixed at false; no device state is read.
     */
    val isPowerSavingModeEnable: Boolean
        get() = false

    override fun onCleared() {
        super.onCleared()
        WFLog.d(TAG, "onCleared()")
        disposable.dispose()

    }

    /** The subscription callbacks, also called by DeviceInfoCallback. */
    companion object {
        /** The background request for the watch's connection status (its answer comes through the stream). */
        @JvmStatic
        fun clearDeviceConnectionStatus(): Unit? {
            // No scheduler is applied here, unlike getDeviceConnectionStatus, so this runs on
            // whatever thread calls it.
            DeviceInfoRepository.getDeviceConnectionStatus()
            return Unit
        }

        @JvmStatic
        fun invokeSubscribeRunning(viewModel: DeviceInfoViewModel, disposable: Disposable?) {
            // The disposable argument is unused. Running is posted as the subscription starts,
            // before any status arrives.
            viewModel._deviceConnectionStatus.postValue(Response.Running)
        }

        @JvmStatic
        fun onConnectionStatusNext(viewModel: DeviceInfoViewModel, notification: Notification<out ConnectionStatus?>) {
            // Notification.getValue is null for completion and error notifications and for a null
            // status, so those post nothing.
            notification.value?.let {
                viewModel._deviceConnectionStatus.postValue(Response.Success(it))
            }
        }

        @JvmStatic
        fun onConnectionStatusError(viewModel: DeviceInfoViewModel, error: Throwable) {
            // error.message may be null; the Throwable is passed along too, so observers keep the
            // cause.
            viewModel._deviceConnectionStatus.postValue(Response.Error(error.message, error))
        }

        /** Rx consumers over the callbacks (MedicalInfoActionConsumer 5 to 7): each value goes to its handler. */
        @JvmStatic
        fun invokeSubscribe(handler: DeviceInfoCallback, value: Any?) {
            // All three consumers have the same body, and only their names tell the call sites
            // apart.
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeError(handler: DeviceInfoCallback, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeNext(handler: DeviceInfoCallback, value: Any?) {
            handler.invoke(value)
        }
    }
}
