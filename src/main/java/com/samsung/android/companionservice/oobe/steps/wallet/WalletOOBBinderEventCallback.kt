/*
 * Events a wallet binder reports about provisioning and adding items, each error carrying an Int
 * reason.
 */
package com.samsung.android.companionservice.oobe.steps.wallet

interface WalletOOBBinderEventCallback {
    fun onProvisioningCompleted()
    fun onProvisioningError(reason: Int)
    fun onAddingItemsCompleted()
    fun onAddingItemsError(reason: Int)
}
