/*
 * All requests except the recommendation request go through withDevice, which supplies the watch's
 * device id and turns a missing id or a thrown exception into an error Notification on the stream
 * the request names. The favorite and available lists are read from WatchFaceCache first and reach
 * the companion service only when the cache has none; a non-empty answer is cached before it is
 * published. Calls from the watch (onEditingStateReceived, onWatchFacePermissionDataReceived,
 * getFavoriteWatchFaceAdd) only pass their value on. The available and order-type streams replay
 * their last item to a new subscriber; the others reach only current subscribers.
 */
package com.samsung.android.waterplugin.watchface.common.repository

import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionModel
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.FavoriteItemForRecommend
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchface.common.model.cache.WatchFaceCache
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.model.FeaturedWatchface
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The watch's own lists of watch faces: the favorites (the faces on the watch's carousel), the
 * available ones, their order type, and the recommendations. Each request asks the companion
 * service and publishes the answer, wrapped in a Notification, on its stream; a failure is
 * published as an error Notification so the subscriptions stay open.
 */
object MyWatchFaceListRepository {
    private const val TAG = "MyWatchFaceListRepository"

    /** Not replayed: a screen acts on the answer to its own request, not on an earlier one's error. */
    private val _favoriteWatchFaces = PublishSubject.create<Notification<ArrayList<ExWatchFace>>>()
    val favoriteWatchFaces: Observable<Notification<ArrayList<ExWatchFace>>>
        get() = _favoriteWatchFaces

    /**
     * A BehaviorSubject: a screen that subscribes late still gets the last list or error at once.
     */
    private val _availableWatchFaces = BehaviorSubject.create<Notification<ArrayList<ExWatchFace>>>()
    val availableWatchFaces: Observable<Notification<ArrayList<ExWatchFace>>>
        get() = _availableWatchFaces

    private val _favoriteWatchFaceAdded = PublishSubject.create<Notification<ExWatchFace?>>()
    val favoriteWatchFaceAdded: Observable<Notification<ExWatchFace?>>
        get() = _favoriteWatchFaceAdded

    /**
     * Also replayed, so the last type read or set is known to each new subscriber.
     */
    private val _watchFaceOrderType = BehaviorSubject.create<Notification<WatchFaceOrderType>>()
    val watchFaceOrderType: Observable<Notification<WatchFaceOrderType>>
        get() = _watchFaceOrderType

    private val _watchfaceEditStatus = PublishSubject.create<Notification<SECEditingState>>()
    val watchfaceEditStatus: Observable<Notification<SECEditingState>>
        get() = _watchfaceEditStatus

    private val _watchfacePermissionDataReceivedStatus = PublishSubject.create<Notification<List<CustomPermissionModel>>>()
    val watchfacePermissionDataReceivedStatus: Observable<Notification<List<CustomPermissionModel>>>
        get() = _watchfacePermissionDataReceivedStatus

    private val _recommendedListFromWatch = PublishSubject.create<Notification<List<FavoriteItemForRecommend>?>>()
    val recommendedListFromWatch: Observable<Notification<List<FavoriteItemForRecommend>?>>
        get() = _recommendedListFromWatch

    /** The faces shown on the featured card: the available ones, as the list last received. */
    var featuredWatchFaceList = ArrayList<FeaturedWatchface>()
        /**
         * Only publishAvailable replaces it, with a new list, so a list a caller already holds is
         * not changed under it.
         */
        private set

    /** Set when the order type was changed from the phone, so the next list change re-reads it. */
    private var orderTypeChanged = false

    /**
     * Set by setWatchFaceOrderType and cleared only when a caller passes false to
     * setOrderTypeChangeStatus.
     */
    fun isOrderTypeChanged() = orderTypeChanged

    fun setOrderTypeChangeStatus(changed: Boolean) {
        orderTypeChanged = changed
    }

