/*
 * Shows a section header row with its own layout and no list dividers, where the title and summary
 * are shown or hidden through two visibility fields applied on each bind.
 */
package com.samsung.android.companionapps.bixby.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.companionapps.R

class SubHeaderPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs) {
    var titleVisibility: Int = View.VISIBLE
    /**
     * The summary is hidden unless a caller sets this, even when summary text is present.
     */
    var summaryVisibility: Int = View.GONE

    init {
        layoutResource = R.layout.bixby_subheader_preference_layout
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        holder.setDividerAllowedAbove(false)
        holder.setDividerAllowedBelow(false)

        // Safe calls: if the layout lacks a title or summary view, that setting is skipped instead
        // of failing.
        holder.findViewById(android.R.id.title)?.visibility = titleVisibility
        holder.findViewById(android.R.id.summary)?.visibility = summaryVisibility
    }
}
