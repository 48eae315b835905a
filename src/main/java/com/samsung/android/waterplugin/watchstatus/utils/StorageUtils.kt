/*
 * Formats storage data for a watch status screen. Byte counts are scaled to B, KB, MB or GB with a
 * localized unit label. Thumbnails are decoded either from a wearable data-layer asset or from a
 * per-device cache folder. Timestamps become a locale-aware date and time string that drops the
 * year when it matches the current year. The device id set through initCacheFolderDeviceId is
 * shared module state read by CACHE_FOLDER_POSTFIX, so it should be set before cached thumbnails
 * are loaded. The remaining helpers send accessibility announcements and dim disabled views.
 */
package com.samsung.android.waterplugin.watchstatus.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.ItemInfo
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.log.Log

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

import unnamed.StringFormatter

/**
 * Units are 1024-based: each step multiplies by 1024, so GIGA_BYTES is 1024 cubed.
 */
private const val KILO_BYTES = 1024L

private const val MEGA_BYTES = KILO_BYTES * KILO_BYTES

private const val GIGA_BYTES = MEGA_BYTES * KILO_BYTES

/**
 * Null until initCacheFolderDeviceId runs, and read on every access to CACHE_FOLDER_POSTFIX.
 */
private var deviceId: String? = null

/**
 * Deletes the year letters together with the non-day, non-month characters around them, so "MMM d,
 * y" becomes "MMM d".
 */
private val PATTERN_YEARLESS_DATE = Pattern.compile("[^DdMm]*[Yy]+[^DdMm]*")

/**
 * For pt_BR, also absorbs "d" and "e" letters before the year, so connector text ahead of the year
 * is removed along with it.
 */
private val PATTERN_YEARLESS_DATE_FOR_PT_BR = Pattern.compile("[^DdMm]*[de]*[^DdMm]*[de]*[Yy]+")

private val PATTERN_YEARLESS_DATE_FOR_LV = Pattern.compile("[^Dd.Mm]*")

/**
 * Joins the scaled number and the unit label with a space, and returns an empty string when the
 * unit label cannot be loaded.
 */
fun formatFileSize(resources: Resources, sizeBytes: Long): String {
    val sizeString = formatBytes(resources, sizeBytes)
    if (sizeString != null) {
        return String.format(Locale.getDefault(), "%s %s", sizeString.mValue, sizeString.mUnit)
    }
    return ""
}

/**
 * Moves up a unit only while the scaled value is above 900, so 950 bytes becomes 0.93 KB rather
 * than 950 B. Negative sizes are scaled by magnitude, and the sign is restored afterwards.
 */
private fun formatBytes(resources: Resources, sizeBytes: Long): SizeString? {
    var unit = 1L
    val isNegative = sizeBytes < 0

    var resultBytes = (if (isNegative) -sizeBytes else sizeBytes).toFloat()
    var resultId = R.string.common_body_b
    if (resultBytes > 900) {
        unit = KILO_BYTES
        resultBytes /= 1024f
        resultId = R.string.common_body_kb
    }
    if (resultBytes > 900) {
        unit = MEGA_BYTES
        resultBytes /= 1024f
        resultId = R.string.common_body_mb
    }
    if (resultBytes > 900) {
        unit = GIGA_BYTES
        resultBytes /= 1024f
        resultId = R.string.common_body_gb
    }
    if (isNegative) {
        resultBytes = -resultBytes
    }

    val value: String
    // Plain bytes and values of 100 or more get no decimals, so 512000 bytes becomes 500 KB and
    // shows as "500".
    value = if (unit == 1L || resultBytes >= 100) {
        String.format("%.0f", resultBytes)
    } else {
        String.format("%.2f", resultBytes)
    }
    // A missing unit resource is printed and produces null.
    try {
        val unitStr: String = resources.getString(resultId)
        return SizeString(value, unitStr)
    } catch (e: Resources.NotFoundException) {
        e.printStackTrace()
    }
    return null
}

fun initCacheFolderDeviceId(mDeviceId: String?) {
    deviceId = mDeviceId
}

/**
 * Path relative to the cache dir: "watch_storage/<deviceId>", or "watch_storage/" followed by
 * nothing when no id was set.
 */
private val CACHE_FOLDER_POSTFIX: String
    get() {
        var deviceId = deviceId
        if (deviceId == null) {
            deviceId = ""
        }
        return "watch_storage" + File.separatorChar + deviceId
    }

