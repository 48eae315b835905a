package com.samsung.android.waterplugin.activity.connectivity

/**
 * What the connection help pages ask of the screen that shows them: the restart button starts the
 * timer after which the connection counts as failed, then restarts the phone's Bluetooth.
 */
interface DiagnosisInterface {
    fun setConnectFailTimer()

    fun resetBluetooth()
}
