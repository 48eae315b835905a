/*
 * Binds one run-command row of the quick command edit screen. A LayoutItem supplies a
 * QuickCommandRunCommand and an actions map, and executeBindings pushes the label, enabled state,
 * alpha and click handler into the inner LinearLayout and TextView. setItem sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings takes the flags and clears them under the object lock,
 * then refreshes the views those bits cover. The role description is applied only on a 0x2 pass.
 */
package com.samsung.android.bixby.companionui.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback
import com.samsung.android.bixby.companionui.widget.base.SingleClickListener
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandRunCommand
import java.util.LinkedHashMap
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2
import com.samsung.android.bixby.companionui.CompanionUiStringIds

open class CompanionuiQuickCommandEditRunCommandItemBindingImpl : CompanionuiQuickCommandEditRunCommandItemBinding {
    /**
     * Starts with every bit set, so a binding is pending until the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout
    private val mboundView1: LinearLayout
    private val mboundView2: TextView
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
    )
    /**
     * bindings holds the three views found by mapBindings, at indexes 0 to 2; each view's tag is
     * cleared once it has been read.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(
        bindingComponent, root, 0
    ) {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.tag = null
        mboundView1 = bindings[1] as LinearLayout
        mboundView1.tag = null
        mboundView2 = bindings[2] as TextView
        mboundView2.tag = null
        setRootTag(root)
        invalidateAll()
    }
    /**
     * Reads the flags under the same lock that executeBindings uses to clear them, so a pass that
     * has already started is not reported as pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }
    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced. 0x2 still passes the 0x3
            // checks in executeBindings, so the item views are refreshed as well.
            mDirtyFlags = 0x2
        }
        requestRebind()
    }
    /**
     * No observable fields are registered, so field changes never mark this binding dirty.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
    /**
     * Returns false for any id other than BR.item, so the caller learns that the variable is not
     * handled here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (BR.item == variableId) {
            setItem(variable as LayoutItem?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }
    override fun setItem(Item: LayoutItem?) {
        mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }
    public override fun executeBindings() {
        var Item: LayoutItem? = null
        var alpha = 0.0f
        var isEnabled = false
        var contentClickListener: ConsumerCallback<Context>? = null
        var data: QuickCommandRunCommand? = null
        var labelResId = 0
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        Item = mItem
        // 0x3 covers both an item change and a full invalidate. A null item or null data keeps the
        // defaults: label 0, disabled, and alpha 0.4.
        if ((dirtyFlags and 0x3L) != 0L) {
            if (Item != null) {
                // The cast requires actions to be a LinkedHashMap; a missing CONTENT key gives a
                // null listener.
                contentClickListener = (Item.actions as LinkedHashMap<*, *>)["CONTENT"] as ConsumerCallback<Context>?
                data = Item.data as QuickCommandRunCommand?
            }
            if (data != null) {
                labelResId = data.executionLabelResId
                isEnabled = data.enabled
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                // Adds to the local copy only: 0x8 when enabled, 0x4 when disabled.
                dirtyFlags = dirtyFlags or (if (isEnabled) 0x8L else 0x4L)
            }
            // Disabled commands are shown dimmed
            alpha = if (isEnabled) 1.0f else 0.4f
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            // API 11 is the level where View.setAlpha first exists.
            if (ViewDataBinding.getBuildSdkInt() >= 0xb) {
                mboundView1.setAlpha(alpha)
            }
            mboundView1.setEnabled(isEnabled)
            // With no item or no "CONTENT" action, the row is left without a click listener.
            mboundView1.setOnClickListener(contentClickListener?.let { SingleClickListener(it) })
            // A zero resource id clears the text instead of passing an invalid id to setText.
            if (labelResId != 0) mboundView2.setText(labelResId) else mboundView2.text = null
        }
        // The role description does not depend on the item, so it is set only on a full invalidate
        // (0x2).
        if ((dirtyFlags and 0x2L) != 0L) {
            ViewBindings2.setRoleDescription(
                mboundView1,
                mboundView1.getResources().getString(CompanionUiStringIds.companionui_button_role_description)
            )
        }
    }
    companion object {
        /**
         * Both are null: there are no included layouts and no id-only views to map.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
