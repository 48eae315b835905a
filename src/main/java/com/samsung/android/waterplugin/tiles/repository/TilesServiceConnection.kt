/*
 * Receives the binding result for the service that TilesDataRepository binds in its init block,
 * and hands off to the repository's setup on connection.
 */
package com.samsung.android.waterplugin.tiles.repository

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.samsung.android.companionservice.tiles.util.TLSLog

class TilesServiceConnection : ServiceConnection {
    override fun onBindingDied(name: ComponentName) {
        TLSLog.i("TilesDataRepository", "[onBindingDied] name=$name")
    }

    /**
     * The binder itself is only logged; the repository reaches the service through
     * CompanionServiceClient.
     */
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        TLSLog.i("TilesDataRepository", "[onServiceConnected] name=$name binder=$service")
        TilesDataRepository.initAfterDeviceConnection()
    }

    /**
     * Disconnection and binding death are only logged, and the cached tiles stay as they are.
     */
    override fun onServiceDisconnected(name: ComponentName) {
        TLSLog.i("TilesDataRepository", "[onServiceDisconnected] name=$name")
    }
}
