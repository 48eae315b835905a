package com.samsung.android.waterplugin.aboutgalaxywearable.utils

import com.samsung.android.companionservice.watchstatus.WSLog

/**
 * Logger for this feature, supplying its own tag through TAG.
 */
object AGWLog : WSLog() {
    /**
     * TAG to be set for logs.
     */
    override val TAG: String = "[AboutGalaxyWearable]"
}