/**
 * An item with a thumbnail asset is read from the data layer. Otherwise the bitmap is read from
 * the cache file named by mContent under the folder for type. Any exception yields null.
 */
fun loadBitmapFromAsset(context: Context, item: ItemInfo, type: Int = 1): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        val thumbnail = item.mThumbnail
        if (thumbnail != null) {
            // Tasks.await blocks the calling thread until the descriptor arrives, so this path
            // cannot run on the main thread.
            val assetStream = (Tasks.await(Wearable.getDataClient(context).getFdForAsset(thumbnail)) as DataClient.GetFdForAssetResponse).inputStream

            // use closes the asset stream even if decoding throws.
            val newBitmap = assetStream.use { BitmapFactory.decodeStream(it) }
            if (newBitmap == null) {
                Log.w("[StorageInfo]", "Requested an unknown Asset.")
                return bitmap
            }
            bitmap = newBitmap
        } else {
            // Resolves to cacheDir/watch_storage/<deviceId>/<type>/<content>, and with no content
            // the result stays null.
            val thumbnailRoot = File(context.cacheDir, CACHE_FOLDER_POSTFIX)
            val folder = File(thumbnailRoot, type.toString())
            val content = item.mContent
            if (content != null) {
                bitmap = BitmapFactory.decodeFile(File(folder, content).absolutePath)
            }

        }
    } catch (e: Exception) {
        Log.e("[StorageInfo]", "Failed to load thumbnail - $e")
        return null
    }
    return bitmap
}

/**
 * A Korean default language gets the LONG date style, and other languages get MEDIUM. The date is
 * followed by the device's time format.
 */
fun makeTimeString(context: Context, date: Long): String {
    val defaultLocale = Locale.getDefault()
    val isKoreanLocale = TextUtils.equals(defaultLocale.displayLanguage, Locale.KOREA.displayLanguage)
    val dateStyle: Int = if (isKoreanLocale) DateFormat.LONG else DateFormat.MEDIUM

    // The current year is read before timeInMillis is overwritten with the given date.
    val cal = Calendar.getInstance()
    val currentYear = cal.get(Calendar.YEAR)
    cal.timeInMillis = date
    val dateYear = cal.get(Calendar.YEAR)
    val dateFormat: SimpleDateFormat = DateFormat.getDateInstance(dateStyle, Locale.getDefault()) as SimpleDateFormat
    val timeFormat = android.text.format.DateFormat.getTimeFormat(context) as SimpleDateFormat
    if (dateYear == currentYear) {
        if (Locale.getDefault().toString().equals("pt_BR", ignoreCase = true)) {
            dateFormat.applyPattern(PATTERN_YEARLESS_DATE_FOR_PT_BR.matcher(dateFormat.toPattern()).replaceAll(""))
        } else if (Locale.getDefault().toString().equals("lv_LV", ignoreCase = true)) {
            dateFormat.applyPattern(PATTERN_YEARLESS_DATE_FOR_LV.matcher(dateFormat.toPattern()).replaceAll("").replace(".", " "))
        } else {
            dateFormat.applyPattern(PATTERN_YEARLESS_DATE.matcher(dateFormat.toPattern()).replaceAll(""))
        }
    }
    // The left-to-right mark after the space keeps the time placed after the date in right-to-left
    // text.
    return StringFormatter.concat(dateFormat.format(date), " \u200E", timeFormat.format(date))
}

/**
 * Speaks description as an accessibility announcement, and does nothing when accessibility is off
 * or the service is unavailable.
 */
fun setContentDescriptionForOperation(context: Context, description: String?) {
    val service = context.getSystemService(Context.ACCESSIBILITY_SERVICE)
    val accessibilityManager = service as? AccessibilityManager
    if (accessibilityManager != null && accessibilityManager.isEnabled) {
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        event.text.clear()
        event.text.add(description)
        event.packageName = context.packageName
        accessibilityManager.sendAccessibilityEvent(event)
    }

}

/**
 * A null view is skipped, and a disabled view is also drawn at 0.4 alpha.
 */
fun setViewEnable(view: View?, enable: Boolean) {
    if (view != null) {
        view.isEnabled = enable
    }
    setViewAlpha(view, enable)
}

fun setViewAlpha(view: View?, enable: Boolean) {
    if (view != null) {
        val alpha = if (enable) 1.0f else 0.4f
        view.alpha = alpha
    }
}
