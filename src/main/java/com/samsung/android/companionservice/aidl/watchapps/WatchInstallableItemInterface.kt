/*
 * Declares the single requirement for an installable watch item, which is to report its package
 * name.
 */
package com.samsung.android.companionservice.aidl.watchapps

interface WatchInstallableItemInterface {
    fun getPackage() : String
}
