/*
 * Builds a styled string in which text between numbered format markers becomes a bold, underlined,
 * clickable link, optionally colored. Each addHyperlink call strips its pair of markers and spans
 * the text between them; append adds more text, and applyTextView or getText hand out the result.
 */
package com.samsung.android.companionservice.oobe.ui

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView

import androidx.annotation.ColorInt

import com.samsung.android.companionservice.oobe.util.StringUtil

import kotlin.text.replace

class HyperlinkTextBuilder(text: String) {
    /**
     * Replaced by a fresh copy on each edit; copying through SpannableStringBuilder carries
     * existing spans along.
     */
    private var hyperlinkText: SpannableString = SpannableString(text)

    /**
     * Tag numbers become format markers, e.g. 1 becomes %1$s and 2 becomes %2$s.
     */
    fun addHyperlink(
        startTag: Int, endTag: Int, @ColorInt color: Int? = null, doSomething: () -> Unit
    ): HyperlinkTextBuilder {
        val startPattern = tagToPattern(startTag)
        val endPattern = tagToPattern(endTag)

        return addHyperlink(startPattern, endPattern, color, doSomething)
    }

    private fun addHyperlink(
        startPattern: String, endPattern: String, @ColorInt color: Int? = null, doSomething: () -> Unit
    ): HyperlinkTextBuilder {
        // Start is removed first, so endIndex is measured in the shortened text: in Read
        // %1$sterms%2$s. start is 5, then end is 10, spanning terms.
        val startIndex = clearPatternText(startPattern)
        val endIndex = clearPatternText(endPattern)

        applyDefaultSpans(startIndex, endIndex, doSomething)
        applyColorSpans(startIndex, endIndex, color)

        return this
    }

    private fun applyColorSpans(startIndex: Int, endIndex: Int, @ColorInt color: Int? = null) {
        if (color != null) {
            StringUtil.applyColorSpanToText(
                hyperlinkText, color, startIndex, endIndex
            )
        }
    }

    private fun applyDefaultSpans(startIndex: Int, endIndex: Int, doSomething: () -> Unit) {
        StringUtil.applyBoleSpanToText(hyperlinkText, startIndex, endIndex)
        StringUtil.applyClickableSpanToText(
            hyperlinkText, startIndex, endIndex, doSomething
        )
        StringUtil.applyUnderlineSpanToText(hyperlinkText, startIndex, endIndex)
    }

    /**
     * Deletes every occurrence of the marker and returns where the first one sat; the search
     * resumes at the deletion point because later text shifted left.
     */
    private fun clearPatternText(marker: String): Int {
        val startIndex = hyperlinkText.indexOf(marker)
        val builder = SpannableStringBuilder(hyperlinkText)
        var index = startIndex
        while (index >= 0) {
            builder.delete(index, index + marker.length)
            index = builder.indexOf(marker, index)
        }
        hyperlinkText = SpannableString(builder)

        return startIndex
    }

    private fun tagToPattern(index: Int): String {
        return "%$index\$s"
    }

    fun append(text: CharSequence): HyperlinkTextBuilder {
        hyperlinkText = SpannableString(
            SpannableStringBuilder(hyperlinkText)
                .append(text)
        )
        return this
    }

    fun applyTextView(textView: TextView) {
        textView.let { view ->
            view.text = hyperlinkText
            view.isClickable = true
            // LinkMovementMethod lets clickable spans receive taps; the transparent highlight
            // hides the selection color on tap.
            view.movementMethod = LinkMovementMethod.getInstance()
            view.highlightColor = Color.TRANSPARENT
        }
    }

    fun getText(): CharSequence {
        return hyperlinkText
    }
}
