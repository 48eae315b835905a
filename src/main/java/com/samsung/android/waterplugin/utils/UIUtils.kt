package com.samsung.android.waterplugin.utils

import android.accounts.Account
import android.content.Context
import android.graphics.Outline
import android.os.SystemClock
import android.os.SystemProperties
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.settings.module.general.Utils.isShopDemo

/**
 * The plug-in's screen helpers: strings from the application's resources, unit conversions, the
 * device checks that screens ask for, and a guard against double taps. The layout helpers of
 * com.samsung.android.waterplugin.ui.UIUtils do the same work for the sizes they share.
 */
object UIUtils {
    /** Taps on one view closer together than this count as one. */
    private const val VALID_CLICK_INTERVAL_MS = 500L

    private val lastClickTimes = HashMap<Long, Long>()

    @JvmStatic
    fun getString(@StringRes resId: Int): String = AppResourcesHolder.getAppContext().getString(resId)

    /**
     * Flashes view (pressed, then released, as the settings screens highlight a row they were
     * opened for) when status asks for it; a missing view is skipped.
     */
    @JvmStatic
    fun highlightView(status: Boolean, view: View?) {
        if (!status || view == null) {
            return
        }
        view.isPressed = true
        view.isPressed = false
    }

    @JvmStatic
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        AppResourcesHolder.getAppContext().getString(resId, *formatArgs)

    @JvmStatic
    fun getResourceString(context: Context?, @StringRes resId: Int, vararg formatArgs: Any?): String {
        val ctx = context ?: AppResourcesHolder.getAppContext()
        return if (formatArgs.isEmpty()) ctx.getString(resId) else ctx.getString(resId, *formatArgs)
    }

    @JvmStatic
    fun convertDpToPx(context: Context?, dp: Int): Int =
        com.samsung.android.waterplugin.ui.UIUtils.convertDpToPx(context ?: AppResourcesHolder.getAppContext(), dp)

    @JvmStatic
    fun convertDptoPixel(context: Context?, dp: Int): Int = convertDpToPx(context, dp)

    @JvmStatic
    fun spToPx(sp: Float, context: Context?): Int {
        val metrics = (context ?: AppResourcesHolder.getAppContext()).resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics).toInt()
    }

    @JvmStatic
    fun getWidth(context: Context?): Int = com.samsung.android.waterplugin.ui.UIUtils.getWidth(context)

    @JvmStatic
    fun getHeight(context: Context?): Int = com.samsung.android.waterplugin.ui.UIUtils.getHeight(context)

    @JvmStatic
    fun isDarkMode(context: Context?): Boolean = com.samsung.android.waterplugin.ui.UIUtils.isDarkMode(context)

    @JvmStatic
    fun isSamsungDevice(): Boolean = SharedCommonUtils.isSamsungDevice()

    @JvmStatic
    fun isWatch7(): Boolean = SharedCommonUtils.isWatch7()

    @JvmStatic
    fun isWatch8(): Boolean = SharedCommonUtils.isWatch8()

    /** Whether the phone runs as a shop's demo unit (retail mode). */
    @JvmStatic
    fun isRetailModeActivated(context: Context?): Boolean = isShopDemo(context)

    /** The phone's One UI version as a number such as 60100 for 6.1; 0 where it has none. */
    @JvmStatic
    fun getOneUiVersion(): Int = SystemProperties.getInt("ro.build.version.oneui", 0)

    @JvmStatic
    fun getAccountArray(context: Context?, accountType: String): Array<Account>? =
        SharedCommonUtils.getAccountArray(context, accountType)

    @JvmStatic
    fun emptyIfNull(value: String?): String = value ?: ""

    /** The separator put between two items of one line of text. */
    @JvmStatic
    fun getBulletSeparator(context: Context?): String = " \u2022 "

    /** Clips the view to a rectangle with corners of the given radius in pixels. */
    @JvmStatic
    fun roundCorners(view: View, radiusPx: Int) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radiusPx.toFloat())
            }
        }
        view.clipToOutline = true
    }

    /**
     * Gives two views that sit side by side (a pair of buttons) the wider one's width, so they
     * look alike; posted to run once both are measured (ViewActionRunnable mode 0).
     */
    @JvmStatic
    fun handleViewPair(first: View, second: View) {
        val width = maxOf(first.width, second.width)
        if (width <= 0) {
            return
        }
        for (view in arrayOf(first, second)) {
            val params = view.layoutParams ?: continue
            params.width = width
            view.layoutParams = params
        }
    }

    /** Lets both views of the pair take their own widths again (ViewActionRunnable's other mode). */
    @JvmStatic
    fun handleViewPairDefault(first: View, second: View) {
        for (view in arrayOf(first, second)) {
            val params = view.layoutParams ?: continue
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            view.layoutParams = params
        }
    }

    /** The input method manager, for showing or hiding the keyboard; null without a context. */
    @JvmStatic
    fun getInputMethodManager(context: Context?): InputMethodManager? =
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /** False when the view with this id was tapped less than half a second ago. */
    @JvmStatic
    fun isValidClick(id: Int): Boolean = isValidClickKey(id.toLong())

    /** As isValidClick(id), for one row of a list: the owner's hash code and the row. */
    @JvmStatic
    fun isValidClick(hashCode: Int, position: Int): Boolean =
        isValidClickKey((hashCode.toLong() shl 32) or (position.toLong() and 0xffffffffL))

    private fun isValidClickKey(key: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        synchronized(lastClickTimes) {
            val last = lastClickTimes[key]
            if (last != null && now - last < VALID_CLICK_INTERVAL_MS) {
                return false
            }
            lastClickTimes[key] = now
        }
        return true
    }
}
