/*
 * Gives the colour-by-category tab a ColorViewHolder and a listener carrying holder, adapter and
 * 22; the base grid adapter does all inflating, binding and marking of the current choice.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.settings.module.general.ActionClickListener
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationSelectionTabFragment

/** The colour-by-category tab's grid of choices; a tap goes through ActionClickListener (22). */
class WatchFaceCustomizationColorWithCategoryTabAdapter(fragment: WatchFaceCustomizationSelectionTabFragment) :
    WatchFaceCustomizationSelectionTabAdapter(fragment) {

    override fun createHolder(itemView: View): RecyclerView.ViewHolder = ColorViewHolder(itemView)

    override fun clickListener(holder: RecyclerView.ViewHolder, id: String?): View.OnClickListener =
        ActionClickListener(holder, this, 22)

    class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /** Picks the holder's choice. */
            @JvmStatic
            fun handleItemClick(holder: ColorViewHolder, adapter: WatchFaceCustomizationColorWithCategoryTabAdapter, view: View) {
                // Hands the holder's position at tap time to the base onItemClick, which looks the
                // choice up through the fragment and selects it by id only while the fragment is
                // selectable.
                adapter.onItemClick(holder.bindingAdapterPosition)
            }
        }
    }
}
