/*
 * Publishes the watch face category lists from WatchFaceCategoryListRepository as LiveData wrapped
 * in Response. The init block subscribes to the repository stream, so the subscription exists
 * before any load is requested. getCategoryList then triggers a load on an io thread, and its
 * result arrives through that stream, not as a return value. Items and errors are delivered on the
 * main thread and stored as Response.Success or Response.Error. The subscription is disposed in
 * onCleared.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.repository.WatchFaceCategoryListRepository
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class CategoryListViewModel : ViewModel() {

    private val TAG = "CategoryListViewModel"
    private val disposable = CompositeDisposable()

    /**
     * Holds null until the stream delivers its first item or error.
     */
    private val _categoryLists: MutableLiveData<Response<ArrayList<WatchFaceCategory>>?> = MutableLiveData()
    val categoryLists: LiveData<Response<ArrayList<WatchFaceCategory>>?> = _categoryLists

    init {
        observeCategoryList()
    }

    /**
     * Fire-and-forget: the Observable's own result is discarded, and the data reaches observers
     * only through observeCategoryList.
     */
    fun getCategoryList() {
        Observable.fromCallable<Unit> { WatchFaceCategoryListRepository.getWatchFaceCategoryLists() }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    private fun observeCategoryList() {
        // observeOn(main thread) is why the success and error callbacks can use setValue, which
        // must run on the main thread.
        disposable.add(
            WatchFaceCategoryListRepository.watchFaceCategoryList
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ onCategoryListSuccess(this, it) }, { onCategoryListError(this, it) })
        )
    }

    override fun onCleared() {
        super.onCleared()
        WFLog.d(TAG, "onCleared()")
        disposable.dispose()
    }

    /** The subscription callbacks (also called by CategoryListViewModelCallback) and the Rx consumer's hand-ons. */
    companion object {
        /** The background request for the categories (they come through the stream). */
        @JvmStatic
        fun fetchCategoryLists(): Unit? {
            WatchFaceCategoryListRepository.getWatchFaceCategoryLists()
            return Unit
        }

        @JvmStatic
        fun onCategoryListSuccess(viewModel: CategoryListViewModel, notification: Notification<out ArrayList<WatchFaceCategory>?>) {
            // Only an onNext Notification carries a value; for an error or completion Notification
            // the value is null and !! throws.
            viewModel._categoryLists.value = Response.Success(notification.value!!)
        }

        @JvmStatic
        fun onCategoryListError(viewModel: CategoryListViewModel, error: Throwable) {
            // error.message can be null, so the Error response may carry no message.
            viewModel._categoryLists.value = Response.Error(error.message, error)
        }

        @JvmStatic
        fun invokeOnNext(handler: CategoryListViewModelCallback, value: Any?) {
            // invokeOnNext and invokeOnError both pass the value unchanged to the handler; they
            // differ only in name.
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeOnError(handler: CategoryListViewModelCallback, value: Any?) {
            handler.invoke(value)
        }
    }
}
