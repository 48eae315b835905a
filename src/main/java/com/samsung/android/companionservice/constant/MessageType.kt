/*
 * Message kinds with explicit integer codes 0 to 4, in declaration order.
 */
package com.samsung.android.companionservice.constant

enum class MessageType(val value:Int) {
    GET(0), SET(1), EXCHANGE(2), RESPONSE(3), NOTIFICATION(4)
}
