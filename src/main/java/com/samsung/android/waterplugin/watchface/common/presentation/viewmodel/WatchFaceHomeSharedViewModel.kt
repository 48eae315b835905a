/*
 * Holds UI state that a home screen's activity and fragments share. Each value lives in a private
 * MutableLiveData, is exposed read-only through a getter, and is written by a small setter. During
 * construction, init subscribes to three Rx streams from repositories, working on the io scheduler
 * and delivering on the main thread, and each result goes through a companion callback. Any event
 * or error from either clock change progress stream recomputes whether the clock change queue is
 * non-empty. Results from the watch face manager card stream are posted as Success. One
 * CompositeDisposable holds every subscription, and onCleared disposes it.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.viewmodel

import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.repository.IdleWatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.repository.MyWatchFaceListRepository
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.model.WatchFaceClockChangeQueue
import com.samsung.android.waterplugin.watchface.watchfacemanager.WatchFaceManagerSyncRepository
import com.samsung.android.watchfaces.premiumanalog.LogUtils

import io.reactivex.Notification
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** It is used for sharing data between Fragments and Activity. */
class WatchFaceHomeSharedViewModel : ViewModel() {
    private val TAG = "WatchFaceHomeSharedViewModel"

    /**
     * Collects the three subscriptions made in init so onCleared can end them together; once
     * disposed, anything added later is disposed at once.
     */
    private var disposable = CompositeDisposable()
    /**
     * Only onHomeEventNext writes this, and only Success values, so observers never see Running or
     * Error here.
     */
    private val _watchFaceManagerCard = MutableLiveData<Response<Boolean>>()
    private val _toastMessage = MutableLiveData<Pair<String, Int>>()
    private val _loadingStatus = MutableLiveData<Boolean>()
    private val _progressBarStatus = MutableLiveData<Boolean>()
    private val _scroll = MutableLiveData<Int>()
    private val _goToPhotoWatchFace = MutableLiveData<ActivityResult>()
    /**
     * True while WatchFaceClockChangeQueue is non-empty; it is recomputed on every event or error
     * from either progress stream.
     */
    private val _clockChangeProgressStatus = MutableLiveData<Boolean>()
    private val _appBarLayoutProperty = MutableLiveData<Pair<Int,Int>>()
    private val _isExpandAppBarLayout  = MutableLiveData<Boolean>()

    var isTouchEventFlag = false
    var fromPortraitWFToCategoryWF = false
    // 2 when the app bar is expanded, 1 when it is collapsed
    var curFavouriteListViewState = 2
    var initialLoadingCategoryDone = false
    var isFromOutside = false
    /**
     * Starts as WatchFaceOrderType(true, null); the private setter means outside code can change
     * it only through updateWatchFaceOrderType.
     */
    var watchfaceOrderType  = WatchFaceOrderType(true, null)
        private set

