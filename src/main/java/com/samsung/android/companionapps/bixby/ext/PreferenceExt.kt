/*
 * Sets a preference summary that is drawn entirely in the bixby selected-summary colour.
 */
package com.samsung.android.companionapps.bixby.ext

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.preference.Preference
import com.samsung.android.companionapps.R

fun Preference.setColouredSummary(text: String) {
    val spannableString = SpannableString(text)
    val foregroundColorSpan = ForegroundColorSpan(
            this.context.getColor(R.color.bixby_preference_selected_summary_color)
    )

    // The span covers every character from 0 to the end of the text, and no span flags are set.
    spannableString.setSpan(foregroundColorSpan, 0, text.length, 0)
    this.summary = spannableString
}
