/*
 * Collects the package names of other apps, grouped by vendor in nested objects. The class body
 * itself is empty, and only the nested objects carry values.
 */
package com.samsung.android.companionservice.connection.bluetooth.define

class PackageName {
    object GOOGLE {
        const val GMS = "com.google.android.gms"
        const val WEAR_OS_BY_GOOGLE = "com.google.android.wearable.app"
        const val ANDROID_AUTO = "com.google.android.projection.gearhead"
    }

    object WM {
        const val GALAXY_WEARABLE = "com.samsung.android.app.watchmanager"
    }
}
