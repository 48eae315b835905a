package com.samsung.android.waterplugin.watchface.common.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.repository.IdleWatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.WFLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

private const val TAG = "IdleWatchFaceViewModel"

class IdleWatchFaceViewModel : ViewModel() {
    private val _idleWatchFace: MutableLiveData<Response<ExWatchFace>> = MutableLiveData()
    private val _idleWatchFaceRestore: MutableLiveData<Response<String>> = MutableLiveData()
    /**
     * The getter reads the backing field when it is called, so it can be declared above that
     * field.
     */
    val updateWatchFaceType: LiveData<Response<Pair<String, String>>>
        get() = _updateWatchFaceType
    private val _updateWatchFaceType: MutableLiveData<Response<Pair<String, String>>> =
        MutableLiveData()

    private var disposable = CompositeDisposable()


    // Its JVM getter is renamed: getIdleWatchFace() is the request below.
    @get:JvmName("idleWatchFaceLiveData")
    val idleWatchFace: LiveData<Response<ExWatchFace>>
        get() = _idleWatchFace

    val idleWatchFaceRestore: LiveData<Response<String>>
        get() = _idleWatchFaceRestore


    init {
        // Both subscriptions start when the ViewModel is built. Each LiveData begins at Running
        // before any result arrives.
        observeIdleWatchFace()
        observeIdleWatchFaceRestore()
    }

    private fun observeIdleWatchFace() {
        disposable.add(
            IdleWatchFaceRepository.idleWatchFace
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { _idleWatchFace.postValue(Response.Running) }
                .subscribe({
                    WFLog.d(
                        TAG,
                        "observeIdleWatchFace:: ${it.value}"
                    )
                    // A null value throws here. RxJava then hands the exception to the error
                    // branch below and ends the subscription, so no later watch face is posted.
                    _idleWatchFace.postValue(Response.Success(it.value!!))
                }, {
                    _idleWatchFace.postValue(Response.Error(it.message, it))
                })
        )
    }

    private fun observeIdleWatchFaceRestore() {
        disposable.add(
            IdleWatchFaceRepository.idleWatchFaceRestore
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { _idleWatchFaceRestore.postValue(Response.Running) }
                .subscribe({
                    WFLog.w(
                        TAG,
                        "observeIdleWatchFaceRestore(): Success"
                    )
                    _idleWatchFaceRestore.postValue(Response.Success(it.value!!))
                }, {
                    WFLog.w(
                        TAG,
                        "observeIdleWatchFaceRestore(): Error"
                    )
                    // As with any RxJava error, the restore stream stops after this. No further
                    // restore results are posted.
                    _idleWatchFaceRestore.postValue(Response.Error(it.message, it))
                })
        )
    }

    fun getUpdateWatchFaceType() {
        WFLog.d(TAG, "getUpdateWatchFaceType()")
        // Each call adds another subscription to the same LiveData. All of them stay active until
        // onCleared.
        disposable.add(
            IdleWatchFaceRepository.updateWatchFaceType
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { _updateWatchFaceType.postValue(Response.Running) }
                .subscribe({
                    _updateWatchFaceType.postValue(Response.Success(it.value!!))
                }, {
                    _updateWatchFaceType.postValue(Response.Error(it.message, it))
                })
        )
    }

    fun setIdleWatchFace(packageName: String, className: String, favoriteId: Int) {
        // Posted straight away, before the repository call runs. It stays until the subscription
        // in observeIdleWatchFace posts a newer value.
        _idleWatchFace.postValue(Response.Running)
        Observable.fromCallable {
            IdleWatchFaceRepository.setIdleWatchFace(
                packageName, className, favoriteId
            )
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    fun getIdleWatchFace() {
        // The result is dropped here. The LiveData only changes through the subscriptions started
        // in init.
        Observable.fromCallable {
            IdleWatchFaceRepository.getIdleWatchFace()
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    fun startEditWSLWatchface(packageName: String, className: String, favoriteId: Int) {
        Observable.fromCallable {
            IdleWatchFaceRepository.startEditWSLWatchface(
                packageName, className, favoriteId
            )
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    override fun onCleared() {
        super.onCleared()
        WFLog.d(TAG, "onCleared()")
        // Disposes every subscription added in init and by getUpdateWatchFaceType.
        disposable.dispose()
    }

}
