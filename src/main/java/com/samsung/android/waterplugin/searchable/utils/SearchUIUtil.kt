/*
 * Provides UI helpers for the search screens: hiding the keyboard, highlighting query matches in
 * result text, simulating a brief press on a view, and sizing grids, margins and history text from
 * the screen configuration. highlightText chooses between two highlighting paths. One builds HTML
 * from a case-insensitive regex. The other sets spans per word using the platform text API and
 * falls back to the HTML path when that fails. simulateButtonPressEvent sends a down event and
 * posts the shared ButtonPressRunnable on the main-thread handler, which sends a cancel 250 ms
 * later. The handler, the runnable and the two event fields are object-level state shared by every
 * caller.
 */
package com.samsung.android.waterplugin.searchable.utils

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.SemTextUtils
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.waterplugin.utils.UIUtils
import java.util.Locale
import java.util.StringTokenizer
import java.util.regex.Pattern

object SearchUIUtil {
    /**
     * Widths in dp, compared against screenWidthDp by calculateGridSpanCount; TABLET_SCREEN_WIDTH
     * below is the lower of the two thresholds.
     */
    private const val LARGE_TABLET_SCREEN_WIDTH = 960
    /**
     * Caps repeated highlighting in highlightTextSamsung: once the running offset reaches 200
     * characters, later occurrences of the same token are left plain.
     */
    private const val SEARCH_RESULT_HIGHLIGHT_TEXT_LIMIT = 200
    private const val TABLET_SCREEN_WIDTH = 589
    private const val TAG = "SearchUIUtil"
    /**
     * Bound to the main looper, so the delayed cancel in ButtonPressRunnable runs on the UI thread
     * whichever thread called simulateButtonPressEvent.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Both synthetic events are held only while they are dispatched and are set back to null right
     * after dispatchTouchEvent returns.
     */
    private var cancelEvent: MotionEvent? = null
    private var pressEvent: MotionEvent? = null

    /**
     * One runnable instance is shared by all calls to simulateButtonPressEvent, and each call
     * re-targets it with setView before posting it.
     */
    @Volatile
    private var buttonPressRunnable: ButtonPressRunnable? = ButtonPressRunnable()

    /**
     * Sends a cancel touch event to the view to end the simulated press
     */
    class ButtonPressRunnable : Runnable {
        // Must be set through setView before run executes; otherwise reading width throws, and the
        // catch in run only logs it.
        private lateinit var view: View

        override fun run() {
            try {
                val uptimeMillis = SystemClock.uptimeMillis()
                // The cancel lands at the view's centre, the same point as the down event, and
                // ACTION_CANCEL ends the gesture so the view leaves its pressed state without
                // performing a click.
                cancelEvent = MotionEvent.obtain(
                    uptimeMillis,
                    uptimeMillis,
                    MotionEvent.ACTION_CANCEL,
                    view.width.toFloat() / 2,
                    view.height.toFloat() / 2,
                    0
                )
                view.dispatchTouchEvent(cancelEvent)
                cancelEvent = null
            } catch (e: Exception) {
                e.printStackTrace()
                SearchLog.ew(TAG, "ButtonPressRunnable run() exception: ${e.message}")
            }
        }

        fun setView(view: View) {
            this.view = view
        }
    }

