/*
 * Groups a device id, a private message id and the MessageDeliveryHandler for one message. The
 * constructor sets all three.
 */
package com.samsung.android.companionservice.pm.state

class MessageDeliveryState {

    var deviceId: String
    private var msgId: Int
    var handler: MessageDeliveryHandler

    constructor(deviceId: String, msgId: Int, handler: MessageDeliveryHandler) {
        this.deviceId = deviceId
        this.msgId = msgId
        this.handler = handler
    }
}
