/*
 * Lists the SIM states CmcSimInfo derives, each with an integer code.
 */
package com.samsung.android.waterplugin.cmc.data

/**
 * Enum of sim state.
 */
enum class CmcSimState(val state: Int) {
    SIM_STATE_TURNED_OFF(-1),
    SIM_STATE_UNKNOWN(0),
    SIM_STATE_ABSENT(1),
    SIM_STATE_READY(5)
}
