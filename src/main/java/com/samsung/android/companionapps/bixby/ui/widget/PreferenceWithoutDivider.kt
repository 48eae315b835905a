package com.samsung.android.companionapps.bixby.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

/**
 * A preference row that draws no list divider of its own, above or below; rows built on it draw
 * their own divider view from their layout.
 */
open class PreferenceWithoutDivider(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        holder.setDividerAllowedAbove(false)
        holder.setDividerAllowedBelow(false)
    }
}