    /**
     * The subject only carries the failure; on success the block publishes for itself, or
     * publishes nothing.
     */
    private fun <T> withDevice(subject: io.reactivex.subjects.Subject<Notification<T>>, block: (String) -> Unit) {
        val deviceId = WatchFaceRepository.getWatchDeviceId()
        if (deviceId.isNullOrEmpty()) {
            WFLog.e(TAG, "device id is null or empty")
            // The block is skipped, so no service call is made without a device id.
            subject.onNext(Notification.createOnError(WatchFaceRepository.DEVICE_ID_IS_NULL_EXCEPTION))
            return
        }
        try {
            block(deviceId)
        } catch (e: Exception) {
            WFLog.e(TAG, "request failed: ${e.message}")
            subject.onNext(Notification.createOnError(e))
        }
    }

    fun getFavoriteWatchfaceList() {
        // A cached list is published without asking the watch; the return inside let leaves the
        // whole function.
        WatchFaceCache.getFavoriteWatchFaces()?.let { cached ->
            _favoriteWatchFaces.onNext(Notification.createOnNext(cached))
            return
        }
        withDevice(_favoriteWatchFaces) { deviceId ->
            val list = ArrayList(CompanionServiceClient.instance.getFavoriteWatchFaceList(deviceId))
            WFLog.i(TAG, "getFavoriteWatchfaceList size: ${list.size}")
            // An empty answer counts as an error and is not cached, so the next call asks the
            // watch again.
            if (list.isEmpty()) {
                _favoriteWatchFaces.onNext(Notification.createOnError(WatchFaceRepository.NULL_OR_EMPTY_EXCEPTION))
            } else {
                WatchFaceCache.setFavoriteWatchFaces(list)
                _favoriteWatchFaces.onNext(Notification.createOnNext(list))
            }
        }
    }

    fun getAvailableWatchfaceList() {
        // Cached lists also go through publishAvailable, so the featured list is rebuilt from the
        // cache too.
        WatchFaceCache.getAvailableWatchFaces()?.let { cached ->
            publishAvailable(cached)
            return
        }
        withDevice(_availableWatchFaces) { deviceId ->
            val list = ArrayList(CompanionServiceClient.instance.getAvailableWatchFaceList(deviceId))
            WFLog.i(TAG, "getAvailableWatchfaceList size: ${list.size}")
            if (list.isEmpty()) {
                _availableWatchFaces.onNext(Notification.createOnError(WatchFaceRepository.NULL_OR_EMPTY_EXCEPTION))
            } else {
                WatchFaceCache.setAvailableWatchFaces(list)
                publishAvailable(list)
            }
        }
    }

    private fun publishAvailable(list: ArrayList<ExWatchFace>) {
        // One featured entry per face, in the same order: 3 faces give 3 entries, each marked
        // installed.
        featuredWatchFaceList = ArrayList(list.map {
            FeaturedWatchface(
                title = it.displayName,
                packageName = it.packageName,
                className = it.className,
                installed = true
            )
        })
        // The featured list is replaced before the notification, so a subscriber that reads
        // featuredWatchFaceList while handling it sees the new entries.
        _availableWatchFaces.onNext(Notification.createOnNext(list))
    }

    fun getWatchFaceOrderType() {
        withDevice(_watchFaceOrderType) { deviceId ->
            val orderType = CompanionServiceClient.instance.companionService?.getWatchFaceOrderType(deviceId)
            WFLog.i(TAG, "getWatchFaceOrderType $orderType")
            _watchFaceOrderType.onNext(
                if (orderType != null) Notification.createOnNext(orderType)
                else Notification.createOnError(WatchFaceRepository.NULL_OR_EMPTY_EXCEPTION)
            )
        }
    }

    fun setWatchFaceOrderType(orderType: WatchFaceOrderType) {
        withDevice(_watchFaceOrderType) { deviceId ->
            CompanionServiceClient.instance.companionService?.setWatchFaceOrderType(orderType, deviceId)
            // The flag and the published type follow only a call that returned; if it throws,
            // neither changes and the error goes on the order type stream.
            orderTypeChanged = true
            _watchFaceOrderType.onNext(Notification.createOnNext(orderType))
        }
    }

