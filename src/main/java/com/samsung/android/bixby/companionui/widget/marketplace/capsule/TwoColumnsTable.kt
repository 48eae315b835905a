/*
 * Builds a table of name/value rows from a list of pairs, replacing any rows already present. Each
 * pair's first value is a string resource id for the name. The second supplies the value text and
 * an optional action; rows with an action get the activated color and a click listener. Divider
 * views go between rows.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.capsule

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.example.nestedrecyclerview.AgreeAllClickListener
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.DrawableResources
import com.samsung.android.bixby.companionui.IdResources
import com.samsung.android.bixby.companionui.widget.base.ContainerItem
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.data.ActionableString

class TwoColumnsTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var currentItem: ContainerItem? = null

    fun setActionableEntries(entries: List<Pair<Int, ActionableString>>) {
        // Clearing first lets repeated calls replace the table instead of appending to it; an
        // empty list leaves it empty.
        removeAllViews()
        val size = entries.size
        for (i in 0 until size) {
            val pair = entries[i]
            val name: Int = pair.first
            val actionableValue = pair.second
            val value = actionableValue.string
            val action = actionableValue.displayText

            val parent: ViewGroup = this
            // Inflated with this as parent but not attached, so the row takes this layout's params
            // and is added explicitly below.
            val inflate = LayoutInflater.from(context).inflate(
                CompanionUiLayoutIds.companionui_capsule_detail_description_item,
                parent,
                false
            )

            val nameView =
                inflate.findViewById<TextView>(IdResources.companionui_capsule_detail_description_item_name)!!
            nameView.setText(name)

            val valueView =
                inflate.findViewById<TextView>(IdResources.companionui_capsule_detail_description_item_value)!!
            valueView.text = value
            // Only the display text decides whether the value is clickable; the value view shows
            // the string in every case.
            action?.let {
                valueView.setTextColor(
                    valueView.context.getColor(
                        ColorResources.companionui_control_activated_color
                    )
                )
                valueView.setOnClickListener(AgreeAllClickListener(this, 2, valueView, action))
            }
            addView(inflate)

            // Adds a divider after every row except the last: three entries give three rows and
            // two dividers.
            if (i < size - 1) {
                View(context).apply {
                    // The divider has no explicit layout params, so it takes this LinearLayout's
                    // defaults.
                    setBackgroundResource(DrawableResources.companionui_item_divider)
                    addView(this)
                }
            }
        }
    }

    fun setItem(item: ContainerItem) {
        currentItem = item
    }
}
