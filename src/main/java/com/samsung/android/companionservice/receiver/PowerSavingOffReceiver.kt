/*
 * Handles a broadcast that turns power saving off from a notification. When the intent carries the
 * matching action, it passes 0 to WRCompanionServiceInterface.setPSMMode, cancels the notification
 * whose id came with the intent, and shows a short toast; any other intent is ignored.
 */
package com.samsung.android.companionservice.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class PowerSavingOffReceiver : BroadcastReceiver() {

    private val TAG = PowerSavingOffReceiver::class.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(TAG, "onReceive")
        onHandlePSMOffIntent(context, intent)
    }

    private fun onHandlePSMOffIntent(context: Context?, intent : Intent?) {
        var action : String? = null
        if(intent != null)
        {
            action = intent.getAction()
        }
        // A null intent leaves action null, so both a null intent and any other action fall
        // through with no effect.
        if(action != null && action == "com.samsung.android.waterplugin.ACTION_PSM_OFF")
        {
            // The intent cannot be null here, because action is only set from it. A missing notiId
            // extra gives 0, so the cancel then targets id 0.
            var tipsNotiIdForPSMOff : Int = intent!!.getIntExtra("notiId", 0);
            WRCompanionServiceInterface.setPSMMode(0)

            // The manager is taken from HMApplication.mContext, not from the receiver's context.
            val notificationManager : NotificationManager? =
                HMApplication.mContext?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager!!.cancel(tipsNotiIdForPSMOff)
            Toast.makeText(context, context?.getString(R.string.battery_full_notification_turn_off_toast), Toast.LENGTH_SHORT).show()
        }
    }
}
