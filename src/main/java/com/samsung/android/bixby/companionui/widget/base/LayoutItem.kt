/*
 * List item that pairs any data with the layout resource used to bind it, with value equality over
 * both fields.
 */
package com.samsung.android.bixby.companionui.widget.base

class LayoutItem(@JvmField val data: Any?, @JvmField val bindingLayoutResId: Int) : AppendableTextItem() {

    /**
     * The layout id serves as the default value, which the diff compares when the text is empty.
     */
    override fun getDefaultValue(): Int {
        return bindingLayoutResId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutItem) return false

        if (data != other.data) return false
        if (bindingLayoutResId != other.bindingLayoutResId) return false

        return true
    }

    override fun hashCode(): Int {
        // Null data hashes to 0, which agrees with equals treating two null data values as equal.
        var result = data?.hashCode() ?: 0
        result = 31 * result + bindingLayoutResId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Item(data=$data, bindingLayoutResId=$bindingLayoutResId)"
    }
}
