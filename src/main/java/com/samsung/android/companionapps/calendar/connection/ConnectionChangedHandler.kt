/*
 * Handles a watch connection-state change intent. Work happens only when the intent reports a
 * connected state, carries a node ID, and the setup wizard is marked complete for the watch's
 * Bluetooth address. In that case it checks the node, then pushes holidays, settings, changed
 * events and pending dismissals to that node, and registers the calendar observer. Disconnects,
 * missing status extras and watches that have not finished setup cause no work.
 */
package com.samsung.android.companionapps.calendar.connection

import android.content.Context
import android.content.Intent

import com.samsung.android.companionapps.calendar.AlarmManager
import com.samsung.android.companionapps.calendar.CalendarObserver
import com.samsung.android.companionapps.calendar.CalendarSettingSynchronizer
import com.samsung.android.companionapps.calendar.EventSynchronizer
import com.samsung.android.companionapps.calendar.HolidaySynchronizer
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.database.SQLiteManager
import com.samsung.android.companionapps.calendar.common.utils.CalendarPreferenceUtils
import com.samsung.android.companionapps.calendar.connection.WatchConnectionConstants.DEVICE_ADDRESS
import com.samsung.android.companionapps.calendar.connection.WatchConnectionConstants.KEY_CONNECTION_STATUS
import com.samsung.android.companionapps.calendar.connection.WatchConnectionConstants.NODE_ID
import com.samsung.android.companionapps.calendar.connection.WatchConnectionConstants.SETUP_WIZARD_PREF_COMPLETE_KEY_PREFIX
import com.samsung.android.companionapps.calendar.connection.WatchConnectionConstants.SETUP_WIZARD_PREF_NAME
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus

class ConnectionChangedHandler(private val mContext: Context, private val mIntent: Intent) :
    WatchConnectionHandler {

    companion object {
        private const val TAG: String = "ConnectionChangedHandler"
    }

    private fun checkNode(nodeId: String) {
        SQLiteManager.getInstance(mContext).checkNode(nodeId)
    }

    /**
     * Reads the per-device completion flag stored under the prefix plus the address, so address
     * "AA:BB" gives key "setupwizard_complete_AA:BB". A missing key or a null address counts as
     * not done.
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

    private fun sendDismissNotificationInDisconnected() {
        val dismissString =
            CalendarPreferenceUtils.getDismissNotificationInDisconnected(mContext)
        // Splits the stored comma-separated IDs and drops empty pieces, so "12,,34," yields [12,
        // 34] and an empty string yields nothing.
        val dismissIdArr = dismissString.split(',').filter { it.isNotEmpty() }

        if (dismissIdArr.isEmpty()) {
            CLogger.i(TAG, "There's no dismissed event in disconnected.")
            return
        }

        // Stored IDs are cleared only when the send reports success; otherwise they stay and are
        // tried again on the next connected event.
        if (AlarmManager.getInstance(mContext).sendDismissToWatch(ArrayList(dismissIdArr))) {
            CalendarPreferenceUtils.clearDismissNotifications(mContext)
            CLogger.i(TAG, "send dismiss notification in disconnected : $dismissString")
        }
    }

    private fun sendEvents(nodeId: String) {
        val eventSync = EventSynchronizer.getInstance(mContext)
        // The cache is refreshed before hasChanged, and a sync request goes out only when
        // hasChanged reports a change for this node.
        eventSync.cacheDbUpdate()
        if (eventSync.hasChanged(nodeId)) {
            eventSync.sendRequestSync(nodeId)
        }
    }

    private fun sendHoliday(nodeId: String) {
        val hSync = HolidaySynchronizer.getInstance(mContext)
        // Passes false here, whereas the setup-finished handler passes true.
        hSync.sendData(nodeId, false)
    }

    private fun sendSettings(nodeId: String) {
        val sSync = CalendarSettingSynchronizer.getInstance(mContext)
        sSync.sendData(nodeId)
    }

    override fun handleIntent() {
        val nodeId = mIntent.getStringExtra(NODE_ID)
        val btAddress = mIntent.getStringExtra(DEVICE_ADDRESS)

        val extras = mIntent.extras
        val connectionStatus = extras?.getParcelable<ConnectionStatus>(KEY_CONNECTION_STATUS)
        // A missing extras bundle or connection status is treated as disconnected.
        val connected = connectionStatus != null && connectionStatus.isConnected

        CLogger.i(TAG, "Connected : $connected")

        if (!connected) {
            return
        }

        val oobeDone = getOOBECompleted(btAddress)
        CLogger.i(TAG, "HandleIntent : $oobeDone")

        if (nodeId == null) {
            return
        }

        // checkNode runs before anything is sent to the node, and the observer is registered only
        // after all the pushes.
        if (oobeDone) {
            checkNode(nodeId)
            sendHoliday(nodeId)
            sendSettings(nodeId)
            sendEvents(nodeId)
            sendDismissNotificationInDisconnected()

            CalendarObserver.registerCalendarObserver(mContext)
        }
    }
}
