/*
 * Gives the flavour style tab its own holder class and a listener built from holder, adapter and
 * 26. Everything else, binding and selection included, comes from the shared grid adapter.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.settings.module.general.ActionClickListener
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationSelectionTabFragment

/** The flavour style tab's grid of choices; a tap goes through ActionClickListener (26). */
class WatchFaceCustomizationFlavorUserStyleTabAdapter(fragment: WatchFaceCustomizationSelectionTabFragment) :
    WatchFaceCustomizationSelectionTabAdapter(fragment) {

    override fun createHolder(itemView: View): RecyclerView.ViewHolder = ViewHolder(itemView)

    override fun clickListener(holder: RecyclerView.ViewHolder, id: String?): View.OnClickListener =
        ActionClickListener(holder, this, 26)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /** Picks the holder's choice. */
            @JvmStatic
            fun handleItemClick(holder: ViewHolder, adapter: WatchFaceCustomizationFlavorUserStyleTabAdapter, view: View) {
                // The position is taken when the row is tapped. The base onItemClick skips it
                // while the fragment is not selectable, and otherwise selects the choice at that
                // position by its id.
                adapter.onItemClick(holder.bindingAdapterPosition)
            }
        }
    }
}
