package com.samsung.android.companionservice.cmc.receiver

/**
 * Listener for bluetooth bond state.
 */
interface CmcBluetoothBondStateListener {
    /**
     * Called when bluetooth bond state is changed.
     *
     * @param btAddress bluetooth address
     * @param state bluetooth bond state
     */
    fun onBluetoothBondStateChanged(btAddress: String, state: Int)
}
