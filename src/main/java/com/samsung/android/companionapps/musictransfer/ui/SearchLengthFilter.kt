/*
 * Caps the search query at 256 characters using the platform length filter, and toasts a message
 * whenever it trims or rejects input. SearchActivity installs it on its search text field.
 */
package com.samsung.android.companionapps.musictransfer.ui

import android.text.InputFilter
import android.text.Spanned
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.toast

internal class SearchLengthFilter(private val activity: SearchActivity) : InputFilter.LengthFilter(256) {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // A non-null result means the input was cut. For example, with 250 characters present and
        // 10 pasted, super returns only the first 6, and the toast appears.
        val result = super.filter(source, start, end, dest, dstart, dend)
        if (result != null) {
            activity.toast(
                activity.getString(R.string.max_char_reached_msg, 256)
            )
        }
        return result
    }

}
