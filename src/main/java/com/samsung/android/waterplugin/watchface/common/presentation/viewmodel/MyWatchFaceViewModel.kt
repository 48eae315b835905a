/*
 * Holds watch-face state for the UI and passes requests from it to the watch-face repositories and
 * the companion service client. The constructor subscribes once to eight repository streams. Each
 * stream is delivered on the main thread to a static companion handler, which writes a private
 * MutableLiveData that the UI reads through a read-only getter. Request methods such as
 * addFavoriteWatchFace run a repository call on an io thread and return nothing. They are not
 * added to the composite disposable, which holds only the eight stream subscriptions and is
 * disposed in onCleared. The permission, app-icon, watch-app and featured-list methods instead
 * call the client or repository directly on the caller's thread.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsOrderItem
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.FavoriteItemForRecommend
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.repository.MyWatchFaceListRepository
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.PermissionUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.model.FeaturedWatchface
import com.samsung.android.waterplugin.watchface.watchfacemanager.WatchFaceManagerSyncRepository
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Each private MutableLiveData is written only by the companion handlers below. Most handlers use
 * setValue on the main thread; the favorite-add handler is the one that uses postValue.
 */
class MyWatchFaceViewModel : ViewModel() {

    private val TAG = "MyWatchFaceViewModel"

    private val _selectedWatchFace = MutableLiveData<ExWatchFace>()
    val selectedWatchFace: LiveData<ExWatchFace> get() = _selectedWatchFace

    /**
     * Wrapped in Response so observers can tell the two outcomes apart: Success carries the order
     * type, and Error is set when the stream emits no value or fails.
     */
    private val _watchFaceOrderType = MutableLiveData<Response<WatchFaceOrderType>>()
    val watchFaceOrderType: LiveData<Response<WatchFaceOrderType>> get() = _watchFaceOrderType

    /**
     * There is no getter next to this field; it is exposed as availableWatchFaceList further down.
     * It becomes Error only when the stream itself fails, not when a value is empty.
     */
    private val _availableWatchFaces = MutableLiveData<Response<ArrayList<ExWatchFace>>>()
    /**
     * Becomes Error either when the stream fails or when a notification carries no value.
     */
    private val _favoriteWatchFaces = MutableLiveData<Response<ArrayList<ExWatchFace>>>()

    /**
     * Becomes Error when the added watch face comes back null, using the repository's shared
     * NULL_OR_EMPTY_EXCEPTION.
     */
    private val _favoriteWatchFaceAdded = MutableLiveData<Response<ExWatchFace>>()
    val favoriteWatchFaceAdded: LiveData<Response<ExWatchFace>> get() = _favoriteWatchFaceAdded

    /**
     * Collects the eight subscriptions made in init, so that onCleared can stop all of them with
     * one dispose call.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * On a stream error this falls back to SECEditingState.CANNOT_EDIT rather than keeping its
     * last state.
     */
    private val _watchfaceEditStatus = MutableLiveData<SECEditingState>()
    /**
     * Set only when PermissionUtil is not handling a download request; otherwise the list goes to
     * PermissionUtil instead.
     */
    private val _watchfacePermissionDataStatus = MutableLiveData<List<CustomPermissionModel>>()
    /**
     * Null sync values are skipped, so this keeps the last non-null status.
     */
    private val _resourceSyncStatus = MutableLiveData<Int>()

    /**
     * Its stream has only an onNext consumer, so a stream error never reaches this field.
     */
    private val _recommendedListFromWatch = MutableLiveData<List<FavoriteItemForRecommend>>()
    val recommendedListFromWatch: LiveData<List<FavoriteItemForRecommend>> get() = _recommendedListFromWatch

