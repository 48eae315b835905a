package com.samsung.android.waterplugin.watchapps.helper

/**
 * Holds the watch the apps screens work on; injected into their fragments with an empty id that
 * the screen fills in.
 */
class AppsHelper {
    var deviceId: String = ""
}
