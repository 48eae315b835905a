/*
 * Loads the commands of one capsule for one device type and publishes them as LiveData for a
 * screen to observe, together with the device type's name and flags for loading and network state.
 * loadCapsuleCommands first checks the network; with none, it posts only the flags. Otherwise it
 * marks loading started on the io dispatcher and subscribes to two requests. Their results come
 * back through onCapsuleCommandsUpdated, getDescription and onErrorReceived. Both subscriptions
 * sit in one CompositeDisposable, which onCleared disposes. The companion's static helpers either
 * forward to the same private handlers or invoke a given callback.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.ext.launchWithErrorHandler
import com.samsung.android.companionapps.bixby.ui.common.viewmodel.BixbyBaseViewModel
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger

import com.samsung.android.bixby.companion.quickcommand.GetCapsuleCommandsUseCase
import com.samsung.android.bixby.companion.quickcommand.GetDeviceTypeDataUseCase
import com.samsung.android.bixby.companion.quickcommand.QuickCommandDeviceType

import io.reactivex.disposables.CompositeDisposable

import java.util.function.Consumer

/**
 * The base class is typed on List<AppendableTextItem>, the same element type that commandLiveData
 * exposes.
 */
class QuickCommandCommandViewModel(
    override val savedStateHandle: SavedStateHandle,
    override val dataStore: BixbyDataStore,
    override val systemService: SystemService,
    override val dispatcherProvider: DispatcherProvider
) : BixbyBaseViewModel<List<AppendableTextItem>>(
    savedStateHandle, dataStore, systemService, dispatcherProvider
) {

    /**
     * Each private MutableLiveData is written only through postValue, so it can be set from the io
     * dispatcher and from the subscription callbacks; each has a read-only LiveData view below.
     */
    private val _isLoadingDone = MutableLiveData<Boolean>()
    private val _isNetworkEnable = MutableLiveData<Boolean>()
    /**
     * Holds both request subscriptions until onCleared disposes them, after which their callbacks
     * no longer run.
     */
    private val compositeDisposable = CompositeDisposable()
    private val _commandLiveData = MutableLiveData<List<AppendableTextItem>>()
    private val _deviceType = MutableLiveData<String>()

    val commandLiveData: LiveData<List<AppendableTextItem>>
        get() = _commandLiveData

    val deviceType: LiveData<String>
        get() = _deviceType

    val isLoadingDone: LiveData<Boolean>
        get() = _isLoadingDone

    val isNetworkEnable: LiveData<Boolean>
        get() = _isNetworkEnable


    /**
     * capsuleId and deviceType go to the commands request, and deviceType alone goes to the device
     * type request; actionOnClick is captured in every built item's click handler.
     */
    fun loadCapsuleCommands(capsuleId: String, deviceType: String, actionOnClick : Consumer<String>) {
        // With no network nothing is requested, and loading ends at once with isNetworkEnable
        // false.
        if (!isNetworkAvailable()) {
            BLog.i(TAG, "No Network loadCapsuleCommands")
            postNoNetworkStatus()
            return
        }
        BLog.i(TAG, "loadCapsuleDetailData() id = $capsuleId")

        launchWithErrorHandler(dispatcherProvider.io) {
            // Posted before subscribing, so a request that answers at once still ends with loading
            // done.
            postLoadingStatus()

            compositeDisposable.add(GetCapsuleCommandsUseCase(deviceType, capsuleId).request()
                .subscribe({ list ->
                    onCapsuleCommandsUpdated(list, actionOnClick)
                }, { error ->
                    onErrorReceived(error)
                })
            )

            // Runs independently of the commands request. Its success updates only deviceType and
            // leaves the loading flags as they are, while its error, like the other request's
            // error, marks loading done.
            compositeDisposable.add(GetDeviceTypeDataUseCase()
                .request(deviceType)
                .subscribe({ data -> getDescription(data.deviceTypeName) }, { error ->
                    onErrorReceived(error)
                })
            )
        }
    }

    /**
     * A null name is posted as null.
     */
    private fun getDescription(deviceTypeName: String?) {
        _deviceType.postValue(deviceTypeName)
    }

    private fun onCapsuleCommandsUpdated(list: List<String>, actionOnClick: Consumer<String>) {
        // Each command string becomes one LayoutItem with the capsule-command layout, in the
        // list's order. For example, two strings give two items, and each item's handler passes
        // its own string. An empty list posts an empty list and still ends loading.
        _commandLiveData.postValue(list.map { content ->
            LayoutItem(
                content,
                CompanionUiLayoutIds.companionui_quick_command_capsule_command
            ).apply {
                // Clicking the command hands it to the caller and records the usage
                H0("CONTENT") { _: Context ->
                    actionOnClick.accept(content)
                    BixbySaLogger.sendLog("556", "5562")
                }
            }
        })
        postLoadingDoneStatus()
    }

    /**
     * Ends loading but leaves isNetworkEnable unchanged; only the error's message is logged.
     */
    private fun onErrorReceived(error: Throwable) {
        _isLoadingDone.postValue(true)
        LogHelper.errorBLog("onErrorReceived: ", error.message, TAG)
    }


    /**
     * Each of the three status helpers posts both flags as (isNetworkEnable, isLoadingDone): done
     * is (true, true), started is (true, false) and no network is (false, true).
     */
    private fun postLoadingDoneStatus() {
        _isNetworkEnable.postValue(true)
        _isLoadingDone.postValue(true)
    }

    private fun postLoadingStatus() {
        _isNetworkEnable.postValue(true)
        _isLoadingDone.postValue(false)
    }

    private fun postNoNetworkStatus() {
        _isNetworkEnable.postValue(false)
        _isLoadingDone.postValue(true)
    }

    /**
     * Disposes the subscriptions before calling super.
     */
    public override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    companion object {
        private const val TAG = "QuickCommandCapsuleCommandViewModel"

        // The request callbacks under the names CapsuleConsumer, DispatchingConsumer,
        // LoadCapsuleCommandsCallback and ViewModelListFunction call them by.

        /** A command item was clicked: the caller's action gets the command, and the click is logged. */
        @JvmStatic
        fun invokeCommandClick(actionOnClick: Consumer<String>, content: String, context: Context) {
            actionOnClick.accept(content)
            BixbySaLogger.sendLog("556", "5562")
        }

        /**
         * Each of these four helpers calls the matching private handler on the given viewModel and
         * returns Unit typed as Any.
         */
        @JvmStatic
        fun applyCapsuleCommands(viewModel: QuickCommandCommandViewModel, actionOnClick: Consumer<String>, list: List<String>): Any {
            viewModel.onCapsuleCommandsUpdated(list, actionOnClick)
            return Unit
        }

        @JvmStatic
        fun handleCapsuleError(viewModel: QuickCommandCommandViewModel, error: Throwable): Any {
            viewModel.onErrorReceived(error)
            return Unit
        }

        @JvmStatic
        fun applyDeviceType(viewModel: QuickCommandCommandViewModel, deviceType: QuickCommandDeviceType): Any {
            viewModel.getDescription(deviceType.deviceTypeName)
            return Unit
        }

        @JvmStatic
        fun handleDeviceTypeError(viewModel: QuickCommandCommandViewModel, error: Throwable): Any {
            viewModel.onErrorReceived(error)
            return Unit
        }

        /**
         * These four helpers invoke the given callback with the value and discard its result; they
         * differ only by name.
         */
        @JvmStatic
        fun invokeCapsuleCallback(callback: Function1<Any?, Any?>, value: Any?) {
            callback.invoke(value)
        }

        @JvmStatic
        fun invokeCapsuleErrorCallback(callback: Function1<Any?, Any?>, value: Any?) {
            callback.invoke(value)
        }

        @JvmStatic
        fun invokeDeviceTypeErrorCallback(callback: Function1<Any?, Any?>, value: Any?) {
            callback.invoke(value)
        }

        @JvmStatic
        fun invokeDeviceTypeCallback(callback: Function1<Any?, Any?>, value: Any?) {
            callback.invoke(value)
        }
    }

}
