package com.samsung.android.waterplugin.watchface.customization.presentation.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.settings.module.general.ActionClickListener
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationSelectionTabFragment

/**
 * The photo style tab's grid of choices; a tap picks the choice by its id (ActionClickListener's
 * last branch), a tap through TabAdapterClickListener by the holder's position.
 */
class WatchFaceCustomizationPhotoUserStyleTabAdapter(fragment: WatchFaceCustomizationSelectionTabFragment) :
    WatchFaceCustomizationSelectionTabAdapter(fragment) {

    override fun createHolder(itemView: View): RecyclerView.ViewHolder = ViewHolder(itemView)

    override fun clickListener(holder: RecyclerView.ViewHolder, id: String?): View.OnClickListener =
        if (id != null) ActionClickListener(id, this, PICK_BY_ID) else TabAdapterClickListener(holder, this, 0)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /** Picks the holder's choice. */
            @JvmStatic
            fun onItemClick(holder: ViewHolder, adapter: WatchFaceCustomizationPhotoUserStyleTabAdapter, view: View) {
                adapter.onItemClick(holder.bindingAdapterPosition)
            }
        }
    }

    companion object {
        /** The ActionClickListener branch that picks a photo choice by id (its last one). */
        const val PICK_BY_ID = 29

        /** Picks the choice [id]. */
        @JvmStatic
        fun handleItemClick(adapter: WatchFaceCustomizationPhotoUserStyleTabAdapter, id: String, view: View) {
            adapter.onItemClick(id)
        }
    }
}
