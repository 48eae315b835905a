/*
 * Waits until the connected device at a given Bluetooth address has finished feature exchange,
 * then sends a broadcast within this app's package asking for a watch-only notification with a
 * title, content and one action. send starts one background job, and isRunning reports whether
 * that job is still active so a second send is refused while one is pending. The job checks the
 * device state once and, if it is not ready, suspends in awaitReady under a three-minute timeout.
 * awaitReady registers a connection listener and also re-checks the state, and whichever sees the
 * exchange first resumes the waiting coroutine. Any failure, including the timeout, is logged and
 * no broadcast is sent.
 */
package com.samsung.android.companionservice.cmc.notification

import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.cmc.connection.CmcDeviceConnection
import com.samsung.android.companionservice.cmc.connection.ICmcDeviceConnectionListener
import com.samsung.android.companionservice.cmc.data.CmcDevice
import com.samsung.android.companionservice.notificationbridge.datalayer.define.ShowOnlyWatchNotificationData
import com.samsung.android.plugin.sharedlib.cmc.log.Logger
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * CMC Only Watch Notification.
 *
 * Requests the watch-side app to display a "watch only" notification.
 */
class CmcOnlyWatchNotification(private val context: Context) {

    /**
     * Holds the latest job started by send, which isRunning reads to reject overlapping sends.
     */
    private var notificationJob: Job? = null

    /** Tag for CmcOnlyWatchNotification. */
    companion object {
        internal val TAG = CmcOnlyWatchNotification::class.java.simpleName
    }

    /**
     * suspend until notification sendable.
     */
    private suspend fun awaitReady(btAddress: String): Boolean = suspendCancellableCoroutine { continuation ->
        CoroutineScope(Dispatchers.Default).launch {
            // Resumes only for events about btAddress after feature exchange, and unregisters
            // itself first so later connection changes no longer reach it.
            val connectionListener = object : ICmcDeviceConnectionListener {
                override fun onCmcDeviceConnectionChanged(device: CmcDevice) {
                    if (btAddress == device.btAddress && device.isFeatureExchanged()) {
                        CmcDeviceConnection.unregisterListener(this)
                        // Both this listener and the direct check below may try to resume, so the
                        // lock and isActive test keep the continuation from being resumed twice,
                        // which would throw.
                        synchronized(continuation) {
                            if (continuation.isActive) continuation.resume(true)
                        }
                    }
                }

                override fun onCmcDeviceConnectionRemoved(device: CmcDevice) {
                    // do nothing
                }
            }

            // Drops the listener if the caller is cancelled, for example when withTimeout in send
            // expires after three minutes.
            continuation.invokeOnCancellation {
                CmcDeviceConnection.unregisterListener(connectionListener)
            }

            // Registering before the direct check below means an exchange that finishes between
            // the two is still seen by one of them.
            CmcDeviceConnection.registerListener(connectionListener)

            // Feature exchange may have finished before the listener was registered. get() throws
            // for an address that has left the connection meanwhile, which counts as not ready.
            if (runCatching { CmcDeviceConnection.get(btAddress).isFeatureExchanged() }.getOrDefault(false)) {
                CmcDeviceConnection.unregisterListener(connectionListener)
                synchronized(continuation) {
                    if (continuation.isActive) continuation.resume(true)
                }
            }
        }
    }

    /**
     * Broadcasts the request to show the watch only notification.
     */
    private fun sendBroadcast() {
        // setPackage limits delivery to receivers in this app's own package.
        val intent = Intent("com.samsung.android.companionservice.notificationbridge.REQUEST_WATCH_ONLY_NOTIFICATION_SEND")
        intent.setPackage(context.packageName)
        intent.putExtra("title", context.getString(R.string.cmc_service_call_on_other_devices))
        intent.putExtra(
            "content",
            context.getString(R.string.cmc_service_notification_auto_enroll_completed)
        )
        // Carries a single action entry whose label is the show-on-phone string.
        intent.putParcelableArrayListExtra(
            "actionDataList",
            arrayListOf(
                ShowOnlyWatchNotificationData(
                    "com.samsung.android.mdecservice.EXT_GALAXY_WEARABLE",
                    null,
                    context.getString(R.string.watch_only_notification_opt_show_on_phone)
                )
            )
        )
        context.sendBroadcast(intent)
    }

    /**
     * Notification job is running or not.
     */
    fun isRunning(): Boolean {
        // Returns false before any send and after the last job has completed or been cancelled.
        return (null != notificationJob && notificationJob!!.isActive)
    }

    /**
     * Sends the notification once the device is ready.
     */
    fun send(btAddress: String) {
        // A call made while a request waits is logged and dropped, not queued, so its btAddress is
        // ignored even if it differs.
        if (isRunning()) {
            Logger.e(TAG, "send notification is already running")
            return
        }

        notificationJob = CoroutineScope(Dispatchers.Default).launch {
            try {
                // If get throws for this address, the catch below ends the job without a
                // broadcast.
                if (!CmcDeviceConnection.get(btAddress).isFeatureExchanged()) {
                    val waitingTime = 3.toDuration(DurationUnit.MINUTES)
                    Logger.i(TAG, "await for $waitingTime until the watch notification is ready ")
                    // After three minutes this throws a timeout cancellation exception, which the
                    // catch logs as a failure.
                    withTimeout(waitingTime) {
                        awaitReady(btAddress)
                    }
                }
            } catch (throwable: Throwable) {
                Logger.e(TAG, "failed send the watch only notification=${throwable.message}")
                this.cancel()
                return@launch
            }

            Logger.i(TAG, "send the watch only notification")
            // Reached only when the device was already exchanged or awaitReady returned within the
            // timeout.
            sendBroadcast()
        }
    }
}
