/*
 * Turns a byte count into a "value unit" string using 1024 steps. It moves up one unit each time
 * the value exceeds 900, stopping at GB. If the unit string resource is missing, it returns an
 * empty string.
 */
package com.samsung.android.waterplugin.watchstatus.utils

import android.content.res.Resources
import com.samsung.android.heartplugin.R
import java.util.Locale

private val KILO_BYTES: Long = 1024

private val MEGA_BYTES: Long = KILO_BYTES * 1024
private val GIGA_BYTES: Long = MEGA_BYTES * 1024

private fun formatBytes(resource: Resources, sizeBytes: Long): SizeString? {
    val negative = sizeBytes < 0
    var result = sizeBytes.toFloat()
    if (negative) {
        result = -sizeBytes.toFloat()
    }

    var divideByFloat: Long = 1
    var suffix = R.string.common_body_b

    // The three checks cascade. For 1,500,000 bytes, the value goes to 1464.8 KB and then to 1.43
    // MB, which is shown as "1.4".
    if (result > 900) {
        divideByFloat = KILO_BYTES
        suffix = R.string.common_body_kb
        result = (result / divideByFloat)
    }

    if (result > 900) {
        divideByFloat = MEGA_BYTES
        suffix = R.string.common_body_mb
        result = (result / 1024)
    }

    if (result > 900) {
        divideByFloat = GIGA_BYTES
        suffix = R.string.common_body_gb
        result = (result / 1024)
    }

    if (negative) {
        result = -result
    }
    // Plain bytes and values of at least 100 have no decimals. For example, 950 bytes becomes
    // "0.9" KB. No locale is passed here, so the decimal mark follows the default locale.
    var mValue: String = java.lang.String.format(
        if (((divideByFloat == 1L) || (result >= 100))) "%.0f" else "%.1f",
        result
    )

    try {
        val mUnit: String = resource.getString(suffix)

        return SizeString(mValue, mUnit)
    } catch (e: Resources.NotFoundException) {
        e.printStackTrace()
    }
    // A null reaches formatRamSize only when the unit string is missing, and that function then
    // returns "".
    return null
}

internal fun formatRamSize(resources: Resources, sizeBytes: Long): String {
    val info = formatBytes(resources, sizeBytes)
    return if (info != null) String.format(
        Locale.getDefault(),
        "%s %s",
        info.mValue,
        info.mUnit
    ) else ""
}
