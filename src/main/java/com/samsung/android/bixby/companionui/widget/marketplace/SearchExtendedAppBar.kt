/*
 * Collapsing app bar that hides its toolbar and puts a SearchView pinned to its bottom in its
 * place. The bar listens to query changes, submits and editor actions itself and forwards each one
 * to an optional SearchEventListener, capping the query at 512 characters along the way. The up
 * and close buttons collapse the bar or clear the query. The bar starts collapsed, with the search
 * string as both title and content.
 */
package com.samsung.android.bixby.companionui.widget.marketplace

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.openKeyboard
import androidx.appcompat.widget.seslGetAutoCompleteView
import androidx.appcompat.widget.seslSetOnUpButtonClickListener
import androidx.appcompat.widget.seslSetUpButtonVisibility
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar

class SearchExtendedAppBar(context: Context, attrs: AttributeSet?) :
    ExtendedAppBar(context, attrs), SearchView.OnQueryTextListener, TextView.OnEditorActionListener {

    @JvmField
    val searchView: SearchView
    @JvmField
    var listener: SearchEventListener? = null

    constructor(context: Context) : this(context, null)

    init {
        // INVISIBLE keeps the toolbar's space in the layout while the search view is shown.
        toolbar.visibility = INVISIBLE
        searchView = SearchView(context).apply {
            // Keeps the query field open instead of collapsing it to an icon.
            setIconifiedByDefault(false)
            seslSetUpButtonVisibility(View.VISIBLE)
            setOnCloseListener { setExpanded(false); true }
            // Up clears a non-empty query first, and a second press on the now empty query
            // collapses the bar.
            seslSetOnUpButtonClickListener {
                if (this.query.isNotEmpty()) {
                    setQuery("", false)
                } else {
                    setExpanded(false)
                }
            }
            setOnQueryTextListener(this@SearchExtendedAppBar)
            // The flag keeps the IME from switching to its full-screen extract editor.
            imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
            seslGetAutoCompleteView().apply {
                setOnClickListener { openKeyboard() }
                // The filter lets input reach 513 characters, and onQueryTextChange then trims
                // anything over 512 and reports the limit.
                filters = arrayOf(InputFilter.LengthFilter(513))
                setOnEditorActionListener(this@SearchExtendedAppBar)
            }
            val typedValue = TypedValue()
            // Resolves the theme's actionBarSize to pixels, so 56dp at density 3.0 gives 168; if
            // the attribute is missing, the height wraps its content.
            val actionBarHeight =
                if (context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                    TypedValue.complexToDimensionPixelSize(
                        typedValue.data, this@SearchExtendedAppBar.resources.displayMetrics
                    )
                } else ViewGroup.LayoutParams.WRAP_CONTENT

            layoutParams =
                CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionBarHeight).apply {
                    // Mode 1 is the pin mode, so the search view stays fixed while the bar
                    // collapses.
                    collapseMode = 1
                    gravity = Gravity.BOTTOM
                }
        }
        collapsingToolbarLayout.addView(searchView)

        // The same string serves as title and content, and clearFocus later restores the content
        // from the title.
        val searchTitle = context.getString(CompanionUiStringIds.companionui_search)
        title = searchTitle
        setContent(searchTitle)
        setExpanded(false)
    }

    override fun clearFocus() {
        // Posted so it runs after work already queued on the search view; this refers to the app
        // bar, because the lambda has no receiver.
        searchView.post { this.setContent(this.title) }
    }

    fun getSearchKeyword(): String = searchView.query.toString()

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Fires on the IME search action or on an Enter key event; event is null for many IME
        // actions.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            listener?.onEditorSearchAction(v.text.toString())
            val query = v.text.toString()

            // submit=true hands the text back to the SearchView, which can then call
            // onQueryTextSubmit and notify the listener a second time.
            searchView.setQuery(query, true)
        }
        // Returning false lets the editor's own handling go on.
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        listener?.onQueryTextChange(query)
        // Trimming the query re-enters this method with the 512-character text, so the listener
        // sees the long query and then the trimmed one, and the second pass stops here.
        if (query.length > 512) {
            searchView.setQuery(query.substring(0, 512), false)
            listener?.onOverTextLimit(512)
        }
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        listener?.onQueryTextSubmit(query)
        // Returning false leaves the SearchView's default submit behaviour in place.
        return false
    }

    fun setListener(listener: SearchEventListener) {
        this.listener = listener
    }
}
