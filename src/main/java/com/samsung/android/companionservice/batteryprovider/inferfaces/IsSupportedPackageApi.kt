/*
 * Implementers decide which package names are supported and which allow background switching; both
 * checks accept null.
 */
package com.samsung.android.companionservice.batteryprovider.inferfaces

interface IsSupportedPackageApi {

    /**
     * Defaults to false; an implementer opts in by overriding it.
     */
    fun doesSetLastActivatedFromConnectedDevices() = false
    fun isSupportedPackage(packageName: String?): Boolean
    fun isBgSwitchingSupport(packageName: String?): Boolean
}
