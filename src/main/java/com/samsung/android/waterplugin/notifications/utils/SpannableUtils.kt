/*
 * Colors every occurrence of space-separated search keywords in a text with a ForegroundColorSpan.
 * makeSpannableString searches case-insensitively where lowercasing keeps string lengths, and
 * before each search it passes the keyword through getPrefixCharForSpan. For keywords that contain
 * surrogates or characters in the script ranges checked here, that function widens the match using
 * advances measured with the TextView's paint. The widening covers neighbouring zero-advance
 * characters and isHalant joins, so the colored range does not split what is drawn as one cluster.
 */
package com.samsung.android.waterplugin.notifications.utils

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.samsung.android.heartplugin.R
import com.samsung.android.watch.watchface.widget.SystemCompat

import java.util.Locale
import java.util.StringTokenizer

/**
 * Each script range check includes its lower bound and excludes its upper one.
 */
private fun Char.isThaiChar(): Boolean {
    return (this >= '\u0E01') && (this < '\u0E5B')
}

private fun Char.isKhmerChar(): Boolean {
    return (this >= '\u1780') && (this < '\u17FA')
}

private fun Char.isMyanmarChar(): Boolean {
    return (this >= '\u1000') && (this < '\u1098')
}

private fun Char.isLaoChar(): Boolean {
    return (this in '\u0E81' until '\u0EDE') || (this in '\uE001' until '\uE019')
}

private fun Char.isIndianChar(): Boolean {
    return (this >= '\u0900') && (this < '\u0DFF')
}

private fun Char.isHalant(): Boolean {
    return (this == '\u094D') || (this == '\u09CD') || (this == '\u0A4D') ||
            (this == '\u0ACD') || (this == '\u0BCD') || (this == '\u0C4D') ||
            (this == '\u0CCD') || (this == '\u0D4D') || (this == '\u0DDF') || (this == '\u0b4d')
}

/**
 * True for surrogate halves or any character in the script ranges above; only such characters make
 * getPrefixCharForSpan widen a match.
 */
private fun Char.isCombinedCode(): Boolean {
    return if (Character.isSurrogate(this) || isIndianChar() || isThaiChar() ||
            isKhmerChar() || isMyanmarChar() || isLaoChar()
    ) {
        true
    } else {
        false
    }
}

/**
 * Case-insensitive search that compares uppercased characters and returns the first match at any
 * position, not only at word starts. For example, text "Hello" with prefix "LL" gives 2, and an
 * empty or longer prefix gives -1.
 */
private fun indexOfWordPrefix(text: CharSequence, prefix: CharArray): Int {
    val textLen = text.length
    val prefixLen = prefix.size

    if (prefixLen == 0 || textLen < prefixLen) {
        return -1
    }

    var i = 0
    while (i < textLen) {
        // Return if the remaining part is shorter than the prefix
        if (i + prefixLen > textLen) {
            return -1
        }

        // Compare character one by one
        var j = 0
        while (j < prefixLen && text[i + j].uppercaseChar() == prefix[j].uppercaseChar()) {
            j++
        }

        // if the comparison reached the end of the prefix, all characters were matched
        if (j == prefixLen) {
            return i
        }
        ++i
    }

    return -1
}

