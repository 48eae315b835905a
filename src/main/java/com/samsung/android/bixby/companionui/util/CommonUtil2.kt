/*
 * Static helpers for the companion UI: dp-to-pixel conversion, locale-aware date formatting, Glide
 * loading into circular image views, and wrapping text for spannables. formatDate only decides
 * whether the year is shown, then hands off to formatDateLocalized. That method picks a time zone,
 * adjusts the pattern for the 12/24-hour setting and the locale, then formats. loadImage builds
 * one Glide request and reports its outcome to the caller through ImageLoadListener.
 */
package com.samsung.android.bixby.companionui.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.TypedValue

import androidx.core.os.ConfigurationCompat

import com.bumptech.glide.Glide
import com.samsung.android.bixby.companionui.widget.AsyncCircleImageView
import com.samsung.android.bixby.companionui.widget.CallbackDispatcher

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object CommonUtil2 {

    /**
     * Uses the first configured locale, or the default when there is none or indexing fails.
     */
    private fun getLocale(context: Context): Locale {
        return try {
            ConfigurationCompat.getLocales(context.resources.configuration)
                .get(0) ?: Locale.getDefault()
        } catch (e: ArrayIndexOutOfBoundsException) {
            Locale.getDefault()
        }
    }

    @JvmStatic
    fun dpToPx(context: Context, dpValue: Float): Float {
        // Scales by display density; for example, 16dp at density 2.0 gives 32px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue,
            context.resources.displayMetrics
        )
    }

    @JvmStatic
    fun formatDate(context: Context, dateInMillis: Long, type: DateTimeUtil.Type): String {
        val eventTime: Calendar = Calendar.getInstance()
        eventTime.setTimeInMillis(dateInMillis)

        // The year is shown only when the event is in a different calendar year from now, even if
        // it happened yesterday across New Year.
        val isSameYear = Calendar.getInstance()[Calendar.YEAR] == eventTime[Calendar.YEAR]

        return formatDateLocalized(context, dateInMillis, type, isSameYear.not())
    }

    fun loadImage(
        recipient: AsyncCircleImageView,
        imageUrl: String?,
        placeHolder: Drawable?,
        error: Drawable?,
        borderColor: Int,
        borderWidth: Float,
        callback: CallbackDispatcher?

    ) {
        // A null URL reaches Glide as a null model and is never parsed.
        val glideRequest = Glide.with(recipient.context)
            .load(imageUrl?.let { Uri.parse(it) })

        glideRequest.skipMemoryCache(false)

        placeHolder?.let { glideRequest.placeholder(it) }
        error?.let { glideRequest.error(it) }

        // The dispatcher is told about success and failure alike.
        callback?.let { glideRequest.listener(ImageLoadListener(it)) }

        // A negative border width means a plain circle crop without border
        if (borderWidth >= 0) glideRequest
            .transform(CircleBorderTransformation(borderColor, borderWidth)) else glideRequest.circleCrop()

        glideRequest.into(recipient)
    }

    @JvmStatic
    fun formatDateLocalized(
        context: Context, dateInMillis: Long, type: DateTimeUtil.Type, isDisplayYear: Boolean
    ): String {
        val tzOffset = TimeZone.getDefault().getOffset(dateInMillis)
        val eventTime = Calendar.getInstance()

        // getAvailableIDs matches raw offsets, while tzOffset includes daylight saving, so each
        // candidate is checked again at dateInMillis. If no ID has that raw offset, all IDs are
        // searched, and the default zone is kept when none matches.
        var timeZoneIds = TimeZone.getAvailableIDs(tzOffset)
        if (timeZoneIds.isEmpty()) {
            timeZoneIds = TimeZone.getAvailableIDs()
        }
        var timeZone = TimeZone.getDefault()
        for (timeZoneId in timeZoneIds) {
            val tz = TimeZone.getTimeZone(timeZoneId)
            if (tz.getOffset(dateInMillis) == tzOffset) {
                timeZone = tz
                break
            }
        }

        eventTime.setTimeZone(timeZone)
        eventTime.setTimeInMillis(dateInMillis)

        var format = type.format

        // Only the 12-hour field is swapped, so TIME's hmm becomes Hmm under a 24-hour setting.
        if (format.contains("h") && DateFormat.is24HourFormat(context))
            format = format.replace('h', 'H')

        if (isDisplayYear) {
            // Added to the skeleton; the next step places the year where the locale expects it.
            format = format + "yyyy"
        }

        // The format acts as a skeleton: the locale chooses field order and separators, so MMMd
        // becomes that locale's month-day pattern.
        val skeleton = DateFormat.getBestDateTimePattern(getLocale(context), format)

        val sdf = SimpleDateFormat(skeleton, getLocale(context))
        // The formatter uses the chosen zone, so the output shows local wall-clock time.
        sdf.calendar = eventTime

        return sdf.format(eventTime.timeInMillis)
    }

    /** The text wrapped as toSpannableWithoutBraces wraps it, its braces kept; empty for null or empty. */
    @JvmStatic
    fun toSpannable(text: String?): SpannableStringBuilder {
        if (TextUtils.isEmpty(text)) {
            return SpannableStringBuilder("")
        }
        return SpannableStringBuilder(quote(text!!))
    }

    @JvmStatic
    fun toSpannableWithoutBraces(text: String?): SpannableStringBuilder {
        if (TextUtils.isEmpty(text)) {
            return SpannableStringBuilder("")
        }

        // Quotes first, then removes every { and } anywhere in the result.
        val order = quote(text!!).replace(Regex("[{}]"), "")

        return SpannableStringBuilder(order)
    }

    @JvmStatic
    fun quote(s: String): String {
        // Text that already starts and ends with the wrapping character is returned unchanged; a
        // one-character string of it counts as both ends.
        if (s.isNotEmpty() && s[0].code == 34 && s[s.length - 1].code == 34) {
            return s
        }

        val format = "%c%s%c"
        val quote = Character.valueOf(34.toChar())
        return String.format(format, quote, s, quote)
    }

    @JvmField
    val jamoCodes = intArrayOf(
        12593, 12594, 12596, 12599, 12600, 12601, 12609, 12610, 12611, 12613,
        12614, 12615, 12616, 12617, 12618, 12619, 12620, 12621, 12622
    )
}
