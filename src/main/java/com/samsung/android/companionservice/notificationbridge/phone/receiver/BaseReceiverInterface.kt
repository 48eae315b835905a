/*
 * Defines the register and unregister pair every receiver here provides.
 */
package com.samsung.android.companionservice.notificationbridge.phone.receiver

interface BaseReceiverInterface {
    fun registerReceiver()
    fun unregisterReceiver()
}
