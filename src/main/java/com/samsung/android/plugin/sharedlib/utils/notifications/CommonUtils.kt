/*
 * Device feature checks. Every check except isXiaomiDevice requires a Samsung device, and
 * isXiaomiDevice compares the manufacturer case-insensitively.
 */
package com.samsung.android.plugin.sharedlib.utils.notifications

import android.os.Build
import com.google.android.gms.dynamite.d
import com.samsung.android.plugin.sharedlib.utils.OneUIVersions
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

fun isSupportModesAndRoutine():Boolean{
    // The && short-circuits, so d.b0().c() is never called on non-Samsung devices.
    return SharedCommonUtils.isSamsungDevice() && d.b0().c() >= OneUIVersions.VERSION_5.version
}

fun isSupportSelectivePhoneMuteAlert() : Boolean{
    return SharedCommonUtils.isSamsungDevice() && Build.VERSION.SDK_INT > Build.VERSION_CODES.R
}

fun isXiaomiDevice():Boolean {
    return Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)
}
