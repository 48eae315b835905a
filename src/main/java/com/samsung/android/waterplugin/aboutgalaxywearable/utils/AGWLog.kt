package com.samsung.android.waterplugin.aboutgalaxywearable.utils

import com.samsung.android.companionservice.watchstatus.WSLog

/**
 * Logger for this feature, supplying its own tag through getTAG().
 */
object AGWLog : WSLog() {
    /**
     * Get TAG.
     *
     * @return TAG to be set for logs
     */
    override fun getTAG(): String {
        return "[AboutGalaxyWearable]"
    }
}
