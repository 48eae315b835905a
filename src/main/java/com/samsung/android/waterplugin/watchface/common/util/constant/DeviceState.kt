/*
 * String identifiers for device states: idle, data sending, cloud connection, disconnected and
 * power saving.
 */
package com.samsung.android.waterplugin.watchface.common.util.constant

object DeviceState {
    const val IDLE_STATE = "idle_state"
    const val DATA_SENDING_STATE = "data_sending_state"
    const val CLOUD_CONNECTION_STATE = "cloud_connection_state"
    const val DISCONNECTED_STATE = "disconnected_state"
    const val POWER_SAVING_STATE = "power_saving_state"
}
