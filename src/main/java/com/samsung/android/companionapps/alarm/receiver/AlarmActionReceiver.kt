/*
 * Relays alarm events and related phone-side broadcasts to connected devices through
 * DataLayerUtil, ChinaHolidayManager and WatchInfoUtil. onReceive matches the intent action and
 * launches the matching handler on AlarmCompanion.coroutineScope, so the sends run apart from the
 * receiver call itself. The started handler loads the alarm record and checks it against the
 * companion's mLastAlertTime to drop repeated alerts, and the stopped handler resets that value so
 * the next start goes out. Each send reports success through one of the companion's log functions.
 */
package com.samsung.android.companionapps.alarm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.annotation.WorkerThread
import com.samsung.android.companionapps.alarm.AlarmCompanion
import com.samsung.android.companionapps.alarm.model.AlarmItemModel
import com.samsung.android.companionapps.alarm.model.AlarmJsonDataModel
import com.samsung.android.companionapps.alarm.model.ChinaHolidayManager
import com.samsung.android.companionapps.alarm.model.WatchInfoUtil
import com.samsung.android.companionapps.alarm.sync.DataLayerUtil
import com.samsung.android.companionapps.alarm.util.AlarmConstants
import com.samsung.android.companionapps.alarm.util.AlarmDataUtil
import kotlinx.coroutines.launch
import org.json.JSONException

class AlarmActionReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "C_AlarmActionReceiver"
        /**
         * Alert time of the last started alarm that was sent, or -1 after a stop or before any
         * send. It lives in the companion object, so it outlasts the receiver instance that
         * handled a single broadcast.
         */
        private var mLastAlertTime: Long = -1

        // The sends' success logs under the names AlarmTaskSuccessListener calls them by.
        @JvmStatic
        fun logAlarmMutedSuccess(result: Int?) {
            Log.i(TAG, "handleAlarmMutedAction Success sendMessageToAll")
        }

        @JvmStatic
        fun logAlarmSnoozeChangedSuccess(result: Int?) {
            Log.i(TAG, "handleAlarmSnoozeChangedAction Success sendMessageToAll")
        }

        @JvmStatic
        fun logAlarmStartedSuccess(result: Int?) {
            Log.i(TAG, "handleAlarmStartedAction Success sendMessageToAll")
        }

        @JvmStatic
        fun logAlarmStoppedSuccess(result: Int?) {
            Log.i(TAG, "handleAlarmStoppedAction Success sendMessageToAll")
        }
    }

    @WorkerThread
    private fun handleAlarmMutedAction(context: Context, intent: Intent) {

        DataLayerUtil.sendMessageToOnlyNotificationEnabledAlarmMuted(
            context,
            "Muted"
        ) { logAlarmMutedSuccess(it) }
    }

    @WorkerThread
    private fun handleAlarmSnoozeChangedAction(context: Context, intent: Intent) {

        // Falls back to 5 when the extra is absent and is sent as text, so 10 becomes "10".
        val dynamicSnoozeDuration = intent.getIntExtra("dynamicSnoozeDuration", 5).toString()
        DataLayerUtil.sendMessageToOnlyNotificationEnabledAlarmSnoozeChanged(
            context,
            dynamicSnoozeDuration
        ) { logAlarmSnoozeChangedSuccess(it) }
    }

    @WorkerThread
    private fun handleAlarmStartedAction(context: Context, intent: Intent) {
        try {
            // A missing extra yields -1, which is passed to getAlarmData unchanged. A null result
            // ends the handler without sending.
            val alertAlarmId = intent.getIntExtra("alertAlarmID", -1)

            val alarmItemModel: AlarmItemModel? = AlarmDataUtil.getAlarmData(context, alertAlarmId)

            if (alarmItemModel == null) {
                Log.e(TAG, "handleAlarmStartedAction alarmItemModel == null")
                return
            }
            // Skip an alert already sent for the same alert time
            if (mLastAlertTime != alarmItemModel.mAlertTime || (alarmItemModel.isOneTimeAlarm() && alarmItemModel.mAlertTime.toInt() == -1)) {
                mLastAlertTime = alarmItemModel.mAlertTime
                DataLayerUtil.sendMessageAlarmStartedAndInsertRecord(
                    context,
                    alarmItemModel
                ) { logAlarmStartedSuccess(it) }
            }
        } catch (e: JSONException) {
            // JSONException is caught ahead of the general Exception only to log it separately.
            // Both catches keep a failure inside this handler rather than propagating it out of
            // the launched coroutine.
            Log.e(TAG, "JSONException $e")
            e.printStackTrace()
        } catch (e: Exception) {
            Log.e(TAG, "Exception $e")
            e.printStackTrace()
        }
    }

    @WorkerThread
    private fun handleAlarmStoppedAction(context: Context, intent: Intent) {
        // Clearing the stored time lets the next started broadcast through, even when it carries
        // the same alert time as the one just stopped.
        mLastAlertTime = -1
        val alarmJsonDataModel = AlarmJsonDataModel.AlarmAlertStopNotification(-1)

        // The stop notification is serialized to a JSON string before it is sent.
        val alarmAlertStopNotification = alarmJsonDataModel.toJSON().toString()

        DataLayerUtil.sendMessageToOnlyNotificationEnabledAlarmStopped(
            context,
            alarmAlertStopNotification
        ) { logAlarmStoppedSuccess(it) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // isEmpty treats both a null action and an empty action as absent.
        if (TextUtils.isEmpty(intent.action)) {
            Log.i(TAG, "Intent or action is null.")
            return
        }

        val action = intent.action
        Log.i(TAG, "onReceive action = $action")

        // An action that matches none of the branches is ignored without any log.
        if (action == AlarmConstants.AlarmIntentAction.ACTION_ALARM_STARTED) {
            // Handle alarm started action
            AlarmCompanion.coroutineScope.launch {
                handleAlarmStartedAction(context, intent)
            }
        } else if (action == AlarmConstants.AlarmIntentAction.ACTION_ALARM_MUTED) {
            // Handle alarm muted action
            AlarmCompanion.coroutineScope.launch {
                handleAlarmMutedAction(context, intent)
            }
        } else if (action == AlarmConstants.AlarmIntentAction.ACTION_ALARM_SNOOZED_CHANGED_IN_ALERT) {
            // Handle alarm snoozed changed in alert action
            AlarmCompanion.coroutineScope.launch {
                handleAlarmSnoozeChangedAction(context, intent)
            }
        } else if (action == AlarmConstants.AlarmIntentAction.ACTION_ALARM_STOPPED) {
            // Handle alarm stopped action
            AlarmCompanion.coroutineScope.launch {
                handleAlarmStoppedAction(context, intent)
            }
        } else if (action == "com.sec.android.app.clockpackage.alarm.RESPONSE_SORT_ORDER_TYPE") {
            // The extras are read on the receiver call before launching. sortOrder defaults to 1,
            // and a missing extras value is passed on as null.
            val sortOrder = intent.getIntExtra("sortOrder", 1)
            val extras = intent.getStringExtra("extras")
            AlarmCompanion.coroutineScope.launch {
                DataLayerUtil.addClockDataItem(context, sortOrder, extras)
            }
            Log.i(TAG, "ACTION_RESPONSE_CLOCK_DATA sortOrder=$sortOrder extras=$extras")
        } else if (action == AlarmConstants.AlarmIntentAction.ACTION_CHINA_DB_UPDATE) {
            Log.i(TAG, "China DB Update action from phone received")
            AlarmCompanion.coroutineScope.launch {
                ChinaHolidayManager.sendChinaHoliday(context)
            }
        } else if (action == "com.sec.android.clockpackage.SYNC_CHINA_HOLIDAY_CALENDAR_DATA_FROM_CLOCK") {
            // send china holiday db
            Log.i(TAG, "China DB Update action FROM CLOCK received")
            AlarmCompanion.coroutineScope.launch {
                // This is the same holiday send as the phone-triggered branch, but with false as
                // the second argument.
                ChinaHolidayManager.sendChinaHoliday(context, false)
            }
        } else if (action == "com.samsung.android.waterplugin.notifications.APPS_UPDATED") {
            AlarmCompanion.coroutineScope.launch {
                DataLayerUtil.sendNotificationSettings(context)
            }
        } else if (action == "android.bluetooth.device.action.ALIAS_CHANGED") {
            AlarmCompanion.coroutineScope.launch {
                // Passes the application context rather than the receiver's context, because the
                // launched coroutine can outlive this call.
                WatchInfoUtil.sendDataToClock(context.applicationContext)
            }
        }
    }
}
