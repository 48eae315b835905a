/*
 * Sets up and tears down the broadcast receivers that connect the clock app's timer to this
 * companion process. init must run first, because it stores the context that both init and destroy
 * use through the lateinit field. It registers a permission-protected receiver for forwarding
 * timer data to the watch, and timer start and stop receivers unless the package name equals
 * WEAR_PKG_NAME. It also registers a receiver for removal of the clock package. destroy
 * unregisters the same receivers under the same package condition.
 */
package com.samsung.android.companionapps.timer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import com.samsung.android.companionapps.timer.model.TimerNotificationSettings
import com.samsung.android.companionapps.timer.receiver.ClockPackageRemovedReceiver
import com.samsung.android.companionapps.timer.receiver.TimerActionReceiver
import com.samsung.android.companionapps.timer.receiver.TimerProtectedActionReceiver
import com.samsung.android.companionapps.timer.util.TImerConstants

class TimerCompanion {
    companion object {
        const val TIMER_PERMISSION = "com.sec.android.app.clockpackage.permission.RECEIVE_GEAR_DATA"
        const val WEAR_PKG_NAME = "com.samsung.android.waterplugin"

        /**
         * Single instances held in the companion object, so init and destroy register and
         * unregister the same objects.
         */
        private val mActionReceiver: TimerProtectedActionReceiver = TimerProtectedActionReceiver()
        private val mAlertActionReceiver: TimerActionReceiver = TimerActionReceiver()
        private val mClockPackageRemovedReceiver: ClockPackageRemovedReceiver = ClockPackageRemovedReceiver()

        @SuppressLint("StaticFieldLeak")
        private lateinit var mContext: Context
        /**
         * Reading this before init has run throws UninitializedPropertyAccessException.
         */
        val context : Context
            get() = mContext
        private var TAG = "TimerCompanion"
        fun destroy() {
            Log.d(TAG, "destroy")
            try {
                context.unregisterReceiver(mActionReceiver)
                // Matches the condition in init so that destroy only unregisters the alert
                // receiver when init registered it.
                if (context.getPackageName() != null && context.getPackageName() != WEAR_PKG_NAME)
                    context.unregisterReceiver(mAlertActionReceiver)
                context.unregisterReceiver(mClockPackageRemovedReceiver)
            } catch (e: Exception) {
                // unregisterReceiver throws if a receiver was not registered, and because one try
                // covers all three calls, the receivers after a failing call stay registered.
                Log.w(TAG, "Exception $e")
            }
        }
        fun init(context: Context) {
            Log.i(TAG, "init")
            mContext = context
            // Notification settings are initialized before any receiver is registered, so they are
            // ready when the first broadcast arrives.
            TimerNotificationSettings.getInstance().init()
            var intentFilter: IntentFilter = IntentFilter()
            intentFilter.addAction("com.sec.android.app.clockpackage.timer.FORWARD_TO_WATCH")
            // On API 33 and above the overload with a flag is used, marking the receiver exported
            // so broadcasts from other apps reach it, while the permission argument limits senders
            // to those holding TIMER_PERMISSION.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                context.registerReceiver(mActionReceiver, intentFilter,
                    TIMER_PERMISSION, null, Context.RECEIVER_EXPORTED)
            else
                context.registerReceiver(mActionReceiver,
                    intentFilter, TIMER_PERMISSION, null)

            if (context.getPackageName() != null && context.getPackageName() != WEAR_PKG_NAME)  {
                intentFilter = IntentFilter()
                intentFilter.addAction(TImerConstants.TimerIntentAction.ACTION_TIMER_STARTED)
                intentFilter.addAction(TImerConstants.TimerIntentAction.ACTION_TIMER_STOPPED)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    context.registerReceiver(mAlertActionReceiver, intentFilter,
                        TIMER_PERMISSION, null, Context.RECEIVER_EXPORTED)
                else
                    context.registerReceiver(mAlertActionReceiver,
                        intentFilter, TIMER_PERMISSION, null)
            }
            intentFilter = IntentFilter()
            // The scheme and the literal scheme-specific part (pattern type 0) limit
            // package-removed broadcasts to the clock package alone.
            intentFilter.addDataScheme("package")
            intentFilter.addDataSchemeSpecificPart("com.sec.android.app.clockpackage", 0)
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            context.registerReceiver(mClockPackageRemovedReceiver, intentFilter)
        }
    }

}
