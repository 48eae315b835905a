/*
 * Bridges character watch face events from the companion service to Rx streams. init registers a
 * listener whose avatar callbacks refetch the avatar list and whose binding-failure callback emits
 * on aremojiBindService; deInit unregisters that listener. Every stream is a PublishSubject of
 * Notification, so failures travel as error Notifications inside onNext, and nothing here ever
 * terminates a subject. Values emitted while no one is subscribed are lost. The avatar fetch
 * stores in the service whether a refetch is still owed, and requestAfterCheckUpdate reads that
 * status to decide whether to fetch again.
 */
package com.samsung.android.waterplugin.watchface.customization.repository

import android.annotation.SuppressLint
import com.samsung.android.companionservice.aidl.watchface.characterwatchface.ICharacterWatchFaceEventListener
import com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji.AREmojiItemData
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

private const val TAG = "WatchFaceCharacterRepository"

@SuppressLint("CheckResult")
object WatchFaceCharacterRepository {

    private val _customizeCharacterAvatarResponse = PublishSubject.create<Notification<List<AREmojiItemData>>>()
    val customizeCharacterAvatarResponse: Observable<Notification<List<AREmojiItemData>>>
        get() = _customizeCharacterAvatarResponse

    private val _requestGetBitmoji = PublishSubject.create<Notification<Int>>()
    val requestGetBitmoji: Observable<Notification<Int>>
        get() = _requestGetBitmoji

    private val _requestSendingEmojiCharacte = PublishSubject.create<Notification<String>>()
    val requestSendingEmojiCharacte: Observable<Notification<String>>
        get() = _requestSendingEmojiCharacte

    private val _arEmojiSendingProgress = PublishSubject.create<Notification<Int>>()
    val arEmojiSendingProgress: Observable<Notification<Int>>
        get() = _arEmojiSendingProgress

    private val _aremojiBindService = PublishSubject.create<Notification<Boolean>>()
    val aremojiBindService: Observable<Notification<Boolean>>
        get() = _aremojiBindService

    /**
     * The companion service calls back through this AIDL stub, so these methods run on a binder
     * thread. Both avatar callbacks ignore their details and refetch the whole list.
     */
    private val characterWatchFaceEventListener = object : ICharacterWatchFaceEventListener.Stub() {
        override fun onArEmojiAvatarUpdated(stickerId: String) {
            WFLog.w(TAG, "onArEmojiAvatarUpdated")
            getCustomizeCharacterAvatarList()
        }

        override fun onArEmojiAvatarListChanged() {
            WFLog.w(TAG, "onArEmojiAvatarListChanged")
            getCustomizeCharacterAvatarList()
        }

        override fun onAremojiBindingFailed() {
            WFLog.w(
                TAG,
                "onArEmojiBindingFailed"
            )
            onAremojiBindingFail()
        }
    }

