/*
 * A view model for one app's notification detail screen, set up by init and torn down by deinit.
 * After init, a background coroutine collects block-status events from the repository, keeps those
 * matching this package and user, and posts them to a LiveData or holds the latest one until
 * checkForUpdateWhenFragmentWasInvisible replays it. User edits change the given NotiApp in place,
 * post it to notiAppUpdateLiveData, then pass the change to the repository. The sound and
 * vibration subscriptions store a NotiApp and index, observe repository LiveData forever, and on
 * unsubscribe push any changed values back.
 */
package com.samsung.android.waterplugin.notifications.viewmodel.manage.detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.samsung.android.waterplugin.notifications.data.AppBlockStatusInfo
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.livedata.SingleEvent
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NotificationAppDetailViewModelWatch7 : ViewModel() {

    internal val TAG = "NotificationAppDetailViewModelWatch7"

    /**
     * Sentinel for appIndex meaning no list position is known; the repository is notified only
     * when appIndex differs from it.
     */
    private val INVALID = -1

    private lateinit var dataRepository: NotificationDataRepository
    /**
     * Runs on the Default dispatcher and is not viewModelScope, so clearing the ViewModel does not
     * cancel it; deinit cancels only blockFromWatchFlowJob.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Assigned in init; calling deinit before init throws UninitializedPropertyAccessException.
     */
    private lateinit var blockFromWatchFlowJob: Job

    private val notiAppUpdateLiveData = MutableLiveData<NotiApp>()
    /**
     * Written with postValue because the collector runs off the main thread; SingleEvent wraps
     * each status for one-time handling.
     */
    internal val blockStatusChangedFromWatchLiveData: MutableLiveData<SingleEvent<Boolean>> =
        MutableLiveData<SingleEvent<Boolean>>()

    private var context: Context? = null
    private lateinit var deviceId: String
    internal lateinit var packageName: String
    internal var userId: Int = 0
    internal lateinit var realPackageName: String
    private var notiApp: NotiApp? = null
    private var appIndex = INVALID
    private var isNotiSoundOrVibrationUpdated = false

    // Holds only the latest block status received while the fragment was not visible
    private val updateQueue = ArrayList<AppBlockStatusInfo>()
    /**
     * Never changed from 0, matching updateQueue holding at most one element.
     */
    private var FIRST_INDEX = 0

    /**
     * Built once in prepareObserversAction so the same instances can later be passed to
     * removeObserver.
     */
    private lateinit var notificationSoundUpdateObserver: Observer<SingleEvent<Int>>

    private lateinit var notificationVibrationUpdateObserver: Observer<SingleEvent<Int>>

    fun init(
        context: Context,
        deviceId: String,
        packageName: String,
        userId: Int,
        realPackageName: String
    ) {
        NULog.i(TAG, "init", "Enter")
        this.context = context
        this.deviceId = deviceId
        this.packageName = packageName
        this.userId = userId
        this.realPackageName = realPackageName
        // Must be set before listenBlockFromWatchEventInAppDetail, whose coroutine reads
        // blockStatusUpdatedFromWatchEvent.
        dataRepository = NotificationDataRepository.getInstance()
        prepareObserversAction()
        listenBlockFromWatchEventInAppDetail()
    }

    /**
     * Called on unsubscribe. If an observer set the flag, the NotiApp is posted and, with a valid
     * index, sent to the repository; e.g. sound set to 3 with index 5 notifies index 5, with index
     * -1 only posts. notiApp and appIndex are always cleared afterwards.
     */
    private fun checkIfNotificationSoundAndVibrationUpdated() {
        NULog.i(TAG, "checkIfNotificationSoundAndVibrationUpdated", "isNotiSoundOrVibrationUpdated: $isNotiSoundOrVibrationUpdated")
        if(isNotiSoundOrVibrationUpdated) {
            notiApp?.let { noti ->
                notiAppUpdateLiveData.postValue(noti)
                if(appIndex!=INVALID){
                    dataRepository.notifyNotiSoundAndVibrationIsUpdate(noti, appIndex)
                }
            }
            isNotiSoundOrVibrationUpdated = false
        }

        notiApp = null
        appIndex = INVALID
    }


    private fun listenBlockFromWatchEventInAppDetail() {
        blockFromWatchFlowJob =  coroutineScope.launch{
            dataRepository.blockStatusUpdatedFromWatchEvent.collect { event ->
                NULog.debug(TAG, "listenBlockFromWatchEventInAppDetail", "packageName: ${event.packageName}, " +
                        "userId: ${event.userId}, packageType: ${event.packageType}, switchStatus: ${event.switchStatus}")
                // An event matches if its package equals either packageName or realPackageName;
                // both are set in init before the collector starts.
                if(packageName != event.packageName && realPackageName != event.packageName) {
                    return@collect
                }
                if(userId != event.userId) {
                    return@collect
                }
                // Active observers exist only while the observing lifecycle is at least STARTED;
                // otherwise the status is stored instead of posted.
                if(blockStatusChangedFromWatchLiveData.hasActiveObservers()) {
                    blockStatusChangedFromWatchLiveData.postValue(SingleEvent(event.switchStatus))
                }else {
                    NULog.i(TAG, "listenBlockFromWatchEventInAppDetail", "fragment is not in visible state, so add to queue with switch status: ${event.switchStatus}")
                    addToUpdateQueue(event)
                }
            }
        }
    }

    private fun prepareObserversAction() {
        notificationSoundUpdateObserver = Observer { event -> onSoundIndexUpdated(this, event) }

        notificationVibrationUpdateObserver = Observer { event -> onSingleEventReceived(this, event) }
    }

    /**
     * Replays the stored status once and empties the queue; the lock is shared with
     * addToUpdateQueue, which the collector coroutine calls from another thread.
     */
    fun checkForUpdateWhenFragmentWasInvisible() {
        synchronized(updateQueue) {
            if(!updateQueue.isEmpty()) {
                NULog.i(TAG, "checkForUpdateWhenFragmentWasInvisible", "update queue has data")
                blockStatusChangedFromWatchLiveData.postValue(SingleEvent(updateQueue[FIRST_INDEX].switchStatus))
                updateQueue.clear()
            }
        }
    }

    /**
     * Overwrites slot 0 instead of appending, so only the latest status survives; e.g. false then
     * true while hidden replays only true.
     */
    internal fun addToUpdateQueue(info: AppBlockStatusInfo) {
        synchronized(updateQueue) {
            if(!updateQueue.isEmpty()) {
                updateQueue[FIRST_INDEX] = info
            }else {
                updateQueue.add(info)
            }
        }
    }

    /**
     * Does not remove the sound and vibration observers;
     * unsubscribeToObserveChangeForNotiSoundAndVibration does that.
     */
    fun deinit() {
        NULog.i(TAG, "deinit", "called")
        context = null
        blockFromWatchFlowJob.cancel()
    }

    /**
     * Forwarded straight to the repository; no local NotiApp update is posted here.
     */
    fun onAllowNotificationSwitchChanged(notiApp: NotiApp, index: Int, checked: Boolean, userId: Int) {
        dataRepository.setAppSwitchStatusFromDetailPage(notiApp, index, checked, userId)
    }

    /**
     * The local copy is updated and posted before the repository call.
     */
    fun onCustomAlertTypeChanged(notiApp: NotiApp, index: Int, userId: Int, isSilent: Boolean) {
        NULog.i(TAG, "onCustomAlertTypeChanged", "index: $index, userId: $userId")
        updateNotiAppOnCustomAlertTypeChanged(notiApp, isSilent)
        dataRepository.setAlertStyleAttributeForWatch7(notiApp, index, userId, isSilent)
    }

    fun onCustomWatchNotiStyleSwitchChange(
        notiApp: NotiApp,
        positionInList: Int,
        userId: Int,
        checked: Boolean
    ) {
        updateNotiAppOnCustomWatchNotiAlertSwitchChanged(notiApp, checked)
        dataRepository.setCustomAlertSwitchForWatch7(notiApp, positionInList, userId, checked)
    }

    /**
     * Both steps run in coroutineScope on the Default dispatcher, which the postValue inside the
     * update method allows.
     */
    fun setAppsSubChannelAttribute(notiApp: NotiApp, positionInList: Int, virtualName: String, value: Boolean) {
        coroutineScope.launch {
            updateNotiAppOnSubChannelValueChanged(notiApp, virtualName, value)
            dataRepository.setAppsSubChannelAttributeForWatch7(notiApp, positionInList, virtualName, value)
        }
    }

    /**
     * With no alertStyle nothing is changed but the NotiApp is still posted; the same instance is
     * returned.
     */
    private fun updateNotiAppOnCustomAlertTypeChanged(notiApp: NotiApp, isSilent: Boolean): NotiApp {
        notiApp.appDetail.alertStyle?.let {
            it.isSilent = isSilent
            NULog.i(TAG, "updateNotiAppOnCustomAlertTypeChanged", "isSilent is updated to $isSilent")
        }

        notiAppUpdateLiveData.postValue(notiApp)

        return notiApp
    }

    private fun updateNotiAppOnCustomWatchNotiAlertSwitchChanged(notiApp: NotiApp, value: Boolean): NotiApp {
        notiApp.appDetail.alertStyle?.let {
            it.isCustomEnabled = value
            NULog.i(TAG, "updateNotiAppOnCustomWatchNotiAlertSwitchChanged", "isCustomEnabled is updated to $value")
        }

        notiAppUpdateLiveData.postValue(notiApp)
        return notiApp
    }

    /**
     * Every sub-channel whose virtualName matches is set, not just the first; with no match the
     * unchanged NotiApp is still posted.
     */
    private fun updateNotiAppOnSubChannelValueChanged(notiApp: NotiApp, virtualName: String, value: Boolean): NotiApp {
        notiApp.appDetail.subChannels?.let { channels ->
            for (subChannel in channels) {
                if(virtualName == subChannel.virtualName) {
                    subChannel.isAllowed = value
                    NULog.i(TAG, "updateNotiAppOnSubChannelValueChanged", "$virtualName is updated to $value")
                }
            }
        }
        notiAppUpdateLiveData.postValue(notiApp)
        return notiApp
    }

    fun getBlockStatusChangedFromWatchEvent(): LiveData<SingleEvent<Boolean>> {
        return blockStatusChangedFromWatchLiveData
    }

    fun getNotiAppUpdateEvent(): LiveData<NotiApp> {
        return notiAppUpdateLiveData
    }

    /**
     * observeForever is not bound to a lifecycle, so each subscribe must be paired with the
     * unsubscribe call; a later subscribe call replaces the stored notiApp and index.
     */
    fun subscribeToObserveChangeForNotificationSound(notiApp: NotiApp, index: Int) {
        NULog.i(TAG, "subscribeToObserveChangeForNotificationSound", "notiApp: $notiApp, index: $index")
        this.notiApp = notiApp
        appIndex = index
        dataRepository.onNotificationSoundUpdate().observeForever(notificationSoundUpdateObserver)
    }

    /**
     * Shares notiApp and appIndex with the sound subscription, so the last call decides which app
     * receives both updates.
     */
    fun subscribeToObserveChangeForNotificationVibration(notiApp: NotiApp, index: Int){
        NULog.i(TAG, "subscribeToObserveChangeForNotificationVibration", "notiApp: $notiApp, index: $index")
        this.notiApp = notiApp
        appIndex = index
        dataRepository.onNotificationVibrationUpdate().observeForever(notificationVibrationUpdateObserver)
    }

    /**
     * Changes are flushed before the observers are removed. hasObservers reports any observer on
     * that LiveData, not only this one.
     */
    fun unsubscribeToObserveChangeForNotiSoundAndVibration() {
        NULog.i(TAG, "unsubscribeToObserveChangeForNotiSoundAndVibration", "Enter")
        checkIfNotificationSoundAndVibrationUpdated()
        if(dataRepository.onNotificationSoundUpdate().hasObservers()) {
            dataRepository.onNotificationSoundUpdate().removeObserver(notificationSoundUpdateObserver)
        }
        if(dataRepository.onNotificationVibrationUpdate().hasObservers()) {
            dataRepository.onNotificationVibrationUpdate().removeObserver(notificationVibrationUpdateObserver)
        }
    }

    /**
     * The sound and vibration index updates of the app (also called by
     * NotificationAppDetailViewModelObserver). If the app has no alertStyle the value is dropped
     * and the update flag stays false.
     */
    companion object {
        /**
         * Writes into the NotiApp stored by a subscribe call; after
         * checkIfNotificationSoundAndVibrationUpdated clears it, later values are dropped.
         */
        @JvmStatic
        fun onSoundIndexUpdated(viewModel: NotificationAppDetailViewModelWatch7, event: SingleEvent<Int>?) {
            event?.getContentIfNotHandled()?.let { t ->
                NULog.i(viewModel.TAG, "notificationSoundUpdateObserver", "sound index updated to $t")
                viewModel.notiApp?.appDetail?.alertStyle?.let { alertStyle ->
                    alertStyle.sound = t
                    viewModel.isNotiSoundOrVibrationUpdated = true
                }
            }
        }

        /**
         * Vibration counterpart of onSoundIndexUpdated, setting the same shared update flag.
         */
        @JvmStatic
        fun onSingleEventReceived(viewModel: NotificationAppDetailViewModelWatch7, event: SingleEvent<Int>?) {
            event?.getContentIfNotHandled()?.let { t ->
                NULog.i(viewModel.TAG, "notificationVibrationUpdateObserver", "vibration index updated to $t")
                viewModel.notiApp?.appDetail?.alertStyle?.let { alertStyle ->
                    alertStyle.vibration = t
                    viewModel.isNotiSoundOrVibrationUpdated = true
                }
            }
        }
    }
}
