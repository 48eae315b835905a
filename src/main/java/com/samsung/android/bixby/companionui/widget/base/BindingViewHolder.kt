/*
 * Binds an AppendableTextItem to a RecyclerView row through its data binding, and lets the item's
 * callback adjust the binding before it runs.
 */
package com.samsung.android.bixby.companionui.widget.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.BR

class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: AppendableTextItem) {
        binding.setVariable(BR.item, item)
        item.callback?.accept(binding)
        // Runs the pending bindings now, so the row shows the item's values before it is laid out.
        binding.executePendingBindings()
    }
}
