// Stand-in for members of the vendor's fork of appcompat's SearchView (not served by any
// registry): its up button beside the query, the query's text view and opening the keyboard on
// it. Stock SearchView has no up button, so there is none to hand out, and its visibility and
// listener leave the view as it is; the text view is SearchView's own, and the keyboard opens
// through the input method manager. Nor has it the vendor's voice input button, so enabling
// that leaves the view as it is too.
@file:JvmName("SeslSearchView")

package androidx.appcompat.widget

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

@Suppress("UNUSED_PARAMETER")
fun SearchView.seslSetUpButtonVisibility(visibility: Int) {
}

@Suppress("UNUSED_PARAMETER")
fun SearchView.seslSetOnUpButtonClickListener(listener: View.OnClickListener?) {
}

/** The fork's search view effect switch; stock SearchView has no such effect, so nothing changes. */
@Suppress("UNUSED_PARAMETER")
fun SearchView.seslSetSviEnabled(enabled: Boolean) {
}

@Suppress("UnusedReceiverParameter")
fun SearchView.seslGetUpButton(): ImageView? = null

fun SearchView.seslGetAutoCompleteView(): SearchView.SearchAutoComplete =
    findViewById(androidx.appcompat.R.id.search_src_text)

fun SearchView.SearchAutoComplete.openKeyboard() {
    requestFocus()
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    manager?.showSoftInput(this, 0)
}

