/*
 * Binds a LayoutItem holding a PermissionGuide.DevicePermission to a title, a description and a
 * checkbox inside a LinearLayout. setItem sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings clears the flags under the lock and, on either bit,
 * writes all three views together. The title text is what g_2.u returns for the permission's title
 * and the root context, and the description view is hidden only when the description is an empty
 * string. Four further views are found by id and handed to the superclass without being bound
 * here.
 */
package com.samsung.android.bixby.companionui.databinding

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
import com.samsung.android.bixby.companionui.IdResources
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.marketplace.ExpandWidget

/**
 * Slots 4 to 7 come from the id table in the companion object. Slots 0 to 3 are the tagged views
 * bound below, with slot 1 being the checkbox.
 */
public class CompanionuiCapsulePermissionDevicePermissionBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : CompanionuiCapsulePermissionDevicePermissionBinding(
    component, view, 0, bindings[7] as LinearLayout,
    bindings[4] as LinearLayout, bindings[6] as TextView, bindings[5] as ExpandWidget,
    bindings[1] as AppCompatCheckBox
) {
    /**
     * This starts with every bit set, and invalidateAll in init then replaces that with 0x2.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView0: LinearLayout
    private val mboundView2: TextView
    private val mboundView3: TextView

    /**
     * Clears the layout tags on the root, both text views and the checkbox, tags the root with
     * this binding, and schedules the first pass.
     */
    init {
        mboundView0 = bindings[0] as LinearLayout;
        mboundView0.tag = null;
        mboundView2 = bindings[2] as TextView;
        mboundView2.tag = null;
        mboundView3 = bindings[3] as TextView;
        mboundView3.tag = null;
        permissionCheckBox.tag = null;
        setRootTag(view)
        invalidateAll()
    }


    /**
     * Asks for eight slots: four tagged views plus the four ids registered in sViewsWithIds.
     */
    public constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds)
    )


    public override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and clear under the lock, so a setItem that arrives during binding sets its bit
        // again rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0.toLong()
        }
        val item: LayoutItem? = mItem
        var descriptionVisibility = 0
        val dirtyFlagsForItem = dirtyFlags and 3.toLong()
        var descriptionString: CharSequence? = null
        var titleString: CharSequence? = null
        // With no item or no data, the defaults give a null title, a null description, a visible
        // description view and an unchecked box.
        var isPermissionAllowed: Boolean = false
        if (dirtyFlagsForItem != 0L) {
            var basePermission: PermissionGuide.BasePermission? = null
            if (item !== null) {
                // A non-null data object of any other type makes this cast throw.
                basePermission = item.data as PermissionGuide.DevicePermission?
            }
            if (basePermission !== null) {
                descriptionString = basePermission.description
                titleString = descriptionString;
                isPermissionAllowed = basePermission.isAllowed;
            }
            val view = root
            val context = view.context
            // The title is resolved only when the item's data is a DevicePermission.
            val title = basePermission?.title
            titleString = if (title != null) g_2.u(context, title) else null;
            // A null description counts as not empty, so the view stays visible with null text,
            // and only "" hides it. The cast assumes the CharSequence is a String.
            val descriptionIsEmpty = if (descriptionString != null) (descriptionString as String).isEmpty() else false
            if (dirtyFlagsForItem != 0L) {
                dirtyFlags = dirtyFlags or (if (descriptionIsEmpty) 8.toLong() else 4.toLong())
            }
            if (descriptionIsEmpty) {
                // The default 0 is View.VISIBLE, so a later non-empty description
                // shows the view again.
                descriptionVisibility = View.GONE
            }
        }
        // Example: an allowed permission with description "" shows its title, a checked box and a
        // gone description line.
        if ((dirtyFlags and 3.toLong()) != 0L) {
            TextViewBindingAdapter.setText(mboundView2, titleString);
            TextViewBindingAdapter.setText(mboundView3, descriptionString);
            val view = mboundView3;
            view.visibility = descriptionVisibility
            CompoundButtonBindingAdapter.setChecked(permissionCheckBox, isPermissionAllowed)
        }
    }

    /**
     * Returns true while any dirty bit is set, that is, until executeBindings has consumed the
     * last change.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0.toLong()) {
                return true
            }
        }
        return false
    }

    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2.toLong()
        }
        requestRebind()
    }

    /**
     * Nothing is observed, so this never asks for a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The item is stored before the bit is set, so the pending pass reads the new value.
     */
    override fun setItem(item: LayoutItem?) {
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Only BR.item is handled, and any other id returns false with nothing changed.
     */
    public override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (BR.item == variableId) {
            setItem(value as LayoutItem?);
        } else {
            variableSet = false
        }
        return variableSet;
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Registers the four id-only views at the slot indexes the superclass constructor reads.
         */
        init {
            sViewsWithIds.put(IdResources.device_header, 4);
            sViewsWithIds.put(IdResources.expand_icon, 5);
            sViewsWithIds.put(IdResources.device_selection_guide, 6);
            sViewsWithIds.put(IdResources.device_container, 7);
        }
    }
}
