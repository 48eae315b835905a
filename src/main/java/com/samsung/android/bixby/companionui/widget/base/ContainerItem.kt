/*
 * Wraps an arbitrary data object together with a layout resource id, plus a map of string keys to
 * callbacks that bindItem dispatches to. Equality and hashing use only data and layout id.
 */
package com.samsung.android.bixby.companionui.widget.base

import android.content.Context

class ContainerItem(
    @JvmField val data: Any?,
    @JvmField val bindingLayoutResId: Int,
) : AppendableTextItem() {
    val viewBinders = mutableMapOf<String?, BiConsumerCallback<*, *>>()

    /**
     * ItemListAdapter uses this value as the view type and inflates it as the row layout.
     */
    override fun getDefaultValue(): Int = bindingLayoutResId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContainerItem) return false
        // viewBinders is left out, so two items with equal data and layout compare equal even if
        // their binders differ.
        return data == other.data && bindingLayoutResId == other.bindingLayoutResId
    }

    override fun hashCode(): Int = (data?.hashCode() ?: 0) * 31 + bindingLayoutResId.hashCode()

    @Suppress("UNCHECKED_CAST")
    fun getBinder(key: String?): BiConsumerCallback<Any?, Any?>? = viewBinders[key] as BiConsumerCallback<Any?, Any?>?

    fun bindItem(
        key: String?,
        viewContext: Context,
        value: Any?,
    ) {
        // An unknown key finds no binder and does nothing.
        getBinder(key)?.accept(viewContext, value)
    }

    override fun toString(): String = "ContainerItem(data=$data, bindingLayoutResId=$bindingLayoutResId)"
}
