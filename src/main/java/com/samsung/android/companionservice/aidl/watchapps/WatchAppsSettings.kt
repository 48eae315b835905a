/*
 * Mutable settings holder in which every field has a default, so it needs no constructor
 * arguments.
 */
package com.samsung.android.companionservice.aidl.watchapps

class WatchAppsSettings() {
    var settingsKeyName: String = ""
    var ordertype: Int = 0
    var layoutType: Int = 0
}
