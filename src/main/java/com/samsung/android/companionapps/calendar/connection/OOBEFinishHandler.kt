/*
 * Handles the end of a watch's setup. On a phone switch it first resets stored sync state. It then
 * registers the calendar observer and adds the node. Next it sends holidays, settings and a full
 * event sync request, and finally sends package information. Sending does not depend on the setup
 * completion flag or on whether events have changed.
 */
package com.samsung.android.companionapps.calendar.connection

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.samsung.android.companionapps.calendar.CalendarObserver
import com.samsung.android.companionapps.calendar.CalendarSettingSynchronizer
import com.samsung.android.companionapps.calendar.EventSynchronizer
import com.samsung.android.companionapps.calendar.HolidaySynchronizer
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.CalendarPackageManager
import com.samsung.android.companionapps.calendar.common.WearablePackageManager
import com.samsung.android.companionapps.calendar.common.database.SQLiteManager
import com.samsung.android.companionapps.calendar.common.database.SQLiteManagerV2
import com.samsung.android.companionapps.calendar.connection.WatchConnectionConstants.DEVICE_ADDRESS
import com.samsung.android.companionapps.calendar.connection.WatchConnectionConstants.NODE_ID_FOR_OOBE
import com.samsung.android.companionapps.calendar.connection.WatchConnectionConstants.PHONE_SWITCHING
import com.samsung.android.companionapps.calendar.connection.WatchConnectionConstants.SETUP_WIZARD_PREF_COMPLETE_KEY_PREFIX
import com.samsung.android.companionapps.calendar.connection.WatchConnectionConstants.SETUP_WIZARD_PREF_NAME

class OOBEFinishHandler(private val mContext: Context, private val mIntent: Intent) :
    WatchConnectionHandler {

    companion object {
        private const val TAG: String = "OOBEFinishHandler"
    }

    /**
     * Same lookup as on connection change: the key is the prefix plus the address, and false is
     * returned for a null address or a missing key.
     */
    private fun getOOBECompleted(btAddress: String?): Boolean {
        if (btAddress == null) {
            CLogger.i(TAG, "BT Address is null.")
            return false
        }
        val pref =
            mContext.getSharedPreferences(SETUP_WIZARD_PREF_NAME, Context.MODE_PRIVATE)
        return pref.getBoolean(SETUP_WIZARD_PREF_COMPLETE_KEY_PREFIX + btAddress, false)
    }

    /**
     * Declared to throw NameNotFoundException to match the interface.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun handleIntent() {
        val nodeId = mIntent.getStringExtra(NODE_ID_FOR_OOBE)
        val btAddress = mIntent.getStringExtra(DEVICE_ADDRESS)
        val oobeDone = getOOBECompleted(btAddress)
        val phoneSwitching = mIntent.getBooleanExtra(PHONE_SWITCHING, false)
        CLogger.i(TAG, "HandleIntent : $oobeDone, $phoneSwitching")

        // Without a node ID, nothing is reset, registered or sent.
        if (nodeId == null) {
            CLogger.i(TAG, " ERROR : NodeId is null.")
            return
        }

        // Both database managers drop their sync data before the node is added and synced.
        if (phoneSwitching) {
            SQLiteManager.getInstance(mContext).resetSyncData()
            SQLiteManagerV2.getInstance(mContext).resetSyncData()
        }

        CalendarObserver.registerCalendarObserver(mContext)
        SQLiteManager.getInstance(mContext).addNode(nodeId)
        // Passes true here, versus false on reconnection.
        HolidaySynchronizer.getInstance(mContext).sendData(nodeId, true)
        CalendarSettingSynchronizer.getInstance(mContext).sendData(nodeId)
        val eventSync = EventSynchronizer.getInstance(mContext)
        eventSync.cacheDbUpdate()
        // The cache is refreshed first, then a sync request is sent unconditionally.
        eventSync.sendRequestSync(nodeId)

        // Package info goes out last, through new manager instances built on the application
        // context.
        CalendarPackageManager(mContext.applicationContext).sendCalendarPackageInfo()
        WearablePackageManager(mContext.applicationContext).sendWearablePackageManagerInfo()
    }
}
