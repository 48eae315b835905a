/*
 * Drop-down adapter that shows the spinner's current selection in a medium font and every other
 * row in a regular one.
 */
package com.samsung.android.bixby.companionui.widget.marketplace

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.samsung.android.bixby.companionui.CompanionUiStyleIds

class SpinnerDropDownAdapter(
    context: Context, val spinner: BaseSpinner<*>
) : ArrayAdapter<Any>(context, android.R.layout.simple_spinner_item) {

    override fun getDropDownView(
        position: Int, convertView: View?, parent: ViewGroup
    ): View {
        return super.getDropDownView(position, convertView, parent).apply {
            // Both branches set the appearance because convertView is reused, and a row that was
            // once selected would otherwise keep the medium font; rows that are not TextViews are
            // left unchanged.
            if (position == spinner.selectedItemPosition) {
                (this as? TextView)?.setTextAppearance(CompanionUiStyleIds.companionui_roboto_medium)
            } else {
                (this as? TextView)?.setTextAppearance(CompanionUiStyleIds.companionui_roboto_regular)
            }
        }
    }
}
