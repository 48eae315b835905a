/*
 * Contract between the settings list screen and its presenter. The presenter is started with a
 * view and a lifecycle owner, and it pushes connection status to the view through both view
 * callbacks.
 */
package com.samsung.android.waterplugin.settings.list

import androidx.lifecycle.LifecycleOwner

interface SettingsListInterface {
    interface View {
        fun updateMenuStatus(connectionStatus: com.samsung.android.companionservice.aidl.connection.ConnectionStatus)

        fun upsModeChanged(connectionStatus: com.samsung.android.companionservice.aidl.connection.ConnectionStatus)
    }

    interface Presenter {
        fun start(view: View, lifecycleOwner: LifecycleOwner)


    }
}
