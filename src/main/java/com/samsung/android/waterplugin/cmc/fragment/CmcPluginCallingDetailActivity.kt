package com.samsung.android.waterplugin.cmc.fragment

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager

/**
 * Activity that hosts CmcPluginCallingDetailFragment.
 */
@RequiresApi(Build.VERSION_CODES.P)
class CmcPluginCallingDetailActivity : AppCompatActivity() {
    /**
     * Observes connection status changes and finishes the activity when the watch
     * is no longer connected via BT.
     */
    private val mWatchConnectionStatusObserver = Observer<ConnectionStatus> {
        handleConnectionStatus(this, it)
    }

    companion object {
        /**
         * The emitted status is ignored. Connectivity is re-queried from the companion service on
         * every change, and the activity finishes once the watch is not connected over BT.
         */
        @JvmStatic
        fun handleConnectionStatus(activity: CmcPluginCallingDetailActivity, status: ConnectionStatus?) {
            if (!activity.isBtConnected) {
                activity.finish()
            }
        }
    }

    /**
     * Shows CmcPluginCallingDetailFragment and registers the connection status observer.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cmc_plugin_calling_detail_layout)
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        val fragment = CmcPluginCallingDetailFragment()
        // replace also swaps out any fragment restored on recreation, so the container always
        // holds a fresh instance.
        transaction.replace(R.id.fragment_container, fragment)
        transaction.commit()
        // The observer is registered in onCreate and removed in onDestroy. Keep these two paired
        // so it does not outlive the activity.
        WatchConnectionManager.registerObserver(
            this,
            mWatchConnectionStatusObserver
        )
    }

    /**
     * Unregisters the connection status observer.
     */
    public override fun onDestroy() {
        super.onDestroy()
        WatchConnectionManager.unregisterObserver(mWatchConnectionStatusObserver)
    }

    private val isBtConnected: Boolean
        /**
         * Checks whether the watch is connected to the device via BT.
         * @return true if  watch is connected to device via BT
         */
        get() {
            val deviceId = WatchConnectionManager.activeWatchDeviceId
            val connectionStatus =
                CompanionServiceClient.getInstance()
                    .getConnectionStatus(deviceId)
            // Comparing with true treats a null isConnected as disconnected. A connection over any
            // other type also finishes the activity.
            return connectionStatus.isConnected == true
                    && connectionStatus.connectionType == ConnectionType.BLUETOOTH
        }
}
