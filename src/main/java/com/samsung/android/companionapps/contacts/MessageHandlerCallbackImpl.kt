/*
 * Receives change and send requests for one watch node and turns each into a sync action. Setting
 * changes are pushed through per-setting sync-data objects. Contact, profile, log and tag changes
 * go to the injected loaders only after an asynchronous connection check reports the node
 * connected. Most entry points first check SaContactB2Utils.hasPermissions and do nothing without
 * it. The companion's static helpers are the follow-ups that those connection checks and delayed
 * timers call with the instance. A self-stop timer, measured from lastUpdatedTime, keeps
 * rechecking until five quiet minutes have passed and both file-sending queues are empty, then
 * calls onDestroy.
 */
package com.samsung.android.companionapps.contacts

import android.content.Context
import com.samsung.android.companionapps.contacts.backend.ModelProviderInterface
import com.samsung.android.companionapps.contacts.backend.SaContactB2LogsModelLoader
import com.samsung.android.companionapps.contacts.backend.SaContactB2ProfileModelProvider
import com.samsung.android.companionapps.contacts.backend.SaContactB2SecTagModelLoader
import com.samsung.android.companionapps.contacts.backend.SnapshotManager
import com.samsung.android.companionapps.contacts.syncdata.SyncDataBlockedLogOption
import com.samsung.android.companionapps.contacts.syncdata.SyncDataContactDisplayOrder
import com.samsung.android.companionapps.contacts.syncdata.SyncDataContactSortOrder
import com.samsung.android.companionapps.contacts.syncdata.SyncDataCountryIso
import com.samsung.android.companionapps.contacts.syncdata.SyncDataFrequentlyContacted
import com.samsung.android.companionapps.contacts.syncdata.SyncDataLockScreenEmergencyContactsAccess
import com.samsung.android.companionapps.contacts.syncdata.SyncDataLockScreenMedicalInfoAccess
import com.samsung.android.companionapps.contacts.syncdata.SyncDataMessageLogOption
import com.samsung.android.companionapps.contacts.syncdata.SyncDataMissedCallNotification
import com.samsung.android.companionapps.contacts.syncdata.SyncDataRoamingStatus
import com.samsung.android.companionapps.contacts.syncdata.SyncDataShowFrequentlyContacted
import com.samsung.android.companionapps.contacts.syncdata.SyncDataSimImsi
import com.samsung.android.companionapps.contacts.syncdata.SyncDataVvmNotification
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2FileSendingInOrder
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * nodeId is the one peer that every message and connection check targets; the self-stop timer only
 * reads the two queues' remaining counts.
 */
