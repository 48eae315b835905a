/*
 * Receives Wearable data-layer events from a paired watch and turns them into actions on the
 * phone. Capability changes and alarm-watch info data items trigger a resend of notification
 * settings and watch info. Each message path in onMessageReceived leads to one of four things: a
 * watch-alarm repository write, a broadcast or activity launch aimed at the clock package, a
 * settings screen, or a holiday data send. Payload bytes are read as a string, then parsed as
 * JSON, an integer id or a digit string depending on the path. Background work runs either on a
 * new Default-dispatcher scope or on the shared AlarmCompanion scope.
 */
package com.samsung.android.companionapps.alarm.sync

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.common.data.DataBufferIterator
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.google.gson.Gson
import com.samsung.android.companionapps.alarm.AlarmCompanion
import com.samsung.android.companionapps.alarm.model.AlarmItemModel
import com.samsung.android.companionapps.alarm.model.AlarmItemWatch
import com.samsung.android.companionapps.alarm.model.AlarmNotificationSettings
import com.samsung.android.companionapps.alarm.model.ChinaHolidayManager
import com.samsung.android.companionapps.alarm.model.HolidayManager
import com.samsung.android.companionapps.alarm.model.PowerController
import com.samsung.android.companionapps.alarm.model.WatchInfoUtil
import com.samsung.android.companionapps.alarm.repo.AlarmWatchRepository
import com.samsung.android.companionapps.alarm.util.AlarmDataUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlarmSyncService : WearableListenerService() {

    /**
     * One controller per service instance, shared by the edit, set, noti_set and China holiday
     * paths, each of which calls it after its broadcast or launch.
     */
    private val mPowerController = PowerController()

    /**
     * Only the capability whose name equals the alarm capability string starts work; any other
     * change is just logged. Both sends run in one coroutine, so watch info is sent after the
     * settings call returns.
     */
    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        val nodeList = capabilityInfo.nodes
        Log.i(TAG, "onCapabilityChanged name=${capabilityInfo.name} nodes=$nodeList")
         if (capabilityInfo.name.equals("/w_alarm/capability")) {
            // A new scope is built for each event and nothing in this class cancels it, so the
            // work is not tied to the service's lifecycle.
            CoroutineScope(Dispatchers.Default).launch {
                DataLayerUtil.sendNotificationSettings(applicationContext)
                WatchInfoUtil.sendDataToClock(applicationContext)
            }
        }
    }

    /**
     * Every event in the buffer is checked, and one coroutine is launched per matching event, so
     * several matches in one buffer send watch info several times.
     */
    override fun onDataChanged(eventBuffer: DataEventBuffer) {
        val it: Iterator<*> = DataBufferIterator<DataEvent>(eventBuffer)
        while (it.hasNext()) {
            val dataEvent = it.next() as DataEvent
            // freeze() gives a copy of the event that can be read here; the data item's URI is
            // compared as text by prefix.
            val path = dataEvent.freeze().dataItem.uri.toString()
            if (path.startsWith("/w_alarm/alarmwatch_info")) {
                CoroutineScope(Dispatchers.Default).launch {
                    WatchInfoUtil.sendDataToClock(applicationContext)
                }
            }
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        val path = messageEvent.path
        // The bytes are decoded with the platform default charset; the source node id is kept so
        // repository writes and replies can name the sending watch.
        val message = String(messageEvent.data)
        val nodeId = messageEvent.sourceNodeId

        Log.i(TAG, "onMessageReceived path = $path nodeId = $nodeId message = $message")

        // A path not listed here matches no branch and the message is dropped after logging.
        when (path) {
            "/w_alarm/addwear" -> {
                // The watch's JSON is mapped onto AlarmItemWatch and stamped with the sender's
                // node id before the insert, so the stored item records which watch it came from;
                // the edit branch does the same before updating.
                var alarmItem = Gson().fromJson(message, AlarmItemWatch::class.java)
                alarmItem.mNodeId = nodeId
                AlarmWatchRepository(applicationContext).insertAlarmItemWear(alarmItem)
            }
            "/w_alarm/editwear" -> {
                var alarmItem = Gson().fromJson(message, AlarmItemWatch::class.java)
                alarmItem.mNodeId = nodeId
                AlarmWatchRepository(applicationContext).updateAlarmItemWear(alarmItem)
            }
            "/w_alarm/deletewear" -> {
                // A non-numeric payload makes toInt throw before the repository is reached.
                val alarmId = message.toInt()
                AlarmWatchRepository(applicationContext).deleteAlarmItemWearById(alarmId, nodeId)
            }
            "/w_alarm/resetweardb" -> {
                // The sender's node id is passed so the reset is scoped, in the repository call,
                // to that watch.
                AlarmWatchRepository(applicationContext).deleteAll(nodeId)
            }
            "/w_alarm/delete" -> {
                val alarmId = message.toInt()

                // Send broadcast to System Clock to delete alarm item
                val alarmtDeleteIntent = Intent("com.sec.android.clockpackage.DELETE_ALARM")
                // The delete goes as an explicit broadcast to the clock's security receiver, with
                // the id under listitemId.
                alarmtDeleteIntent.setComponent(ComponentName("com.sec.android.app.clockpackage",
                        "com.sec.android.app.clockpackage.alarm.receiver.AlarmSecurityReceiver"))
                alarmtDeleteIntent.putExtra(EXTRA_LIST_ITEM_ID, alarmId)
                sendBroadcast(alarmtDeleteIntent)
                Log.i(TAG, "DELETE_ALARM id=$alarmId")

                // sendBroadcast returns at once, so this check can run before the clock has
                // handled the delete. If the id is in neither the local cache nor the data layer,
                // the watch is told to remove it as an extra item it holds alone.
                AlarmCompanion.coroutineScope.launch {
                    // Check if item is exist
                    if (!AlarmDataUtil.isAlarmIdInCache(alarmId) && !DataLayerUtil.isAlarmIdInDataLayer(applicationContext, alarmId)) {
                        Log.e(TAG, "DELETE_ALARM need to delete extra item $alarmId in watch $nodeId")
                        DataLayerUtil.sendMessageToNodeDeleteExtraItem(applicationContext, alarmId, nodeId) { status ->
                            Log.i(TAG, "sendMessageToNodeDeleteExtraItem $alarmId $nodeId")
                        }
                    }
                }
            }
            "/w_alarm/dismiss" -> {
                // Send broadcast to stop alarm
                val dismissIntent = Intent("com.samsung.sec.android.clockpackage.alarm.ALARM_STOP")
                // Dismiss and snooze send the same implicit stop action; only bDismiss differs,
                // true to dismiss and false to snooze.
                dismissIntent.putExtra("bDismiss",true)
                sendBroadcast(dismissIntent)
                Log.i(TAG, "ALARM_STOP bDismiss = true")
            }
            "/w_alarm/snooze" -> {
                // Send broadcast to stop alarm
                val dismissIntent = Intent("com.samsung.sec.android.clockpackage.alarm.ALARM_STOP")
                dismissIntent.putExtra("bDismiss",false)
                sendBroadcast(dismissIntent)
                Log.i(TAG, "ALARM_STOP bDismiss = false")
            }
            "/w_alarm/edit" -> {
                val alarmItem = AlarmItemModel.fromJson(message)
                // A wake-up alarm opens the bedtime edit activity directly, with type
                // alarm_edit_direct and the alarm id; other alarms go through the EDIT_ALARM
                // broadcast. NEW_TASK is needed because the launch comes from a service context.
                if (alarmItem.isWakeUpAlarm()) {
                    // EDIT_BEDTIME_ALARM
                    val launchIntent = Intent()
                    launchIntent.component = ComponentName("com.sec.android.app.clockpackage",
                            "com.sec.android.app.clockpackage.alarm.activity.BedTimeEditActivity")
                    launchIntent.type = "alarm_edit_direct"
                    launchIntent.putExtra("com.samsung.sec.android.clockpackage.alarm.ALARM_ID",
                            alarmItem.mAlarmId)
                    launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(launchIntent)
                    Log.i(TAG, "WAKEUP_ALARM_EDIT id=${alarmItem.mAlarmId}")
                } else {
                    val alarmEditIntent = Intent("com.sec.android.clockpackage.EDIT_ALARM")
                    alarmEditIntent.setComponent(ComponentName("com.sec.android.app.clockpackage",
                            "com.sec.android.app.clockpackage.alarm.receiver.AlarmSecurityReceiver"))
                    alarmEditIntent.putExtra(EXTRA_LIST_ITEM_ID, alarmItem.mAlarmId)
                    sendBroadcast(alarmEditIntent)
                    Log.i(TAG, "ALARM_EDIT id=${alarmItem.mAlarmId}")
                }
                mPowerController.turnScreenOnIfRequired(applicationContext, TAG)
            }
            "/w_alarm/update" -> {
                val alarmItem = AlarmItemModel.fromJson(message)
                val alarmUpdateIntent = Intent("com.sec.android.clockpackage.DIRECT_EDIT_ALARM")
                alarmUpdateIntent.setComponent(ComponentName("com.sec.android.app.clockpackage",
                        "com.sec.android.app.clockpackage.alarm.receiver.AlarmSecurityReceiver"))
                alarmUpdateIntent.putExtra(EXTRA_LIST_ITEM_ID, alarmItem.mAlarmId)
                // mAlarmTime holds hours and minutes as HHMM: 730 gives hour 7 and minute 30, and
                // 1945 gives 19 and 45.
                alarmUpdateIntent.putExtra("android.intent.extra.alarm.HOUR", alarmItem.mAlarmTime/100)
                alarmUpdateIntent.putExtra("android.intent.extra.alarm.MINUTES", alarmItem.mAlarmTime%100)
                // Only mEnable equal to 1 activates the alarm; any other value sends false.
                alarmUpdateIntent.putExtra("alarm_activate", alarmItem.mEnable==1)
                sendBroadcast(alarmUpdateIntent)
                Log.i(TAG, "ALARM_UPDATE id=${alarmItem.mAlarmId} enable=${alarmItem.mEnable} alarmTime=${alarmItem.mAlarmTime}")
            }
            "/w_alarm/set" -> {
                // The payload becomes the group id only when it is non-empty and all digits: "12"
                // gives 12, while "" or "-3" gives 0. A digit string too large for Int still makes
                // toInt throw.
                val openEditGroupId = if (message.isNotEmpty() && TextUtils.isDigitsOnly(message)) message.toInt() else 0

                // Ask System Clock to set an alarm
                val launchIntent = Intent("com.sec.android.clockpackage.SET_ALARM")
                launchIntent.putExtra(EXTRA_OPEN_EDIT_GROUP_ID, openEditGroupId)
                launchIntent.setComponent(ComponentName("com.sec.android.app.clockpackage",
                        "com.sec.android.app.clockpackage.alarm.receiver.AlarmSecurityReceiver"))
                sendBroadcast(launchIntent)
                Log.i(TAG, "ALARM_SET")
                mPowerController.turnScreenOnIfRequired(applicationContext, TAG)
            }
            "/w_alarm/for_clock" -> {
                // Send the message to System Clock
                var forwardIntent = Intent("com.sec.android.app.clockpackage.alarm.FORWARD_TO_CLOCK")
                forwardIntent.component = ComponentName("com.sec.android.app.clockpackage",
                        "com.sec.android.app.clockpackage.alarm.receiver.AlarmSecurityReceiver")
                // The raw message string is forwarded unchanged for the clock to interpret.
                forwardIntent.putExtra("message", message)
                sendBroadcast(forwardIntent)
                Log.i(TAG, "ACTION_FORWARD_TO_CLOCK message=$message")
            }
            "/w_alarm/noti_set" -> {
                // The watch's node id is mapped to a Bluetooth address, which the main info
                // activity receives as device_address along with open=notifications.
                val deviceId = AlarmNotificationSettings.getInstance().getBTAddress(nodeId)
                // Open the notification settings for the watch.
                Log.i(TAG, "OPEN_NOTI_SETTINGS deviceId=$deviceId")
                val packageName = packageName
                packageName?.let {
                    val intent = Intent()
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK

                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    // The target activity is addressed inside this app's own package.
                    intent.component = ComponentName(packageName, "com.samsung.android.waterplugin.maininfo.MainInfoActivity")
                    intent.putExtra("device_address", deviceId)
                    intent.putExtra("open", "notifications")
                    intent.putExtra("is_oobe", false)
                    // A launch failure is logged, and the screen is woken only when startActivity
                    // returns normally.
                    try {
                        startActivity(intent)
                        mPowerController.turnScreenOnIfRequired(applicationContext, TAG)
                    } catch (e: Exception) {
                        Log.e(TAG, e.toString())
                    }
                }
            }
            "/w_alarm/req_china_holiday_update" -> {
                // Open the China holiday auto-update settings in Calendar.
                val intent = Intent("com.sec.android.intent.calendar.setting")
                // The extra names the holiday auto-update preference. The intent is implicit, so a
                // missing handler is caught and logged.
                intent.putExtra(":settings:fragment_args_key", "preferences_china_holiday_auto_update_settings")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    startActivity(intent)
                    mPowerController.turnScreenOnIfRequired(applicationContext, TAG)
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }
            }
            // Send Korea and Japan holidays
            "/w_alarm/req_korea_japan" -> {
                // Holiday sends run on the app-wide AlarmCompanion scope rather than a per-call
                // scope; this one covers Korea and Japan, and the next branch covers China.
                AlarmCompanion.coroutineScope.launch {
                    HolidayManager.sendHoliday(applicationContext)
                }
            }
            // Send China holiday data
            "/w_alarm/req_china" -> {
                AlarmCompanion.coroutineScope.launch {
                    ChinaHolidayManager.sendChinaHoliday(applicationContext)
                }
            }
            "/w_alarm/install_calendar" -> {
                // Asks the store app to open its page for the calendar package.
                var pkg : String = "com.samsung.android.calendar";
                openSamsungGalaxyForPackage(applicationContext,pkg)
            }
        }
    }

    /**
     * Builds an explicit intent for the store app's main activity, with the target package as
     * GUID, directcall set and CallerType 1. INCLUDE_STOPPED_PACKAGES lets the intent reach the
     * store even if it is in the stopped state.
     */
    fun openSamsungGalaxyForPackage(context: Context, packageName: String) {
        val intent = Intent().apply {
            setClassName("com.sec.android.app.samsungapps",
                    "com.sec.android.app.samsungapps.Main")
            putExtra("directcall", true)
            putExtra("CallerType", 1)
            putExtra("GUID", packageName)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        }

        // When no activity resolves, the method returns without doing anything. If the store
        // disappears between the check and the launch, ActivityNotFoundException is caught and
        // logged.
        if (intent.resolveActivity(context.packageManager) != null) {
            // Launch Samsung Galaxy Apps
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.e(TAG, e.toString())
            }
        }
    }

    companion object {
        private const val TAG = "C_AlarmSyncService"
        /**
         * Extra key used by the delete, edit and update broadcasts to carry the alarm id.
         */
        private const val EXTRA_LIST_ITEM_ID = "listitemId"
        private const val EXTRA_OPEN_EDIT_GROUP_ID = "openEditGroupId"
    }
}
