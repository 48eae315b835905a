/*
 * Shows a recent-searches block from a ContainerItem whose data is a list: a RecentView gets the
 * list plus the item's "SEARCH" and "DELETE" binders. setItem sets 0x1 and invalidateAll sets 0x2;
 * executeBindings takes and clears the bits under the lock, and either bit refreshes the
 * RecentView. Only the 0x2 pass wires clear's click and button shape, and a click passes the
 * context and "CLEAR" to the item's V0. The base class receives mapped views 1 and 3.
 */
package com.samsung.android.bixby.companionui.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.seslSetButtonShapeEnabled
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.IdResources
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback
import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback
import com.samsung.android.bixby.companionui.widget.base.ContainerItem
import com.samsung.android.bixby.companionui.widget.marketplace.search.RecentView

class CompanionuiSearchRecentItemBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>
) : CompanionuiSearchRecentItemBinding(
    bindingComponent, root, 0, bindings[1] as AppCompatTextView, bindings[3] as TextView
), ClickCallback {

    private var mDirtyFlags: Long = -1
    private val mboundView0: LinearLayout
    private val mboundView2: RecentView
    /**
     * Built in init with this binding as its ClickCallback and id 1; attached to clear on each
     * full rebind.
     */
    private val mCallback8: View.OnClickListener

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray

        init {
            sIncludes = null
            sViewsWithIds = SparseIntArray()
            // Gives the subheader slot 3, which goes to the base class.
            sViewsWithIds.put(IdResources.subheader, 3)
        }
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
    )

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; the dropped 0x1 is still covered because RecentView updates
            // check the 0x3 mask.
            mDirtyFlags = 0x2
        }
        requestRebind()

    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.item == variableId) {
            // Only BR.item is accepted; any other id returns false. A value that is not a
            // ContainerItem fails the cast.
            setItem(variable as ContainerItem?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Always false, since the base class was given zero observable fields.
        return false
    }

    override fun setItem(Item: ContainerItem?) {
        mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val item = mItem
        // item != null
        if (item != null) {
            // Reads mItem once, so a click with no item bound does nothing.
            item.V0(root.context, "CLEAR")
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var itemData: List<*>? = null
        var Item1: BiConsumerCallback<*, *>? = null
        var Item2: BiConsumerCallback<*, *>? = null
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = mItem

        if (0x3L and dirtyFlags != 0L) {
            if (item != null) {
                // Data that is not a list fails this cast; a null item leaves the list and both
                // binders null.
                itemData = item.data as List<*>?
                val itemBinder = item.getBinder("SEARCH")
                Item1 = itemBinder
                val itemBinder1 = item.getBinder("DELETE")
                Item2 = itemBinder1
            }
        }
        if (0x2L and dirtyFlags != 0L) {
            // 0x2 comes only from invalidateAll, so the listener and button shape are set on a
            // full rebind, not on each setItem.
            clear.setOnClickListener(mCallback8)
            clear.seslSetButtonShapeEnabled(true)
        }
        if (0x3L and dirtyFlags != 0L) {
            // With no item bound, RecentView receives null for the list and both actions.
            mboundView2.setRecentQueries(itemData)
            mboundView2.setRemoveAction(Item2)
            mboundView2.setSearchAction(Item1)
        }
    }

    init {
        // This block runs after the base constructor, so clear is already set here.
        this.clear.setTag(null)
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        mboundView2 = bindings[2] as RecentView
        mboundView2.setTag(null)
        setRootTag(root)
        mCallback8 = CallbackClickListener(this, 1)
        // Sets 0x2, so the first pass wires the clear button and fills the RecentView.
        invalidateAll()
    }
}
