/*
 * Fetches the watch face categories for the current watch from the companion service and publishes
 * them through a PublishSubject. The fetch runs synchronously on the caller's thread and pushes
 * either the list or an error notification. A caller must subscribe to watchFaceCategoryList
 * before calling getWatchFaceCategoryLists, or the result is lost.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.repository

import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object WatchFaceCategoryListRepository {
    private val TAG = WatchFaceCategoryListRepository::class.java.simpleName

    private val _watchFaceCategoryList: PublishSubject<Notification<ArrayList<WatchFaceCategory>>> = PublishSubject.create()
    /**
     * There are three outcomes. A null device id emits DEVICE_ID_IS_NULL_EXCEPTION, an empty list
     * emits NULL_OR_EMPTY_EXCEPTION, and otherwise the list is emitted, copied into a new
     * ArrayList. An exception thrown by the service call is not caught here and propagates to the
     * caller.
     */
    fun getWatchFaceCategoryLists() {
        WFLog.w(TAG,"getWatchFaceCategoryLists")
        WatchFaceRepository.watchDeviceId?.let { deviceID ->
            val categoryLists = ArrayList(CompanionServiceClient.instance.getWatchFaceCategoryLists(deviceID))
            if (categoryLists.isNotEmpty()) {
                WFLog.d(TAG,"getWatchFaceCategoryLists:: isNotEmpty")
                _watchFaceCategoryList.onNext(Notification.createOnNext(categoryLists))
            } else {
                WFLog.e(TAG,"categoryLists is empty")
                _watchFaceCategoryList.onNext(Notification.createOnError(WatchFaceRepository.NULL_OR_EMPTY_EXCEPTION))
            }
        } ?: run {
            WFLog.e(TAG,"device id is null")
            _watchFaceCategoryList.onNext(Notification.createOnError(WatchFaceRepository.DEVICE_ID_IS_NULL_EXCEPTION))
        }
    }
    val watchFaceCategoryList: Observable<Notification<ArrayList<WatchFaceCategory>>>
        get() = _watchFaceCategoryList
}