    fun updateWatchFaceOrderType(order: WatchFaceOrderType){
        watchfaceOrderType = order
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so disposable and the
     * LiveData fields above are ready before the subscriptions can call back into them.
     */
    init {
        observeClockChangeProgress()
        observeWatchFaceManagerCard()
    }

    /**
     * Uses setValue, so it must be called on the main thread; each call replaces both numbers
     * together, for example offset -120 with state 1 gives Pair(-120, 1).
     */
    fun updateAppBarPosition(offset: Int,state:Int){
        _appBarLayoutProperty.value = Pair(offset, state)
    }

    val appBarLayoutProperty : LiveData<Pair<Int,Int>> = _appBarLayoutProperty

    /**
     * Two progress sources are observed separately, one for the favourite list and one for the
     * idle watch face; after an error, Rx ends that subscription and no more events arrive from
     * it.
     */
    private fun observeClockChangeProgress() {
        disposable.add(
            MyWatchFaceListRepository.getIdleWatchFaceChangeProgress()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onHomeDataNext(this, it) }, { onHomeDataError(this, it) })
        )
        disposable.add(
            IdleWatchFaceRepository.idleWatchFaceChangeProgress
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onHomeStateNext(this, it) }, { onHomeStateError(this, it) })
        )
    }

    private fun observeWatchFaceManagerCard() {
        disposable.add(
            WatchFaceManagerSyncRepository.getWatchFaceManagerCard()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onHomeEventNext(this, it) }, { onHomeEventError(this, it) })
        )
    }


    /**
     * postValue lets this run on any thread; observers get the value later on the main thread, and
     * several posts before then keep only the last.
     */
    fun getClockChangeProgressLoadingStatus(){
        _clockChangeProgressStatus.postValue(!WatchFaceClockChangeQueue.isEmptyQueue())
    }
    fun getClockChangeProgressStatus(): LiveData<Boolean> = _clockChangeProgressStatus

    fun getGoToPhotoWatchFace(): LiveData<ActivityResult> = _goToPhotoWatchFace

    fun getLoadingStatus(): LiveData<Boolean> = _loadingStatus

    fun getProgressBarStatus(): LiveData<Boolean> = _progressBarStatus

    fun getScroll(): LiveData<Int> = _scroll

    fun getToastMessage(): LiveData<Pair<String, Int>> = _toastMessage

    /**
     * Calls the companion service directly on the caller's thread; only IS_EDITING, STOP_EDIT and
     * CANNOT_EDIT give true, and every other state gives false.
     */
    fun getWatchFaceEditingState(): Boolean {
        val editingState = CompanionServiceClient.instance.getWatchfaceEditStatus2()
        WFLog.w(TAG, "isEditingState :: $editingState")
        return editingState == SECEditingState.IS_EDITING ||
                editingState == SECEditingState.STOP_EDIT ||
                editingState == SECEditingState.CANNOT_EDIT
    }

    fun getWatchFaceManagerCard(): LiveData<Response<Boolean>> = _watchFaceManagerCard

    /**
     * setValue requires the main thread, and observers that start later still receive this last
     * result.
     */
    fun gotoPhotoWatchFace(result: ActivityResult) {
        _goToPhotoWatchFace.setValue(result)
    }

    fun isExpandAppBarLayout(): LiveData<Boolean> =_isExpandAppBarLayout

    fun isShownWatchFaceManagerCardView() {
        WFLog.d(TAG, "isShownWatchFaceManagerCardView")
        // Runs on the IO dispatcher inside viewModelScope, so clearing the ViewModel cancels it;
        // the call's result is not used here.
        viewModelScope.launch(Dispatchers.IO) {
            WatchFaceManagerSyncRepository.isShownWatchFaceManagerCardView()
        }
    }

    override fun onCleared() {
        super.onCleared()
        WFLog.d(TAG, "onCleared()")
        // After dispose, none of the companion callbacks can post to this instance again.
        disposable.dispose()
    }

    fun scrollTo(scrollTo: Int) {
        _scroll.value = scrollTo
    }

    fun sendProgressBarStatus(status: Boolean) {
        _progressBarStatus.value = status
    }

    fun sendToastMessage(message: Pair<String, Int>) {
        _toastMessage.value = message
    }

    /**
     * Maps the flag onto curFavouriteListViewState (true gives 2, false gives 1) before publishing
     * it, so the field already matches when observers react.
     */
    fun setExpandedValueOnAppBarLayout(isExpanded:Boolean){
        LogUtils.watchfaceDebugBool("setExpandedValueOnAppBarLayout() :: isExpand: ", TAG,isExpanded)
        curFavouriteListViewState=
            if(isExpanded) 2
            else 1
        _isExpandAppBarLayout.value = isExpanded
    }

    fun setLoadingStatus(status: Boolean) {
        _loadingStatus.value = status
    }


    /**
     * Same computation as getClockChangeProgressLoadingStatus; the companion callbacks use this
     * one.
     */
    fun updateClockChangeProgressLoadingStatus() {
        _clockChangeProgressStatus.postValue(!WatchFaceClockChangeQueue.isEmptyQueue())
    }

    /** The subscription callbacks hand each value on to the handler of their kind. */
    companion object {
        /**
         * Same text as TAG; the companion functions have no instance, so they cannot use TAG.
         */
        private const val LOG_TAG = "WatchFaceHomeSharedViewModel"

        /** The favourite watch face change progressed. */
        @JvmStatic
        fun onHomeDataNext(viewModel: WatchFaceHomeSharedViewModel, notification: Notification<*>?) {
            WFLog.d(LOG_TAG, "Favorite observeClockChangeProgress SUCCESS")
            // The notification's content is ignored; the status comes only from the queue, so one
            // in-flight change posts true and an empty queue posts false.
            viewModel.updateClockChangeProgressLoadingStatus()
        }

        @JvmStatic
        fun onHomeDataError(viewModel: WatchFaceHomeSharedViewModel, error: Throwable?) {
            WFLog.d(LOG_TAG, "Favorite observeClockChangeProgress ERROR")
            // Errors also recompute the status, so a failed stream still leaves the flag matching
            // the queue at that moment.
            viewModel.updateClockChangeProgressLoadingStatus()
        }

        /** The idle watch face change progressed. */
        @JvmStatic
        fun onHomeStateNext(viewModel: WatchFaceHomeSharedViewModel, notification: Notification<*>?) {
            WFLog.d(LOG_TAG, "Idle observeClockChangeProgress SUCCESS")
            // Same recomputation as for the favourite stream, so either source can switch the
            // flag.
            viewModel.updateClockChangeProgressLoadingStatus()
        }

        @JvmStatic
        fun onHomeStateError(viewModel: WatchFaceHomeSharedViewModel, error: Throwable?) {
            WFLog.d(LOG_TAG, "Idle observeClockChangeProgress ERROR")
            // The idle stream also ends after this error, and later idle changes then reach the
            // flag only through the favourite stream or direct calls.
            viewModel.updateClockChangeProgressLoadingStatus()
        }

        /**
         * The watch face manager card. Null results are dropped, so observers only ever receive
         * Success with a non-null value.
         */
        @JvmStatic
        fun onHomeEventNext(viewModel: WatchFaceHomeSharedViewModel, notification: Notification<*>?) {
            // A value of true posts Success(true); a null notification, a null value or a
            // non-Boolean value posts nothing, and the previous value stays.
            WFLog.d(LOG_TAG, "observeWatchFaceManagerCard SUCCESS")
            (notification?.value as? Boolean)?.let { result ->
                viewModel._watchFaceManagerCard.postValue(Response.Success(result))
            }
        }

        /** Errors are only logged and leave the last value in place. */
        @JvmStatic
        fun onHomeEventError(viewModel: WatchFaceHomeSharedViewModel, error: Throwable?) {
            // Nothing is posted, so observers keep the last Success they saw.
            WFLog.d(LOG_TAG, "observeWatchFaceManagerCard ERROR")
        }

        /** Home data. */
        @JvmStatic
        fun dispatchHomeDataNext(handler: WatchFaceHomeSharedHandler, value: Any?) {
            // Each dispatch function passes the value to the handler unchanged and adds no
            // behaviour of its own.
            handler.invoke(value)
        }
        /** An error of the home data stream. */
        @JvmStatic
        fun dispatchHomeDataError(handler: WatchFaceHomeSharedHandler, value: Any?) {
            handler.invoke(value)
        }
        /** A home state. */
        @JvmStatic
        fun dispatchHomeStateNext(handler: WatchFaceHomeSharedHandler, value: Any?) {
            handler.invoke(value)
        }
        /** An error of the home state stream. */
        @JvmStatic
        fun dispatchHomeStateError(handler: WatchFaceHomeSharedHandler, value: Any?) {
            handler.invoke(value)
        }
        /** A home event. */
        @JvmStatic
        fun dispatchHomeEventNext(handler: WatchFaceHomeSharedHandler, value: Any?) {
            handler.invoke(value)
        }
        /** An error of the home event stream. */
        @JvmStatic
        fun dispatchHomeEventError(handler: WatchFaceHomeSharedHandler, value: Any?) {
            handler.invoke(value)
        }
    }
}