    /** Sends the favorites in their new order to the watch. */
    fun setWatchFaceList(list: ArrayList<ExWatchFace>) {
        // The new order is cached and published after the call, so the next
        // getFavoriteWatchfaceList serves it from the cache without asking the watch.
        withDevice(_favoriteWatchFaces) { deviceId ->
            CompanionServiceClient.instance.companionService?.setWatchFaceList(deviceId, list)
            WatchFaceCache.setFavoriteWatchFaces(list)
            _favoriteWatchFaces.onNext(Notification.createOnNext(list))
        }
    }

    /** The watch answers through onFavoriteWatchFaceAdd and a list change. */
    fun addFavoriteWatchFace(packageName: String, className: String, setIdle: Boolean, flavorId: String?) {
        // Failures go on the added stream, where the watch's answer would also arrive.
        withDevice(_favoriteWatchFaceAdded) { deviceId ->
            CompanionServiceClient.instance.companionService?.addFavoriteWatchFace(packageName, className, setIdle, deviceId, flavorId)
        }
    }

    fun removeFavoriteWatchFace(packageName: String, className: String, favoriteId: Int) {
        // Nothing is published and the cache is not touched on success; only a failure goes on the
        // favorites stream.
        withDevice(_favoriteWatchFaces) { deviceId ->
            CompanionServiceClient.instance.companionService?.removeFavoriteWatchFace(packageName, className, favoriteId, deviceId)
        }
    }

    fun addRecommendFavoriteWatchFaceRequest(packageName: String, samplerNumber: Int, mustAdd: Boolean) {
        // As with addFavoriteWatchFace, only failures are published here, on the added stream.
        withDevice(_favoriteWatchFaceAdded) { deviceId ->
            CompanionServiceClient.instance.companionService
                ?.addRecommendFavoriteWatchFaceRequest(packageName, samplerNumber, mustAdd, deviceId)
        }
    }

    /**
     * Needs no device id, so it bypasses withDevice and catches its own failures.
     */
    fun getRecommendedListFromWatch() {
        try {
            val list = CompanionServiceClient.instance.companionService?.recommendList
            _recommendedListFromWatch.onNext(
                if (list != null) Notification.createOnNext(list)
                else Notification.createOnError(WatchFaceRepository.NULL_OR_EMPTY_EXCEPTION)
            )
        } catch (e: Exception) {
            WFLog.e(TAG, "getRecommendedListFromWatch ${e.message}")
            _recommendedListFromWatch.onNext(Notification.createOnError(e))
        }
    }

    /** A face the watch added to its favorites (null when the watch could not add it). */
    fun getFavoriteWatchFaceAdd(favoriteWatchFace: ExWatchFace?) {
        // Rx notifications carry no null value: a face the watch could not add goes as an error.
        _favoriteWatchFaceAdded.onNext(
            if (favoriteWatchFace != null) Notification.createOnNext(favoriteWatchFace)
            else Notification.createOnError(WatchFaceRepository.NULL_OR_EMPTY_EXCEPTION)
        )
    }

    fun onEditingStateReceived(state: SECEditingState) {
        // The state is not stored; a screen that subscribes later does not get it.
        _watchfaceEditStatus.onNext(Notification.createOnNext(state))
    }

    fun onWatchFacePermissionDataReceived(permissions: List<CustomPermissionModel>) {
        _watchfacePermissionDataReceivedStatus.onNext(Notification.createOnNext(permissions))
    }

    /**
     * The stream belongs to IdleWatchFaceRepository; it is only handed on here.
     */
    fun getIdleWatchFaceChangeProgress(): Observable<Notification<Boolean>> =
        IdleWatchFaceRepository.idleWatchFaceChangeProgress
}
