package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.model.FestivalWatchFace
import com.samsung.android.waterplugin.watchface.home.categorylist.repository.FestivalWatchFaceRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class FestivalWatchFaceViewModel : ViewModel() {
    private val TAG = "FestivalWatchFaceViewModel"

    private val disposable = CompositeDisposable()

    private val _festivalWatchFaceList: MutableLiveData<Response<ArrayList<FestivalWatchFace>>> = MutableLiveData()
    val festivalWatchFaceList: LiveData<Response<ArrayList<FestivalWatchFace>>> = _festivalWatchFaceList

    /**
     * The subscription starts at construction so festivalWatchFaceList receives every repository
     * emission. getFestivalWatchFaceList only triggers the fetch.
     */
    init {
        observeFestivalWatchFaceList()
    }

    fun getFestivalWatchFaceList() {
        // The callable's result is discarded; the list arrives through the observed stream.
        Observable.fromCallable<Unit> { FestivalWatchFaceRepository.festivalWatchFaceList }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    private fun observeFestivalWatchFaceList() {
        disposable.add(
            FestivalWatchFaceRepository.festivalWatchFaceList
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Delivery is already on the main thread, but postValue still defers the
                    // update to a later main-loop pass.
                    _festivalWatchFaceList.postValue(Response.Success(it.value!!))
                }, {
                    // An error ends the Rx subscription; no further lists are delivered to this
                    // LiveData.
                    _festivalWatchFaceList.postValue(Response.Error(it.message, it))
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        WFLog.d(TAG, "onCleared()")
        disposable.dispose()
    }

    /** The Rx consumer's hand-ons: each value goes to its handler. */
    companion object {
        @JvmStatic
        fun invokeOnNext(handler: FestivalWatchFaceViewModelCallback, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeOnError(handler: FestivalWatchFaceViewModelCallback, value: Any?) {
            handler.invoke(value)
        }
    }
}
