/*
 * ORs every given flag into the current IME options, keeping existing flags.
 */
package com.samsung.android.companionapps.musictransfer.basics.ktx.widget

import androidx.appcompat.widget.SearchView

fun SearchView.addImeOptions(vararg options: Int) {
    imeOptions = options.fold(imeOptions) { acc, i -> acc or i }
}
