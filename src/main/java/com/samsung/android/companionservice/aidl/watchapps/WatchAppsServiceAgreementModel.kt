/*
 * Mutable holder of an app name, a package name and permission text. It does not implement
 * Parcelable.
 */
package com.samsung.android.companionservice.aidl.watchapps

class WatchAppsServiceAgreementModel(
    var appName: String,
    var packageName: String,
    var permissionDescription: String
)
