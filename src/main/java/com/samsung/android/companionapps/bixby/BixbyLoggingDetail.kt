/*
 * Detail strings passed as the third argument to BixbySaLogger.sendLog, after the screen and event
 * IDs.
 */
package com.samsung.android.companionapps.bixby

object BixbyLoggingDetail {

    const val TAP = "Tap"

    const val SETTINGS = "Settings"
    const val LONG_TAP = "Long tap"
    const val MENU_LOCATION ="Menu Location"
    const val QC_DETAIL = "QC Detail"

}
