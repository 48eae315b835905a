/*
 * Shows a summary row in a layout that carries its own divider, hidden by default. The list's
 * automatic dividers are turned off, and the in-layout divider follows dividerVisibility on each
 * bind.
 */
package com.samsung.android.companionapps.bixby.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.companionapps.R

class PrivacyCapsuleSummaryPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : Preference(context, attrs, defStyleAttr) {

    public var dividerVisibility: Int = View.GONE

    init {
        layoutResource = R.layout.bixby_preference_with_divider
        dividerVisibility = View.GONE
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        holder.setDividerAllowedAbove(false)
        holder.setDividerAllowedBelow(false)

        // Set dividerVisibility before the row is bound; changing it later takes effect only on
        // the next bind.
        holder.findViewById(R.id.divider).visibility = dividerVisibility
    }
}