    /**
     * Exceptions from getting the client or from registering are printed and swallowed. When the
     * service is not connected, only an error is logged, and the listener stays unregistered until
     * init is called again.
     */
    fun init() {
        try {
            val client = CompanionServiceClient.instance
            try {
                val service = client.companionService
                if (service != null) {
                    service.registerCharacterWatchFaceEventListener(characterWatchFaceEventListener)
                } else {
                    WFLog.e(
                        CompanionServiceClient.TAG,
                        "registerCharaterWatchFaceEventListener mICompanionService is null"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors init, with the same swallowing of exceptions and the same log when the service is
     * missing.
     */
    fun deInit() {
        try {
            val client = CompanionServiceClient.instance
            try {
                val service = client.companionService
                if (service != null) {
                    service.unRegisterCharacterWatchFaceEventListener()
                } else {
                    WFLog.e(
                        CompanionServiceClient.TAG,
                        "unRegisterCharacterWatchFaceEventListener mICompanionService is null"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns a copy of the service's list for this favorite id, or an empty list on any
     * exception.
     */
    fun getArEmojiUpdatedList(favoriteId: Int): ArrayList<String> {
        return try {
            ArrayList(CompanionServiceClient.instance.getArEmojiUpdatedStatus(favoriteId))
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList<String>()
        }
    }

    /**
     * Fetches only when the service reports the list as updated. A missing service or an exception
     * counts as not updated, so no fetch happens.
     */
    fun requestAfterCheckUpdate() {
        WFLog.d(TAG, "requestAfterCheckUpdate")
        val client = CompanionServiceClient.instance
        val status = try {
            val service = client.companionService
            if (service != null) {
                service.getAREmojiListUpdatedStatus().apply {
                    WFLog.d(CompanionServiceClient.TAG, "getAremojiListUpdatedStatus $this")
                }
            } else {
                false
            }
        } catch (e: Exception) {
            WFLog.e(CompanionServiceClient.TAG, "getAremojiListUpdatedStatus excpetion $e")
            e.printStackTrace()
            false
        }
        if (status) getCustomizeCharacterAvatarList()
    }

    fun requestCancelAREmojiProcess(stickerId: String) {
        val client = CompanionServiceClient.instance
        try {
            // Nothing is sent when the service is not connected, and errors are printed and
            // dropped.
            client.companionService?.requestCancelAREmojiProcess(stickerId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun requestSendingEmojiCharacter(packageName: String) {
        WFLog.w(TAG, Thread.currentThread().name)

        // The service call runs on the io scheduler, and its outcome is not observed here.
        Observable.fromCallable { invokeRequestSendingEmojiCharacter(packageName) }
            .subscribeOn(Schedulers.io()).subscribe()
    }

    /** The background request body: the character is sent to the watch, when one is known. */
    @JvmStatic
    fun invokeRequestSendingEmojiCharacter(packageName: String): Unit? {
        val watchDeviceId = WatchFaceRepository.watchDeviceId
        if (watchDeviceId != null) {
            val client = CompanionServiceClient.instance
            try {
                client.companionService?.requestSendingCharacterEmoji(packageName, watchDeviceId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return Unit
    }

    fun getCustomizeCharacterAvatarList() {
        WFLog.d(TAG, "getCustomizeCharacterAvatarList()")
        // Set when nobody observes yet or the fetch fails, so the list is fetched again on the next
        // update check
        var needServerUpdate = false
        try {
            val watchDeviceId = WatchFaceRepository.watchDeviceId
            WFLog.w(TAG, "getCustomizeCharacterAvatarList() $watchDeviceId")

            // The device id is passed even when it is null, and null entries are removed from the
            // returned list.
            val result =
                CompanionServiceClient.instance.getCharacterWatchFaceAvatarList2(watchDeviceId).filterNotNull()
            WFLog.w(TAG, "getCustomizeCharacterAvatarList: = $result")
            // Example: with one subscriber and two avatars, one Next notification holding both is
            // emitted and false is stored in the service. With no subscriber, nothing is emitted
            // and true is stored.
            if (_customizeCharacterAvatarResponse.hasObservers()) {
                if (result.isEmpty()) {
                    WFLog.e(
                        TAG,
                        "getCustomizeCharacterAvatarList:: customize data is null or empty"
                    )
                    // An empty list is reported as the repository's NULL_OR_EMPTY_EXCEPTION error
                    // notification, not as an empty Next.
                    _customizeCharacterAvatarResponse.onNext(
                        Notification.createOnError(WatchFaceRepository.NULL_OR_EMPTY_EXCEPTION)
                    )
                } else {
                    WFLog.d(TAG, "getCustomizeCharacterAvatarList() ")
                    _customizeCharacterAvatarResponse.onNext(
                        Notification.createOnNext(result)
                    )
                }
            } else {
                WFLog.e(TAG, "getCustomizeCharacterAvatarList:: observer does not exist")
                needServerUpdate = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            needServerUpdate = true
            _customizeCharacterAvatarResponse.onNext(Notification.createOnError(e))
        }
        // This runs even when the fetch threw, and then reports true.
        val client = CompanionServiceClient.instance
        try {
            client.companionService?.setAREmojiListUpdatedStatus(needServerUpdate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onCharacterEmojiSendingComplete(packageName: String) {
        try {
            // The only place in this code that emits on requestSendingEmojiCharacte. A throw while
            // emitting is re-emitted as an error Notification on the same subject.
            _requestSendingEmojiCharacte.onNext(Notification.createOnNext(packageName))
        } catch (e: Exception) {
            _requestSendingEmojiCharacte.onNext(Notification.createOnError(e))
        }
    }

    fun onArEmojiSendingProgressUpdate(progress: Int) {
        try {
            // Passes the progress value through unchanged; its range is whatever the caller
            // supplies.
            _arEmojiSendingProgress.onNext(Notification.createOnNext(progress))
        } catch (e: Exception) {
            _arEmojiSendingProgress.onNext(Notification.createOnError(e))
        }
    }

    fun onAremojiBindingFail() {
        try {
            // The value is always true; only the event itself signals the binding failure.
            _aremojiBindService.onNext(Notification.createOnNext(true))
        } catch (e: Exception) {
            _aremojiBindService.onNext(Notification.createOnError(e))
        }
    }
}
