/*
 * Groups a device id, package name, integer result and its CancelHandler for one cancel request.
 * The constructor sets all four mutable fields.
 */
package com.samsung.android.companionservice.pm.state

class CancelState {

    var deviceId: String
    var packageName: String
    var result: Int
    var handler: CancelHandler

    constructor(deviceId: String, packageName: String, result: Int, handler: CancelHandler) {
        this.deviceId = deviceId
        this.packageName = packageName
        this.result = result
        this.handler = handler
    }
}
