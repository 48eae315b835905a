/*
 * Turns a list of CitySyncItem into one string with WCUtil.toString and hands it to
 * Sender.sendUpdate as add_list. syncData sends right away, while syncDataIfConnected first asks
 * NetworkUtils about the phone connection and sends only from its connected() callback.
 */
package com.samsung.android.companionapps.worldclock.sync

import android.content.Context
import com.samsung.android.companionapps.worldclock.Util.NetworkUtils
import com.samsung.android.companionapps.worldclock.Util.WCLogger
import com.samsung.android.companionapps.worldclock.Util.WCUtil
import java.util.ArrayList

class WCSyncronizer {

   companion object {
      private const val TAG = "WCSyncronizer"

      fun syncData(context: Context, cityData: ArrayList<CitySyncItem>) {
         val latestData: String = WCUtil.toString("addData", cityData)
         WCLogger.i(
            TAG,
            "latest data id sent to watch is : $latestData"
         )
         Sender.sendUpdate(
            context, latestData,
            ""
         )
      }

      fun syncDataIfConnected(context: Context, cityData: ArrayList<CitySyncItem>) {
         // The string is built and logged before the check, so it is computed even when nothing is
         // sent.
         val latestData: String = WCUtil.toString("addData", cityData)
         WCLogger.i(
            TAG,
            "latest data id sent to watch is : $latestData"
         )
         NetworkUtils.initIsPhoneConnected(
            context,
            object : NetworkUtils.ConnectionListener {
               override fun connected() {
                  Sender.sendUpdate(
                     context, latestData,
                     ""
                  )
               }

               // When disconnected, the update is only logged and is not retried here.
               override fun disconnected() {
                  WCLogger.i(TAG, "disconnected()")
               }

               override fun initConnection() {
                  WCLogger.i(
                     TAG,
                     "Checking Connection"
                  )
               }
            })
      }
   }
}
