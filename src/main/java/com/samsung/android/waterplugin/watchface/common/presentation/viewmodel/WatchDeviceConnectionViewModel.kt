package com.samsung.android.waterplugin.watchface.common.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.repository.DeviceInfoRepository
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.WFLog

import io.reactivex.Notification
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

private const val TAG = "WatchDeviceConnectionViewModel"

class WatchDeviceConnectionViewModel : ViewModel() {
    private val _deviceConnectionState = MutableLiveData<Response<ConnectionStatus>>()
    private var disposable = CompositeDisposable()

    /** It returns the watch connection status. */
    fun isDeviceConnected(): ConnectionStatus{
        return DeviceInfoRepository.isDeviceConnected()
    }
    /** It returns the connection status of the watch with the given id. */
    fun isDeviceConnected(deviceId: String): ConnectionStatus = DeviceInfoRepository.isDeviceConnected(deviceId)
    fun getDeviceConnectionState(): LiveData<Response<ConnectionStatus>> = _deviceConnectionState

    init {
        // Observation starts on creation, so the state LiveData moves to Running before any
        // observer needs to attach.
        observeDeviceConnectionStatus()
    }

    private fun observeDeviceConnectionStatus() {
        disposable.add(
            DeviceInfoRepository.deviceConnectionStatus.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { onConnectionSubscribe(this, it) }
                .subscribe({ onConnectionNext(this, it) }, { onConnectionError(this, it) })
        )
    }

    fun getDeviceConnectionStatus(){
        // This only triggers a refresh; the resulting status reaches observers through the stream
        // subscribed in init.
        DeviceInfoRepository.getDeviceConnectionStatus()
    }

    fun getDeviceId() = WatchFaceRepository.getWatchDeviceId()
    /** Power saving mode is not checked; it always returns false. */
    fun isPowerSavingModeEnable(): Boolean = false


    override fun onCleared() {
        WFLog.d(TAG, "onCleared()")
        super.onCleared()
        // Ends the status subscription so the repository stream stops posting into this cleared
        // ViewModel.
        disposable.dispose()
    }

    /** The subscription callbacks hand each value on to the handler of their kind. */
    companion object {
        /**
         * The connection state is being fetched. postValue is used because doOnSubscribe runs on
         * the subscribing thread, which may not be the main thread.
         */
        @JvmStatic
        fun onConnectionSubscribe(viewModel: WatchDeviceConnectionViewModel, disposable: Disposable?) {
            viewModel._deviceConnectionState.postValue(Response.Running)
        }

        @JvmStatic
        fun onConnectionNext(viewModel: WatchDeviceConnectionViewModel, notification: Notification<*>?) {
            viewModel._deviceConnectionState.postValue(Response.Success(notification!!.value as ConnectionStatus))
        }

        @JvmStatic
        fun onConnectionError(viewModel: WatchDeviceConnectionViewModel, error: Throwable) {
            viewModel._deviceConnectionState.postValue(Response.Error(error.message, error))
        }

        /** The connection state subscription started. */
        @JvmStatic
        fun dispatchConnectionSubscribe(handler: WatchDeviceConnectionHandler, value: Any?) {
            handler.invoke(value)
        }
        /** A connection state. */
        @JvmStatic
        fun dispatchConnectionNext(handler: WatchDeviceConnectionHandler, value: Any?) {
            handler.invoke(value)
        }
        /** An error of the connection state stream. */
        @JvmStatic
        fun dispatchConnectionError(handler: WatchDeviceConnectionHandler, value: Any?) {
            handler.invoke(value)
        }
    }
}
