/*
 * Gives the sampler tab its own holder and builds each row's listener as a TabAdapterClickListener
 * from holder, adapter and 2. Inflating, binding and marking the current choice come from the base
 * grid adapter.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationSelectionTabFragment

/** The sampler tab's grid of choices; a tap goes through TabAdapterClickListener (TYPE_SAMPLER, 2). */
class WatchFaceCustomizationSamplerTabAdapter(fragment: WatchFaceCustomizationSelectionTabFragment) :
    WatchFaceCustomizationSelectionTabAdapter(fragment) {

    override fun createHolder(itemView: View): RecyclerView.ViewHolder = ViewHolder(itemView)

    override fun clickListener(holder: RecyclerView.ViewHolder, id: String?): View.OnClickListener =
        TabAdapterClickListener(holder, this, 2)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /** Picks the holder's choice. */
            @JvmStatic
            fun onItemClick(holder: ViewHolder, adapter: WatchFaceCustomizationSamplerTabAdapter, view: View?) {
                // Forwards the holder's position read at tap time; the base onItemClick drops the
                // tap while the fragment is not selectable.
                adapter.onItemClick(holder.bindingAdapterPosition)
            }
        }
    }
}
