/*
 * Publishes the festival watch face list from FestivalWatchFaceRepository as LiveData wrapped in
 * Response. The init block subscribes to the repository stream, and getFestivalWatchFaceList then
 * asks the repository to load on an io thread. The loaded list comes back through that stream
 * rather than from the request call. Items and errors are observed on the main thread and stored
 * as Response.Success or Response.Error with postValue. The subscription is disposed in onCleared.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.model.FestivalWatchFace
import com.samsung.android.waterplugin.watchface.home.categorylist.repository.FestivalWatchFaceRepository
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class FestivalWatchFaceViewModel : ViewModel() {
    private val TAG = "FestivalWatchFaceViewModel"

    private val disposable = CompositeDisposable()

    /**
     * Holds no value until the first post.
     */
    private val _festivalWatchFaceList: MutableLiveData<Response<ArrayList<FestivalWatchFace>>> = MutableLiveData()
    val festivalWatchFaceList: LiveData<Response<ArrayList<FestivalWatchFace>>> = _festivalWatchFaceList

    init {
        observeFestivalWatchFaceList()
    }

    /**
     * The callable runs fetchFestivalWatchFaces on an io thread; its returned Unit is discarded.
     */
    fun getFestivalWatchFaceList() {
        Observable.fromCallable<Unit> { fetchFestivalWatchFaces() }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    private fun observeFestivalWatchFaceList() {
        // Subscribed from init, so the stream is already observed before the first load request.
        disposable.add(
            FestivalWatchFaceRepository.festivalWatchFaceList
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ onFestivalListSuccess(this, it) }, { onFestivalListError(this, it) })
        )
    }

    override fun onCleared() {
        super.onCleared()
        WFLog.d(TAG, "onCleared()")
        disposable.dispose()
    }

    /** The subscription callbacks (also called by FestivalWatchFaceViewModelCallback) and the Rx consumer's hand-ons. */
    companion object {
        /** The background request for the festival watch faces (they come through the stream). */
        @JvmStatic
        fun fetchFestivalWatchFaces(): Unit? {
            FestivalWatchFaceRepository.loadFestivalWatchFaceList()
            // Returns Unit rather than null, because RxJava 2's fromCallable treats a null result
            // as an error.
            return Unit
        }

        @JvmStatic
        fun onFestivalListSuccess(viewModel: FestivalWatchFaceViewModel, notification: Notification<out ArrayList<FestivalWatchFace>?>) {
            // Uses postValue even though it is already on the main thread, so delivery happens on
            // a later main-thread pass. If two posts arrive before that pass, only the later one
            // is seen. A Notification without a value, such as an error or completion, makes !!
            // throw.
            viewModel._festivalWatchFaceList.postValue(Response.Success(notification.value!!))
        }

        @JvmStatic
        fun onFestivalListError(viewModel: FestivalWatchFaceViewModel, error: Throwable) {
            // error.message can be null, so the Error response may carry no message.
            viewModel._festivalWatchFaceList.postValue(Response.Error(error.message, error))
        }

        @JvmStatic
        fun invokeOnNext(handler: FestivalWatchFaceViewModelCallback, value: Any?) {
            // invokeOnNext and invokeOnError both pass the value unchanged to the handler.
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeOnError(handler: FestivalWatchFaceViewModelCallback, value: Any?) {
            handler.invoke(value)
        }
    }
}
