package com.samsung.android.companionservice.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.PowerManager
import android.util.Log
import android.view.View
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.constant.GlobalConst
import com.samsung.android.companionservice.constant.GlobalConstants
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * Small helpers shared by the service side: null-safe strings, device checks, waking the screen,
 * saving images and launching the host app.
 */
object CommonUtils {
    private const val TAG = "CommonUtils"
    private const val SAMSUNG = "samsung"
    private const val WAKE_UP_TIMEOUT_MS = 5000L

    /** Image file types of [saveImageFile]. */
    const val IMAGE_TYPE_JPEG = 1
    const val IMAGE_TYPE_PNG = 2

    @JvmStatic
    fun convertNullToEmpty(text: String?): String = text ?: ""

    @JvmStatic
    fun isSamsungDevice(): Boolean = SAMSUNG.equals(Build.MANUFACTURER, ignoreCase = true)

    /** A watch build fingerprint starts with the maker's brand, e.g. "samsung/...". */
    @JvmStatic
    fun isSamsungWatch(buildFingerprint: String?): Boolean =
        buildFingerprint?.lowercase(Locale.ROOT)?.startsWith(SAMSUNG) == true

    @JvmStatic
    fun getGearModelName(): String = GlobalConstants.GEAR_MODEL_NAME

    /** Turns the screen on for a few seconds when it is off. */
    @JvmStatic
    fun wakeUpScreen(context: Context?) {
        val powerManager = context?.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return
        if (powerManager.isInteractive) {
            Log.i(TAG, "wakeUpScreen() - screen is already on")
            return
        }
        @Suppress("DEPRECATION")
        val wakeLock = powerManager.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG
        )
        wakeLock.acquire(WAKE_UP_TIMEOUT_MS)
        Log.i(TAG, "wakeUpScreen() - wake locked")
    }

    /** Marks a dialog button as the highlighted one; a colour of -1 keeps the theme's colour. */
    @JvmStatic
    fun setHighLightButton(button: View?, color: Int) {
        button ?: return
        button.isSelected = true
        if (color != -1) {
            button.setBackgroundColor(color)
        }
    }

    @JvmStatic
    fun getBitmapFromBytearray(bytes: ByteArray?): Bitmap? =
        if (bytes == null || bytes.isEmpty()) null else BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

    /** Writes the bitmap to path as PNG ([IMAGE_TYPE_PNG]) or JPEG; false when it could not. */
    @JvmStatic
    fun saveImageFile(bitmap: Bitmap?, path: String?, fileType: Int): Boolean {
        if (bitmap == null || path.isNullOrEmpty()) return false
        val format = if (fileType == IMAGE_TYPE_PNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        return try {
            File(path).parentFile?.mkdirs()
            FileOutputStream(path).use { bitmap.compress(format, 100, it) }
        } catch (e: IOException) {
            Log.e(TAG, "saveImageFile() - $e")
            false
        }
    }

    /** Auto switch between the paired phones is on unless the user turned it off. */
    @JvmStatic
    fun isAutoSwitchOn(context: Context?): Boolean {
        context ?: return false
        return context.getSharedPreferences(GlobalConst.HM_GLOBAL_PREF, Context.MODE_PRIVATE)
            .getBoolean(GlobalConst.HM_AUTO_SWITCH_KEY, true)
    }

    @JvmStatic
    fun isRtl(context: Context?): Boolean {
        val locale = context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale) == ViewCompat.LAYOUT_DIRECTION_RTL
    }

    /** True when some installed app handles the given activity action. */
    @JvmStatic
    fun isExistActivity(context: Context?, action: String?): Boolean {
        if (context == null || action.isNullOrEmpty()) return false
        return context.packageManager.queryIntentActivities(Intent(action), PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
    }

    /** Opens the watch manager after the watch was reset, so the user can pair it again. */
    @JvmStatic
    fun startGalaxyWearableAfterWatchReset(context: Context?, deviceId: String?, resetType: Int) {
        context ?: return
        val intent = context.packageManager.getLaunchIntentForPackage(HMApplication.getTuhmPackageName())
        if (intent == null) {
            Log.e(TAG, "startGalaxyWearableAfterWatchReset() - the watch manager is not installed")
            return
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("device_address", deviceId)
        intent.putExtra("reset_type", resetType)
        context.startActivity(intent)
    }
}