    /**
     * Subscribing at construction lets the LiveData fields hold values before any UI observer
     * attaches; LiveData then replays the latest value to each new observer.
     */
    init {
        WFLog.d(TAG, "init view model")
        observeFavoriteWatchFaces()
        observeAvailableWatchFaces()
        observeFavoriteWatchFaceAdd()
        observeWatchFaceOrderType()
        observeWatchFaceEditStatus()
        observeWatchFacePermissionDataReceivedStatus()
        observeResourceSyncStatus()
        observeUpdateRecommendedListFromWatch()
    }

    /**
     * Fire-and-forget: the repository call runs on an io thread, its return value is discarded,
     * and the subscription is not held in the disposable, so onCleared does not cancel it.
     */
    @SuppressLint("CheckResult")
    fun setWatchFaceOrderType(orderType: WatchFaceOrderType) {
        Observable.fromCallable {
            MyWatchFaceListRepository.setWatchFaceOrderType(orderType)
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Same background pattern as setWatchFaceOrderType; the list reference is handed to the
     * repository as given.
     */
    @SuppressLint("CheckResult")
    fun setExWatchFaces(list: ArrayList<ExWatchFace>) {
        Observable.fromCallable {
            MyWatchFaceListRepository.setWatchFaceList(list)
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Reads the repository property synchronously on the caller's thread; getFeaturedWatchFaces
     * returns the same property.
     */
    fun getFeaturedWatchFaceList(): ArrayList<FeaturedWatchface> {
        return MyWatchFaceListRepository.featuredWatchFaceList
    }

    fun getFeaturedWatchFaces(): ArrayList<FeaturedWatchface> {
        return MyWatchFaceListRepository.featuredWatchFaceList
    }

    /**
     * Fed by onAvailableWatchFacesSuccess and onAvailableWatchFacesError from the
     * availableWatchFaces stream observed in init.
     */
    val availableWatchFaceList: LiveData<Response<ArrayList<ExWatchFace>>> get() = _availableWatchFaces

    val favoriteWatchFaceList: LiveData<Response<ArrayList<ExWatchFace>>> get() = _favoriteWatchFaces

    /**
     * Returns nothing to the caller; the UI reads the outcome from availableWatchFaceList, which
     * holds whatever the observed stream emits.
     */
    @SuppressLint("CheckResult")
    fun getAvailableWatchFaceList() {
        Observable.fromCallable {
            MyWatchFaceListRepository.getAvailableWatchfaceList()
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Same pattern as getAvailableWatchFaceList; favoriteWatchFaceList carries what the favorites
     * stream emits.
     */
    @SuppressLint("CheckResult")
    fun getFavoriteWatchFaceList() {
        Observable.fromCallable {
            MyWatchFaceListRepository.getFavoriteWatchfaceList()
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    val watchfaceEditStatus: LiveData<SECEditingState>
        get() = _watchfaceEditStatus

    val watchfacePermissionDataStatus: LiveData<List<CustomPermissionModel>>
        get() = _watchfacePermissionDataStatus

    /**
     * After dispose, the stream subscriptions stop calling the companion handlers, so none of them
     * writes this instance's LiveData any more.
     */
    override fun onCleared() {
        super.onCleared()
        WFLog.d(TAG, "onCleared()")
        disposable.dispose()
    }

    /**
     * setIdle defaults to false and flavorId to null, and both are forwarded unchanged. Any added
     * face is reported through favoriteWatchFaceAdded by the stream observed in init.
     */
    @SuppressLint("CheckResult")
    fun addFavoriteWatchFace(
        packageName: String,
        className: String,
        setIdle: Boolean = false,
        flavorId: String? = null
    ) {
        Observable.fromCallable {
            MyWatchFaceListRepository.addFavoriteWatchFace(
                packageName,
                className,
                setIdle,
                flavorId
            )
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * The order type is read from the watchFaceOrderType LiveData, not returned here.
     */
    @SuppressLint("CheckResult")
    fun getWatchFaceOrderType() {
        Observable.fromCallable {
            MyWatchFaceListRepository.getWatchFaceOrderType()
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Unlike the other requests, the work is wrapped in a WatchFaceCallable built from the three
     * arguments and the constant 2, instead of in a lambda.
     */
    @SuppressLint("CheckResult")
    fun removeFavoriteWatchFace(
        packageName: String,
        className: String,
        favoriteId: Int
    ) {
        Observable.fromCallable(WatchFaceCallable(packageName, className, favoriteId, 2))
            .subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Runs on the caller's thread; toMutableList makes a fresh mutable copy for the client call,
     * leaving the caller's list untouched.
     */
    fun getWatchFacePermission(list: List<String>) {
        CompanionServiceClient.instance.requestWatchFacePermission(list.toMutableList())
    }

    /**
     * Synchronous IPC query that never throws to the caller. It returns the service's list when a
     * service is bound, and an empty list either when the service is null or when any Exception is
     * raised, whose trace is printed.
     */
    fun getPermissionRequiredPackages(): List<String> {
        try {
            val companionServiceClient = CompanionServiceClient.instance
            if (companionServiceClient.companionService != null) {
                WFLog.d(CompanionServiceClient.TAG, "getPermissionRequiredPackages Not null")
                return companionServiceClient.companionService!!.permissionRequiredPackages
            } else {
                WFLog.e(CompanionServiceClient.TAG, "getPermissionRequiredPackages mICompanionService is null")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return listOf()
    }

    /**
     * Synchronous pass-through to the client; the result is null whenever the client returns null.
     */
    fun getAppIconByteArray(
        deviceId: String,
        watchAppModel: WatchAppModel
    ): ByteArray? {
        return CompanionServiceClient.instance.getAppIcon(deviceId, watchAppModel)
    }

    // Returns the watch apps of the given package, in the watch's app order when one is known
    fun getWatchApp(
        packageName: String,
        className: String
    ): ArrayList<WatchAppModel> {
        // Stays empty, and is returned as is, whenever the device id, the apps list or the ordered
        // list is missing.
        val watchFaceCompanionAppList =  arrayListOf<WatchAppModel>()
        // The elvis operator returns early when no watch device id is known, so wearableId below
        // is non-null.
        val wearableId: String? = WatchFaceRepository.getWatchDeviceId() ?: return watchFaceCompanionAppList
        val watchFaceManagerAdapter = CompanionServiceClient.instance
        val appsList = watchFaceManagerAdapter.getAllAppsList(wearableId!!)
        var orderedAppsList: List<WatchAppModel>? = null
        // A null apps list leaves orderedAppsList null, which makes the final filter add nothing.
        if (appsList != null) {
            WALog.i(
                "WatchAppsUIUtils",
                "[getOrderedAppsList] found apps List with Count: " + appsList.size
            )
            val appsOrderList: List<WatchAppsOrderItem>? =
                watchFaceManagerAdapter.companionService?.getAppsOrderList(
                    wearableId
                )
            WALog.i(
                "WatchAppsUIUtils",
                "[getOrderedAppsList] appsOderList with Count: " + appsOrderList?.size
            )
            // With no order from the watch, enabled apps are kept in the apps list's own order.
            // For example, apps [A enabled, B disabled, C enabled] give [A, C].
            if (appsOrderList == null || appsOrderList.isEmpty()) {
                WALog.i(
                    "WatchAppsUIUtils",
                    "[getOrderedAppsList] Apps order list not found, provide enabled apps list from All apps list"
                )
                orderedAppsList = arrayListOf()
                for (i in appsList.indices) {
                    if (appsList[i].isEnabled) {
                        (orderedAppsList as ArrayList<WatchAppModel>).add(appsList[i])
                    }
                }
            } else {
                WALog.i(
                    "WatchAppsUIUtils",
                    "[getOrderedAppsList] Apps order list found, provide ordered app list orderCount: [" + appsOrderList.size + "]"
                )
                // Builds the list in the order list's sequence, taking the first app whose package
                // and class names both match each item. Order items with no matching app are
                // skipped, apps absent from the order list are dropped, and isEnabled is not
                // checked here. For example, order [B, A] with apps [A, B, C] gives [B, A].
                val temp: MutableList<WatchAppModel> = arrayListOf()
                for (data in appsOrderList) {
                    for (data2 in appsList) {
                        if (data2.packageName == data.packageName && data2.className == data.className) {
                            temp.add(data2)
                            break
                        }
                    }
                }
                WALog.i(
                    "WatchAppsUIUtils",
                    "[getOrderedAppsList] Apps order list count: [" + temp.size + "]"
                )
                orderedAppsList = temp.toList()
            }
        } else {
            WALog.i(
                "WatchAppsUIUtils",
                "[getOrderedAppsList] No apps list found, return NULL"
            )
        }
        // Keeps only apps whose non-null packageName equals the requested packageName, preserving
        // the order built above.
        if (orderedAppsList != null) {
            for (appModel in orderedAppsList) {
                if (appModel.packageName != null && appModel.packageName == packageName) {
                    watchFaceCompanionAppList.add(appModel)
                }
            }
        }
        return watchFaceCompanionAppList
    }

    val resourceSyncStatus: LiveData<Int>
        get() = _resourceSyncStatus

    /**
     * The third argument is derived from samplerNumber: 0 gives false, and any other value, such
     * as 3, gives true.
     */
    @SuppressLint("CheckResult")
    fun addRecommendFavoriteWatchFaceRequest(packageName: String, samplerNumber: Int) {
        Observable.fromCallable {
            MyWatchFaceListRepository.addRecommendFavoriteWatchFaceRequest(
                packageName,
                samplerNumber,
                samplerNumber != 0
            )
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Unlike the other requests, this runs on the caller's thread; the result is read from
     * recommendedListFromWatch.
     */
    fun getRecommendedWatchFaces() {
        MyWatchFaceListRepository.getRecommendedListFromWatch()
    }

    /**
     * observeOn(mainThread) is required because the handlers use LiveData.setValue, which must run
     * on the main thread; subscribeOn(io) moves the upstream subscription off it.
     */
    private fun observeAvailableWatchFaces() {
        disposable.add(
            MyWatchFaceListRepository.availableWatchFaces
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onAvailableWatchFacesSuccess(this, it) }, { onAvailableWatchFacesError(this, it) })
        )
    }

    /**
     * observeOn comes before subscribeOn here. subscribeOn affects the subscription wherever it is
     * placed, so values are still delivered on the main thread.
     */
    private fun observeFavoriteWatchFaceAdd() {
        disposable.add(
            MyWatchFaceListRepository.favoriteWatchFaceAdded.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ onFavoriteWatchFaceAddSuccess(this, it) }, { onFavoriteWatchFaceAddError(this, it) })
        )
    }

    /**
     * There is no subscribeOn here, so the subscription happens on the thread running init.
     * doOnSubscribe only logs through onFavoriteWatchFacesSubscribe.
     */
    private fun observeFavoriteWatchFaces() {
        disposable.add(
            MyWatchFaceListRepository.favoriteWatchFaces
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { onFavoriteWatchFacesSubscribe(this, it) }
                .subscribe({ onFavoriteWatchFacesSuccess(this, it) }, { onFavoriteWatchFacesError(this, it) })
        )
    }

    /**
     * Has only an onNext consumer; there is no error consumer for this stream.
     */
    private fun observeResourceSyncStatus() {
        disposable.add(
            WatchFaceManagerSyncRepository.getSyncResourcesData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onResourceSyncStatusSuccess(this, it) })
    }

    private fun observeUpdateRecommendedListFromWatch() {
        disposable.add(
            MyWatchFaceListRepository.recommendedListFromWatch
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onRecommendedListFromWatchUpdate(this, it) })
    }

    private fun observeWatchFaceEditStatus() {
        disposable.add(
            MyWatchFaceListRepository.watchfaceEditStatus.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onWatchFaceEditStatusSuccess(this, it) }, { onWatchFaceEditStatusError(this, it) })
        )
    }

    /**
     * As in observeFavoriteWatchFaceAdd, the placement of subscribeOn after observeOn does not
     * change the main-thread delivery.
     */
    private fun observeWatchFaceOrderType() {
        disposable.add(
            MyWatchFaceListRepository.watchFaceOrderType
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ onWatchFaceOrderTypeSuccess(this, it) }, { onWatchFaceOrderTypeError(this, it) })
        )
    }


    private fun observeWatchFacePermissionDataReceivedStatus() {
        disposable.add(
            MyWatchFaceListRepository.watchfacePermissionDataReceivedStatus
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onWatchFacePermissionDataSuccess(this, it) }, { onWatchFacePermissionDataError(this, it) })
        )
    }

    /** The subscription callbacks hand each value on to the handler of their kind. */
    companion object {
        /**
         * Holds the same string as the instance TAG, so the static handlers, which have no
         * instance tag, can log under the same name.
         */
        private const val LOG_TAG = "MyWatchFaceViewModel"

        /* The background requests (their answers come through the streams). */
        @JvmStatic
        fun invokeGetFavoriteWatchFaceList(): Unit? {
            // Calls the repository on the caller's thread and always returns Unit, never null,
            // despite the nullable return type.
            MyWatchFaceListRepository.getFavoriteWatchfaceList()
            return Unit
        }

        @JvmStatic
        fun invokeGetAvailableWatchFaceList(): Unit? {
            MyWatchFaceListRepository.getAvailableWatchfaceList()
            return Unit
        }

        @JvmStatic
        fun invokeGetWatchFaceOrderType(): Unit? {
            MyWatchFaceListRepository.getWatchFaceOrderType()
            return Unit
        }

        /** Removes the watch face from the favourites (background thread). */
        @JvmStatic
        fun invokeRemoveFavoriteWatchFace(favoriteId: Int, packageName: String, className: String): Any {
            MyWatchFaceListRepository.removeFavoriteWatchFace(packageName, className, favoriteId)
            return Unit
        }

        /**
         * Expects the notification to carry a value, since the !! throws otherwise. The value is
         * stored even with no active observer, so a later observer still receives it.
         */
        @JvmStatic
        fun onAvailableWatchFacesSuccess(viewModel: MyWatchFaceViewModel, notification: Notification<ArrayList<ExWatchFace>>) {
            WFLog.d(LOG_TAG, "getAvailableWatchfaceList SUCCESS")
            if (!viewModel._availableWatchFaces.hasActiveObservers()) {
                WFLog.d(LOG_TAG, "getAvailableWatchfaceList _availableWatchFaces has no active observer")
            }
            viewModel._availableWatchFaces.value = Response.Success(notification.value!!)
        }

        @JvmStatic
        fun onAvailableWatchFacesError(viewModel: MyWatchFaceViewModel, throwable: Throwable) {
            WFLog.d(LOG_TAG, "getAvailableWatchfaceList ERROR")
            viewModel._availableWatchFaces.value = Response.Error(throwable.message, throwable)
        }

        /**
         * A missing value becomes an Error built from the shared NULL_OR_EMPTY_EXCEPTION.
         */
        @JvmStatic
        fun onFavoriteWatchFaceAddSuccess(viewModel: MyWatchFaceViewModel, notification: Notification<ExWatchFace?>) {
            if (notification.value == null) {
                viewModel._favoriteWatchFaceAdded.value = Response.Error(
                    WatchFaceRepository.NULL_OR_EMPTY_EXCEPTION.message,
                    WatchFaceRepository.NULL_OR_EMPTY_EXCEPTION
                )
            } else {
                if (!viewModel._favoriteWatchFaceAdded.hasActiveObservers()) {
                    WFLog.d(LOG_TAG, "observeFavoriteWatchFaceAdd _favoriteWatchFaceAdded has no active observer")
                }
                // postValue queues the write to the main thread instead of setting it immediately,
                // unlike the other handlers.
                viewModel._favoriteWatchFaceAdded.postValue(Response.Success(notification.value!!))
            }
        }

        @JvmStatic
        fun onFavoriteWatchFaceAddError(viewModel: MyWatchFaceViewModel, throwable: Throwable) {
            viewModel._favoriteWatchFaceAdded.value = Response.Error(throwable.message, throwable)
        }

        @JvmStatic
        fun onFavoriteWatchFacesSubscribe(viewModel: MyWatchFaceViewModel, disposable: Disposable?) {
            WFLog.d(LOG_TAG, "observeFavoriteWatchFaces:: doOnSubscribe")
        }

        /**
         * For a missing value, the Error message comes from notification.error and may itself be
         * null; the shared exception is attached either way.
         */
        @JvmStatic
        fun onFavoriteWatchFacesSuccess(viewModel: MyWatchFaceViewModel, notification: Notification<ArrayList<ExWatchFace>>) {
            WFLog.d(LOG_TAG, "observeFavoriteWatchFaces SUCCESS")
            if (notification.value == null) {
                viewModel._favoriteWatchFaces.value = Response.Error(
                    notification.error?.message,
                    WatchFaceRepository.NULL_OR_EMPTY_EXCEPTION
                )
            } else {
                if (!viewModel._favoriteWatchFaces.hasActiveObservers()) {
                    WFLog.d(LOG_TAG, "observeFavoriteWatchFaces _favoriteWatchFaces has no active observer")
                }
                viewModel._favoriteWatchFaces.value = Response.Success(notification.value!!)
            }
        }

        @JvmStatic
        fun onFavoriteWatchFacesError(viewModel: MyWatchFaceViewModel, error: Throwable) {
            WFLog.d(LOG_TAG, "observeFavoriteWatchFaces ERROR")
            viewModel._favoriteWatchFaces.value = Response.Error(error.message, error)
        }

        /**
         * A notification without a value leaves the previous status untouched.
         */
        @JvmStatic
        fun onResourceSyncStatusSuccess(viewModel: MyWatchFaceViewModel, notification: Notification<Int>) {
            WFLog.d(LOG_TAG, "observeResourceSyncStatus ${notification.value}")
            notification.value?.let {
                viewModel._resourceSyncStatus.value = it
            }
        }

        /** A null value is passed through to observers as null. */
        @JvmStatic
        fun onRecommendedListFromWatchUpdate(viewModel: MyWatchFaceViewModel, notification: Notification<List<FavoriteItemForRecommend>?>) {
            WFLog.d(LOG_TAG, "observeUpdateRecommendedListFromWatch() $notification")
            viewModel._recommendedListFromWatch.value = notification.value
        }

        /**
         * The value is stored as given, so a notification without a value sets null.
         */
        @JvmStatic
        fun onWatchFaceEditStatusSuccess(viewModel: MyWatchFaceViewModel, notification: Notification<SECEditingState>) {
            WFLog.d(LOG_TAG, "observeWatchFaceEditStatus SUCCESS")
            viewModel._watchfaceEditStatus.value = notification.value
        }

        /**
         * Every error maps to CANNOT_EDIT; the throwable is not inspected.
         */
        @JvmStatic
        fun onWatchFaceEditStatusError(viewModel: MyWatchFaceViewModel, throwable: Throwable?) {
            WFLog.d(LOG_TAG, "observeWatchFaceEditStatus ERROR")
            viewModel._watchfaceEditStatus.value = SECEditingState.CANNOT_EDIT
        }

        /**
         * A missing value becomes Error with the shared NULL_OR_EMPTY_EXCEPTION rather than
         * Success(null).
         */
        @JvmStatic
        fun onWatchFaceOrderTypeSuccess(viewModel: MyWatchFaceViewModel, notification: Notification<WatchFaceOrderType>) {
            WFLog.i(LOG_TAG, "observeWatchFaceOrderType SUCCESS " + notification.value)
            if (notification.value != null) {
                viewModel._watchFaceOrderType.value = Response.Success(notification.value!!)
            } else {
                viewModel._watchFaceOrderType.value = Response.Error(
                    WatchFaceRepository.NULL_OR_EMPTY_EXCEPTION.message,
                    WatchFaceRepository.NULL_OR_EMPTY_EXCEPTION
                )
            }
        }

        @JvmStatic
        fun onWatchFaceOrderTypeError(viewModel: MyWatchFaceViewModel, e: Throwable) {
            viewModel._watchFaceOrderType.value = Response.Error(e.message, e)
        }

        /**
         * With a value, the permission map in PermissionUtil is always updated first. The list
         * then goes either to the download setter or to the LiveData, never to both; a missing
         * value does nothing.
         */
        @JvmStatic
        fun onWatchFacePermissionDataSuccess(viewModel: MyWatchFaceViewModel, notification: Notification<List<CustomPermissionModel>>) {
            WFLog.d(LOG_TAG, "observeWatchFacePermissionDataReceivedStatus SUCCESS")
            notification.value?.let { customPermissionModelList ->
                WFLog.i(
                    LOG_TAG,
                    "package name = " + customPermissionModelList.firstOrNull()?.packageName + " " + PermissionUtil.requestedPackage
                )
                for (data in customPermissionModelList) {
                    WFLog.i(LOG_TAG, "permissionList size = " + data.permissionList?.size)
                }
                PermissionUtil.setWatchFacePermissionMap(customPermissionModelList)
                if (PermissionUtil.isRequestForDownloadWatchFace) {
                    PermissionUtil.setPermissionForDownloadWatchface(customPermissionModelList)
                } else {
                    viewModel._watchfacePermissionDataStatus.value = notification.value
                }
            }
        }

        /**
         * Only logs, so observers keep the last permission list they received.
         */
        @JvmStatic
        fun onWatchFacePermissionDataError(viewModel: MyWatchFaceViewModel, e: Throwable) {
            WFLog.d(LOG_TAG, "observeWatchFacePermissionDataReceivedStatus ERROR")
        }

        /** An error of the favourite watch faces request. */
        @JvmStatic
        fun dispatchFavoriteWatchFacesError(handler: MyWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }
        /** The available watch faces. */
        @JvmStatic
        fun dispatchAvailableWatchFaces(handler: MyWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        /** Rx consumers over the handlers (MedicalInfoActionConsumer 17 and above): each value goes to its handler. */
        @JvmStatic
        fun dispatchAvailableWatchFacesNext(handler: MyWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        /**
         * Like every dispatch function in this companion, it only calls handler.invoke with the
         * value as given and adds no thread switch or null check.
         */
        @JvmStatic
        fun dispatchRecommendedListFromWatch(handler: MyWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun dispatchFavoriteWatchFaceAddedNext(handler: MyWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun dispatchFavoriteWatchFaceAdded(handler: MyWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun dispatchFavoriteWatchFacesNext(handler: MyWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun dispatchWatchFacePermissionDataStatus(handler: MyWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun dispatchWatchFacePermissionDataReceivedStatus(handler: MyWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        /**
         * The handler receives the raw value typed Any?, so any cast to the expected type is left
         * to the handler.
         */
        @JvmStatic
        fun dispatchResourceSyncStatus(handler: MyWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun dispatchWatchFaceOrderType(handler: MyWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun dispatchWatchFaceOrderTypeNext(handler: MyWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun dispatchWatchFaceEditStatus(handler: MyWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun dispatchWatchFaceEditStatusNext(handler: MyWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }

        /**
         * Same single-call forwarding as the other dispatch functions; nothing here touches the
         * view model's LiveData.
         */
        @JvmStatic
        fun dispatchFavoriteWatchFacesLoaded(handler: MyWatchFaceHandler, value: Any?) {
            handler.invoke(value)
        }
    }
}
