package com.samsung.android.companionservice.connection.sdkwrapper

import android.provider.Settings
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch

interface PluginConnectionCallback {
    /**
     * Called to indicate that the specified [watch] has changed its
     * connection state to [status].
     *
     * @param watch the [Watch] the connection state refers to
     * @param status the connection state
     */
    @Throws(Settings.SettingNotFoundException::class)
    fun onConnectionChanged(watch: Watch?, status: ConnectionState)
}
