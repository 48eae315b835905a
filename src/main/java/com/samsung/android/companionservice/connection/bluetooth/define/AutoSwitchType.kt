/*
 * Names a link type, BR/EDR or BLE, with UNKNOWN for neither.
 */
package com.samsung.android.companionservice.connection.bluetooth.define

enum class AutoSwitchType {
    BR_EDR, BLE, UNKNOWN
}
