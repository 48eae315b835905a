/*
 * Loads capsule lists for one device type and exposes them, along with the device type name and
 * the loading and network status, as LiveData for a screen to observe. Calling load starts a
 * session that owns a use case, and loadAllCapsules and loadMoreCapsules reuse that session while
 * it is not loading. Every request goes through the private load, which checks the network, posts
 * status and subscribes the Single into one CompositeDisposable shared by all requests. Results
 * become layout items whose clicks call the session's action, and onCleared disposes whatever is
 * still pending.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.samsung.android.bixby.companion.quickcommand.GetCapsulesUseCase
import com.samsung.android.bixby.companion.quickcommand.GetDeviceTypeDataUseCase
import com.samsung.android.bixby.companion.quickcommand.QuickCommandCapsule
import com.samsung.android.bixby.companion.quickcommand.QuickCommandDeviceType
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.ui.common.viewmodel.BixbyBaseViewModel
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback
import java.util.function.Consumer

/**
 * ViewModel listing the Quick Command capsules available for a device type.
 */
class QuickCommandCapsuleViewModel(override val savedStateHandle: SavedStateHandle, override val dataStore: BixbyDataStore, override val systemService: SystemService, override val dispatcherProvider: DispatcherProvider) : BixbyBaseViewModel<List<AppendableTextItem>>(savedStateHandle, dataStore, systemService, dispatcherProvider) {
    /**
     * Pairs a device type with its click action and a use case built once for that type, so paging
     * calls keep hitting the same use case.
     */
    class GetCapsulesSession(val deviceType: String, val actionOnClick: Consumer<QuickCommandCapsule>) {
        val useCase = GetCapsulesUseCase(deviceType)
    }

    /**
     * Stays null until the public load runs, and until then both paging methods do nothing.
     */
    private var session: GetCapsulesSession? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * LiveData values are set with postValue because the Rx callbacks may run off the main thread.
     */
    private val _isLoadingDone = MutableLiveData<Boolean>()
    private val _isNetworkEnable = MutableLiveData<Boolean>()
    private val _capsuleLiveData = MutableLiveData<List<AppendableTextItem>>()
    private val _deviceType = MutableLiveData<String>()

    companion object {
        private const val TAG = "QuickCommandCapsuleViewModel"

        // The request callbacks under the names CapsuleConsumer, CapsuleErrorFunction,
        // DispatchingConsumer and ViewModelListFunction call them by.

        /** A capsule item was clicked: the session's action gets the capsule, and the click is logged. */
        @JvmStatic
        fun invokeCapsuleClick(session: GetCapsulesSession, capsule: QuickCommandCapsule, context: Context) {
            session.actionOnClick.accept(capsule)
            BixbySaLogger.sendLog("555", "5552", capsule.name)
        }

        // Forwards to onCapsulesUpdated and hands back Unit typed as Any, as do the other handle
        // and apply functions below.
        @JvmStatic
        fun applyCapsules(viewModel: QuickCommandCapsuleViewModel, session: GetCapsulesSession, capsules: List<QuickCommandCapsule>): Any {
            viewModel.onCapsulesUpdated(session, capsules)
            return Unit
        }

        @JvmStatic
        fun handleCapsuleError(viewModel: QuickCommandCapsuleViewModel, error: Throwable): Any {
            viewModel.onErrorReceived(error)
            return Unit
        }

        @JvmStatic
        fun handleDeviceType(viewModel: QuickCommandCapsuleViewModel, deviceType: QuickCommandDeviceType): Any {
            viewModel.getDescription(deviceType.deviceTypeName)
            return Unit
        }

        @JvmStatic
        fun handleLoadError(viewModel: QuickCommandCapsuleViewModel, error: Throwable): Any {
            viewModel.onErrorReceived(error)
            return Unit
        }

        // Each invoke function just passes the value to the given callback and drops its result.
        @JvmStatic
        fun invokeCapsulesCallback(callback: Function1<Any?, Any?>, value: Any?) {
            callback.invoke(value)
        }

        @JvmStatic
        fun invokeErrorCallback(callback: Function1<Any?, Any?>, value: Any?) {
            callback.invoke(value)
        }

        @JvmStatic
        fun invokeDeviceTypeResultCallback(callback: Function1<Any?, Any?>, value: Any?) {
            callback.invoke(value)
        }

        @JvmStatic
        fun invokeLoadErrorCallback(callback: Function1<Any?, Any?>, value: Any?) {
            callback.invoke(value)
        }
    }

