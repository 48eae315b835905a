/*
 * Shows a preference row that draws no dividers above or below it and whose row view is made
 * non-clickable on each bind.
 */
package com.samsung.android.companionapps.bixby.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

class NotSelectablePreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        holder.setDividerAllowedAbove(false)
        holder.setDividerAllowedBelow(false)

        // Reset on every bind, since the base bind may leave the recycled row clickable.
        holder.itemView.isClickable = false
    }
}
