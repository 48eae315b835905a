/*
 * Looks up the sales code of the given watch and reports whether it is one of thirteen listed
 * codes.
 */
package com.samsung.android.companionservice.service.settings.util

import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.settings.log.WSLog

fun isWatchKoreaCSC(deviceId: String): Boolean {
    val watchCSCSet = setOf(
        "SKC",
        "SKO",
        "KTC",
        "KTO",
        "LUC",
        "LUO",
        "KOO",
        "OSC",
        "OKC",
        "OUC",
        "SKG",
        "KTG",
        "LUG"
    )
    val watchCSC = WRCompanionServiceInterface.getWatchSalesCode(deviceId)
    // An unknown device or a null sales code is not in the set, so the result is false.
    val isWatchKoreaSales = watchCSCSet.contains(watchCSC)
    WSLog.d("isWatchKoreaCSC() : $isWatchKoreaSales ($deviceId, $watchCSC)")
    return isWatchKoreaSales
}
