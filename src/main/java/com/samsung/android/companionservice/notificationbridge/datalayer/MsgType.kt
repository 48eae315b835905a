/*
 * Message kinds, each one's ordinal being the integer carried in msgType.
 */
package com.samsung.android.companionservice.notificationbridge.datalayer

enum class MsgType {
    GET,
    SET,
    EXCHANGE,
    RESPONSE
}
