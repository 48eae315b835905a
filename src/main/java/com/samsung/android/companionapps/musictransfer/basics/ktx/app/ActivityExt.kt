/*
 * Activity helpers: look up the action-mode bar in the decor view, hide the soft keyboard and
 * cursor, and report multi-window mode.
 */
package com.samsung.android.companionapps.musictransfer.basics.ktx.app

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.ActionBarContextView
import com.samsung.android.companionapps.R

internal val Activity.actionBarContextView: ActionBarContextView
    get() = window.decorView.findViewById(R.id.action_mode_bar)

fun Activity.hideKeyboardAndCursor() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        // The keyboard is hidden via the content view's window token; focus then moves to the
        // content view, away from any text field.
        val content = findViewById<View>(android.R.id.content)
        hideSoftInputFromWindow(content.windowToken, 0)
        content.requestFocus()
    }
}

internal val Activity.isMultiWindowMode: Boolean
    get() = isInMultiWindowMode
