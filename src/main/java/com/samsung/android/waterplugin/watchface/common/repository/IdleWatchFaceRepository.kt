/*
 * Sends watch-face requests to the companion service and reports results through PublishSubjects
 * that carry Notification values. setIdleWatchFace marks a change as in progress and sends the
 * request. getIdleWatchFace reads the watch's current face, publishes it, and clears the
 * in-progress flag when a matching key is removed from WatchFaceClockChangeQueue. Failures,
 * including a null device id, reset progress to false and are published as error Notifications, so
 * the subjects themselves never terminate. PublishSubject does not replay, so only subscribers
 * present at emission time receive a value.
 */
package com.samsung.android.waterplugin.watchface.common.repository

import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.uhm.framework.HostManagerConnector
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchface.common.util.IdleWatchFaceUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.model.WatchFaceClockChangeQueue
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object IdleWatchFaceRepository {
    private const val TAG = "IdleWatchFaceRepository"

    //Idle watch face
    private val _idleWatchFace = PublishSubject.create<Notification<ExWatchFace>>()
    val idleWatchFace: Observable<Notification<ExWatchFace>>
        get() = _idleWatchFace

    /**
     * The key from getKey(true) is tried first and getKey(false) only if that removal found
     * nothing. Progress is set to false only if one of them was pending. For example, if the queue
     * holds just the getKey(false) key, the first removal returns false, the second returns true,
     * and false is emitted. A face matching neither key leaves progress untouched.
     */
    fun getIdleWatchFace() {
        WatchFaceRepository.watchDeviceId?.let { deviceId ->
            try {
                val exWatchFace = CompanionServiceClient.connector.getCurrentWatchFace(deviceId)
                WFLog.i(TAG, "getIdleWatchFace currentWatchFace: " + exWatchFace?.className)
                exWatchFace?.let {
                    // Only logs; the emission below still happens and is simply lost if nobody is
                    // subscribed.
                    if (!_idleWatchFace.hasObservers()) {
                        WFLog.d(TAG, "getIdleWatchFace() - Has no Observers")
                    }
                    _idleWatchFace.onNext(Notification.createOnNext(it))
                    WatchFaceClockChangeQueue.removeKey(it.getKey(true)).also { removedGalaxyWatch ->
                            if (!removedGalaxyWatch) {
                                WatchFaceClockChangeQueue.removeKey(it.getKey(false)).also { removedGalaxyWatchActive2 ->
                                        if (removedGalaxyWatchActive2) {
                                            _idleWatchFaceChangeProgress.onNext(Notification.createOnNext(false))
                                        }
                                    }
                            } else {
                                _idleWatchFaceChangeProgress.onNext(Notification.createOnNext(false))
                            }
                        }
                    // Stored only after a successful read; the failure paths leave the previous
                    // value in place.
                    IdleWatchFaceUtil.idleWatchFace = it
                } ?: run {
                    onFailedToChangeIdleWatchFace()
                }
            } catch (e: Exception) {
                // Any exception from the query or the queue clears every pending key, not just the
                // one for this face, then resets progress and publishes the error.
                WatchFaceClockChangeQueue.clearAll()
                _idleWatchFaceChangeProgress.onNext(Notification.createOnNext(false))
                _idleWatchFace.onNext(Notification.createOnError(e))
                e.printStackTrace()
            }
        } ?: run {
            WatchFaceClockChangeQueue.clearAll()
            _idleWatchFaceChangeProgress.onNext(Notification.createOnNext(false))
            _idleWatchFace.onNext(Notification.createOnError(WatchFaceRepository.DEVICE_ID_IS_NULL_EXCEPTION))
            WFLog.e(TAG, "getIdleWatchFace:: Device id is null or empty")
        }
    }

    //Idle watch face restore
    private val _idleWatchFaceRestore = PublishSubject.create<Notification<String>>()
    /**
     * Fed only by onWatchfaceRestoreStateUpdate, which passes the state string through unchanged.
     */
    val idleWatchFaceRestore: Observable<Notification<String>>
        get() = _idleWatchFaceRestore

    //update watch face type
    private val _updateWatchFaceType = PublishSubject.create<Notification<Pair<String, String>>>()
    val updateWatchFaceType: Observable<Notification<Pair<String, String>>>
        get() = _updateWatchFaceType
    /**
     * Publishes the pair unchanged; no service call is made here.
     */
    fun updateWatchFaceType(className: String, type: String) {
        WFLog.w(TAG, "updateWatchFaceType className: $className, type: $type")
        _updateWatchFaceType.onNext(Notification.createOnNext(Pair(className, type)))
    }

    //idle watch face change progress
    private val _idleWatchFaceChangeProgress = PublishSubject.create<Notification<Boolean>>()
    val idleWatchFaceChangeProgress: Observable<Notification<Boolean>>
        get() = _idleWatchFaceChangeProgress

    /**
     * Shared failure path that drops all pending change keys, clears progress and publishes
     * NULL_OR_EMPTY_EXCEPTION. getIdleWatchFace uses it when the service returns no face.
     */
    fun onFailedToChangeIdleWatchFace() {
        WatchFaceClockChangeQueue.clearAll()
        _idleWatchFaceChangeProgress.onNext(Notification.createOnNext(false))
        _idleWatchFace.onNext(Notification.createOnError(WatchFaceRepository.NULL_OR_EMPTY_EXCEPTION))
    }

    /**
     * Any exception thrown while emitting is logged and replaced by an error Notification on the
     * same subject.
     */
    fun onWatchfaceRestoreStateUpdate(state: String) {
        try {
            WFLog.w(TAG, "onWatchfaceRestoreStateUpdate class name: $state")
            _idleWatchFaceRestore.onNext(Notification.createOnNext(state))
        } catch (e: Exception) {
            LogUtils.logMessage("onWatchfaceRestoreStateUpdate:: ", e.message, TAG)
            _idleWatchFaceRestore.onNext(Notification.createOnError(WatchFaceRepository.DEVICE_ID_IS_NULL_EXCEPTION))
        }
    }

    /**
     * On success this method never emits false or the new face; in the shown code progress returns
     * to false only through getIdleWatchFace or a failure path. If companionService is null, the
     * call is skipped silently and progress stays true.
     */
    fun setIdleWatchFace(packageName: String, className: String, favoriteId: Int) {
        WatchFaceRepository.watchDeviceId?.let { deviceId ->
            try {
                WFLog.w(TAG, "setIdleWatchFace class name: $className")
                // Progress is set to true before the request. Errors from the service call are
                // printed by the inner block and passed on to the outer catch, which clears
                // progress and reports the error.
                _idleWatchFaceChangeProgress.onNext(Notification.createOnNext(true))
                val connector: HostManagerConnector = CompanionServiceClient.connector
                try {
                    val companionService: ICompanionServiceInterface? = connector.companionService
                    companionService?.setIdleWatchFace(deviceId, packageName, className, favoriteId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            } catch (e: Exception) {
                _idleWatchFaceChangeProgress.onNext(Notification.createOnNext(false))
                _idleWatchFace.onNext(Notification.createOnError(e))
            }
        } ?: run {
            // With no device id nothing is sent; unlike getIdleWatchFace, this path does not clear
            // WatchFaceClockChangeQueue.
            _idleWatchFaceChangeProgress.onNext(Notification.createOnNext(false))
            _idleWatchFace.onNext(Notification.createOnError(WatchFaceRepository.DEVICE_ID_IS_NULL_EXCEPTION))
            WFLog.e(TAG, "setIdleWatchFace:: Device id is null or empty")
        }
    }

    /**
     * Asks the service to open the config screen for a face on watchDeviceId. Nothing is
     * published; a null device id or a null service makes this a no-op, and exceptions are only
     * printed.
     */
    fun startEditWSLWatchface(packageName: String, className: String, favoriteId: Int) {
        WatchFaceRepository.watchDeviceId?.let { deviceId ->
            WFLog.w(TAG, "startEditWSLWatchface ")
            val connector: HostManagerConnector = CompanionServiceClient.connector
            try {
                val companionService: ICompanionServiceInterface? = connector.companionService
                companionService?.startConfigActivityForWSLWatchFace(packageName, className, deviceId, favoriteId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
