/*
 * Turns plain strings into TextView text with bold, underlined, coloured link spans that call
 * linkAction with the link's text. makeClickableLink marks the first occurrence of a given
 * substring, while makeClickableLinks marks every region between two positional markers such as
 * "%1$s" and "%2$s" and strips the markers from what is shown. Both set LinkMovementMethod so the
 * spans receive taps, and both catch and log any exception. A null textView leaves nothing
 * displayed.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

object LinksUtilities {

    private const val TAG = "LinksUtilities"

    fun makeClickableLink(
        textView: TextView?,
        text: String,
        linkColor: Int,
        linkText: String,
        linkAction: (String) -> Unit
    ) {
        try {
            // indexOf is case-sensitive and finds only the first occurrence. When linkText is
            // absent, start is -1 and no spans are set.
            val start = text.indexOf(linkText, startIndex = 0, ignoreCase = false)
            val end = text.indexOf(linkText, 0, false) + linkText.length

            if (start != -1 && end != -1) {
                val spannableString = SpannableStringBuilder(text)

                // updateDrawState replaces the theme's link styling with linkColor and an
                // underline.
                val clickSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        linkAction.invoke(linkText)
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = linkColor
                        ds.isUnderlineText = true
                    }
                }

                // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its
                // edges.
                spannableString.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                textView?.text = spannableString
                textView?.isClickable = true
                // Without LinkMovementMethod, taps never reach the ClickableSpan.
                textView?.movementMethod = LinkMovementMethod.getInstance()
                textView?.highlightColor = Color.TRANSPARENT // To remove highlighted color in the link when clicked
            }
        } catch (e: Exception) {
            AGWLog.I(TAG, "makeClickableLink()", "Error: ${e.message}")
            e.printStackTrace()
        }
    }

    fun makeClickableLinks(
        textView: TextView?,
        text: String,
        linkColor: Int,
        startTag: Int,
        endTag: Int,
        linkAction: (String) -> Unit
    ) {
        try {
            // For startTag 1 and endTag 2 these are "%1$s" and "%2$s". Their lengths are used to
            // strip the markers.
            val startIdentifier = "%$startTag\$s"
            val endIdentifier = "%$endTag\$s"

            // "$" is escaped so it is matched literally. The lazy group stops at the first end
            // marker, so each pair is a separate match, and an empty pair is not matched.
            val pattern = "%$startTag\\\$s(.+?)%$endTag\\\$s"
            val regex = Regex(pattern)
            val matchResults = regex.findAll(text)

            var spannableString = SpannableStringBuilder(text)

            // Number of marker characters already removed from the text
            var offset = 0

            // Match ranges refer to the original text. offset converts them to positions in the
            // builder, which shrinks as markers are removed.
            for (matchResult in matchResults) {
                val linkGroup = matchResult.groups[1]
                if (linkGroup != null) {
                    val range = linkGroup.range
                    AGWLog.I(
                        TAG,
                        "makeClickableLinks()",
                        "Link : ${linkGroup.value}, range: $range"
                    )

                    // The end is exclusive. For "Tap %1$shere%2$s now" the group is 8..11, so the
                    // span covers [8,12) while offset is 0.
                    val linkRange = range.first - offset..range.last + 1 - offset

                    val clickSpan = object : ClickableSpan() {
                        override fun onClick(view: View) {
                            linkAction.invoke(linkGroup.value)
                        }
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = linkColor
                            ds.isUnderlineText = true
                        }
                    }

                    spannableString.setSpan(clickSpan, linkRange.first, linkRange.last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(StyleSpan(Typeface.BOLD), linkRange.first, linkRange.last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // Deleting "%1$s" at [4,8) shifts the span to [4,8) and leaves "Tap here%2$s
                    // now". SpannableStringBuilder.replace returns this same builder.
                    spannableString = spannableString.replace(matchResult.range.first - offset, matchResult.range.first + startIdentifier.length - offset, "")
                    offset += startIdentifier.length
                    // The end marker is at 15-4+1-4=8 to 16-4-4... here [8,12) after the first
                    // removal, giving "Tap here now", and offset becomes 8 for the next match.
                    spannableString = spannableString.replace(matchResult.range.last - endIdentifier.length + 1 - offset, matchResult.range.last + 1 - offset, "")
                    offset += endIdentifier.length
                }
            }

            textView?.text = spannableString
            textView?.isClickable = true
            textView?.movementMethod = LinkMovementMethod.getInstance()
            textView?.highlightColor = Color.TRANSPARENT // To remove highlighted color in the link when clicked
        } catch (e: Exception) {
            AGWLog.I(TAG, "makeClickableLinks()", "Error: ${e.message}")
            e.printStackTrace()
        }
    }
}
