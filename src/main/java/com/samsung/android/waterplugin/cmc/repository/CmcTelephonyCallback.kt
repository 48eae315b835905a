/*
 * Wraps a TelephonyCallback for API 31 and later and forwards each active data subscription id
 * change to the given ITelephonyCallback without a permission check. registerListener delivers the
 * callbacks on the main thread through the context's main executor. unregisterListener needs the
 * same listener object, which is why that object is kept in a field.
 */
package com.samsung.android.waterplugin.cmc.repository

import android.content.Context
import android.os.Build
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

/**
 * A cmcTelephonyCallback class for API 31 or higher.
 */
@RequiresApi(Build.VERSION_CODES.S)
internal class CmcTelephonyCallback(
    private val telephonyManager: TelephonyManager,
    private val context: Context,
    private val callback: ITelephonyCallback
) : CmcTelephonyCallbackBase() {

    //The listener class should override TelephonyCallback
    private val telephonyCallbackListener = object : TelephonyCallback(), TelephonyCallback.ActiveDataSubscriptionIdListener {
        override fun onActiveDataSubscriptionIdChanged(subId: Int) {
            this@CmcTelephonyCallback.callback.onActiveDataSubscriptionIdChanged(subId)
        }
    }

    override fun registerListener() {
        telephonyManager.registerTelephonyCallback(ContextCompat.getMainExecutor(context), telephonyCallbackListener)
    }

    override fun unregisterListener() {
        telephonyManager.unregisterTelephonyCallback(telephonyCallbackListener)
    }
}