fun getPrefixCharForSpan(
    paint: TextPaint,
    text: CharSequence,
    prefix: CharArray?
): CharArray? {
    val textLen = text.length
    if (textLen == 0 || prefix == null) {
        return null
    }

    val widths = FloatArray(textLen)
    val textArray = CharArray(textLen)
    var i = 0
    var start: Int
    var end: Int
    // i stops at the first character flagged by isCombinedCode; that character's script decides
    // how the left edge is widened below, and if none is found no widening is needed.
    while (i < prefix.size && !prefix[i].isCombinedCode()) i++
    if (i == prefix.size) {
        return null
    }

    start = indexOfWordPrefix(text, prefix)
    if (start in 0 until textLen) {
        TextUtils.getChars(text, 0, textLen, textArray, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Each entry becomes that character's advance, and a zero advance marks a character
            // drawn together with a neighbour; below Q the array stays all zero.
            SystemCompat.getTextAdvances(paint, textArray, textLen, textLen, widths)
        }
        // Despite its name, end holds the left edge of the widened range, and start later becomes
        // its right edge.
        end = if (prefix[i].isIndianChar()) {
            // step back over halant-joined characters without moving the match start
            var wordStart = start
            while (wordStart > 0 && textArray[wordStart - 1].isHalant()) {
                // Steps back two characters for each isHalant joiner, over the joiner and the
                // character before it. For example, start 4 with a joiner at 3 moves to 2, and
                // stepping past 0 makes the whole call return null.
                wordStart -= 2
            }
            if (wordStart < 0) {
                return null
            }
            wordStart
        } else {
            var clusterStart = start
            // Moves left while the current character has no advance, so the range begins at the
            // character that owns the cluster.
            while (clusterStart > 0 && widths[clusterStart] == 0f) clusterStart--
            clusterStart
        }

        start += prefix.size
        // Extends right over zero-advance characters and over any character that directly follows
        // an isHalant joiner.
        while (start < textLen && (widths[start] == 0f || textArray[start - 1].isHalant())) {
            start++
        }

        // Copies textArray from end up to but not including start; for text "abcd" with a match of
        // "bc" at 1 and no zero advances, this yields "bc".
        val len = start - end
        val charsArray = CharArray(len)
        for (j in 0 until len) {
            charsArray[j] = textArray[end + j]
        }
        return charsArray
    }
    return null
}

fun makeSpannableString(
    context: Context, original: String, targetKeyword: String,
    appNameView: TextView
): SpannableString {
    val spannableString = SpannableString(original)
    val st = StringTokenizer(targetKeyword, " ")

    // remove previous ForegroundColorSpan if any
    val spans =
        spannableString.getSpans(0, spannableString.length, ForegroundColorSpan::class.java)
    for (span in spans) spannableString.removeSpan(span)

    var start: Int
    var startIndex = 0
    var keyword: String
    var match: String

    while (st.hasMoreTokens()) {
        /* Guard the inner loop by the end index of the last match (200) so that it can't
         * spin endlessly.
         */
        match = original
        startIndex = 0
        keyword = st.nextToken()
        keyword = keyword.emptyIfNull()
        // Each pass searches only the remainder in match, whose offset within original is
        // startIndex, so found indices are shifted by startIndex to place spans in original.
        while (true) {
            try {
                // The widened keyword replaces the token and carries over to later passes; any
                // exception leaves the keyword as it was.
                val prefixChar =
                    getPrefixCharForSpan(appNameView.paint, match, keyword.toCharArray())
                if (prefixChar != null) {
                    keyword = String(prefixChar)
                }
            } catch (ex: Exception) {
            }
            // The lowercased search is used only when lowercasing keeps the length, so its indices
            // still line up with original; otherwise the search is case-sensitive.
            if (match.length == match.lowercase(Locale.getDefault()).length) {
                start = match.lowercase(Locale.getDefault())
                    .indexOf(keyword.lowercase(Locale.getDefault()), 0, false) + startIndex
            } else {
                start = match.indexOf(keyword, 0, false) + startIndex
            }

            // indexOf gives -1 when the keyword is absent, which makes start equal startIndex - 1
            // and ends the search for this keyword.
            if (start < startIndex) {
                break
            } else {
                spannableString.setSpan(
                    ForegroundColorSpan(
                        context.resources.getColor(
                            R.color.notifications_spinner_item_tint,
                            null
                        )
                    ),
                    start,
                    start + keyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Example: with original "abcabc" and keyword "bc", the first pass spans 1 to 3
                // and leaves match "abc" with startIndex 3. The second pass spans 4 to 6 and
                // leaves an empty match, which ends the loop.
                match = match.substring(start - startIndex + keyword.length)
                startIndex = start + keyword.length
            }
            if (!(match.lowercase(Locale.getDefault())
                    .contains(keyword.lowercase(Locale.getDefault())) && startIndex < 200)
            ) {
                break
            }
        }
    }
    return spannableString
}
