/*
 * Contract each connection handler implements to process its intent.
 */
package com.samsung.android.companionapps.calendar.connection

import android.content.pm.PackageManager

interface WatchConnectionHandler {
    @Throws(PackageManager.NameNotFoundException::class)
    fun handleIntent()
}