    val capsuleLiveData: LiveData<List<AppendableTextItem>>
        get() = _capsuleLiveData

    val deviceType: LiveData<String>
        get() = _deviceType

    val isLoadingDone: LiveData<Boolean>
        get() = _isLoadingDone

    fun isNetworkEnable(): LiveData<Boolean> {
        return _isNetworkEnable
    }

    /**
     * A fresh session is built on every call, even for the same device type.
     */
    fun load(deviceType: String, actionOnClick: Consumer<QuickCommandCapsule>) {
        BLog.i(TAG, "load($deviceType)")
        val session = GetCapsulesSession(deviceType, actionOnClick)
        // Clearing drops pending subscriptions from the previous session so its late results
        // cannot overwrite the new list, and the container stays usable for the adds that follow.
        compositeDisposable.clear()
        this.session = session
        load(session, session.useCase.request(false), true)
    }

    /**
     * With the defaults, the device type name is not fetched and the no-network status is still
     * posted.
     */
    private fun load(session: GetCapsulesSession, capsulePublisher: Single<List<QuickCommandCapsule>>, includeDescription: Boolean = false, informNoNetworkStatus: Boolean = true) {
        // When offline, no subscription is made, so the loading flag is set only if
        // informNoNetworkStatus is true.
        if (!isNetworkAvailable()) {
            if (informNoNetworkStatus) {
                postNoNetworkStatus()
            }
            return
        }
        postLoadingStatus()
        compositeDisposable.add(
            capsulePublisher.subscribe({ capsules ->
                onCapsulesUpdated(session, capsules)
            }, { error ->
                onErrorReceived(error)
            })
        )
        // Runs alongside the capsule request, and a failure in either one only reaches
        // onErrorReceived.
        if (includeDescription) {
            compositeDisposable.add(
                GetDeviceTypeDataUseCase().request(session.deviceType).subscribe({ deviceType ->
                    getDescription(deviceType.deviceTypeName)
                }, { error ->
                    onErrorReceived(error)
                })
            )
        }
    }

    private fun getDescription(deviceTypeName: String?) {
        _deviceType.postValue(deviceTypeName)
    }

    fun loadAllCapsules() {
        BLog.i(TAG, "loadAllCapsules()")
        val s = session
        // The isLoading check stops a second page request from overlapping one still in flight.
        if ((s != null) && !s.useCase.isLoading) {
            load(s, s.useCase.requestNextAll())
        }
    }

    fun loadMoreCapsules() {
        BLog.i(TAG, "loadMoreCapsules()")
        val s = session
        if ((s != null) && !s.useCase.isLoading) {
            // Passing false twice means a paging attempt while offline changes no status at all.
            load(s, s.useCase.request(true), false, false)
        }
    }

    /**
     * The session passed in is the one captured when the request was made, so the clicks call that
     * session's action even after a newer load replaces the field.
     */
    private fun onCapsulesUpdated(session: GetCapsulesSession, capsules: List<QuickCommandCapsule>) {
        BLog.i(TAG, "loadCapsules capsules : " + capsules.size)
        // Exactly the capsules from this emission are posted, and nothing here merges them with
        // earlier lists. For example, three capsules produce three items.
        val list = ArrayList<AppendableTextItem>(capsules.size)
        for (capsule in capsules) {
            val item = LayoutItem(capsule, CompanionUiLayoutIds.companionui_quick_command_capsule)
            item.H0("CONTENT", ConsumerCallback { context: Context ->
                session.actionOnClick.accept(capsule)
                BixbySaLogger.sendLog("555", "5552", capsule.name)
            })
            list.add(item)
        }
        // An empty list is still posted, which clears what is shown.
        _capsuleLiveData.postValue(list)
        postLoadingDoneStatus()
    }

    /**
     * Only the loading flag is set. The network flag keeps the true value posted when the request
     * began.
     */
    private fun onErrorReceived(error: Throwable) {
        _isLoadingDone.postValue(true)
        LogHelper.errorBLog("onErrorReceived: ", error.message, TAG)
    }

    /**
     * Observers can read the status pairs (network, done) as follows: (true, true) means done,
     * (true, false) means loading, and (false, true) means offline.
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
     * Disposing before super makes any later add to the container be disposed at once.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
