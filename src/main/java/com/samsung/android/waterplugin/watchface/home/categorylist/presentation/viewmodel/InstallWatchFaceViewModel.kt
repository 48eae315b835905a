/*
 * Bridges the install repository's Rx streams to LiveData for the UI. Construction subscribes to
 * both the overall status stream and the per-download progress stream, running upstream work on
 * the io scheduler and delivering on the main thread. The companion callbacks unwrap each item and
 * post it to LiveData, and onCleared disposes both subscriptions together. installWatchFace flags
 * the UI first, asks the repository to install, then posts Running. The forward helpers hand a
 * value on unchanged to a callback's invoke.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.model.DownloadWatchFaceInfo
import com.samsung.android.waterplugin.watchface.home.categorylist.repository.InstallationResult
import com.samsung.android.waterplugin.watchface.home.categorylist.repository.InstallationWatchFaceRepository
import io.reactivex.Notification
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

private const val TAG = "InstallWatchFaceViewModel"

class InstallWatchFaceViewModel : ViewModel() {
    /**
     * Overall install outcome: Running comes from installWatchFace, then Success or Error comes
     * from the repository stream.
     */
    private val _installWatchFaceStatus = MutableLiveData<Response<InstallationResult>>()
    /**
     * Only ever set to true, once per installWatchFace call, before the repository is asked to
     * install.
     */
    private val _updateInstallStatus = MutableLiveData<Boolean>()
    private val _installWatchFaceProgressStatus =
        MutableLiveData<Response<ArrayList<DownloadWatchFaceInfo>>>()
    /**
     * Holds both stream subscriptions so onCleared can end them with one dispose call.
     */
    private var disposable = CompositeDisposable()

    /**
     * Subscribing here means updates are received for the view model's whole lifetime, even before
     * any install is started.
     */
    init {
        observeInstallWatchFaceStatus()
        observeInstallWatchFaceProgressStatus()
    }

    fun getInstallWatchFaceProgressStatus(): LiveData<Response<ArrayList<DownloadWatchFaceInfo>>> {
        return _installWatchFaceProgressStatus
    }

    fun getInstallWatchFaceStatus(): LiveData<Response<InstallationResult>> {
        return _installWatchFaceStatus
    }

    fun getUpdateInstallStatus(): LiveData<Boolean> {
        return _updateInstallStatus
    }

    override fun onCleared() {
        super.onCleared()
        WFLog.d(TAG, "onCleared()")
        disposable.dispose()
    }

    fun installWatchFace(packageName: String) {
        updateUIBeforeInstall()
        InstallationWatchFaceRepository.installWatchFace(packageName)
        // Running is posted after the request is made; postValue defers delivery to the main
        // thread, so observers receive it later, not during this call, and if several posts land
        // before that runs only the last is seen.
        _installWatchFaceStatus.postValue(Response.Running)
    }

    private fun observeInstallWatchFaceProgressStatus() {
        WFLog.d(TAG, "getInstallWatchFaceProgressStatus()")
        // subscribeOn puts the upstream subscription on the io scheduler wherever it sits in the
        // chain, and observeOn runs the callbacks on the main thread; a terminal error ends this
        // subscription, so later progress is not received.
        disposable.add(
            InstallationWatchFaceRepository.installWatchFaceProgressStatus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ onInstallNotification(this, it) }, { onInstallError(this, it) })
        )


    }

    private fun observeInstallWatchFaceStatus() {
        disposable.add(
            InstallationWatchFaceRepository.installWatchFaceStatus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ onInstallResultNotification(this, it) }, { onInstallResultError(this, it) })
        )

    }

    private fun updateUIBeforeInstall() {
        _updateInstallStatus.postValue(true)
    }

    /** The subscription callbacks, also called by InstallWatchFaceViewModelCallback. */
    companion object {
        @JvmStatic
        fun onInstallNotification(viewModel: InstallWatchFaceViewModel, notification: Notification<out ArrayList<DownloadWatchFaceInfo>?>) {
            // Only onNext notifications carry a value; error or completion notifications arriving
            // as items have a null value and are dropped without touching LiveData.
            notification.value?.let { progressList ->
                viewModel._installWatchFaceProgressStatus.postValue(Response.Success(progressList))
            }
        }

        @JvmStatic
        fun onInstallError(viewModel: InstallWatchFaceViewModel, error: Throwable) {
            // error.message can be null when the throwable has none; the throwable itself is kept
            // alongside it.
            viewModel._installWatchFaceProgressStatus.postValue(Response.Error(error.message, error))
        }

        @JvmStatic
        fun onInstallResultNotification(viewModel: InstallWatchFaceViewModel, notification: Notification<out InstallationResult?>) {
            // Same unwrapping as onInstallNotification: a notification with a null value posts
            // nothing.
            notification.value?.let { installationResult ->
                viewModel._installWatchFaceStatus.postValue(Response.Success(installationResult))
            }
        }

        @JvmStatic
        fun onInstallResultError(viewModel: InstallWatchFaceViewModel, error: Throwable) {
            viewModel._installWatchFaceStatus.postValue(Response.Error(error.message, error))
        }

        /* The Rx consumer's hand-ons (CustomizationViewModelConsumer): each value goes to the callback. */

        @JvmStatic
        fun forwardProgressUpdate(callback: InstallWatchFaceViewModelCallback, value: Any?) {
            // Passes the value through unchanged; the four forward helpers differ only in name.
            callback.invoke(value)
        }

        @JvmStatic
        fun forwardProgressValue(callback: InstallWatchFaceViewModelCallback, value: Any?) {
            callback.invoke(value)
        }

        @JvmStatic
        fun forwardStatusUpdate(callback: InstallWatchFaceViewModelCallback, value: Any?) {
            callback.invoke(value)
        }

        @JvmStatic
        fun forwardStatusValue(callback: InstallWatchFaceViewModelCallback, value: Any?) {
            callback.invoke(value)
        }
    }
}
