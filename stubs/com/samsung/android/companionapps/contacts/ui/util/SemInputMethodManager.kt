// Stand-in for the vendor platform's InputMethodManager members (framework members no registry
// serves), in the package of their caller. The stock manager knows of no accessory keyboard, so
// none counts as connected; whether the soft keyboard shows is read from the height of its window,
// which the stock manager reports through a hidden method.
@file:JvmName("SemInputMethodManager")

package com.samsung.android.companionapps.contacts.ui.util

import android.view.inputmethod.InputMethodManager

@Suppress("UnusedReceiverParameter")
fun InputMethodManager.semIsAccessoryKeyboard(): Boolean = false

fun InputMethodManager.semIsInputMethodShown(): Boolean = try {
    inputMethodWindowVisibleHeight > 0
} catch (e: Throwable) {
    false
}
