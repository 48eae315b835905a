/*
 * A LinearLayout card with a title, an optional clear-all button and a RecyclerView that a
 * progress bar can replace. Only the constructors that take an AttributeSet call initialize. That
 * reads three styled attributes, inflates the card layout into this view, binds the children, and
 * then applies the title, title colour and button visibility. After that, callers change the
 * title, reach the button and the list, and use showProgress to swap the list for the spinner.
 */
package com.samsung.android.waterplugin.searchable.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.waterplugin.StyleableAttrs
import com.samsung.android.waterplugin.searchable.utils.SearchLog

internal class WMSearchHistorySuggestionRecyclerCardView : LinearLayout {

    /**
     * Does not call initialize, so the lateinit child views stay unassigned. Any method that
     * touches them would throw.
     */
    constructor(context: Context) : super(context)

    companion object {
        private val TAG = WMSearchHistorySuggestionRecyclerCardView::class.java.simpleName
    }

    private lateinit var titleTextView: TextView

    private lateinit var clearAllButtonLayout: FrameLayout

    private lateinit var clearAllTextView: TextView

    /**
     * Readable from outside but assigned only in initViews.
     */
    lateinit var cardRecyclerView: RecyclerView
        private set

    private lateinit var progressBar: ProgressBar

    /**
     *  Through the following setters, You can directly access the attributes
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        SearchLog.d(TAG, "constructor() with context and attribute set.")
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle) {
        SearchLog.d(TAG, "constructor() with context, attribute set and style.")
        initialize(context, attrs, defStyle)
    }

    /**
     * Returns the button container; it is only valid once initialize has bound it.
     */
    fun getClearAllButtonView(): FrameLayout {
        return clearAllButtonLayout
    }

    fun setTitle(textResId: Int) {
        SearchLog.i(TAG, "setTitle() textResId: $textResId")
        titleTextView.setText(textResId)
    }

    fun setTitle(text: String?) {
        SearchLog.i(TAG, "setTitle() text: $text")
        titleTextView.text = text
    }

    private fun initViews() {
        // The title id comes from the androidx.media R class, not the plugin's R, so the inflated
        // layout must contain a view with that id.
        titleTextView = findViewById(androidx.media.R.id.title)
        clearAllButtonLayout = findViewById(R.id.clear_all_button)
        clearAllTextView = findViewById(R.id.clear_all_text)
        cardRecyclerView = findViewById(R.id.card_recycler_view)
        progressBar = findViewById(R.id.progress_bar)
    }

    /**
     * JvmOverloads gives attrs a default of null and defStyle a default of 0. The two-argument
     * constructor relies on that defStyle default.
     */
    @JvmOverloads
    private fun initialize(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) {
        SearchLog.d(TAG, "initialize() enter.")
        // The attributes below are read by position 0, 1 and 2, so the order of
        // StyleableAttrs.search_custom_view decides which attribute each read gets.
        val typedArray =
            context.theme.obtainStyledAttributes(
                attrs,
                StyleableAttrs.search_custom_view,
                defStyle,
                0
            )
        // Nullable locals keep their nulls if reading throws. In that case the title is set to
        // null, the colour falls back to 0 and the button is hidden.
        var isButtonVisible: Boolean? = null
        var titleText: String? = null
        var titleTextColor: Int? = null
        try {
            isButtonVisible = typedArray.getBoolean(0, false)
            titleText = typedArray.getString(1)
            // When the attribute is absent, the default is the
            // search_history_and_suggestion_text_color resource, resolved against the current
            // theme.
            titleTextColor =
                typedArray.getColor(
                    2,
                    context.resources.getColor(
                        R.color.search_history_and_suggestion_text_color,
                        context.theme
                    )
                )
        } catch (e: Exception) {
            SearchLog.ew(
                TAG,
                "initialize() error in getting attribute set, error: " + e.message
            )
            e.printStackTrace()
        } finally {
            SearchLog.d(TAG, "initialize() recycle the typed array.")
            // Runs in finally, so the TypedArray is recycled even when a read fails. It must not
            // be used after this.
            typedArray.recycle()
        }
        val inflaterService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val layoutInflater = inflaterService as? LayoutInflater
        layoutInflater?.apply {
            // attachToRoot is true, so the inflated views become children of this card before
            // initViews looks them up.
            inflate(R.layout.w_m_search_history_suggestion_card_recycler_view, this@WMSearchHistorySuggestionRecyclerCardView, true)
        }
        // Must run after inflation and before the setters below, which all use the lateinit views.
        initViews()
        setTitle(titleText)
        setTitleColor(titleTextColor)
        setClearAllButtonVisible(isButtonVisible)
    }

    private fun setClearAllButtonVisible(isVisible: Boolean?) {
        SearchLog.i(TAG, "setClearAllButtonVisible() isVisible: $isVisible")
        // A null and a false value are treated the same way, and both hide the button.
        if (isVisible == true) {
            clearAllButtonLayout.visibility = VISIBLE
            SharedUIUtils.setHighLightButton(
                clearAllTextView,
                context.getColor(R.color.app_background)
            )
        } else {
            clearAllButtonLayout.visibility = GONE
        }
    }

    private fun setTitleColor(resId: Int?) {
        SearchLog.i(TAG, "setTitleColor() resId: $resId")
        // The parameter holds a resolved colour int, not a resource id. Null becomes 0, which as
        // an ARGB value is fully transparent.
        titleTextView.setTextColor(resId ?: 0)
    }

    /**
     * Exactly one of the two views is visible after each call, and true shows the progress bar in
     * place of the list.
     */
    fun showProgress(isShowing: Boolean) {
        if (isShowing) {
            cardRecyclerView.visibility = GONE
            progressBar.visibility = VISIBLE
        } else {
            cardRecyclerView.visibility = VISIBLE
            progressBar.visibility = GONE
        }
    }
}
