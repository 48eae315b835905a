/*
 * Callbacks the broadcast receiver calls for SIM state and sign-out broadcasts.
 */
package com.samsung.android.waterplugin.cmc.receiver

import android.content.Intent

/**
 * Broadcast Listener
 */
interface ICmcBroadcastListener {
    fun onSimStateChanged(intent: Intent?)
    fun onSamsungAccountSignedOut(intent: Intent?)
}
