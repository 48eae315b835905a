/*
 * Register and unregister contract that the telephony listener wrappers implement.
 */
package com.samsung.android.waterplugin.cmc.repository

abstract class CmcTelephonyCallbackBase {
    abstract fun registerListener()
    abstract fun unregisterListener()
}
