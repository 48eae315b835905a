/*
 * Turns a list of PermissionPopupItem values into RecyclerView rows, one per entry.
 * onCreateViewHolder inflates a row into an ItemViewHolder, which finds its icon, title and
 * description views once; onBindViewHolder then fills them from the item at that position.
 */
package com.samsung.android.plugin.sharedlib.permission

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.sharedlib.R

/**
 * [RecyclerView.Adapter] that can display a [PermissionPopupItem].
 */
class PermissionPopupItemAdapter (var data: List<PermissionPopupItem>) :
    RecyclerView.Adapter<PermissionPopupItemAdapter.ItemViewHolder>() {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing parent with attachToRoot false gives the row its layout params from parent,
        // while RecyclerView attaches the view itself.
        val view = inflater.inflate(R.layout.permission_popup_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon = itemView.findViewById<ImageView>(R.id.icon_image)
        private val title = itemView.findViewById<TextView>(R.id.title_text)
        private val description = itemView.findViewById<TextView>(R.id.description_text)
        /**
         * The safe calls skip any view the layout lacks, since findViewById returns null for it. A
         * null icon clears the image.
         */
        fun bind(data: PermissionPopupItem) {
            icon?.setImageDrawable(data.icon)
            title?.text = data.title
            description?.text = data.description
        }
    }

    data class PermissionPopupItem(
        var title: String, var description: String, var icon: Drawable?
    )
}
