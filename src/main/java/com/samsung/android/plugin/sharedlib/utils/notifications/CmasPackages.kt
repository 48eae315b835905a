/*
 * Holds the two cell broadcast receiver package names that CmasUtils collects and probes.
 */
package com.samsung.android.plugin.sharedlib.utils.notifications

enum class CmasPackages(val packageName: String) {
    GOOGLE_CELL_BROADCAST_RECEIVER("com.google.android.cellbroadcastreceiver"),
    ANDROID_CELL_BROADCAST_RECEIVER("com.android.cellbroadcastreceiver"),
}
