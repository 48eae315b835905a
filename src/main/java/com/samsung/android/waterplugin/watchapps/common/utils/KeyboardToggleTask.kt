/*
 * Runnable that shows or hides the soft keyboard for one QuickResponseKeyboardAutoLaunchEditText.
 * It looks up the input method service from the view's context only when it runs.
 */
package com.samsung.android.waterplugin.watchapps.common.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager

class KeyboardToggleTask(
    private val editText: QuickResponseKeyboardAutoLaunchEditText,
    private val action: Int
) : Runnable {

    override fun run() {
        val systemService = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE)

        when (action) {
            ACTION_SHOW -> (systemService as InputMethodManager)
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            // Any other action hides the keyboard
            else -> (systemService as? InputMethodManager)
                ?.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    companion object {
        /**
         * Only this value shows the keyboard, implicitly; every other action value hides it.
         */
        const val ACTION_SHOW = 0
    }
}
