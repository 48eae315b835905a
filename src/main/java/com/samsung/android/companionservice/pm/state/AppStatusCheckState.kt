/*
 * Groups a device id, package name, integer result and its AppStatusCheckHandler. The constructor
 * sets all four, and each stays a mutable var.
 */
package com.samsung.android.companionservice.pm.state

class AppStatusCheckState {

    var deviceId: String
    var packageName: String
    var result: Int
    var handler: AppStatusCheckHandler

    constructor(deviceId: String, packageName: String, result: Int, handler: AppStatusCheckHandler) {
        this.deviceId = deviceId
        this.packageName = packageName
        this.result = result
        this.handler = handler
    }
}
