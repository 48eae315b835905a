/*
 * Relays three timer broadcasts (started, stopped, and muted in alert) to connected peers through
 * TimerDataLayerUtil. onReceive picks the handler by action and runs it on a new thread, which
 * keeps the send off the main thread. Other actions are dropped. The started path packs the intent
 * extras into a JSON string, while stopped and muted send fixed text. Each send's success callback
 * only logs.
 */
package com.samsung.android.companionapps.timer.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.annotation.WorkerThread
import com.samsung.android.companionapps.timer.sync.TimerDataLayerUtil
import com.samsung.android.companionapps.timer.util.TImerConstants
import org.json.JSONException
import org.json.JSONObject

class TimerActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // isEmpty is true for both a null and an empty action.
        if (TextUtils.isEmpty(intent.action)) {
            Log.d(TAG, "Intent or action is null.");
            return
        }
        val action = intent.action
        Log.i(TAG, "onReceive action = $action")
        if (TImerConstants.TimerIntentAction.ACTION_TIMER_STARTED == action) {
            // The started and stopped handlers are reached through companion dispatch functions,
            // which call the private handler on this receiver instance.
            Thread(Runnable { dispatchStartedAction(this, context, intent) }).start()
        } else if (TImerConstants.TimerIntentAction.ACTION_TIMER_STOPPED == action) {
            Thread(Runnable { dispatchStoppedAction(this, context, intent) }).start()
        } else if (TImerConstants.TimerIntentAction.ACTION_TIMER_MUTED_IN_ALERT == action) {
            Thread(Runnable { handleTimerMutedAction(context) }).start()
        }
    }

    @WorkerThread
    private fun handleTimerStartedAction(context: Context, intent: Intent) {
        Log.i(TAG, "action handleTimerStarted called")
        // Missing extras give 0 for both times and an empty label.
        val timeInput = intent.getLongExtra("inputMillis", 0)
        val timerLabel = intent.getStringExtra("ongoingTimerName") ?: ""
        val currentTime = intent.getLongExtra("currentTime", 0)
        // completedTimers stays 1 unless the intent carries it. For example, an extra of 3 puts 3
        // under COMPLETED_TIMERS.
        var completedTimers = 1
        if (intent.hasExtra("completedTimers")) {
            completedTimers = intent.getIntExtra("completedTimers", 1)
        }

        val timerJsonData = JSONObject()
        try {
            timerJsonData.put(TImerConstants.TimerIntentAction.INPUT_TIMER_MILLIS, timeInput)
            timerJsonData.put(TImerConstants.TimerIntentAction.ONGOING_TIMER_NAME, timerLabel)
            timerJsonData.put(TImerConstants.TimerIntentAction.CURRENT_TIME_OF_DEVICE, currentTime)
            timerJsonData.put(TImerConstants.TimerIntentAction.COMPLETED_TIMERS, completedTimers)

            Log.i(TAG, "Timer Data Json = $timerJsonData Completed Timers : $completedTimers")
            // The JSON is sent as its string form. Anything thrown by put or by this send is
            // caught below and only logged, so the worker thread ends quietly.
            TimerDataLayerUtil.sendMessageAllTimerStarted(context, timerJsonData.toString()) { integer ->
                logStartedAck(integer)
            }

        } catch (e: JSONException) {
            Log.d(TAG, "JSON Exception " + e.message)
            e.printStackTrace()
        } catch (e: Exception) {
            Log.d(TAG, "Exception " + e.message)
            e.printStackTrace()
        }
    }

    @WorkerThread
    private fun handleTimerStoppedAction(context: Context, intent: Intent) {
        Log.i(TAG, "action handleTimerStopped called")
        // Sends the same fixed text that ClockPackageRemovedReceiver sends when the clock package
        // is removed.
        TimerDataLayerUtil.sendMessageAllTimerStopped(context, "Timer Stopped case") { integer ->
            logStoppedAck(integer)
        }
    }

    @WorkerThread
    internal fun handleTimerMutedAction(context: Context) {
        Log.i(TAG, "action handleTimerMutedAction called")
        TimerDataLayerUtil.sendMessageAllTimerMuted(context, "Timer Muted case") { integer ->
            logMutedAck(integer)
        }
    }


    companion object {
        private const val TAG = "C_TimerActionReceiver"

        // The work threads' and sends' steps under the names TimerActionTask and
        // IntegerTaskSuccessListener call them by.
        @JvmStatic
        fun dispatchStartedAction(receiver: TimerActionReceiver, context: Context, intent: Intent) {
            receiver.handleTimerStartedAction(context, intent)
        }

        @JvmStatic
        fun dispatchStoppedAction(receiver: TimerActionReceiver, context: Context, intent: Intent) {
            receiver.handleTimerStoppedAction(context, intent)
        }

        /**
         * The result value is ignored; success is only logged.
         */
        @JvmStatic
        fun logStartedAck(result: Int?) {
            Log.d(TAG, "handleTimerStartedAction Success sendMessageToAll")
        }

        @JvmStatic
        fun logStoppedAck(result: Int?) {
            Log.i(TAG, "handleTimerStoppedAtion Success sendMessageToAll")
        }

        @JvmStatic
        fun logMutedAck(result: Int?) {
            Log.i(TAG, "handleTimerMutedAction Success sendMessageToAll")
        }
    }
}
