/*
 * Keeps three watch-face results for the UI as LiveData of Response values: the current idle face,
 * a restore result and an update of the face type. The idle-face and restore streams are
 * subscribed in init, and the update-type stream only when getUpdateWatchFaceType is called.
 * Companion callbacks map each subscription start, value and error to Running, Success or Error.
 * setIdleWatchFace, startEditWSLWatchface and getIdleWatchFace start repository work on the io
 * scheduler through fromCallable without tracking it. Every stream subscription goes into one
 * CompositeDisposable that onCleared disposes.
 */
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
import io.reactivex.Notification
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

private const val TAG = "IdleWatchFaceViewModel"

class IdleWatchFaceViewModel : ViewModel() {
    private val _idleWatchFace: MutableLiveData<Response<ExWatchFace>> = MutableLiveData()
    private val _idleWatchFaceRestore: MutableLiveData<Response<String>> = MutableLiveData()
    /**
     * The getter reads _updateWatchFaceType only when called, so declaring the backing field below
     * it is fine.
     */
    val updateWatchFaceType: LiveData<Response<Pair<String, String>>>
        get() = _updateWatchFaceType
    private val _updateWatchFaceType: MutableLiveData<Response<Pair<String, String>>> =
        MutableLiveData()

    /**
     * Must stay above init: initializers run in source order, and both observe calls add to this
     * field.
     */
    private var disposable = CompositeDisposable()


    // Its JVM getter is renamed: getIdleWatchFace() is the request below.
    @get:JvmName("idleWatchFaceLiveData")
    val idleWatchFace: LiveData<Response<ExWatchFace>>
        get() = _idleWatchFace

    val idleWatchFaceRestore: LiveData<Response<String>>
        get() = _idleWatchFaceRestore


    /**
     * Runs after every property above, so the LiveData fields and disposable exist before the
     * streams subscribe. Both doOnSubscribe callbacks post Running here.
     */
    init {
        observeIdleWatchFace()
        observeIdleWatchFaceRestore()
    }

    private fun observeIdleWatchFace() {
        disposable.add(
            IdleWatchFaceRepository.idleWatchFace
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { onIdleWatchFaceSubscribe(this, it) }
                .subscribe({ onIdleWatchFaceNext(this, it) }, { onIdleWatchFaceError(this, it) })
        )
    }

    private fun observeIdleWatchFaceRestore() {
        disposable.add(
            IdleWatchFaceRepository.idleWatchFaceRestore
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { onIdleRestoreSubscribe(this, it) }
                .subscribe({ onIdleRestoreNext(this, it) }, { onIdleRestoreError(this, it) })
        )
    }

    /**
     * Each call makes another subscription and adds it to disposable without disposing earlier
     * ones. Calling twice therefore posts Running twice and delivers each later value to both
     * subscriptions. A call made after onCleared is disposed at once, because a disposed
     * CompositeDisposable disposes anything added to it.
     */
    fun getUpdateWatchFaceType() {
        WFLog.d(TAG, "getUpdateWatchFaceType()")
        disposable.add(
            IdleWatchFaceRepository.updateWatchFaceType
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { onUpdateWatchFaceSubscribe(this, it) }
                .subscribe({ onUpdateWatchFaceTypeNext(this, it) }, { onUpdateWatchFaceTypeError(this, it) })
        )
    }

    fun setIdleWatchFace(packageName: String, className: String, favoriteId: Int) {
        // Running is posted here because the idle-face stream's own doOnSubscribe fired only once,
        // at init.
        _idleWatchFace.postValue(Response.Running)
        // Differs from startEditWSLWatchface only in its last argument and in the Running post.
        // Neither subscription is kept in disposable, so onCleared does not cancel them.
        Observable.fromCallable(WatchFaceCallable(packageName, className, favoriteId, 1))
            .subscribeOn(Schedulers.io()).subscribe()
    }

