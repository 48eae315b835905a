/*
 * Acts on kids-mode events. Emergency contact and medical info changes fetch fresh data from the
 * model provider, but only once an asynchronous Bluetooth check shows the node connected. A
 * lock-screen access change is sent to the node, and key sending is handed to the injected
 * function. Except for key sending and the time reset, each handler first checks permissions and
 * returns silently when they are missing. A self-stop timer keeps re-arming itself while updates
 * are recent or files are still queued; otherwise it releases the agent. startSelfStopTimer
 * expects onResetLastUpdatedTime to have run first, because lastUpdatedTime starts null and is
 * read with !!.
 */
package com.samsung.android.companionapps.contacts

import android.content.Context
import com.samsung.android.companionapps.contacts.backend.KidsModeModelProviderInterface
import com.samsung.android.companionapps.contacts.syncdata.SyncDataKidsModeLockScreenEmergencyContactsAccess
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2FileSendingInOrder
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class KidsModeMessageHandlerCallbackImpl(
    private val modelProvider: KidsModeModelProviderInterface,
    private val onDestroy: () -> Unit,
    private val contactFileSendingQueue: SaContactB2FileSendingInOrder,
    private val nodeId: String,
    private val sendKey: () -> Unit,
    deviceId: String
) : KidsModeMessageHandlerCallback {

    /**
     * Resolved on first use, through the companion's getAppContext.
     */
    val context: Context by lazy { getAppContext() }

    private val syncDataKidsModeLockScreenEmergencyContactsAccess =
        SyncDataKidsModeLockScreenEmergencyContactsAccess(deviceId)

    /**
     * -1 means no initial-sync window is open. While a sync time is set, the timer keeps waiting
     * until 60 seconds have passed since it.
     */
    private var mInitialSyncTime: Long = -1
    /**
     * Holds the single pending re-check of the self-stop timer. It is cleared before each re-arm,
     * so at most one re-check is waiting.
     */
    private var selfStopDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the delayed agent release.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private var lastUpdatedTime: Long? = null

    private fun releaseAgent() {
        SaContactB2LogUtil.i(TAG, "releaseAgent()")
        // The timer is cleared before onDestroy so that a pending re-check cannot fire after the
        // agent is released.
        selfStopDisposable.clear()
        onDestroy()
    }

    override fun onEmergencyContactChange() {
        SaContactB2LogUtil.i(TAG, "onEmergencyContactChange")
        if (!SaContactB2Utils.hasPermissions())
            return

        // The result arrives later in a callback. If the node is disconnected, nothing is fetched
        // and the event is dropped.
        DataLayerUtil.hasBTConnectionAsync(context, nodeId) { isConnected -> handleEmergencyContactConnection(this, isConnected) }
    }

    override fun onMedicalInfoChanged() {
        SaContactB2LogUtil.i(TAG, "onMedicalInfoChanged")
        if (!SaContactB2Utils.hasPermissions())
            return

        DataLayerUtil.hasBTConnectionAsync(context, nodeId) { isConnected -> handleMedicalInfoConnection(this, isConnected) }
    }

    override fun onResetLastUpdatedTime() {
        lastUpdatedTime = System.currentTimeMillis()
    }

    override fun onSettingLockScreenEmergencyContactsAccessChanged() {
        SaContactB2LogUtil.i(TAG, "onSettingLockScreenEmergencyContactsAccessChanged")
        if (!SaContactB2Utils.hasPermissions())
            return

        syncDataKidsModeLockScreenEmergencyContactsAccess.sendMessage(nodeId)
    }

    override fun sendEncryptionKey() {
        SaContactB2LogUtil.i(TAG, "sendEncryptionKey")
        sendKey()
    }

    override fun startSelfStopTimer() {
        // The timer continues if the last update is under five minutes old, or if an initial sync
        // is under a minute old. Example: an update 120000 ms ago is less than 300000, so the
        // check is re-armed for another five minutes.
        if (System.currentTimeMillis() - lastUpdatedTime!! < WAIT_TIME ||
            (mInitialSyncTime != -1L && System.currentTimeMillis() - mInitialSyncTime < 60 * 1000)
        ) {
            SaContactB2LogUtil.i(
                TAG,
                "selfStopTimerStart : continue  Time = ${System.currentTimeMillis() - lastUpdatedTime!!}"
            )
            selfStopDisposable.clear()
            selfStopDisposable.add(
                Completable.complete()
                    .delay(WAIT_TIME, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe { startSelfStopTimer() }
            )
        } else {
            // Closing the initial-sync window means later checks depend only on lastUpdatedTime.
            mInitialSyncTime = -1
            val startTime = System.currentTimeMillis()
            // The agent is released only when no files remain queued for sending.
            if (contactFileSendingQueue.getRemainCount() == 0) {
                SaContactB2LogUtil.i(
                    TAG,
                    "self stop timer end, release some resources, start time: $startTime"
                )
                // The release runs two seconds later, on the single Rx scheduler, through the
                // companion's invokeReleaseAgent.
                compositeDisposable.add(
                    Completable.complete()
                        .delay(2000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.single())
                        .subscribe { invokeReleaseAgent(this) }
                )
            } else {
                // Files are still queued, so the release check is postponed a full WAIT_TIME
                // instead of stopping mid-transfer.
                selfStopDisposable.clear()
                val disposable = Completable.complete().delay(WAIT_TIME, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe { startSelfStopTimer() }
                selfStopDisposable.add(disposable)

                SaContactB2LogUtil.i(
                    TAG,
                    "self stop timer continue, start time: $startTime"
                )
            }
        }
    }

    companion object {
        private const val TAG = "KidsModeMessageHandlerCallbackImpl"

        /** The context's initializer (CompanionProvider 23). */
        @JvmStatic
        fun getAppContext(): Context = ApplicationUtil.getAppContext()
        /**
         * 300000 ms. This is both the recent-update window and the re-check delay.
         */
        private const val WAIT_TIME = 5 * 60 * 1000L //5 minutes

        // The connection checks' follow-ups and the agent release under the names the listener
        // and action classes call.

        @JvmStatic
        fun handleEmergencyContactConnection(impl: KidsModeMessageHandlerCallbackImpl, isConnected: Boolean) {
            // When the node is disconnected, nothing is fetched.
            if (isConnected) impl.modelProvider.fetchEmergencyContact()
        }

        @JvmStatic
        fun handleMedicalInfoConnection(impl: KidsModeMessageHandlerCallbackImpl, isConnected: Boolean) {
            if (isConnected) impl.modelProvider.fetchMedicalInfo()
        }

        @JvmStatic
        fun invokeReleaseAgent(impl: KidsModeMessageHandlerCallbackImpl) {
            impl.releaseAgent()
        }

    }
}
