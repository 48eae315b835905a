/*
 * Routes LiveData values to a ConnectionStatusFragment by selector. Selector 0 takes a Boolean
 * gesture-enable flag, stores it and refreshes the fragment. Any other selector takes a
 * ConnectionStatus and finishes the activity on disconnect.
 */
package com.samsung.android.waterplugin.watchapps.fragment

import androidx.lifecycle.Observer
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.watchapps.common.WALog

class ConnectionFragmentObserver(val fragment: ConnectionStatusFragment, val selector: Int) :
    Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (selector) {
            0 -> {

                val enableForStartStopGesture = o as Boolean
                // The flag is stored before refreshState is called so that the refresh sees the
                // new value.
                fragment.enabled = enableForStartStopGesture
                fragment.refreshState()
            }

            else -> {

                val connected = o as ConnectionStatus
                if (!connected.isConnected) {
                    WALog.d(fragment.logTag, "connection status changed: $connected")
                    fragment.activity?.finish()
                }

            }
        }
    }

}
