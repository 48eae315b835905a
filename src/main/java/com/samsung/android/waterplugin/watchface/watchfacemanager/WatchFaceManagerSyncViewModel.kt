/*
 * Turns two Rx streams from WatchFaceManagerSyncRepository into LiveData for the UI. The init
 * block subscribes to both when the ViewModel is built, and each emission goes to a companion
 * callback on the main thread. That callback posts a Response.Success only when the value
 * qualifies. The other public methods pass straight through to the repository. Both subscriptions
 * sit in one CompositeDisposable that onCleared disposes, so they end with the ViewModel.
 */
package com.samsung.android.waterplugin.watchface.watchfacemanager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.watchface.CustomizedDataSyncInfo
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import io.reactivex.Notification
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WatchFaceManagerSyncViewModel : ViewModel() {

    private val TAG = "WatchFaceManagerSyncViewModel"

    /**
     * Holds both repository subscriptions so onCleared can end them together; anything added after
     * disposal is disposed at once.
     */
    private var disposable = CompositeDisposable()
    private val _syncResourcesData = MutableLiveData<Response<Boolean>>()
    private val _syncFavoriteListData = MutableLiveData<Response<ArrayList<ExWatchFace>>>()
    private val _syncCustomizedDataSyncInfo = MutableLiveData<Response<CustomizedDataSyncInfo>>()

    /**
     * Subscribing here starts the flow before any observer attaches, and LiveData keeps the last
     * posted value for observers that come later.
     */
    init {
        observeSyncResourcesData()
        observeSyncFavoriteListData()
    }

    private fun observeSyncFavoriteListData() {
        WFLog.d(TAG, "observeSyncFavoriteListData")

        // subscribeOn puts the subscription work on the io scheduler, and observeOn delivers each
        // Notification on the main thread.
        disposable.add(
            WatchFaceManagerSyncRepository.syncFavoriteListData
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe { onSyncFavoriteNotified(this, it) })
    }

    private fun observeSyncResourcesData() {

        WFLog.d(TAG, "observeSyncResourcesData")

        disposable.add(
            WatchFaceManagerSyncRepository.getSyncResourcesData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe { onSyncResourcesNotified(this, it) })
    }

    override fun onCleared() {
        super.onCleared()
        WFLog.d(TAG, "onCleared()")

        disposable.dispose()
    }

    fun getDownloadWatchFaceList(): HashMap<String, Boolean?> {
        return WatchFaceManagerSyncRepository.getDownloadWatchFaceList()
    }

    fun selectedWatchFacesList(watch: ExWatchFace) {
        WatchFaceManagerSyncRepository.selectedWatchFace(watch)
    }

    fun cleanDownloadList() {
        WatchFaceManagerSyncRepository.cleanDownloadList()
    }

    fun getCustomizedFavoriteListFromWFM() {
        // This runs as fire-and-forget: the repository call runs on the IO dispatcher inside
        // viewModelScope, the coroutine is cancelled if the ViewModel is cleared, and its return
        // value is dropped.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                WatchFaceManagerSyncRepository.getCustomizedFavoriteListFromWFM()
            }
        }
    }

    fun getLatestSyncStatus(): CustomizedDataSyncInfo? {
        val sync = WatchFaceManagerSyncRepository.getLatestSyncStatus()
        // Safe calls let a null status log as "null, null" instead of throwing.
        WFLog.d(TAG, " ${sync?.syncStatus}, ${sync?.requestedId}")
        return sync
    }

    fun getSyncResourcesData(): LiveData<Response<Boolean>> {
        return _syncResourcesData
    }

    fun getSyncFavoriteListData(): LiveData<Response<ArrayList<ExWatchFace>>> {
        return _syncFavoriteListData
    }

    fun getSyncCustomizedDataSyncInfo(): LiveData<Response<CustomizedDataSyncInfo>> {
        return _syncCustomizedDataSyncInfo
    }

    /** The subscription callbacks (also called by WatchFaceManagerSyncCallback) and the Rx consumer's hand-ons. */
    companion object {
        private const val LOG_TAG = "WatchFaceManagerSyncViewModel"

        @JvmStatic
        fun onSyncFavoriteNotified(viewModel: WatchFaceManagerSyncViewModel, notification: Notification<*>) {
            WFLog.w(LOG_TAG, " value ${notification.value}")
            // Notification.value is null for completion and error notifications, so only an onNext
            // that carries a list reaches postValue. postValue moves the list to the main thread,
            // and if several posts arrive before it runs, only the last one is delivered.
            @Suppress("UNCHECKED_CAST")
            val list = notification.value as ArrayList<ExWatchFace>?
            if (list != null) {
                viewModel._syncFavoriteListData.postValue(Response.Success(list))
            }
        }

        @JvmStatic
        fun onSyncResourcesNotified(viewModel: WatchFaceManagerSyncViewModel, notification: Notification<*>) {
            WFLog.d(LOG_TAG, " value ${notification.value}")
            // Only a status of 2 posts Success(true). For example, a value of 1, or null from a
            // completion notification, posts nothing and leaves the previous value in place.
            val syncStatus = notification.value as Int?
            if (syncStatus == 2) {
                viewModel._syncResourcesData.postValue(Response.Success(true))
            }
        }

        @JvmStatic
        fun invokeFavoriteListCallback(handler: WatchFaceManagerSyncCallback, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeResourcesCallback(handler: WatchFaceManagerSyncCallback, value: Any?) {
            handler.invoke(value)
        }
    }
}
