/*
 * Sends one SosSmsObject as a multipart SMS and reports a single sent or not-sent result to its
 * CallBack. sendSms checks the SEND_SMS permission, registers a non-exported receiver for the sent
 * action and starts a timer. It then passes the divided message to SmsManager with one sent
 * PendingIntent per part. The first outcome to arrive (a status broadcast, the timer expiring or a
 * send exception) goes through handleCurrentSmsSendingStatus, which removes the receiver, timer
 * and pending intents; the boolean from destroyListeners lets only that first outcome reach the
 * callback.
 */
package com.samsung.android.companionservice.sos.smscontroller.worker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.samsung.android.companionservice.common.SingleTickTimer
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.entity.SosSmsObject
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("MissingPermission")
internal class SingleSmsSender(val context: Context, val callBack: CallBack, val currentSms: SosSmsObject) {

    companion object {
        private const val TAG = "SingleSmsSender"
    }

    interface CallBack {
        fun onResultReceived(sms: SosSmsObject, isSent: Boolean)
    }

    /**
     * Any status broadcast for the sent action settles the result for the whole SMS. Once the
     * listeners are destroyed the receiver is unregistered, so broadcasts for the remaining parts
     * are not delivered here.
     */
    private val smsStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(C: Context?, I: Intent?) {
            SOSLogManager.i(
                TAG,
                "smsStatusReceived: result=$resultCode for=[$currentSms]"
            )

            // Only RESULT_OK counts as sent; any other result code, such as a generic failure,
            // maps to false.
            val isSent = resultCode == Activity.RESULT_OK
            handleCurrentSmsSendingStatus(isSent)
        }
    }

    /**
     * Covers the case where no status broadcast arrives. On expiry the SMS is reported as not
     * sent, unless a broadcast has already destroyed the listeners.
     */
    private val timerHandler = object : SingleTickTimer(30000) {
        override fun onExpired() {

            SOSLogManager.i(TAG, "timerHandler: expired for=$currentSms")
            handleCurrentSmsSendingStatus(false)
        }
    }

    private val sosPermissionChecker = SosSmsPermissionChecker(context)
    private val sentIntentHandler = SosSmsSentIntentHandler(context)




    private fun destroyListeners() : Boolean {
        // A second call fails to unregister the receiver and returns false

        SOSLogManager.i(TAG, "destroyListeners: called for [$currentSms]")
        return try {
            context.unregisterReceiver(smsStatusReceiver)
            timerHandler.cancel()
            sentIntentHandler.destroyCustomIntent()

            true
        } catch (e: Exception) {

            SOSLogManager.e(TAG, "destroyListeners: problem occurs ${e.message}")
            e.printStackTrace()

            false
        }
    }

    private fun handleCurrentSmsSendingStatus(isSent: Boolean) {

        // The callback is reported only when teardown succeeded. A timer expiry that races with a
        // broadcast therefore fails to unregister the receiver and produces no second callback.
        destroyListeners().also {
            SOSLogManager.i(
                TAG,
                "handleCurrentSmsSendingStatus: destroyStatus ? $it"
            )
            if (it) {
                callBack.onResultReceived(currentSms, isSent)
            }
        }
    }


    private fun initializeListeners() {
        SOSLogManager.i(TAG, "initializeListeners: called for [$currentSms]")
        val intentFilter = IntentFilter(SosSmsSentIntentHandler.ACTION_NAME)

        // On TIRAMISU and later the flag overload is called directly, and older versions go
        // through ContextCompat; both keep the receiver not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(smsStatusReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(
                context,
                smsStatusReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        timerHandler.start()
    }




    suspend fun sendSms() {
        SOSLogManager.i(TAG, "sendSms: called for [$currentSms]")

        withContext(Dispatchers.Default) {
            // Without the permission the callback fires at once with false. No listeners were
            // registered on this path, so there is nothing to tear down.
            if (sosPermissionChecker.isNotGranted()) {

                SOSLogManager.i(TAG, "sendSms: no permission to send sms")
                callBack.onResultReceived(currentSms, false)

                return@withContext
            }

            // Listeners are registered before sending so that a status broadcast arriving quickly
            // is not missed.
            initializeListeners()

            val multiParts = SmsManagerCompat.getSMSManager(context)
                .divideMessage(currentSms.textSms)


            try {
                // getCustomIntent builds one PendingIntent per divided part and also records the
                // part count that destroyCustomIntent later uses to cancel them.
                SmsManagerCompat.getSMSManager(context)
                    .sendMultipartTextMessage(
                        currentSms.smsReceiver,
                        null,
                        multiParts,
                        sentIntentHandler.getCustomIntent(multiParts.size),
                        null
                    )
            } catch (e: Exception) {
                SOSLogManager.e(TAG, "sendSms: problem occurs ${e.message}")
                // A failed send call still goes through teardown, so the receiver, timer and
                // pending intents are released and the caller gets false.
                handleCurrentSmsSendingStatus(false)
            }

        }
    }

}
