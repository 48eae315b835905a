/*
 * Handles dashboard requests to a watch over the Wearable message API. requestDashBoardInfo sends
 * a DashBoardMessage on the dashboard path. Incoming messages under that prefix become a command
 * from the base class, which is executed at once; all other messages are dropped after logging.
 * Listeners are kept in a concurrent map keyed by caller-supplied strings and handed to the base
 * class through getListCallBack. destroy unregisters the clients and empties that map.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.dashboard

import android.content.Context
import android.os.IInterface

import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.IDashBoardDataChangeListener
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.watchstatus.devicecare.DcBaseStats
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.DashBoardMessage

import java.util.concurrent.ConcurrentHashMap

class DashBoardStats(mContext: Context) : DcBaseStats(mContext) {

    override val TAG = "DC.Stats.DashBoardStats"
    override var mMessageClient: MessageClient = Wearable.getMessageClient(mContext)
    override var mNodeClient: NodeClient = Wearable.getNodeClient(mContext)
    override var mDataClient: DataClient = Wearable.getDataClient(mContext)

    private val hashMapCallback = ConcurrentHashMap<String, IInterface>()

    private fun isValidRequest(event: MessageEvent): Boolean {
        val path = event.path
        // This is a prefix match, so any deeper path under the dashboard prefix is accepted too.
        return path.startsWith("/c_devicecare/dashboard/")
    }

    init {
        // Kotlin runs initializers in declaration order, so the three clients above are assigned
        // before this registration runs.
        registerClient()
    }

    override fun shouldRegisterDataClient(): Boolean {
        // processDataItem is left empty, in line with not registering for data items.
        return false
    }

    override fun getListCallBack(): ConcurrentHashMap<String, IInterface> {
        return hashMapCallback
    }

    override fun processDataItem(item: DataItem) {

    }

    override fun processMessageReceived(messageEvent: MessageEvent) {
        MessageLog.logInfo(
                "onMessageReceived ", messageEvent.path,
                TAG
        )
        if (!isValidRequest(messageEvent)) {
            return
        }

        val command = createMessageCommand(messageEvent)
        command.executeCmd()
    }

    fun registerDashBoardInfoListener(key: String,
                                          dashboardInfoCb: IDashBoardDataChangeListener) {
        // Registering an existing key replaces the earlier listener.
        hashMapCallback[key] = dashboardInfoCb
        Log.i(TAG, "registerDashBoardInfoListener $key")
    }

    fun requestDashBoardInfo(deviceId: String) {
        val message = DashBoardMessage()
        sendRequestMessage(deviceId, message, "/c_devicecare/dashboard/")
    }

    fun unRegisterDashBoardInfoListener(key: String) {
        // Removing a key that was never registered does nothing.
        hashMapCallback.remove(key)
        Log.i(TAG, "unRegisterDashBoardInfoListener $key")
    }

    override fun destroy() {
        Log.d(TAG, "destroy")
        // The clients are unregistered before the listeners are cleared.
        unRegisterClient()
        hashMapCallback.clear()
    }
}
