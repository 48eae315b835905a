/*
 * List item with data, an observable state flag and a binding layout id, which is its default
 * value.
 */
package com.samsung.android.bixby.companionui.widget.base

import androidx.databinding.ObservableField

data class StateDataItem(
    val data: Any?,
    val state: ObservableField<Boolean>,
    val bindingLayoutResId: Int
) : AppendableTextItem() {
    override fun getDefaultValue(): Int = bindingLayoutResId
}
