/*
 * Wraps a PhoneStateListener that reports active data subscription id changes to the given
 * ITelephonyCallback. registerListener subscribes only on Android Q and later, so older versions
 * get no events. unregisterListener always passes LISTEN_NONE. Each event is dropped unless
 * READ_PHONE_STATE is granted at that moment.
 */
package com.samsung.android.waterplugin.cmc.repository

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

/**
 * A cmcTelephonyCallback class using PhoneStateListener.
 */
internal class CmcPhoneStateListener(
    private val telephonyManager: TelephonyManager,
    private val context: Context,
    private val callback: ITelephonyCallback
) : CmcTelephonyCallbackBase() {

    //The listener class should override PhoneStateListener
    private val phoneStateListener = object : PhoneStateListener() {
        override fun onActiveDataSubscriptionIdChanged(subId: Int) {
            //Events are forwarded only while READ_PHONE_STATE is granted
            val isPermissionGranted = ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
            // The permission is checked on every event, so revoking it stops forwarding without
            // unregistering the listener.
            if (!isPermissionGranted) return

            this@CmcPhoneStateListener.callback.onActiveDataSubscriptionIdChanged(subId)
        }
    }

    override fun registerListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_ACTIVE_DATA_SUBSCRIPTION_ID_CHANGE)
        }
    }

    override fun unregisterListener() {
        // LISTEN_NONE clears every subscription of this listener. It runs even when
        // registerListener skipped registration on older versions.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
    }
}