    /**
     * Hides the software keyboard for the focused view of the Activity
     */
    fun hideKeyboard(activity: Activity) {
        SearchLog.d(TAG, "hideKeyboard() enter.")
        // Nothing happens beyond the log when the service cannot be obtained or no view in the
        // window has focus, because hideSoftInputFromWindow needs a window token.
        val inputMethodManager: InputMethodManager? =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val focusView = activity.currentFocus
        if (focusView != null && inputMethodManager != null) {
            try {
                inputMethodManager.hideSoftInputFromWindow(focusView.windowToken, 0)
            } catch (e: Exception) {
                SearchLog.ew(TAG, "hideKeyboard() error: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Hides the software keyboard for given View & Context
     */
    fun hideKeyboard(view: View?, context: Context?) {
        SearchLog.d(TAG, "hideKeyboard() enter.")
        // Both arguments may be null, and either one missing makes the call a no-op apart from the
        // log.
        val inputMethodManager: InputMethodManager? =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (view != null && inputMethodManager != null) {
            try {
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            } catch (e: Exception) {
                SearchLog.ew(TAG, "hideKeyboard() error: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns originalText with case-insensitive matches of search shown bold in the highlight
     * colour. Non-Samsung devices go straight to the HTML path. On Samsung devices the span path
     * is tried first, and any Error or Exception it throws sends the text through the HTML path
     * instead.
     */
    @JvmStatic
    fun highlightText(context: Context?, search: String, originalText: String): CharSequence {
        SearchLog.iw(
            TAG,
            "highlightText(): " + "search: " + search + " OriginalText: " + originalText
        )
        SearchLog.d(
            TAG, "highlightText(): SDK VERSION: " + Build.VERSION.SDK_INT +
                    " - CODENAME: " + Build.VERSION.CODENAME
        )
        var updatedText: CharSequence
        if (!SharedCommonUtils.isSamsungDevice()) {
            updatedText = highlightTextNonSamsung(context, search, originalText)
            return updatedText
        }
        try {
            updatedText = highlightTextSamsung(context, search, originalText)
            return updatedText
        } catch (e: Error) {
            SearchLog.iw(TAG, "highlightText(): Error for Galaxy device " + e.message)
            updatedText = highlightTextNonSamsung(context, search, originalText)
            return updatedText
        } catch (e2: Exception) {
            SearchLog.iw(TAG, "highlightText(): Exception for Galaxy device " + e2.message)
            updatedText = highlightTextNonSamsung(context, search, originalText)
            return updatedText
        }
    }

    /**
     * For Non Samsung device it does the highlight text to match substring, by using regex of
     * searched keyword
     */
    private fun highlightTextNonSamsung(
        context: Context?,
        searchedKeyword: String,
        originalText: String
    ): CharSequence {
        SearchLog.d(
            TAG, "highlightTextNonSamsung: search: " + searchedKeyword +
                    " OriginalText: " + originalText
        )

        // getColor gives an ARGB int. Masking with 0xFFFFFF drops the alpha, so %06X yields a
        // six-digit #RRGGBB string for the font tag; for example, 0xFF1A2B3C becomes #1A2B3C. A
        // null context fails at the !! here.
        val highlightColor: String =
            String.format("#%06X", context?.getColor(R.color.search_highlight_color)!! and 0xFFFFFF)
        // Pattern.quote makes the whole keyword literal, so a search such as a.b matches only that
        // exact text. (?i) makes the match case-insensitive. Unlike the span path, this path does
        // not split the keyword on spaces.
        val regex: Regex = Regex("(?i)(${Pattern.quote(searchedKeyword)})")
        // $1 puts back the matched text as it appeared in originalText, so its original casing is
        // kept inside the bold font tag.
        val replacement: String = String.format("<b><font face='sec' color='%s'>$1</font></b>", highlightColor)
        val replacedText: String = regex.replace(originalText, replacement)

        // Legacy mode turns the tags into bold, colour and typeface spans on the returned Spanned.
        return HtmlCompat.fromHtml(replacedText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * It does the highlight text on original text by matching it with the searched keyword for substring match
     */
    private fun highlightTextSamsung(
        context: Context?,
        searchedKeyword: String,
        originalText: String
    ): SpannableString {
        SearchLog.d(
            TAG, "highlightSpannableString: search: " + searchedKeyword +
                    " OriginalText: " + originalText
        )
        // targetString is the not-yet-searched tail of originalText for the current token, while
        // spans are always set on spannableString, which covers the whole original text.
        var targetString: String = originalText
        val spannableString = SpannableString(originalText)

        // Each space-separated word of the keyword is highlighted on its own, so searching water
        // goal marks both words wherever they occur.
        val tokenizer: StringTokenizer = StringTokenizer(searchedKeyword, " ")
        val textPaint: TextPaint = TextPaint()
        var keyWord: String?
        var startOffset: Int
        // textPaint is only passed to semGetPrefixCharForSpan; its colour does not affect the
        // highlight spans.
        textPaint.color = context!!.getColor(R.color.search_item_text_color)
        while (tokenizer.hasMoreTokens()) {
            var token: String = tokenizer.nextToken()
            // len is the offset of targetString's start within originalText, used to turn
            // tail-relative offsets back into positions in the whole text.
            var len = 0
            // Highlight every further occurrence of the token until the text limit is reached
            while (true) {
                try {
                    // When semGetPrefixCharForSpan returns characters, they replace the token for
                    // matching; a null result keeps the previous token and is only logged.
                    keyWord = token?.let {
                        SemTextUtils.semGetPrefixCharForSpan(
                            textPaint,
                            targetString,
                            it.toCharArray()
                        )
                    }?.let {
                        String(
                            it
                        )
                    }
                    SearchLog.i(TAG, "highlightTextSamsung() - semGetPrefixCharForSpan working OK[ver: ${Build.VERSION.SDK_INT}]")
                } catch (e: Exception) {
                    SearchLog.ew(TAG, "highlightTextSamsung() - exception semGetPrefixCharForSpan[ver: ${Build.VERSION.SDK_INT}]")
                    e.printStackTrace()
                    return highlightTextNonSamsung(context, searchedKeyword, originalText) as SpannableString
                }
                if (keyWord != null) {
                    token = keyWord
                } else {
                    SearchLog.e(TAG, "keyWord is null for targetString: $targetString & token: $token")
                }
                val locale: Locale = Locale.ROOT
                val string: String = targetString.lowercase(locale)
                // Lowercasing can change a string's length for some characters. Offsets found in a
                // lowercased copy map back to targetString only when the lengths match; otherwise
                // a case-sensitive search on the original text is used.
                if (targetString.length == string.length) {
                    val lowerCase: String = token.lowercase(locale)
                    startOffset = string.indexOf(lowerCase, 0, false)
                } else {
                    startOffset = targetString.indexOf(token, 0, false)
                }
                // Despite its name, length holds the end offset of the match within targetString,
                // not the token's length.
                val length: Int = startOffset + token.length
                SearchLog.i(
                    TAG, "contrast word: " + searchedKeyword +
                            " token: " + token +
                            " startOffset: " + startOffset +
                            " endOffset: " + length
                )
                // Worked example with originalText "Water and water" and token water: the first
                // match spans 0..5, len becomes 5 and the tail is " and water". The next match
                // sits at 5..10 in the tail, which gives spans 10..15, and len becomes 15.
                if (startOffset >= 0) {
                    spannableString.setSpan(
                        ForegroundColorSpan(context.getColor(R.color.search_highlight_color)),
                        len + startOffset,
                        len + length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        len + startOffset,
                        len + length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Advancing len by the end offset and cutting the tail there makes the next
                    // search start just after this match, so matches never overlap.
                    len += length
                    targetString = targetString.substring(length)
                    val lowerCaseTargetString:String = targetString.lowercase(locale)
                    val lowerCaseToken:String = token.lowercase(locale)
                    // Loops only while the tail still contains the token, compared ignoring case,
                    // and len is still under the 200-character limit.
                    if (lowerCaseTargetString.indexOf(lowerCaseToken, 0, false) != -1 && len < SEARCH_RESULT_HIGHLIGHT_TEXT_LIMIT) {
                        continue
                    }
                }
                // Resetting targetString to the full text before breaking lets the next token
                // search originalText from its start, with len starting again at 0.
                targetString = originalText
                break
            }
        }
        return spannableString
    }

    /**
     * Calculate the screen margin
     */
    private fun measureWidthMargin(context: Context?): Int {
        // A null context fails at the !!; setFlexibleMarginWidth applies the returned margin to
        // both sides.
        return SharedUIUtils.measureWidthMargin(context!!)
    }

    /**
     * Simulates a button press event on the given view
     */
    @JvmStatic
    fun simulateButtonPressEvent(view: View?) {
        SearchLog.d(TAG, "simulateButtonPressEvent() view: $view")
        if (view == null) return
        try {
            // Focus is requested through the parent first, so the view is the focused child while
            // it shows the press.
            view.parent.requestChildFocus(view, view)
            val uptimeMillis = SystemClock.uptimeMillis()
            // The down event lands at the view's centre so the view enters its pressed state;
            // ButtonPressRunnable sends the matching cancel 250 ms later.
            pressEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis,
                MotionEvent.ACTION_DOWN, view.width.toFloat() / 2, view.height.toFloat() / 2, 0)
            view.dispatchTouchEvent(pressEvent)
            if (buttonPressRunnable != null) {
                handler.removeCallbacksAndMessages(buttonPressRunnable)
                // Because the runnable is shared, re-targeting it here points the pending cancel
                // at the most recently pressed view.
                buttonPressRunnable?.setView(view)
                handler.postDelayed(buttonPressRunnable!!, 250L)
            }
            pressEvent = null
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.ew(TAG, "simulateButtonPressEvent() exception: ${e.message}")
        }
    }

    /**
     * Calculates the Grid span count based on screen layout
     */
    fun calculateGridSpanCount(context: Context): Int {
        SearchLog.d(TAG, "calculateGridSpanCount() enter")
        val screenWidth: Int = context.resources.configuration.screenWidthDp
        SearchLog.i(TAG, "calculateGridSpanCount() screenWidth: $screenWidth")
        // For example, 700 dp gives 3 columns, 960 dp or more gives 4, and 411 dp gives 2.
        return when {
            screenWidth >= LARGE_TABLET_SCREEN_WIDTH -> 4
            screenWidth >= TABLET_SCREEN_WIDTH -> 3
            else -> 2
        }
    }

    fun isRTLMode(context: Context?): Boolean {
        // A null context counts as left-to-right.
        return if (context == null) false else context.resources.configuration.layoutDirection == android.util.LayoutDirection.RTL
    }

    /**
     * Sets the search results views margins based on expand/collapse
     */
    fun setFlexibleMarginWidth(context: Context, view: View?) {
        if (view != null) {
            // The view must sit in a ConstraintLayout; any other LayoutParams type makes this cast
            // throw, and nothing here catches it.
            val layoutParams: ConstraintLayout.LayoutParams =
                view.layoutParams as ConstraintLayout.LayoutParams
            val margin: Int = measureWidthMargin(context)
            SearchLog.d(TAG, "setFlexibleMarginWidth() margin: $margin")
            // A positive margin is applied to both start and end. Zero or a negative value clears
            // both, so an earlier wider margin does not stay behind.
            if (margin > 0) {
                SearchLog.d(TAG, "setFlexibleMarginWidth() margin expanded.")
                layoutParams.marginStart = margin
                layoutParams.marginEnd = margin
            } else {
                SearchLog.d(TAG, "setFlexibleMarginWidth() margin not expanded.")
                layoutParams.marginStart = 0
                layoutParams.marginEnd = 0
            }
            // Reassigning layoutParams is what makes the view pick up the changed margins.
            view.layoutParams = layoutParams
        }
    }

    /**
     * To set the search history item max width while rendering the history item
     */
    fun setHistoryTextMaxWidth(context: Context?): Int {
        // A null context leaves this at -1.
        var textMaxWidth: Int = -1
        context?.let {
            val screenWidth: Int = it.resources.displayMetrics.widthPixels
            val marginBtwnIconAndClearBtn = 95
            // The result is in pixels: the display width minus a fixed 95 dp reserve. For example,
            // 1080 px minus 95 dp converted as 285 px gives 795.
            val deviceWidth =
                screenWidth - UIUtils.convertDpToPx(it, marginBtwnIconAndClearBtn)
            textMaxWidth = deviceWidth
        }
        return textMaxWidth
    }
}
