/*
 * Binds a LayoutItem to one underlined text view that, when clicked, opens a dialog listing the
 * item's devices. The item itself is never drawn. setItem only stores it and sets dirty bit 1, and
 * executeBindings acts only on bit 2, set by invalidateAll, to attach the click listener and
 * enable the underline. _internalCallbackOnClick reads the item current when the click happens and
 * treats its data as a list of CompanionDevice.
 */
package com.samsung.android.bixby.companionui.databinding

import android.content.DialogInterface
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.samsung.android.bixby.companion.marketplace.capsule.CompanionDevice
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.CompanionDeviceDialog
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.UnderlineTextView

open class CompanionuiCapsuleDetailBuiltInDeviceGuideBindingImpl : CompanionuiCapsuleDetailBuiltInDeviceGuideBinding, ClickCallback {
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * No views are found by id; both bound views come from tags, so mapBindings gets no id
         * map.
         */
        private val sViewsWithIds: SparseIntArray? = null
    }

    /**
     * Bit 1 marks a new item and bit 2 a full invalidation; 0 means no binding is pending.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView0: LinearLayout
    private val mboundView1: UnderlineTextView
    private val mCallback1: View.OnClickListener

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds))

    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any>) : super(bindingComponent, view, 0) {
        this.mboundView0 = bindings[0] as LinearLayout
        this.mboundView0.setTag(null)
        this.mboundView1 = bindings[1] as UnderlineTextView
        this.mboundView1.setTag(null)
        setRootTag(view)
        // Callback id 1 routes clicks on mboundView1 to _internalCallbackOnClick.
        this.mCallback1 = CallbackClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var z = true
        if (BR.item != variableId) {
            z = false
        } else {
            setItem(variable as LayoutItem?)
        }
        return z
    }

    override fun setItem(item: LayoutItem?) {
        this.mItem = item
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        // Only the invalidation bit matters here; a pass caused only by setItem changes no view,
        // since the item is read only on click.
        if ((dirtyFlags and 2) != 0L) {
            mboundView1.setOnClickListener(this.mCallback1)
            mboundView1.setUnderlineEnabled(true)
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        val item = this.mItem
        if (item != null) {
            // The element type of the list is not checked at runtime, because generic type
            // arguments are erased.
            val devices = item.data as List<CompanionDevice>
            // The dialog is titled as the available-devices list and has an OK button with no
            // click listener; nothing is shown when mItem is null.
            CompanionDeviceDialog
                .createDeviceDialog(this.root.getContext(), devices)
                .setTitle(CompanionUiStringIds.companionui_available_devices)
                .setPositiveButton(CompanionUiStringIds.companionui_button_ok, null as DialogInterface.OnClickListener?)
                .create()
                .show()
        }
    }
}
