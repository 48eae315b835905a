/*
 * Sends gallery image requests for a watch face to the companion service and returns their
 * completions to subscribers. Each of the three request methods makes one call, and only when a
 * watch device id is present. Without an id it does nothing, so no completion ever arrives for
 * that request. The completion callbacks push each result into a PublishSubject, wrapped as an
 * RxJava Notification. A failure therefore travels as a value and the stream stays open.
 * Subscribers see only the events sent after they subscribe.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.repository

import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object WatchFaceGalleryRepository {
    private const val TAG = "WatchFaceGalleryRepository"

    /**
     * The subjects stay private and writable here, while the public properties below expose them
     * only as read-only Observables.
     */
    private val _requestGalleryImageAdd = PublishSubject.create<Notification<Pair<Int, String>>>()
    private val _requestGalleryImageDelete = PublishSubject.create<Notification<Pair<Int, String>>>()
    private val _requestGalleryImageListAdd = PublishSubject.create<Notification<Pair<Int, Int>>>()

    val requestGalleryImageAdd: Observable<Notification<Pair<Int, String>>>
        get() = _requestGalleryImageAdd

    val requestGalleryImageDelete: Observable<Notification<Pair<Int, String>>>
        get() = _requestGalleryImageDelete

    val requestGalleryImageListAdd: Observable<Notification<Pair<Int, Int>>>
        get() = _requestGalleryImageListAdd

    fun requestGalleryImageAdd(
        watchface: Triple<String, String, Int>,
        fileName: String,
        filePath: String
    ) {
        WFLog.w(TAG, "requestGalleryImageAdd:: filePath $filePath")
        // A null device id skips the call silently, with no log and no error event.
        WatchFaceRepository.getWatchDeviceId()?.let {
            CompanionServiceClient.instance.requestGalleryImageAdd(
                watchface.first,
                watchface.second,
                watchface.third,
                fileName,
                filePath,
                it
            )
        }
    }

    fun requestGalleryImageDelete(watchface: Triple<String, String, Int>, fileName: String) {
        WFLog.w(TAG, "requestGalleryImageDelete:: fileName $fileName")
        WatchFaceRepository.getWatchDeviceId()?.let {
            // This call takes the Int third element first, unlike the add calls, which pass it
            // last.
            CompanionServiceClient.instance.requestGalleryImageDelete(
                watchface.third,
                watchface.first,
                watchface.second,
                fileName,
                it
            )
        }
    }

    fun requestGalleryImageListAdd(watchface: Triple<String, String, Int>, imgList: ArrayList<String>) {
        WFLog.w(TAG, "requestGalleryImageListAdd")
        WatchFaceRepository.getWatchDeviceId()?.let {
            CompanionServiceClient.instance.requestGalleryImageListAdd(
                watchface.first,
                watchface.second,
                watchface.third,
                imgList,
                it
            )
        }
    }

    fun onGalleryImageAddComplete(favoriteId: Int, fileName: String) {
        // Any exception inside this try is sent on the same subject as an error Notification
        // instead of reaching the caller.
        try {
            val result = Pair(favoriteId, fileName)
            _requestGalleryImageAdd.onNext(Notification.createOnNext(result))
        } catch (e: Exception) {
            _requestGalleryImageAdd.onNext(Notification.createOnError(e))
        }
    }

    fun onGalleryImageDeleteComplete(favoriteId: Int, fileName: String) {
        try {
            val result = Pair(favoriteId, fileName)
            _requestGalleryImageDelete.onNext(Notification.createOnNext(result))
        } catch (e: Exception) {
            _requestGalleryImageDelete.onNext(Notification.createOnError(e))
        }
    }

    fun onGalleryImageListAdded(favoriteId: Int, result: Int) {
        try {
            // The local result shadows the Int parameter of the same name; that parameter becomes
            // the pair's second element.
            val result = Pair(favoriteId, result)
            _requestGalleryImageListAdd.onNext(Notification.createOnNext(result))
        } catch (e: Exception) {
            _requestGalleryImageListAdd.onNext(Notification.createOnError(e))
        }
    }
}