class MessageHandlerCallbackImpl(
    private val saLogModelLoader: SaContactB2LogsModelLoader,
    private val secTagModelLoader: SaContactB2SecTagModelLoader,
    private val modelProvider: ModelProviderInterface,
    private val isHostSamsung: Boolean,
    private val onDestroy: () -> Unit,
    private val contactFileSendingQueue: SaContactB2FileSendingInOrder,
    private val logsFileSendingQueue: SaContactB2FileSendingInOrder,
    private val nodeId: String,
    private val sendKey: () -> Unit,
    private val syncDataFrequentlyContacted: SyncDataFrequentlyContacted,
    private val profileModelProvider: SaContactB2ProfileModelProvider
) : MessageHandlerCallback {
    /**
     * Resolved on first access rather than at construction, through resolveAppContext; only the
     * connection checks use it.
     */
    val context: Context by lazy { resolveAppContext() }

    /**
     * Each setting has its own sync-data object, built once per instance and reused for every send
     * to nodeId; the frequently-contacted one is injected instead.
     */
    private val syncDataSimImsi = SyncDataSimImsi()
    private val syncDataContactSortOrder = SyncDataContactSortOrder()
    private val syncDataContactDisplayOrder = SyncDataContactDisplayOrder()
    private val syncDataShowFrequentlyContacted = SyncDataShowFrequentlyContacted()
    /**
     * The message-log and blocked-log options are the only ones built with isHostSamsung.
     */
    private val syncDataMessageLogOption = SyncDataMessageLogOption(isHostSamsung)
    private val syncDataBlockedLogOption = SyncDataBlockedLogOption(isHostSamsung)
    private val syncDataLockScreenEmergencyContactsAccess =
        SyncDataLockScreenEmergencyContactsAccess()
    private val syncDataLockScreenMedicalInfoAccess =
        SyncDataLockScreenMedicalInfoAccess()
    private val syncDataMissedCallNotification = SyncDataMissedCallNotification()
    private val syncDataVVMNotification = SyncDataVvmNotification()
    private val syncDataCountryIso = SyncDataCountryIso()
    private val syncDataRoamingStatus = SyncDataRoamingStatus()
    /**
     * Null until onResetLastUpdatedTime runs; startSelfStopTimer dereferences it with !!, so that
     * reset must come before the timer starts or a NullPointerException is thrown.
     */
    private var lastUpdatedTime: Long? = null

    // -1 means no initial sync time is set
    private var mInitialSyncTime = -1L
    /**
     * Holds at most one pending self-stop recheck: each reschedule clears it before adding, and
     * releaseAgent clears it so no recheck fires after shutdown.
     */
    private var selfStopDisposable = CompositeDisposable()
    /**
     * Holds the delayed release, kept apart from selfStopDisposable so that releaseAgent's
     * clearing of that one does not cancel the release that is running it.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Clears the pending recheck first, then hands teardown to the owner's onDestroy callback; it
     * is reached only through invokeReleaseAgent after the 2-second delay in startSelfStopTimer.
     */
    private fun releaseAgent(){
        SaContactB2LogUtil.i(TAG, "releaseAgent()")
        selfStopDisposable.clear()
        onDestroy()
    }

    override fun onBlockedLogOptionChanged() {
        SaContactB2LogUtil.i(TAG, "onBlockedLogOptionChanged")
        if(SaContactB2Utils.hasPermissions())
            syncDataBlockedLogOption.sendMessage(nodeId)
    }

    override fun onCachedProfileDataChanged(force: Boolean) {
        SaContactB2LogUtil.i(TAG, "onCachedProfileDataChanged")
        if(!SaContactB2Utils.hasPermissions()) return
        // The check answers later with a Boolean; inside the lambda, this is the instance, and the
        // companion helper loads only when that Boolean is true.
        DataLayerUtil.hasBTConnectionAsync(context,nodeId) { loadCachedProfileData(this, it) }
    }

    override fun onContactSADataChange() {
        SaContactB2LogUtil.i(TAG, "onContactSADataChange")
        if(!SaContactB2Utils.hasPermissions()) return
        DataLayerUtil.hasBTConnectionAsync(context,nodeId) { fetchContactSaData(this, it) }
    }

    /**
     * Three gates in order: permissions, log sync enabled for nodeId, and a nonzero call-log
     * last-updated time from a fresh SnapshotManager. A stored time of 0 means the initial log
     * sync has not finished, so incremental loads are skipped until it has.
     */
    override fun onLogsDataChange(){
        SaContactB2LogUtil.secI(TAG, "onLogsDataChange")
        if(!SaContactB2Utils.hasPermissions()) return
        if(!SaContactB2Utils.isLogSyncEnabled(nodeId)) return
        if(SnapshotManager().getCallLogLastUpdatedTime(nodeId) == 0L){
            SaContactB2LogUtil.i(TAG, "initial log sync is not completed yet")
            return
        }
        // Uses hasConnectionAsync rather than the hasBTConnectionAsync used for contacts and
        // profiles.
        DataLayerUtil.hasConnectionAsync(context, nodeId) { loadLogsData(this, it) }
    }

    /**
     * The option is sent at once, and the log refresh runs one second later on the single
     * scheduler. That refresh goes back through onLogsDataChange, so all of its gates are checked
     * again at that time.
     */
    override fun onMessageLogOptionChanged() {
        SaContactB2LogUtil.i(TAG, "onMessageLogOptionChanged")
        if(!SaContactB2Utils.hasPermissions()) return
        syncDataMessageLogOption.sendMessage(nodeId)
        Completable.complete()
            .delay(1000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.single())
            .subscribe { refreshLogsData(this) }
    }

    /**
     * The plain and SA profile handlers differ only in the first argument to
     * profileModelProvider.loadData: false here, true in onSaProfileDataChange; force is passed
     * through unchanged.
     */
    override fun onProfileDataChange(force: Boolean) {
        SaContactB2LogUtil.i(TAG, "onProfileDataChange")
        if(!SaContactB2Utils.hasPermissions()) return
        DataLayerUtil.hasBTConnectionAsync(context,nodeId) { loadProfileData(this, force, it) }
    }

    /**
     * Marks now as the last activity; the self-stop timer measures its five-minute quiet period
     * from this value.
     */
    override fun onResetLastUpdatedTime() {
        lastUpdatedTime = System.currentTimeMillis()
    }

    override fun onSaProfileDataChange(force: Boolean) {
        SaContactB2LogUtil.i(TAG, "onSaProfileDataChange")
        if(!SaContactB2Utils.hasPermissions()) return
        DataLayerUtil.hasBTConnectionAsync(context,nodeId) { reloadSaProfileData(this, force, it) }
    }

    /**
     * Gated exactly like onLogsDataChange, but ends in secTagModelLoader.secTagDataOnChange.
     */
    override fun onSecTagDataChange() {
        SaContactB2LogUtil.secI(TAG, "onSecTagDataChange")
        if(!SaContactB2Utils.hasPermissions()) return
        if(!SaContactB2Utils.isLogSyncEnabled(nodeId)) return
        if(SnapshotManager().getCallLogLastUpdatedTime(nodeId) == 0L) {
            SaContactB2LogUtil.i(TAG, "initial log sync is not completed yet")
            return
        }
        DataLayerUtil.hasConnectionAsync(context, nodeId) { notifySecTagDataChange(this, it) }
    }

    override fun onSettingContactDisplayOrderChanged() {
        SaContactB2LogUtil.i(TAG, "onSettingContactDisplayOrderChanged")
        if (SaContactB2Utils.hasPermissions()){
            syncDataContactDisplayOrder.sendMessage(nodeId)
        }
    }

    override fun onSettingContactShowFrequentlyContactedChanged() {
        SaContactB2LogUtil.i(TAG, "onSettingContactShowFrequentlyContactedChanged")
        if (SaContactB2Utils.hasPermissions()){
            syncDataShowFrequentlyContacted.sendMessage(nodeId)
        }
    }

    override fun onSettingContactSortOrderChanged() {
        SaContactB2LogUtil.i(TAG, "onSettingContactSortOrderChanged")
        if (SaContactB2Utils.hasPermissions()){
            syncDataContactSortOrder.sendMessage(nodeId)
        }
    }

    override fun onSettingLockScreenEmergencyContactsAccessChanged() {
        SaContactB2LogUtil.i(TAG, "onSettingLockScreenEmergencyContactsAccessChanged")
        if (SaContactB2Utils.hasPermissions()){
            syncDataLockScreenEmergencyContactsAccess.sendMessage(nodeId)
        }
    }

    override fun onSettingLockScreenMedicalInfoAccessChanged() {
        SaContactB2LogUtil.i(TAG, "onSettingLockScreenMedicalInfoAccessChanged")
        if (SaContactB2Utils.hasPermissions()){
            syncDataLockScreenMedicalInfoAccess.sendMessage(nodeId)
        }
    }

    /**
     * Speed-dial data is fetched directly, without any connection check.
     */
    override fun onSpeedDialChanged() {
        SaContactB2LogUtil.i(TAG, "onSpeedDialChanged")
        if (SaContactB2Utils.hasPermissions()) modelProvider.fetchSpeedDialData()
    }

    override fun sendCountryIsoData() {
        SaContactB2LogUtil.i(TAG, "sendCountryIsoData")
        if (SaContactB2Utils.hasPermissions()){
            syncDataCountryIso.sendMessage(nodeId)
        }
    }

    /**
     * Unlike the other send methods, no permission check is made here; the work is left entirely
     * to the injected sendKey.
     */
    override fun sendEncryptionKey() {
        SaContactB2LogUtil.i(TAG, "sendEncryptionKey")
        sendKey.invoke()
    }

    override fun sendFrequentlyContactedData() {
        SaContactB2LogUtil.i(TAG, "sendFrequentlyContactedData")
        // Sent only when the host is Samsung and permissions are granted; otherwise the call is
        // silently dropped.
        if(isHostSamsung && SaContactB2Utils.hasPermissions()){
            syncDataFrequentlyContacted.sendMessage(nodeId)
        }
    }

    override fun sendNotificationData() {
        SaContactB2LogUtil.i(TAG, "sendNotificationData")
        if (SaContactB2Utils.hasPermissions()){
            syncDataMissedCallNotification.sendMessage(nodeId)
        }
    }

    override fun sendRoamingStatus() {
        SaContactB2LogUtil.i(TAG, "sendRoamingStatus")
        if (SaContactB2Utils.hasPermissions()){
            syncDataRoamingStatus.sendMessage(nodeId)
        }
    }

    override fun sendSimImsiData() {
        SaContactB2LogUtil.i(TAG, "sendSimImsiData")
        if (SaContactB2Utils.hasPermissions()){
            syncDataSimImsi.sendMessage(nodeId)
        }
    }


    override fun sendVVMNotiData() {
        SaContactB2LogUtil.i(TAG, "sendVVMData")
        if (SaContactB2Utils.hasPermissions()){
            syncDataVVMNotification.sendMessage(nodeId)
        }
    }

    /**
     * Release needs three things: at least WAIT_TIME since lastUpdatedTime, either no initial sync
     * time or 60000 ms since it, and both sending queues empty. Example: reset at t=0 and called
     * at t=120000; 120000 is under 300000, so it rechecks at t=420000. The elapsed time is then
     * 420000, so with empty queues the release follows 2000 ms later.
     */
    override fun startSelfStopTimer() {
        if(System.currentTimeMillis() - lastUpdatedTime!! >= WAIT_TIME &&
            (mInitialSyncTime==-1L || System.currentTimeMillis() - mInitialSyncTime >= 60000L)) {
            // Cleared once the quiet period is met, so later calls are not held back by the
            // 60-second window again.
            mInitialSyncTime=-1L
            val startTime = System.currentTimeMillis()

            // A file still queued for contacts or for logs postpones release by another WAIT_TIME.
            if((contactFileSendingQueue.getRemainCount()==0) && (logsFileSendingQueue.getRemainCount()==0)){
                SaContactB2LogUtil.i(TAG, "self stop timer end, release some resources, start time: $startTime")
                // The release runs 2000 ms later on the single scheduler, through
                // invokeReleaseAgent.
                compositeDisposable.add(
                    Completable.complete()
                        .delay(2000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.single())
                        .subscribe { invokeReleaseAgent(this) }
                )
            }else {
                // Clearing before adding leaves only one recheck pending, even when this method is
                // entered again from several places; the recheck runs on a new thread.
                selfStopDisposable.clear()
                selfStopDisposable.add(
                    Completable.complete()
                        .delay(WAIT_TIME, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .subscribe { startSelfStopTimer() }
                )
                SaContactB2LogUtil.i(TAG, "self stop timer continue, start time: $startTime")
            }
        }else{
            // The quiet period is not yet met, or the call is still inside the 60-second window
            // after an initial sync. The elapsed time is logged, and the check is rescheduled
            // WAIT_TIME later, replacing any earlier pending one.
            SaContactB2LogUtil.i(TAG, "selfStopTimerStart : continue  Time = ${System.currentTimeMillis()-lastUpdatedTime!!}")
            selfStopDisposable.clear()
            selfStopDisposable.add(
                Completable.complete()
                    .delay(WAIT_TIME, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe { startSelfStopTimer() }
            )
        }
    }

    companion object {
        private const val TAG = "MessageHandlerCallbackImpl"

        /** The context's initializer (CompanionProvider 24). */
        @JvmStatic
        fun resolveAppContext(): Context = ApplicationUtil.getAppContext()
        /**
         * 5 * 60 * 1000 = 300000 ms, five minutes; the Int product fits within range before being
         * widened to Long.
         */
        private const val WAIT_TIME = (5 * 60 * 1000).toLong()

        // The connection checks' and timers' follow-ups under the names the listener and action
        // classes call: each loads or sends only when the watch is connected.

        @JvmStatic
        fun loadCachedProfileData(impl: MessageHandlerCallbackImpl, connected: Boolean) {
            if (connected) impl.profileModelProvider.loadCachedData()
        }

        @JvmStatic
        fun fetchContactSaData(impl: MessageHandlerCallbackImpl, connected: Boolean) {
            if (connected) impl.modelProvider.fetchDataFromSAContactsDb()
        }

        @JvmStatic
        fun loadLogsData(impl: MessageHandlerCallbackImpl, connected: Boolean) {
            if (connected) impl.saLogModelLoader.loadData()
        }

        @JvmStatic
        fun notifySecTagDataChange(impl: MessageHandlerCallbackImpl, connected: Boolean) {
            if (connected) impl.secTagModelLoader.secTagDataOnChange()
        }

        @JvmStatic
        fun loadProfileData(impl: MessageHandlerCallbackImpl, force: Boolean, connected: Boolean) {
            if (connected) impl.profileModelProvider.loadData(false, force)
        }

        @JvmStatic
        fun reloadSaProfileData(impl: MessageHandlerCallbackImpl, force: Boolean, connected: Boolean) {
            if (connected) impl.profileModelProvider.loadData(true, force)
        }

        /**
         * Makes no connection check of its own; it re-enters onLogsDataChange, which applies all
         * the gates and its own connection check.
         */
        @JvmStatic
        fun refreshLogsData(impl: MessageHandlerCallbackImpl) {
            impl.onLogsDataChange()
        }

        /**
         * Lets the delayed Completable reach the private releaseAgent through the instance passed
         * in.
         */
        @JvmStatic
        fun invokeReleaseAgent(impl: MessageHandlerCallbackImpl) {
            impl.releaseAgent()
        }
    }
}
