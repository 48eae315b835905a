// Stand-in for members of the vendor's fork of appcompat's SearchView (not served by any
// registry; the stock SearchView is used). The fork hands out its query field and an "up" button
// drawn at the field's start. The stock view's query field is its only EditText; it has no up
// button, so there is none to hand out.
@file:JvmName("SeslSearchView")

package androidx.appcompat.widget

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

fun SearchView.seslGetAutoCompleteView(): EditText? = findEditText(this)

@Suppress("UnusedReceiverParameter")
fun SearchView.seslGetUpButton(): ImageView? = null

private fun findEditText(view: View): EditText? {
    if (view is EditText) return view
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            findEditText(view.getChildAt(i))?.let { return it }
        }
    }
    return null
}
