/*
 * Decides whether a piece of text is a single emoji, and whether an emoji matches one already in a
 * list. Most checks first try EmojiCompat, which wraps each recognized emoji in an EmojiSpan. If
 * that fails, hasSingleEmoji compares raw char codes, chosen by text length, against the range
 * tables and the SurrogatePair constants. Companion functions need no instance, while
 * hasSingleEmoji and its helpers use per-instance tables and a main-thread coroutine scope that
 * runs per-character logging on the IO dispatcher. fetchSuggestedReplySupport forwards an emoji to
 * the companion service and turns every failure into false.
 */
package com.samsung.android.waterplugin.quickresponses.utils

import android.text.Spannable
import android.util.Log
import android.util.Range
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiSpan
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.waterplugin.CompanionServiceClient
import kotlin.text.CharCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class EmojiUtility {

    /**
     * SupervisorJob keeps one failed logging coroutine from cancelling the scope, so later
     * hasSingleEmoji calls can still launch retrospect.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    companion object {
        private const val QUICK_RESPONSES = "QuickResponseUtility"
        private const val RETROSPECTION = "Retrospection"

        // Returns true if any entry equals the selected emoji, or if the two share a prefix and
        // the longer one only adds trailing NON_SPACING_MARK chars. The shorter string is always
        // passed first because isEmojiPrefixMatch rejects a longer first argument. A null list
        // gives false, and a null entry throws at the !! cast.
        fun isEmojiAlreadyAdded(userSelectedEmoji: String, responses: List<String?>?): Boolean {
            if (responses != null) {
                for (i in 0 until responses.size) {
                    val emojiUnicode = responses[i]!!
                    QRLog.d(
                        QUICK_RESPONSES,
                        "[isEmojiUnicodeSame] firstEmoji: $emojiUnicode, secondEmoji: $userSelectedEmoji"
                    )
                    if (emojiUnicode == userSelectedEmoji) {
                        QRLog.d(
                            QUICK_RESPONSES,
                            "[isEmojiAlreadyAdded] same emoji found"
                        )
                        return true
                    }
                    val isEmojiSame = if (emojiUnicode.length < userSelectedEmoji.length)
                        isEmojiPrefixMatch(emojiUnicode, userSelectedEmoji)
                    else
                        isEmojiPrefixMatch(userSelectedEmoji, emojiUnicode)
                    if (isEmojiSame) {
                        QRLog.d(
                            QUICK_RESPONSES,
                            "[isEmojiAlreadyAdded] same emoji found"
                        )
                        return true
                    }
                }
            }
            QRLog.d(
                QUICK_RESPONSES,
                "[isEmojiAlreadyAdded] different emoji found"
            )
            return false
        }

        // Returns true when firstEmoji is a prefix of secondEmoji and every char of secondEmoji
        // past that prefix is NON_SPACING_MARK. Example: first "AB" and second "AB" plus two
        // marks: the prefix matches and loopIndex starts at 2. Index 2 is a mark but not the last
        // index, and index 3 is a mark and the last index, so the result is true. With second
        // "ABX", the char at index 2 is not a mark, so the result is false.
        fun isEmojiPrefixMatch(firstEmoji: String, secondEmoji: String): Boolean {
            if (firstEmoji.length > secondEmoji.length) {
                QRLog.d(
                    QUICK_RESPONSES,
                    "[compareEmoji] firstEmoji length: " + firstEmoji.length + ", secondEmoji length: " + secondEmoji.length + ". firstEmoji length should be less or equal to secondEmoji length"

                )
                return false
            }
            for (i in firstEmoji.indices) {
                if (firstEmoji[i] != secondEmoji[i]) {
                    QRLog.d(
                        QUICK_RESPONSES,
                        "[compareEmoji] Different emoji found. firstEmojiCode: " + firstEmoji[i] + ", secondEmojiCode: " + secondEmoji[i]
                    )
                    return false
                }
            }
            // When both strings have the same length, loopIndex is already past the end, the loop
            // is skipped and equal strings return true.
            val secondaryEmojiLastIndex = secondEmoji.length - 1
            var loopIndex = firstEmoji.length
            if (loopIndex <= secondaryEmojiLastIndex) {
                // The last-index check has to run before loopIndex++, otherwise a run of marks
                // reaching the end would index past the string.
                while (secondEmoji[loopIndex] == SurrogatePair.NON_SPACING_MARK) {
                    if (loopIndex == secondaryEmojiLastIndex) {
                        return true
                    }
                    loopIndex++
                }
                QRLog.d(
                    QUICK_RESPONSES,
                    "[compareEmoji] Different emoji found. Other than Non-spacing-mark, code: " + secondEmoji[loopIndex].code
                )
                return false
            }
            return true
        }

        // Runs EmojiCompat over the whole text with REPLACE_STRATEGY_ALL so each recognized emoji
        // gets an EmojiSpan. It accepts only when there is exactly one span and that span covers
        // the whole text, or when the text has one extra char after it whose Unicode type is
        // NON_SPACING_MARK. Any exception, such as EmojiCompat not being initialized, is logged
        // and gives false.
        fun hasSingleSpannableEmoji(charSequence: CharSequence): Boolean {
            try {
                val spannedString = EmojiCompat.get().process(
                    charSequence,
                    0,
                    charSequence.length,
                    Int.MAX_VALUE,
                    EmojiCompat.REPLACE_STRATEGY_ALL
                ) as? Spannable

                // A result that is not Spannable becomes null here, skips all checks and falls
                // through to false.
                spannedString?.let {
                    val emojiSpans =
                        it.getSpans(0, it.length - 1, EmojiSpan::class.java)

                    QRLog.i(
                        QUICK_RESPONSES,
                        "[hasSingleSpannableEmoji] emojiSpans size [${emojiSpans.size}]"
                    )
                    if (emojiSpans.size == 1) {
                        val firstEmojiSpanStartIndex = it.getSpanStart(emojiSpans[0])
                        val firstEmojiSpanEndIndex = it.getSpanEnd(emojiSpans[0])
                        val firstEmojiSpanned =
                            it.subSequence(firstEmojiSpanStartIndex, firstEmojiSpanEndIndex)

                        if (charSequence.length == firstEmojiSpanned.length) {
                            return true
                        }

                        // The extra char is read at the index equal to the span's length, so this
                        // case assumes the span starts at index 0.
                        if (charSequence.length - firstEmojiSpanned.length == 1) { // checking emoji which ends with Non spacing marks
                            val lastCharacterType =
                                Character.getType(charSequence[firstEmojiSpanned.length])
                            QRLog.i(
                                QUICK_RESPONSES,
                                "[hasSingleSpannableEmoji] lastCharacterType [$lastCharacterType]"
                            )
                            if (lastCharacterType == Character.NON_SPACING_MARK.toInt()) {
                                QRLog.i(
                                    QUICK_RESPONSES,
                                    "[hasSingleSpannableEmoji] lastCharacterType NON_SPACING_MARK"
                                )
                                return true
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                QRLog.e(
                    QUICK_RESPONSES,
                    "[getSpannableEmoji] encountered exception [${e.message}]"
                )
            }
            return false
        }
        // Asks the companion service whether suggested replies are supported for the emoji. A null
        // companionService yields null, which the == true comparison turns into false. Exceptions
        // from the call are logged and also leave the result false.
        fun fetchSuggestedReplySupport(generatedEmoji: String): Boolean {
            var suggestedReplySupportStatus = false
            try {

                QRLog.i(
                    QUICK_RESPONSES,
                    "[getSuggestedReplySupportStatus] getting status from backend"
                )
                try {
                    suggestedReplySupportStatus = CompanionServiceClient.instance.companionService?.getSuggestedReplySupportStatus(generatedEmoji) == true
                } catch (e: Exception) {
                    Log.e(CompanionServiceClient.TAG, "[getSuggestedReplySupportStatus] ERROR: " + e.message)
                }


            } catch (e: java.lang.Exception) {
                val errorMessage = "Exception details:> " + e.printStackTrace()

                QRLog.i(
                    QUICK_RESPONSES,
                    "[getSuggestedReplySupportStatus] exception occurred: $errorMessage"
                )
            }
            QRLog.i(
                QUICK_RESPONSES,
                "[getSuggestedReplySupportStatus] suggestedReplySupportStatus: $suggestedReplySupportStatus"
            )
            return suggestedReplySupportStatus
        }
    }

    /**
     * Decides whether the text is exactly one emoji. It first tries the EmojiCompat span check,
     * then falls back to code checks chosen by length from 0 to 5 chars; longer texts and any
     * exception give false. The retrospect log is launched first but runs on its own, so it never
     * affects the result.
     */
    fun hasSingleEmoji(charSequence: CharSequence): Boolean {
        QRLog.i(
            QUICK_RESPONSES,
            "[hasSingleEmoji] char sequence [$charSequence]"
        )

        scope.launch(Dispatchers.IO) {
            retrospect(charSequence)
        }
        try {
            if (isSymbolEmojiOrSingleSpannable(charSequence)) {
                return true
            }
            when (charSequence.length) {
                0 -> return false
                1 -> {
                    val char = charSequence[0]
                    // A lone char in any excluded punctuation or symbol category is rejected
                    // before the emojiRanges lookup.
                    for (testCharCategory in excludedCategories) {
                        if (char.category == testCharCategory) return false
                    }

                    if (isSymbolEmoji(charSequence)) {
                        return true
                    }
                }

                2 -> {
                    QRLog.i(
                        QUICK_RESPONSES,
                        "[hasSingleEmoji] firstChar code [${
                            Integer.toHexString(charSequence[0].code)
                        }] secondChar code [${Integer.toHexString(charSequence[1].code)}]"
                    )
                    // Two chars match either a symbol followed by NON_SPACING_MARK or a pair
                    // accepted by surrogateRanges.
                    if (isEmojiWithNonSpacingMark(charSequence)) {
                        QRLog.i(
                            QUICK_RESPONSES,
                            "[hasSingleEmoji] isEmojiWithNonSpacingMark true"
                        )
                        return true
                    }
                    if (isFirstTwoCharEmojiSurrogates(
                            charSequence = charSequence
                        )
                    ) {
                        QRLog.i(
                            QUICK_RESPONSES,
                            "[hasSingleEmoji] isFirstTwoCharEmojiSurrogates true"
                        )
                        return true
                    }
                }

                3 -> {
                    // Three chars match in one of two ways. The first is a surrogateRanges pair
                    // ending in NON_SPACING_MARK. The second is a keycap sequence: a decimal
                    // digit, '*' or '#', then NON_SPACING_MARK, then COMBINING_ENCLOSING_KEYCAP.
                    // For example, "1" + mark + keycap gives true.
                    if (isFirstTwoCharEmojiSurrogates(charSequence = charSequence)) {
                        if (charSequence[2] == SurrogatePair.NON_SPACING_MARK) {
                            QRLog.i(
                                QUICK_RESPONSES,
                                "[hasSingleEmoji] isFirstTwoCharEmojiSurrogates true and ends with non spacing mark"
                            )
                            return true
                        }
                    } else if (charSequence.length == 3 && (charSequence[0].category == CharCategory.DECIMAL_DIGIT_NUMBER || charSequence[0] == '*' || charSequence[0] == '#'
                                ) && charSequence[1] == SurrogatePair.NON_SPACING_MARK && charSequence[2] == SurrogatePair.COMBINING_ENCLOSING_KEYCAP
                    ) {
                        return true
                    }
                }

                // Four chars match a surrogateRanges pair followed by ZERO_WIDTH_JOINER and then
                // BLACK_LARGE_SQUARE.
                4 -> {
                    if (isFirstTwoCharEmojiSurrogates(charSequence = charSequence)
                    ) {
                        if (charSequence[2] == SurrogatePair.ZERO_WIDTH_JOINER && charSequence[3] == SurrogatePair.BLACK_LARGE_SQUARE) {
                            QRLog.i(
                                QUICK_RESPONSES,
                                "[hasSingleEmoji] isFirstTwoCharEmojiSurrogates true and ends with format and other symbol"
                            )
                            return true
                        }
                    }
                }

                // Five chars match when a surrogateRanges pair comes first and ZERO_WIDTH_JOINER
                // sits at index 2. Chars 3 and 4 must then form either another surrogateRanges
                // pair or a symbol followed by NON_SPACING_MARK.
                5 -> {
                    if (isFirstTwoCharEmojiSurrogates(
                            charSequence = charSequence
                        )
                    ) {
                        if (charSequence[2] == SurrogatePair.ZERO_WIDTH_JOINER) {
                            if (isFirstTwoCharEmojiSurrogates(
                                    charSequence = charSequence.subSequence(3, 5)
                                )
                                || isEmojiWithNonSpacingMark(
                                    charSequence = charSequence.subSequence(
                                        3,
                                        5
                                    )
                                )
                            ) {
                                QRLog.i(
                                    QUICK_RESPONSES,
                                    "[hasSingleEmoji] first two char emoji: true , middle char is format, last two char emoji: true"
                                )
                                return true
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            QRLog.e(QUICK_RESPONSES, "[hasSingleEmoji] got exception [${e.message}]")
        }
        QRLog.i(
            QUICK_RESPONSES,
            "[hasSingleEmoji] char sequence [$charSequence], is not single unicode emoji"
        )
        return false
    }

    // Logs code, type and category of every character of the sequence
    private fun retrospect(charSequence: CharSequence) {
        QRLog.i(
            RETROSPECTION,
            "\n====================================START============================================"
        )
        QRLog.i(
            RETROSPECTION,
            "[retrospect] of [$charSequence] length [${charSequence.length}]"
        )
        // The type is the Character.getType integer and the code is logged in hex, the same form
        // hasSingleEmoji uses for its two-char log.
        charSequence.forEachIndexed { index, char ->
            val type = Character.getType(char)
            val code = Integer.toHexString(char.code)
            val category = char.category
            QRLog.i(
                RETROSPECTION,
                "[retrospect] index [$index] code [$code] type [$type] category [$category]"
            )
        }
        QRLog.i(
            RETROSPECTION,
            "\n====================================END============================================"
        )
    }

    /**
     * Delegates entirely to hasSingleSpannableEmoji.
     */
    private fun isSymbolEmojiOrSingleSpannable(charSequence: CharSequence): Boolean {
        return hasSingleSpannableEmoji(charSequence)
    }

    fun isEmojiWithNonSpacingMark(charSequence: CharSequence): Boolean {
        if (charSequence.length < 2) return false

        val firstCharCode = charSequence[0].code

        if (charSequence[1] == SurrogatePair.NON_SPACING_MARK) {
            for (range in symbolRanges) {
                if (range.contains(firstCharCode)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Looks up the first char code in surrogateRanges and tests the second code against the range
     * for that key; an unknown first code gives false. Example: 0xD83D then 0xDE00 gives true,
     * while 0xD83E then 0xDC00 gives false because that key's range starts at 0xDD00.
     */
    fun isFirstTwoCharEmojiSurrogates(charSequence: CharSequence): Boolean {
        if (charSequence.length < 2) return false

        val firstCharCode = charSequence[0].code
        val secondCharCode = charSequence[1].code

        return surrogateRanges[firstCharCode]?.contains(secondCharCode) ?: false
    }


    /**
     * Only a one-char text can match. Its code is tested against each inclusive emojiRanges range,
     * so the one-element range for 24C2 matches that char alone.
     */
    fun isSymbolEmoji(charSequence: CharSequence): Boolean {
        if (charSequence.length == 1) {
            val charSequenceCode = charSequence[0].code
            for (range in emojiRanges) {
                if (range.contains(charSequenceCode)) {
                    QRLog.d(
                        QUICK_RESPONSES,
                        "charSequence_code: ${charSequence[0].code} contains in range"
                    )
                    return true
                }
            }
        }
        return false
    }

    /**
     * Inclusive code ranges for the first char of a symbol-plus-mark pair in
     * isEmojiWithNonSpacingMark.
     */
    private val symbolRanges = listOf(
        Range('\u00A9'.code, '\u00AE'.code),
        Range('\u2030'.code, '\u21FF'.code),
        Range('\u2300'.code, '\u2BFF'.code),
        Range('\u3000'.code, '\u32FF'.code)
    )

    /**
     * Categories that hasSingleEmoji rejects for a one-char text before it consults emojiRanges.
     */
    private val excludedCategories = listOf(
        CharCategory.CURRENCY_SYMBOL,
        CharCategory.MATH_SYMBOL,
        CharCategory.MODIFIER_SYMBOL,
        CharCategory.OTHER_SYMBOL,
        CharCategory.START_PUNCTUATION,
        CharCategory.END_PUNCTUATION,
        CharCategory.DASH_PUNCTUATION,
        CharCategory.OTHER_PUNCTUATION
    )

    /**
     * Maps each accepted first char code to the inclusive range its second char must fall in.
     */
    private val surrogateRanges = hashMapOf(
        0xD83C to Range(0xDC00, 0xDFFF),
        0xD83D to Range(0xDC00, 0xDFFF),
        0xD83E to Range(0xDD00, 0xDEFF)
    )

    /**
     * Inclusive code ranges that a one-char text must fall in for isSymbolEmoji to accept it.
     */
    private val emojiRanges = listOf(
        Range('\u00A9'.code, '\u00AE'.code),
        Range('\u203C'.code, '\u21AA'.code),
        Range('\u231A'.code, '\u23F3'.code),
        Range('\u24C2'.code, '\u24C2'.code),
        Range('\u25AA'.code, '\u25FF'.code),
        Range('\u2600'.code, '\u26FF'.code),
        Range('\u2702'.code, '\u27BF'.code),
        Range('\u2934'.code, '\u2935'.code),
        Range('\u2B05'.code, '\u2B55'.code),
        Range('\u3030'.code, '\u303F'.code),
        Range('\u3100'.code, '\u312F'.code),
        Range('\u3190'.code, '\u3300'.code)
    )
}

/**
 * Single-char constants that the emoji checks compare by equality; each is a Char, so it holds one
 * UTF-16 unit.
 */
object SurrogatePair {
    const val NON_SPACING_MARK: Char = '\uFE0F'
    const val COMBINING_ENCLOSING_KEYCAP: Char = '\u20E3'
    const val BLACK_LARGE_SQUARE: Char = '\u2B1B'
    const val ZERO_WIDTH_JOINER: Char = '\u200D'
}
