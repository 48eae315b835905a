// Stand-in for the wear companion SDK (not served): the settings side of one watch.
package com.google.android.libraries.wear.companion.settings

class SettingsModel {
    val watchSettingsModel = WatchSettingsModel()
}
