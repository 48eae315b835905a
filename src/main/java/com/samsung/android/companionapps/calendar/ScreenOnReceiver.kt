/*
 * Reacts only to the screen-on action and ignores every other action. For screen-on it calls
 * CalendarLauncher.dismissKeyguard and then unregisters this receiver.
 */
package com.samsung.android.companionapps.calendar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.CalendarLauncher

/**
 * Receiver to check Screen goes on.
 * Dismisses the keyguard and unregisters itself.
 */
class ScreenOnReceiver : BroadcastReceiver() {

   companion object {
      private const val TAG = "ScreenOnReceiver"
   }

   override fun onReceive(context: Context, intent: Intent) {
      if (Intent.ACTION_SCREEN_ON == intent.action) {
         CLogger.i(TAG, "[ScreenOnReceiver] Screen On.")
         try {
            CalendarLauncher.dismissKeyguard(context)
            // Runs only if dismissKeyguard returned normally. An exception from either call is
            // logged and swallowed, and then the receiver stays registered.
            context.unregisterReceiver(this)
         } catch (e: Exception) {
            CLogger.e(TAG, "[ScreenOnReceiver] Exception on ScreenOnReceiver : " + e.message)
         }
      }
   }
}
