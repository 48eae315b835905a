/*
 * A search field view that, once setViewOptions runs, tints and wires its voice, close and back
 * buttons, caps typed input at 1000 characters with a callback, and in semantic mode paints the
 * query text with a three-color gradient. The isSemanticSearchSupported flag, set by the secondary
 * constructor, chooses between the gradient styling and plain tinted icons. setViewOptions also
 * caches the text field in searchAutoComplete. The text color and size updates act on that cache,
 * so they do nothing until setViewOptions has run.
 */
package com.samsung.android.waterplugin.searchable.ui.customview

import android.view.View
import com.samsung.android.companionservice.routine.ClickRouter
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.PorterDuff
import android.graphics.Shader
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.seslSetSviEnabled
import androidx.appcompat.widget.seslSetUpButtonVisibility

import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.isVoiceSearchSupported
import com.samsung.android.waterplugin.utils.SALogUtil

class WMSearchView : SearchView {
    private var isSVISupported = false
    private var searchAutoComplete: SearchView.SearchAutoComplete? = null
    private var searchAutoCompleteTextFilter: SearchAutoCompleteLengthFilter? = null
    /**
     * Defaults to true for the attribute constructor; only the secondary constructor can turn it
     * off, and it matters only when setViewOptions reads it.
     */
    private var isSemanticSearchSupported = true

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        SearchLog.d(TAG, "init() enter.")
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.w_m_search_view, null)
    }

    /**
     * Chains to the attribute constructor with no attributes, then stores the flag, so the choice
     * takes effect only through later setViewOptions calls.
     */
    constructor(context: Context, isSemanticSearchSupported: Boolean = true) : this(context, null) {
        this.isSemanticSearchSupported = isSemanticSearchSupported
    }

    /**
     * A press on a non-empty query empties it and keeps focus in the field. A press on an empty or
     * missing field drops focus only when the view iconifies by default; otherwise it does
     * nothing.
     */
    private fun onCloseClicked() {
        val search = findViewById<SearchView.SearchAutoComplete>(com.sec.iux.lib.R.id.search_src_text)
        if (!TextUtils.isEmpty(search?.text)) {
            search?.setText("")
            search?.requestFocus()
        } else if (isIconfiedByDefault) {
            clearFocus()
        }
    }

    private fun setUpButtonVisibility() {
        seslSetUpButtonVisibility(VISIBLE)
        findViewById<ImageView>(R.id.search_back_btn).setColorFilter(
            context.getColor(R.color.search_box_item_color), PorterDuff.Mode.SRC_IN
        )
    }

    fun setSVISupported(isSupported: Boolean) {
        SearchLog.iw(TAG, "setSVISupported() isSupported: $isSupported")
        isSVISupported = isSupported
        seslSetSviEnabled(isSupported)
    }

    fun setViewOptions(onMaxLengthReached: () -> Unit) {
        if (!isSemanticSearchSupported) {
            setUpButtonVisibility()
        }
        // The voice button is shown only when isVoiceSearchSupported reports support. Semantic
        // mode keeps the icon's own colors, while other modes get the shared item tint.
        findViewById<ImageView>(com.sec.iux.lib.R.id.search_voice_btn).apply {
            visibility = if (isVoiceSearchSupported(context)) VISIBLE else GONE
            if (isSemanticSearchSupported) {
                clearColorFilter()
            } else {
                setColorFilter(
                    context.getColor(R.color.search_box_item_color),
                    PorterDuff.Mode.SRC_IN
                )
            }
            // Logs the voice search tap; the touch is not consumed
            setOnTouchListener { _, event ->
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    SALogUtil.insertSALog("SRCH001", "SRCH0001", "Voice search")
                }
                false
            }
        }
        findViewById<ImageView>(com.sec.iux.lib.R.id.search_close_btn).apply {
            if (isSemanticSearchSupported) {
                setImageDrawable(context.getDrawable(R.drawable.semantic_search_ic_cancel))
                setColorFilter(
                    context.getColor(R.color.semantic_search_clear_color),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                setColorFilter(
                    context.getColor(R.color.search_box_item_color),
                    PorterDuff.Mode.SRC_IN
                )
            }
            setOnClickListener(ClickRouter(this@WMSearchView, 25))
        }
        searchAutoComplete = findViewById(com.sec.iux.lib.R.id.search_src_text)
        // The new filter replaces any earlier filters on the field, so repeated calls bind the
        // callback to the latest lambda.
        val filter = SearchAutoCompleteLengthFilter(onMaxLengthReached)
        searchAutoCompleteTextFilter = filter
        searchAutoComplete?.filters = arrayOf<InputFilter>(filter)
        // Semantic mode enlarges the text and starts with the gradient on; callers remove it with
        // updateSearchAutoCompleteTextColor(false).
        if (isSemanticSearchSupported) {
            searchAutoComplete?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                SEARCH_AUTO_COMPLETE_TEXT_SIZE.dpToPx().toFloat()
            )
            updateSearchAutoCompleteTextColor(true)
        }
    }

    /**
     * With isHint true, a diagonal gradient from (0,0) to (hint width, text size) becomes the
     * paint shader. Because of CLAMP, text beyond the hint width keeps the last color. Passing
     * false removes the shader, so text falls back to the paint's plain color.
     */
    fun updateSearchAutoCompleteTextColor(isHint: Boolean) {
        if (isHint) {
            val paint = searchAutoComplete?.paint
            val searchTextWidth = if (searchAutoComplete != null && paint != null) {
                paint.measureText(searchAutoComplete?.hint?.toString())
            } else {
                // Without the field or its paint, the gradient collapses to zero width.
                SEARCH_AUTO_COMPLETE_CONST_ZERO
            }
            // A null positions array spreads the three colors evenly along the gradient.
            searchAutoComplete?.paint?.shader = LinearGradient(
                0f,
                0f,
                searchTextWidth,
                searchAutoComplete?.textSize ?: SEARCH_AUTO_COMPLETE_CONST_ZERO,
                intArrayOf(
                    Color.parseColor(COLOR_GRADIENT_1),
                    Color.parseColor(COLOR_GRADIENT_2),
                    Color.parseColor(COLOR_GRADIENT_3)
                ),
                null,
                Shader.TileMode.CLAMP
            )
        } else {
            searchAutoComplete?.paint?.shader = null
        }
    }

    /**
     * Reapplies the size setViewOptions sets in semantic mode: 15 passed through dpToPx and
     * applied as raw pixels.
     */
    fun updateSearchAutoCompleteTextSize() {
        searchAutoComplete?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            SEARCH_AUTO_COMPLETE_TEXT_SIZE.dpToPx().toFloat()
        )
    }

    /**
     * LengthFilter returns null when input fits and a shortened sequence otherwise, so the
     * callback runs only when input is cut. Example: with 998 characters present and 5 typed, 2
     * are kept and onMaxLengthReached fires. At 1000 characters, any insert yields an empty result
     * and also fires it.
     */
    inner class SearchAutoCompleteLengthFilter(private val onMaxLengthReached: () -> Unit) :
        InputFilter.LengthFilter(SEARCH_AUTO_COMPLETE_MAX_LENGTH) {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? =
            super.filter(source, start, end, dest, dstart, dend)
                ?.also {
                    SearchLog.d(TAG, "SearchAutoCompleteLengthFilter::filter() enter")
                    onMaxLengthReached()
                }
    }

    companion object {
        private const val TAG = "WMSearchView"

        /** The close button clears the field and announces it. */
        @JvmStatic
        fun onCloseButtonClicked(searchView: WMSearchView, view: View?) {
            // The clear-field announcement is spoken even when the field was already empty and
            // onCloseClicked only dropped focus or did nothing.
            searchView.onCloseClicked()
            searchView.announceForAccessibility(
                searchView.context.resources.getText(R.string.search_text_field_cleared)
            )
        }
        /**
         * The cap used by SearchAutoCompleteLengthFilter, applied to the whole field text after
         * each edit.
         */
        private const val SEARCH_AUTO_COMPLETE_MAX_LENGTH = 1000
        private const val SEARCH_AUTO_COMPLETE_CONST_ZERO = 0f
        private const val COLOR_GRADIENT_1 = "#88E6E3"
        private const val COLOR_GRADIENT_2 = "#4087FA"
        private const val COLOR_GRADIENT_3 = "#8F74FF"
        private const val SEARCH_AUTO_COMPLETE_TEXT_SIZE = 15
    }
}
