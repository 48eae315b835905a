/*
 * Shows a plain preference whose bound layout puts descriptionText into the view with id
 * custom_summary, in place of the standard summary view.
 */
package com.samsung.android.companionapps.bixby.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.companionapps.R

class DescriptionPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): Preference(context, attrs) {
    var descriptionText: String? = null

    /**
     * On each bind the current descriptionText is copied into the view; if the layout has no such
     * TextView, nothing is set, and a null text clears it.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        (holder.findViewById(R.id.custom_summary) as? TextView).let { textView ->
            textView?.text = descriptionText
        }
    }
}
