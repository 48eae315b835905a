package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.model.DownloadWatchFaceInfo
import com.samsung.android.waterplugin.watchface.home.categorylist.repository.InstallationResult
import com.samsung.android.waterplugin.watchface.home.categorylist.repository.InstallationWatchFaceRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

private const val TAG = "InstallWatchFaceViewModel"

/**
 * Exposes install state from the repository singleton as LiveData. Every value is sent with
 * postValue, so it may be set from any thread.
 */
class InstallWatchFaceViewModel : ViewModel() {
    private val _installWatchFaceStatus = MutableLiveData<Response<InstallationResult>>()
    private val _updateInstallStatus = MutableLiveData<Boolean>()
    private val _installWatchFaceProgressStatus =
        MutableLiveData<Response<ArrayList<DownloadWatchFaceInfo>>>()
    private var disposable = CompositeDisposable()

    /**
     * Subscribing here means progress and results are collected before the first installWatchFace
     * call can emit them.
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
        // The repository is a singleton and outlives this view model. Its subscriptions must be
        // dropped here, or they would keep posting into this instance.
        disposable.dispose()
    }

    /**
     * Observers see the update flag first, then Running once the request has been handed to the
     * repository.
     */
    fun installWatchFace(packageName: String) {
        updateUIBeforeInstall()
        InstallationWatchFaceRepository.installWatchFace(packageName)
        _installWatchFaceStatus.postValue(Response.Running)
    }

    private fun observeInstallWatchFaceProgressStatus() {
        WFLog.d(TAG, "getInstallWatchFaceProgressStatus()")
        disposable.add(
            InstallationWatchFaceRepository.installWatchFaceProgressStatus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // Only onNext notifications carry a value. An error notification has none
                        // and is not forwarded; Response.Error is posted only when the stream
                        // itself terminates.
                        it.value?.let { progressList ->
                            _installWatchFaceProgressStatus.postValue(
                                Response.Success(
                                    progressList
                                )
                            )
                        }

                    },
                    {
                        _installWatchFaceProgressStatus.postValue(
                            Response.Error(
                                it.message,
                                it
                            )
                        )
                    }
                )
        )


    }

    private fun observeInstallWatchFaceStatus() {
        disposable.add(
            InstallationWatchFaceRepository.installWatchFaceStatus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        it.value?.let { installationResult ->
                            _installWatchFaceStatus.postValue(Response.Success(installationResult))
                        }
                    },
                    {
                        _installWatchFaceStatus.postValue(Response.Error(it.message, it))
                    }
                )
        )

    }

    private fun updateUIBeforeInstall() {
        _updateInstallStatus.postValue(true)
    }
}