    fun getIdleWatchFace() {
        // The callable's result is dropped, so observers see a new face only if the repository
        // pushes it into the idleWatchFace stream.
        Observable.fromCallable {
            IdleWatchFaceRepository.getIdleWatchFace()
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    fun startEditWSLWatchface(packageName: String, className: String, favoriteId: Int) {
        Observable.fromCallable(WatchFaceCallable(packageName, className, favoriteId, 0))
            .subscribeOn(Schedulers.io()).subscribe()
    }

    override fun onCleared() {
        super.onCleared()
        WFLog.d(TAG, "onCleared()")
        disposable.dispose()
    }

    /** The subscription callbacks and background actions, also called by IdleWatchFaceHandler and WatchFaceCallable. */
    companion object {
        /**
         * Same text as the file-level TAG; the companion callbacks log with this one.
         */
        private const val LOG_TAG = "IdleWatchFaceViewModel"

        /** The background request for the watch's face (its answer comes through the stream). */
        @JvmStatic
        fun refreshIdleWatchFace(): Unit? {
            // Nothing here schedules the call, so it runs on the caller's thread. The Unit? return
            // is always Unit.
            IdleWatchFaceRepository.getIdleWatchFace()
            return Unit
        }

        @JvmStatic
        fun onIdleWatchFaceSubscribe(viewModel: IdleWatchFaceViewModel, disposable: Disposable?) {
            // Fires only when the stream is subscribed in init, so later requests do not reset
            // this LiveData to Running on their own.
            viewModel._idleWatchFace.postValue(Response.Running)
        }

        /**
         * A null value throws here. RxJava then hands the exception to the error branch and ends
         * the subscription, so no later watch face is posted.
         */
        @JvmStatic
        fun onIdleWatchFaceNext(viewModel: IdleWatchFaceViewModel, notification: Notification<ExWatchFace>) {
            // Logs before the unwrap, so a null value still appears in the log just ahead of the
            // failure.
            WFLog.d(LOG_TAG, "observeIdleWatchFace:: ${notification.value}")
            viewModel._idleWatchFace.postValue(Response.Success(notification.value!!))
        }

        @JvmStatic
        fun onIdleWatchFaceError(viewModel: IdleWatchFaceViewModel, error: Throwable) {
            // error.message can be null; the Throwable goes along so observers still get the
            // cause.
            viewModel._idleWatchFace.postValue(Response.Error(error.message, error))
        }

        @JvmStatic
        fun onIdleRestoreSubscribe(viewModel: IdleWatchFaceViewModel, disposable: Disposable?) {
            viewModel._idleWatchFaceRestore.postValue(Response.Running)
        }

        @JvmStatic
        fun onIdleRestoreNext(viewModel: IdleWatchFaceViewModel, notification: Notification<String>) {
            WFLog.w(LOG_TAG, "observeIdleWatchFaceRestore(): Success")
            // As in onIdleWatchFaceNext, a null value throws and moves to the error branch.
            viewModel._idleWatchFaceRestore.postValue(Response.Success(notification.value!!))
        }

        /** As with any RxJava error, the restore stream stops after this. */
        @JvmStatic
        fun onIdleRestoreError(viewModel: IdleWatchFaceViewModel, error: Throwable) {
            WFLog.w(LOG_TAG, "observeIdleWatchFaceRestore(): Error")
            viewModel._idleWatchFaceRestore.postValue(Response.Error(error.message, error))
        }

        @JvmStatic
        fun onUpdateWatchFaceSubscribe(viewModel: IdleWatchFaceViewModel, disposable: Disposable?) {
            // Fires on each getUpdateWatchFaceType call, since each call subscribes anew.
            viewModel._updateWatchFaceType.postValue(Response.Running)
        }

        @JvmStatic
        fun onUpdateWatchFaceTypeNext(viewModel: IdleWatchFaceViewModel, notification: Notification<Pair<String, String>>) {
            // A null pair throws here too, ending this subscription.
            viewModel._updateWatchFaceType.postValue(Response.Success(notification.value!!))
        }

        @JvmStatic
        fun onUpdateWatchFaceTypeError(viewModel: IdleWatchFaceViewModel, error: Throwable) {
            viewModel._updateWatchFaceType.postValue(Response.Error(error.message, error))
        }

        /** Starts editing the watch face on the watch (background thread). */
        @JvmStatic
        fun startEditWSLWatchfaceAction(favoriteId: Int, packageName: String, className: String): Any {
            // favoriteId comes first in this signature but last in the repository call, so keep
            // the order straight at call sites. Unit is returned as a non-null Any.
            IdleWatchFaceRepository.startEditWSLWatchface(packageName, className, favoriteId)
            return Unit
        }

        /** Makes the watch face the watch's idle face (background thread). */
        @JvmStatic
        fun setIdleWatchFaceAction(favoriteId: Int, packageName: String, className: String): Any {
            // Same argument reordering as startEditWSLWatchfaceAction: favoriteId is taken first
            // and passed last.
            IdleWatchFaceRepository.setIdleWatchFace(packageName, className, favoriteId)
            return Unit
        }

        /** Rx consumers over the handlers (MedicalInfoActionConsumer 8 to 16): each value goes to its handler. */
        @JvmStatic
        fun invokeUpdateStatus(handler: IdleWatchFaceHandler, value: Any?) {
            // All nine consumers share this body, passing value to handler.invoke unchanged, and
            // only their names mark the call site.
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeUpdateError(handler: IdleWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeRestoreDoOnSubscribe(handler: IdleWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeRestoreRunning(handler: IdleWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeRestoreSuccess(handler: IdleWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeIdleWatchFaceSubscribe(handler: IdleWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeIdleWatchFaceNext(handler: IdleWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeIdleWatchFaceError(handler: IdleWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeUpdateSubscribe(handler: IdleWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }
    }
}
