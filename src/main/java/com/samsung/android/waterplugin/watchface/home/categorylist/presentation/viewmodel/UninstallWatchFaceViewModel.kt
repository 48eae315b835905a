/*
 * Exposes the uninstall repository's result stream as LiveData. The init block subscribes once,
 * running upstream on the io scheduler and delivering on the main thread. Each onNext item, a
 * package name paired with a Boolean, is posted as Success, and a stream error is posted as Error.
 * unInstallWatchFace only forwards the package list, so results arrive solely through this
 * subscription, which onCleared disposes.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.repository.WatchFaceUninstallationRepository
import io.reactivex.Notification
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

private const val TAG = "UninstallWatchFaceViewModel"

class UninstallWatchFaceViewModel : ViewModel() {

    /**
     * Holds the package name and Boolean pair exactly as the repository emits it.
     */
    private val _uninstallWatchFaceStatus = MutableLiveData<Response<Pair<String, Boolean>>>()
    private var disposable = CompositeDisposable()

    init {
        observeUninstallWatchFaceStatus()
    }

    val uninstallWatchFaceStatus: LiveData<Response<Pair<String, Boolean>>>
        get() = _uninstallWatchFaceStatus


    override fun onCleared() {
        super.onCleared()
        WFLog.d(TAG, "onCleared()")
        disposable.dispose()
    }

    /**
     * Nothing is posted here, so observers see no Running state, only what the stream emits later.
     */
    fun unInstallWatchFace(packageNameList: ArrayList<String>) {
        WatchFaceUninstallationRepository.uninstallWatchFace(packageNameList)
    }


    private fun observeUninstallWatchFaceStatus() {
        disposable.add(
            WatchFaceUninstallationRepository.uninstallWatchFaceStatus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ onUninstallNotification(this, it) }, { onUninstallError(this, it) })
        )
    }

    /** The subscription callbacks (also called by UninstallWatchFaceViewModelCallback) and the Rx consumer's hand-ons. */
    companion object {
        @JvmStatic
        fun onUninstallNotification(viewModel: UninstallWatchFaceViewModel, notification: Notification<out Pair<String, Boolean>?>) {
            // Notifications without a value, such as error or completion items, leave LiveData
            // unchanged.
            notification.value?.let { uninstallResult ->
                viewModel._uninstallWatchFaceStatus.postValue(Response.Success(uninstallResult))
            }
        }

        @JvmStatic
        fun onUninstallError(viewModel: UninstallWatchFaceViewModel, error: Throwable) {
            viewModel._uninstallWatchFaceStatus.postValue(Response.Error(error.message, error))
        }

        @JvmStatic
        fun forwardUninstallValue(handler: UninstallWatchFaceViewModelCallback, value: Any?) {
            // Hands the value unchanged to the handler's invoke, as forwardUninstallUpdate does
            // too.
            handler.invoke(value)
        }

        @JvmStatic
        fun forwardUninstallUpdate(handler: UninstallWatchFaceViewModelCallback, value: Any?) {
            handler.invoke(value)
        }
    }
}
