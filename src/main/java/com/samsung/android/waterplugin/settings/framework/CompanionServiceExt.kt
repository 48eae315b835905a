/*
 * Runs a callback once the companion service client can be used. It runs at once when the client
 * already reports available; otherwise a connection listener runs it, and that listener is
 * registered before init2 starts the client with the application context.
 */
package com.samsung.android.waterplugin.settings.framework

import com.samsung.android.plugin.sharedlib.settings.log.getLog
import com.samsung.android.uhm.framework.ConnectionListener
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.WaterPluginApplication

/**
 * The deep-link activity imports this as companionTag for its connection logs.
 */
val TAG = "CompanionServiceExt"

fun CompanionServiceClient.init(
    afterInit: () -> Unit,
) {
    if (isAvailable()) {
        getLog().d(TAG, "init() : available")
        afterInit()
    } else {
        getLog().d(TAG, "init() : init()")
        addConnCallback(object : ConnectionListener {
            override fun onConnected() {
                getLog().d(TAG, "init() : onConnected()")
                afterInit()
            }
        })

        this.init2(WaterPluginApplication.instance.applicationContext)
    }
}
