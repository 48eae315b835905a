/*
 * Generic RecyclerView holder base; subclasses bind a model with its position, a search keyword
 * and lastItemPosition, which defaults to -1.
 */
package com.samsung.android.waterplugin.notifications.common.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<Model>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(itemModel: Model, position: Int, searchKeyword: String, lastItemPosition: Int = -1)
}
