/*
 * Sends batch uninstall requests for the current watch to the companion service and exposes a
 * stream of per-package completion flags. uninstallWatchFace only issues the request and emits
 * nothing when it succeeds. Results are pushed through getUninstallWatchFaceStatus as
 * (packageName, isCompleted) pairs. Because the stream is a PublishSubject, only subscribers
 * present at the time of each push receive it.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.repository

import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.uhm.framework.HostManagerConnector
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

// Uninstallation: Uninstall the watchface on your watch
object WatchFaceUninstallationRepository {

    private val TAG = WatchFaceUninstallationRepository::class.java.simpleName

    private val _uninstallWatchFaceStatus: PublishSubject<Notification<Pair<String, Boolean>>> = PublishSubject.create()
    /**
     * Publishes one package's outcome. If onNext throws, the exception is republished as an error
     * notification, so the subject is never terminated.
     */
    fun getUninstallWatchFaceStatus(packageName: String, isCompleted : Boolean) {
        try {
            WFLog.w(TAG,"packageName: $packageName isCompleted: $isCompleted")
            _uninstallWatchFaceStatus.onNext(Notification.createOnNext(Pair(packageName,isCompleted)))
        }
        catch (exception: Exception){
            exception.printStackTrace()
            _uninstallWatchFaceStatus.onNext(Notification.createOnError(exception))
        }
    }
    /**
     * Exposed as a plain Observable so callers can subscribe but cannot emit.
     */
    val uninstallWatchFaceStatus: Observable<Notification<Pair<String, Boolean>>>
        get() = _uninstallWatchFaceStatus

    /**
     * The whole list is sent in a single service call. A null device id makes this a silent no-op,
     * with no event emitted.
     */
    @Suppress("SpellCheckingInspection")
    fun uninstallWatchFace(packageNameList: ArrayList<String>) {
        try {
            if (WatchFaceRepository.watchDeviceId != null) {
                val connector: HostManagerConnector = CompanionServiceClient.instance
                val watchDeviceId = WatchFaceRepository.watchDeviceId
                LogUtils.logIntConcat(packageNameList.size, "uninstallWatchFaces:: watchFaces size ", CompanionServiceClient.TAG)
                // Exceptions from the service call are caught here and only printed. The outer
                // catch therefore sees only failures that happen before this block, such as in the
                // logging call, and only those reach subscribers as an error notification.
                try {
                    val companionService: ICompanionServiceInterface? = connector.mICompanionService
                    if (companionService != null) {
                        companionService.uninstallWatchFaces(packageNameList, watchDeviceId)
                    } else {
                        WFLog.e(CompanionServiceClient.TAG, "uninstallWatchFaces mICompanionService is null")
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        } catch (exception : Exception){
            WFLog.e(TAG,"uninstallWatchFace:: exception message "+ exception.message)
            exception.printStackTrace()
            _uninstallWatchFaceStatus.onNext(Notification.createOnError(exception))
        }
    }
}
