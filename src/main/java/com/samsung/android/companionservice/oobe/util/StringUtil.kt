/*
 * Adds styling and click handling to SpannableString objects by attaching spans in place, so the
 * caller's text is changed. Only makeUnderlineText returns a value, and it copies its input into a
 * new SpannableString. Each whole-text overload spans 0 until length. The clickable and color
 * overloads delegate to their range versions, while the underline and bold ones call setSpan
 * directly.
 */
package com.samsung.android.companionservice.oobe.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

import androidx.annotation.ColorInt

object StringUtil {
    fun applyUnderlineSpanToText(text: SpannableString) {
        text.setSpan(UnderlineSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun applyBoleSpanToText(text: SpannableString) {
        text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun applyClickableSpanToText(text: SpannableString, doSomething: () -> Unit) {
        applyClickableSpanToText(text, 0, text.length, doSomething)
    }

    fun applyColorSpanToText(text: SpannableString, @ColorInt color: Int) {
        applyColorSpanToText(text, color, 0, text.length)
    }

    /**
     * Callers must keep 0 <= start <= end <= length, or setSpan throws. The exclusive flags keep
     * characters later inserted at either edge outside the span.
     */
    fun applyUnderlineSpanToText(text: SpannableString, start: Int, end: Int) {
        text.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun applyBoleSpanToText(text: SpannableString, start: Int, end: Int) {
        text.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun applyClickableSpanToText(
        text: SpannableString,
        start: Int,
        end: Int,
        doSomething: () -> Unit
    ) {
        // onClick fires only if the TextView showing the text routes touches to spans, for example
        // through LinkMovementMethod.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                doSomething()
            }

            // Keeps the text's own look (no link color or underline)
            override fun updateDrawState(ds: TextPaint) {}
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun applyColorSpanToText(
        text: SpannableString,
        @ColorInt color: Int,
        start: Int,
        end: Int
    ) {
        text.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun makeUnderlineText(string: CharSequence): CharSequence {
        val spannableString = SpannableString(string)
        // Flags of 0 are used here rather than the exclusive flags the other helpers pass.
        spannableString.setSpan(
            UnderlineSpan(), 0, spannableString.length, 0
        )
        return spannableString
    }
}
