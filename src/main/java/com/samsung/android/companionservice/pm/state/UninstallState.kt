/*
 * Groups a device id, package name, uninstallingState, integer result and its
 * UninstallStateHandler for one uninstall. The constructor assigns all five mutable fields.
 */
package com.samsung.android.companionservice.pm.state

class UninstallState {

    var deviceId: String
    var packageName: String
    var uninstallingState: Int
    var result: Int
    var handler: UninstallStateHandler

    constructor(deviceId: String, packageName: String, uninstallingState: Int, result: Int, handler: UninstallStateHandler) {
        this.deviceId = deviceId
        this.packageName = packageName
        this.uninstallingState = uninstallingState
        this.result = result
        this.handler = handler
    }
}
