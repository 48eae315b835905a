/*
 * Listens for Wearable events from paired nodes. Data items under /w_worldclock open a clock app
 * screen, chosen by the item's msg_id and the clock package's versionCode. A nearby node offering
 * the /w_worldclock/capability capability triggers a background reload of city data. Nothing is
 * kept between events.
 */
package com.samsung.android.companionapps.worldclock.sync

import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionapps.worldclock.Util.WCLogger
import com.samsung.android.companionapps.worldclock.Util.WCUtil
import com.samsung.android.companionapps.worldclock.helper.ClockPackageInfo
import com.samsung.android.companionapps.worldclock.helper.WCDataHelper
import com.samsung.android.companionapps.worldclock.helper.WCPrefManager

class WCSyncService : WearableListenerService() {
   override fun onCreate() {
      super.onCreate()
      WCLogger.i(TAG, "onCreate")
   }

   override fun onDataChanged(dataEvents: DataEventBuffer) {
      // Events are handled in buffer order. Failing the OOBE check returns from the whole method,
      // so later events in the same buffer are dropped too.
      val iterator: Iterator<*> = dataEvents.iterator()
      while (iterator.hasNext()) {
         val event = iterator.next() as DataEvent
         WCLogger.i(TAG, "onDataChanged uri" + event.dataItem
            .uri)
         if (!WCPrefManager.isOOBEFinished(this)) {
            WCLogger.i(TAG, "OOBE Not finished return")
            return
         }
         // startsWith with ignoreCase false is case-sensitive, and a null path makes the !! throw
         // instead of skipping the event.
         if (event.dataItem
               .uri
               .path
               ?.let { it.startsWith("/w_worldclock", false) }!!
         ) {
            val dataMapItem: DataMapItem = DataMapItem.fromDataItem(
               event.dataItem
            )
            // A missing msg_id falls back to the default, which contains neither token below, so
            // no screen opens.
            val type = dataMapItem.dataMap
               .getString("msg_id", "")
            WCLogger.i(
               TAG,
               "onDataChanged data = $type"
            )
            ClockPackageInfo.initInfo(this)
            // This uses contains, not equals: any msg_id holding the token matches, and
            // add_via_mobile is tested first.
            if (type.contains(
                  "add_via_mobile",
                  false
               )
            ) {
               // Thresholds are checked from highest down. For example, versionCode 1201000000
               // fails the first test, passes 1200706000 and opens the add-city screen.
               if (ClockPackageInfo.versionCode >= 1255016100) {
                  WCUtil.openAddCityPopUp(this)
               } else if (ClockPackageInfo.versionCode >= 1200706000) {
                  WCUtil.openAddCity(this)
               } else {
                  WCUtil.openClockPackage(this)
               }
            } else if (type.contains(
                  "manage_via_phone",
                  false
               )
            ) {
               if (ClockPackageInfo.versionCode >= 1201016000) {
                  WCUtil.openWorldClockCity(this)
               } else {
                  WCUtil.openClockPackage(this)
               }
            }
         }
      }
   }

   override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
      val nodes: Set<Node> = capabilityInfo.nodes
      var isConnected = false
      for (node in nodes) {
         // Any single nearby node makes isConnected true; an empty node set leaves it false.
         isConnected = isConnected or node.isNearby
      }
      WCLogger.i(
         TAG, "onCapabilityChanged name=" + capabilityInfo.name + " nodes=" +
                 nodes + " isConnected: " +
                 isConnected
      );
      if ((("/w_worldclock/capability"
                 == capabilityInfo.name)) && isConnected) {
         // addCityData runs on a new thread, so this callback returns without waiting for it.
         Thread { refreshCityData(this) }.start()
      }
   }

   companion object {
      private const val TAG = "WCSyncService"
      @JvmStatic
      fun refreshCityData(context: WCSyncService) {
         WCDataHelper.addCityData(context)
      }
   }
}
