/*
 * Builds and cancels the sent-status PendingIntents for one multipart SMS. Each part gets a
 * broadcast for ACTION_NAME with its own request code, requestId plus the part index. partsCount
 * remembers how many were made, so destroyCustomIntent can cancel the same set.
 */
package com.samsung.android.companionservice.sos.smscontroller.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import kotlin.math.abs

class SosSmsSentIntentHandler(val context:Context) {


    companion object {
        private const val TAG = "SosSmsSentIntentHandler"
        const val ACTION_NAME = "com.samsung.android.waterplugin.sos.sms.sent.intent"
    }

    /**
     * The base request code comes from the creation time, so handlers created at different moments
     * use different ranges. For 3 parts the codes are requestId, requestId+1 and requestId+2.
     */
    private val requestId = abs(System.currentTimeMillis().toInt())
    private val sentIntent = Intent(ACTION_NAME)
    private var partsCount = 1



    /**
     * CANCEL_CURRENT replaces any earlier intent that has the same request code, and IMMUTABLE
     * stops senders from filling in the intent.
     */
    private val intentFlag: Int = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE

    fun destroyCustomIntent() {

        try {

        // Each request code is looked up again with the same intent and flags, and the resulting
        // PendingIntent is cancelled.
        for (i in 0 until partsCount) {
        PendingIntent.getBroadcast(
            context,
            requestId + i,
            sentIntent,
            intentFlag
        ).cancel()
        }

        }catch (e:Exception) {

            SOSLogManager.e(TAG, "destroyCustomIntent: problem occurs $e")
            e.printStackTrace()

        }

    }

    fun getCustomIntent(smsPartsLen: Int): ArrayList<PendingIntent?> {

        val pendingIntentList  =  arrayListOf<PendingIntent?>()
        // partsCount is recorded before the loop. If an exception breaks the loop early, the list
        // holds fewer intents than smsPartsLen, while cancellation still covers the full count.
        partsCount = smsPartsLen
        for (i in 0 until smsPartsLen) {
            try {
                val sentPendingIntent: PendingIntent? = PendingIntent.getBroadcast(
                    context,
                    requestId + i,
                    sentIntent,
                    intentFlag
                )
                pendingIntentList.add(sentPendingIntent)
            } catch (E: Exception) {
                SOSLogManager.e(TAG, "getCustomIntent: exception occurs [return null]")
                E.printStackTrace()
                break
            }
        }
        return pendingIntentList
    }



}
