/*
 * Connects the phone's clock app to the watch: init and destroy register and unregister broadcast
 * receivers, and background coroutines push alarm, holiday and clock-package data through
 * DataLayerUtil. init does nothing until OOBE is finished. Once it is, init registers a package
 * add/remove receiver, initializes ClockPackageInfo and starts a holiday/package-info sync, then
 * calls initInternal only if the clock package is installed. initInternal schedules the data sync
 * on the main thread after one second and registers the clock, protected-action and data-cleared
 * receivers. destroy expects the same OOBE and install state that init saw, so the receivers it
 * unregisters are the ones init registered.
 */
package com.samsung.android.companionapps.alarm

import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PatternMatcher
import android.util.Log

import com.google.gson.Gson
import com.samsung.android.companionapps.alarm.model.AlarmNotificationSettings
import com.samsung.android.companionapps.alarm.model.AlarmPreferenceManager
import com.samsung.android.companionapps.alarm.model.ChinaHolidayManager
import com.samsung.android.companionapps.alarm.model.ClockPackageInfo
import com.samsung.android.companionapps.alarm.model.HolidayManager
import com.samsung.android.companionapps.alarm.model.WatchInfoUtil
import com.samsung.android.companionapps.alarm.receiver.AlarmActionReceiver
import com.samsung.android.companionapps.alarm.receiver.AlarmProtectedActionReceiver
import com.samsung.android.companionapps.alarm.receiver.ClockPackageDataClearedReceiver
import com.samsung.android.companionapps.alarm.receiver.PackageAddRemReceiver
import com.samsung.android.companionapps.alarm.sync.DataLayerUtil
import com.samsung.android.companionapps.alarm.util.AlarmConstants
import com.samsung.android.companionapps.alarm.util.AlarmDataUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AlarmCompanion {
    companion object {

        private const val TAG = "C_AlarmCompanion"

        /**
         * Set by init before the OOBE check, so it is set even when init returns early. getContext
         * throws NullPointerException until init has run.
         */
        private var mContext: Context? = null

        /**
         * Runs on Dispatchers.Default. The SupervisorJob means a failing launched sync does not
         * cancel the other coroutines started from this scope.
         */
        val coroutineScope: CoroutineScope =
            CoroutineScope(Dispatchers.Default + SupervisorJob())

        /**
         * Bound to the main looper, so the delayed init work runs on the main thread.
         * destroyInternal clears every callback posted here.
         */
        private val mHandler: Handler = Handler(Looper.getMainLooper())

        /**
         * Each receiver is one shared instance, so destroy can unregister the same object that
         * init registered.
         */
        private val mActionReceiver: AlarmActionReceiver = AlarmActionReceiver()
        private val mProtectedActionReceiver: AlarmProtectedActionReceiver =
            AlarmProtectedActionReceiver()
        private val mPackageAddRemReceiver: PackageAddRemReceiver = PackageAddRemReceiver()
        private val mClockPackageDataClearedReceiver: ClockPackageDataClearedReceiver =
            ClockPackageDataClearedReceiver()

        /**
         * Initialize varies data used in Alarm function.
         */
        @JvmStatic
        fun init(context: Context, isPhoneSwitching: Boolean = false) {
            Log.i(TAG, "init")
            mContext = context
            // Before OOBE completes, no receivers are registered and no data is sent.
            if (!AlarmPreferenceManager.isOOBEFinished(context)) {
                Log.i(TAG, "OOBE Not finished return")
                return
            }
            // Matches package added/removed broadcasts only for the two literal package names in
            // the scheme-specific part, so installing or removing the clock or calendar app
            // reaches mPackageAddRemReceiver.
            val packageFilter = IntentFilter().apply {
                addDataScheme("package")
                addDataSchemeSpecificPart(
                    "com.sec.android.app.clockpackage",
                    PatternMatcher.PATTERN_LITERAL
                )
                addDataSchemeSpecificPart(
                    "com.samsung.android.calendar",
                    PatternMatcher.PATTERN_LITERAL
                )
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_REMOVED)
            }
            context.registerReceiver(mPackageAddRemReceiver, packageFilter)

            ClockPackageInfo.initInfo(context.applicationContext)
            // Launched before the install check below, so the package info and holidays are sent
            // even when the clock package is missing.
            coroutineScope.launch {
                DataLayerUtil.addClockPackageInfo(context)

                ChinaHolidayManager.sendChinaHoliday(context)
                HolidayManager.sendHoliday(context)
            }
            // Without the clock package, alarm receivers and observers stay unregistered, and
            // destroy skips destroyInternal under the same condition.
            if (!ClockPackageInfo.INSTANCE.isInstalled) {
                Log.i(TAG, "ClockPackage not installed return")
                return
            }

            initInternal(context,isPhoneSwitching)
        }

        /**
         * Actual init work for alarm data needs to be called only if ClockPackage is installed.
         *
         * @param isPhoneSwitching true if new phone is connected to the watch.
         *
         */
        fun initInternal(context: Context, isPhoneSwitching: Boolean = false) {
            Log.i(TAG, "initInternal")
            AlarmNotificationSettings.getInstance().init()
            val handler = mHandler
            // The work runs 1000 ms later on the main thread and launches its own coroutine for
            // the data-layer calls. If destroyInternal runs first,
            // removeCallbacksAndMessages(null) cancels it, so the observer is never registered
            // after teardown.
            handler.postDelayed(
                {
                    requestClockData(context)
                    AlarmDataUtil.registerObserver(context)
                    coroutineScope.launch {
                        DataLayerUtil.initAlarmData(context)
                        WatchInfoUtil.sendDataToClock(context)
                        // A newly connected phone sends the whole alarm list, serialized to JSON
                        // with Gson, so the watch can refresh it. The completion callback only
                        // logs.
                        if (isPhoneSwitching) {
                            val allAlarmsData = AlarmDataUtil.getAllAlarmsData(context)
                            DataLayerUtil.sendMessageAllForwardToWatchRefreshAlarmList(
                                context.applicationContext,
                                Gson().toJson(allAlarmsData)
                            ) { _ ->
                                Log.i(
                                    TAG,
                                    "sendMessageAllForwardToWatchRefreshAlarmList : $allAlarmsData"
                                )
                            }
                        }
                    }
                },
                1000
            )
            // Registered with the READ_ALARM permission below, so only senders holding that
            // permission reach mActionReceiver. This includes the RESPONSE_SORT_ORDER_TYPE reply
            // to requestClockData.
            val clockActionFilter = IntentFilter().apply {
                addAction(AlarmConstants.AlarmIntentAction.ACTION_ALARM_STARTED)
                addAction(AlarmConstants.AlarmIntentAction.ACTION_ALARM_MUTED)
                addAction(AlarmConstants.AlarmIntentAction.ACTION_ALARM_SNOOZED_CHANGED_IN_ALERT)
                addAction(AlarmConstants.AlarmIntentAction.ACTION_ALARM_STOPPED)
                addAction("com.sec.android.app.clockpackage.alarm.RESPONSE_SORT_ORDER_TYPE")
                addAction(AlarmConstants.AlarmIntentAction.ACTION_CHINA_DB_UPDATE)
                addAction(
                    "com.sec.android.clockpackage.SYNC_CHINA_HOLIDAY_CALENDAR_DATA_FROM_CLOCK"
                )
            }
            // Registered without a sender permission, on the same receiver as the clock actions.
            val intentFilter = IntentFilter().apply {
                addAction("com.samsung.android.waterplugin.notifications.APPS_UPDATED")

                // The Bluetooth alias-changed action is added only on API 30 (R) and later.
                if (isRosAndAbove()) {
                    addAction(BluetoothDevice.ACTION_ALIAS_CHANGED)
                }
            }
            // The overload that takes RECEIVER_EXPORTED exists from API 33. Older versions use the
            // overload without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    mActionReceiver,
                    clockActionFilter,
                    "com.sec.android.app.clockpackage.permission.READ_ALARM",
                    null,
                    Context.RECEIVER_EXPORTED
                )
                context.registerReceiver(mActionReceiver, intentFilter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(
                    mActionReceiver,
                    clockActionFilter,
                    "com.sec.android.app.clockpackage.permission.READ_ALARM",
                    null
                )
                context.registerReceiver(mActionReceiver, intentFilter)
            }
            // No scheme-specific part is set, so data-cleared broadcasts for any package are
            // delivered and the receiver must pick out the clock package itself.
            val clockDataClearedFilter = IntentFilter().apply {
                addDataScheme("package")
                addAction(Intent.ACTION_PACKAGE_DATA_CLEARED)
            }
            context.registerReceiver(mClockPackageDataClearedReceiver, clockDataClearedFilter)
            // FORWARD_TO_WATCH goes to its own receiver, guarded by the same READ_ALARM
            // permission.
            val protectedActionFilter = IntentFilter().apply {
                addAction("com.sec.android.app.clockpackage.alarm.FORWARD_TO_WATCH")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    mProtectedActionReceiver,
                    protectedActionFilter,
                    "com.sec.android.app.clockpackage.permission.READ_ALARM",
                    null,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context.registerReceiver(
                    mProtectedActionReceiver,
                    protectedActionFilter,
                    "com.sec.android.app.clockpackage.permission.READ_ALARM",
                    null
                )
            }
        }

        fun destroy(context: Context?) {
            Log.i(TAG, "destroy")
            // A null context also enters this branch. The safe call then skips the unregister, and
            // if the clock package is installed, the null is only logged. With a non-null context,
            // teardown happens only if OOBE is finished, matching init.
            if (context == null || AlarmPreferenceManager.isOOBEFinished(context)) {
                context?.unregisterReceiver(mPackageAddRemReceiver)
                if (!ClockPackageInfo.INSTANCE.isInstalled) {
                    return
                }
                if (context != null) {
                    destroyInternal(context)
                } else {
                    Log.e(TAG, "destroy received null context")
                }
            } else {
                Log.i(TAG, "OOBE Not finished return")
            }
        }
        /**
         * Callbacks are removed first, so the pending delayed init cannot register the observer
         * after it has been unregistered here.
         */
        fun destroyInternal(context: Context) {
            Log.i(TAG, "destroyInternal")
            mHandler.removeCallbacksAndMessages(null)
            AlarmDataUtil.unregisterObserver(context)
            context.unregisterReceiver(mActionReceiver)
            context.unregisterReceiver(mClockPackageDataClearedReceiver)
            context.unregisterReceiver(mProtectedActionReceiver)
        }

        /**
         * Sends an explicit broadcast to the clock app's receiver component to request the alarm
         * sort order. The answer arrives as RESPONSE_SORT_ORDER_TYPE through the clock action
         * filter.
         */
        private fun requestClockData(context: Context) {
            val intent =
                Intent("com.sec.android.app.clockpackage.alarm.REQUEST_SORT_ORDER_TYPE").setComponent(
                    ComponentName(
                        "com.sec.android.app.clockpackage",
                        "com.sec.android.app.clockpackage.alarm.receiver.AlarmSecurityReceiver"
                    )
                )
            context.sendBroadcast(intent)
        }

        /**
         * Build.VERSION_CODES.R is API 30.
         */
        fun isRosAndAbove() = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)

        /**
         * Non-null only after init has been called at least once.
         */
        fun getContext(): Context {
            return mContext!!
        }
    }
}
