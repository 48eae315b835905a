package com.samsung.android.waterplugin.cmc.repository

/**
 * Receives active data subscription id changes from the listener classes.
 */
interface ITelephonyCallback {
    /**
     * subId arrives as the platform reported it.
     */
    fun onActiveDataSubscriptionIdChanged(subId: Int)
}
