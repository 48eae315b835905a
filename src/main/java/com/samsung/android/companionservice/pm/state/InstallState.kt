/*
 * Groups a device id, package name, installingState, integer result and its InstallStateHandler
 * for one install. The constructor assigns all five, and each stays a mutable var.
 */
package com.samsung.android.companionservice.pm.state

class InstallState {

    var deviceId: String
    var packageName: String
    var installingState: Int
    var result: Int
    var handler: InstallStateHandler

    constructor(deviceId: String, packageName: String, installingState: Int, result: Int, handler: InstallStateHandler) {
        this.deviceId = deviceId
        this.packageName = packageName
        this.installingState = installingState
        this.result = result
        this.handler = handler
    }
}
