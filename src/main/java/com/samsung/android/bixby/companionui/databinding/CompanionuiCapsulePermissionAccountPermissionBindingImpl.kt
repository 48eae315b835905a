/*
 * Binds a LayoutItem whose data is a PermissionGuide.AccountPermission to a row with a title, a
 * description and a check box. setItem stores the item, marks bit 0 and requests a rebind.
 * executeBindings then drains the flags and, when bit 0 or 1 is set, writes the title built by
 * g_2.u, the description text and visibility, and the checked state. init clears the mapped views'
 * tags and calls invalidateAll, so the first pass binds everything.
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
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.gms.maps.internal.g_2
import com.samsung.android.bixby.companion.marketplace.capsule.PermissionGuide
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.widget.base.LayoutItem

/**
 * Slot 1 of the four mapped views goes to the superclass as permissionCheckBox; slots 0, 2 and 3
 * stay in this class.
 */
@Suppress("SENSELESS_COMPARISON")
class CompanionuiCapsulePermissionAccountPermissionBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : CompanionuiCapsulePermissionAccountPermissionBinding(bindingComponent, root, 0, bindings[1] as AppCompatCheckBox
) {

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds))

    // bit 0: item changed, bit 1: full rebind requested
    private var mDirtyFlags: Long = -1L
    private val mboundView0: LinearLayout

    private val mboundView2: TextView

    private val mboundView3: TextView
    /**
     * The new item appears only after the requested rebind runs executeBindings.
     */
    override fun setItem(item: LayoutItem?) {
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Reading and clearing the flags under the lock means an item set during this pass
        // schedules a new pass.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val item = mItem
        val itemFlags = dirtyFlags and 0x3L
        var allowed: Boolean = false
        var description: String? = null
        // 0 equals View.VISIBLE; only an empty description changes it.
        var descriptionVisibility: Int = 0
        var title: CharSequence? = null
        // The item data may be null here, in which case the title stays null.
        if (itemFlags != 0L) {
            // A null item or null data leaves allowed false and both texts null, so the check box
            // is unchecked and both text views are emptied.
            val data: PermissionGuide.AccountPermission? = if (item != null) {
                item.data as PermissionGuide.AccountPermission?
            } else {
                null
            }
            if (data != null) {
                description = data.description
                allowed = data.isAllowed
            }
            val context: Context = root.context
            // g_2.u is called with the context and data.title only when data exists; otherwise the
            // title stays null.
            val spannedTitle: SpannableString? = if (data != null) g_2.u(context, data.title) else null
            // A null description counts as not empty, so the view stays VISIBLE with no text.
            // Example: "" gives GONE, and any non-empty text gives VISIBLE.
            val isDescriptionEmpty = description?.isEmpty() ?: false
            if (itemFlags != 0L) {
                if (isDescriptionEmpty) {
                    dirtyFlags = dirtyFlags or 0x8L
                } else {
                    dirtyFlags = dirtyFlags or 0x4L
                }
            }
            if (isDescriptionEmpty) {
                descriptionVisibility = View.GONE
            }
            title = spannedTitle
        }
        // All three bound views are updated together whenever bit 0 or 1 was set.
        if ((dirtyFlags and 0x3L) != 0L) {
            TextViewBindingAdapter.setText(mboundView2, title)
            TextViewBindingAdapter.setText(mboundView3, description)
            mboundView3.visibility = descriptionVisibility
            CompoundButtonBindingAdapter.setChecked(permissionCheckBox, allowed)
        }
    }

    /**
     * Replaces any pending bits with 0x2, since the next pass recomputes everything.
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

    /**
     * No observable fields are tracked, so a field change never requests a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only BR.item is accepted; other ids return false and change nothing.
     */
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
     * The tags used for mapping are cleared and the binding is stored on root before
     * invalidateAll, so the first pass starts with every view in place.
     */
    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null as Any?)

        mboundView2 = bindings[2] as TextView
        mboundView2.setTag(null as Any?)
        mboundView3 = bindings[3] as TextView
        mboundView3.setTag(null as Any?)
        permissionCheckBox.setTag(null as Any?)
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
