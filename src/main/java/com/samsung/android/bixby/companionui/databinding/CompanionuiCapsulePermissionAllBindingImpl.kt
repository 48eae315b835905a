/*
 * Binds a LayoutItem whose data is a string resource id to a row with a title text and a check
 * box. The check box is found by its view id. setItem stores the item, marks bit 0 and requests a
 * rebind. executeBindings then drains the flags and, when bit 0 or 1 is set, resolves the string,
 * passes it through g_2.u and sets the result on mboundView1. Nothing here sets the check box
 * state or handles clicks.
 */
package com.samsung.android.bixby.companionui.databinding

import android.content.Context
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.gms.maps.internal.g_2
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.IdResources
import com.samsung.android.bixby.companionui.widget.base.LayoutItem

/**
 * Slot 2, filled through the id map in the companion, goes to the superclass as the check box.
 */
@Suppress("SENSELESS_COMPARISON")
class CompanionuiCapsulePermissionAllBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : CompanionuiCapsulePermissionAllBinding(bindingComponent, root, 0, bindings[2] as AppCompatCheckBox
) {

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds))

    // bit 0: item changed, bit 1: full rebind requested
    private var mDirtyFlags: Long = -1L
    private val mboundView0: LinearLayout

    private val mboundView1: TextView
    override fun setItem(item: LayoutItem?) {
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Taking and clearing the flags in one locked step means an item set during this pass
        // schedules another pass.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val item = mItem
        val itemFlags = dirtyFlags and 0x3L
        var title: SpannableString? = null
        if (itemFlags != 0L) {
            // the item data holds the string resource id of the title
            val resId: Int = ViewDataBinding.safeUnbox(if (item != null) item.data as Int? else null)
            val context: Context = root.context
            val titleText = context.getString(resId)
            title = g_2.u(context, titleText)
        }
        // This tests the same mask as the block above, so the text is written only in a pass that
        // has just resolved a title.
        if (itemFlags != 0L) {
            TextViewBindingAdapter.setText(mboundView1, title)
        }
    }

    /**
     * Replaces pending bits with 0x2, forcing the next pass to rebind the title.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.item == variableId) {
            setItem(variable as LayoutItem?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Only the root and the title view have their tags cleared here; the check box was mapped by
     * id.
     */
    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null as Any?)
        mboundView1 = bindings[1] as TextView
        mboundView1.setTag(null as Any?)
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds = SparseIntArray()

        init {
            // Maps the permission_check_box id to slot 2, which lets mapBindings fill the check
            // box passed to the superclass.
            sViewsWithIds.put(IdResources.permission_check_box, 2)
        }
    }
}
