/*
 * Shows a filter text field above content views and a no-results message. The constructor inflates
 * the filter bar as the first child and appends a hidden message TextView; views added afterwards
 * are the content. Each text change toggles the delete button and drives the assigned Filterable;
 * the caller then reports the result count through updateVisibility, which swaps the message
 * against the content views. Focus changes and deletions are reported through the two optional
 * callbacks.
 */
package com.samsung.android.bixby.companionui.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.session.legacy.a_2
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.CompanionUiStyleIds
import com.samsung.android.bixby.companionui.IdResources

class FilterBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val noResultsView: TextView

    private val filterBar: View

    /**
     * Content views whose visibility updateVisibility toggles; filled on first use and not
     * refreshed while non-empty, so children added after that stay out of it.
     */
    val childViews = ArrayList<View>()

    /**
     * Set the [Filterable] instance that will handle text filtering when needed
     */
    var filterable: Filterable? = null

    @Suppress("UNUSED")
    var actionOnEditingActivated: ((Boolean) -> Unit)? = null

    @Suppress("UNUSED")
    var actionOnDeleteFilter: ((filterBarLayout: FilterBarLayout) -> Unit)? = null

    init {
        this.orientation = VERTICAL

        // inflates the filter bar
        val inflater = LayoutInflater.from(context)
        filterBar = inflater.inflate(CompanionUiLayoutIds.companionui_filter_bar, this, false)

        // Get the EditText and set change listener.
        val editText = filterBar.findViewById<EditText>(IdResources.filter_text)!!
        val deleteButton = filterBar.findViewById<View>(IdResources.delete_button)!!

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text counts as text here, so "  " still shows the delete button
                // while the filter below receives "".
                val hasText = !s.isNullOrEmpty()
                // shows the delete button when text added
                deleteButton.isEnabled = hasText
                deleteButton.visibility = if (hasText) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                filterable?.also {
                    if (s == null || TextUtils.getTrimmedLength(s) == 0) {
                        it.filter.filter("")
                    } else {
                        it.filter.filter(s)
                    }
                }
            }
        })
        // Requires a non-null event with ACTION_DOWN; IME_ACTION_DONE delivered without an event
        // fails the test and false lets the default action run. Returning true on a match consumes
        // the key.
        editText.setOnEditorActionListener { _, actionId, event ->
            if ((
                actionId == EditorInfo.IME_ACTION_DONE ||
                    event?.keyCode == KeyEvent.KEYCODE_ENTER
                ) &&
                event?.action == KeyEvent.ACTION_DOWN
            ) {
                // Clears focus from whichever descendant holds it, which reports false through the
                // focus listener.
                clearFocus()
                true
            } else {
                false
            }
        }
        editText.setOnFocusChangeListener { _, hasFocus ->
            actionOnEditingActivated?.invoke(hasFocus)
        }
        deleteButton.setOnClickListener {
            // Clearing the text runs the watcher first, hiding the delete button and resetting the
            // filter, before the callback is called.
            editText.setText("")
            actionOnDeleteFilter?.invoke(this)
        }
        deleteButton.tooltipText = context.getString(CompanionUiStringIds.companionui_delete_command)

        // Adds the filter bar as the first item.
        addView(filterBar)

        // creates the no result found view
        noResultsView = TextView(context).apply {
            text = context.getString(CompanionUiStringIds.companionui_no_result)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(context.getColor(ColorResources.companionui_no_item_text_color))
            // Applied after the explicit size and color, so a size or color defined in this style
            // replaces them.
            setTextAppearance(CompanionUiStyleIds.companionui_roboto_regular)

            textAlignment = TEXT_ALIGNMENT_CENTER
            // Hidden until updateVisibility reports zero or fewer items.
            visibility = GONE
        }
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = a_2.a(context, 1, 120).toInt()
        }
        addView(noResultsView, layoutParams)
    }

    /**
     * Sets the visibility of every child other than the filter bar and the no result view
     */
    private fun setChildVisibility(visibility: Int) {
        // When only the filter bar and message exist, the list stays empty and this scan repeats
        // on every call.
        if (childViews.isEmpty()) {
            // get child views and store as a list for first call.
            (0 until childCount).map { index ->
                getChildAt(index).also { childAt ->
                    if (childAt != filterBar && childAt != noResultsView) {
                        childViews.add(childAt)
                    }
                }
            }
        }

        // set the child view's visibility.
        childViews.forEach { childView ->
            childView.visibility = visibility
        }
    }

    fun hideKeyboardAndClearFocus() {
        filterBar.findViewById<EditText>(IdResources.filter_text)!!.also { filtertext ->
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(filtertext.windowToken, 0)
            filtertext.clearFocus()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        filterBar.findViewById<View>(IdResources.filter_text)!!.isEnabled = enabled
        // The delete button is enabled even with empty text; it stays hidden because its
        // visibility still follows the text.
        filterBar.findViewById<View>(IdResources.delete_button)!!.isEnabled = enabled
    }

    companion object {

        private const val DEFAULT_STATE = 0

        /**
         * Update the layout visibility according to the input count
         */
        fun updateVisibility(filterBarLayout: FilterBarLayout, count: Int) {
            filterBarLayout.noResultsView.also {
                // Any count at or below zero, such as 0, shows the message and hides the content;
                // a count of 3 does the reverse. The filter bar stays visible either way.
                if (count <= DEFAULT_STATE) {
                    // display 'no result found' info when list is empty
                    it.visibility = View.VISIBLE
                    filterBarLayout.setChildVisibility(View.GONE)
                } else {
                    it.visibility = View.GONE
                    filterBarLayout.setChildVisibility(View.VISIBLE)
                }
            }
        }
    }
}
