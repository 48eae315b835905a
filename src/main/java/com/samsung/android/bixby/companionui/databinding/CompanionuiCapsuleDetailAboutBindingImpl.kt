/*
 * Binds a ContainerItem whose data is About metadata to a capsule detail section. The section
 * holds a description text, a two-column table of language, devices, category and website entries,
 * a container whose visibility follows the blocked-device list, and a clickable view that opens a
 * dialog of blocked devices. setItem and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock, pushes item-derived values
 * when bit 1 or 2 is set, and styles and wires views only when bit 2 is set. Clicks return through
 * _internalCallbackOnClick, which reads the item current at click time.
 */
package com.samsung.android.bixby.companionui.databinding

import android.content.DialogInterface
import android.util.Pair
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.samsung.android.bixby.companion.marketplace.capsule.About
import com.samsung.android.bixby.companion.marketplace.capsule.CompanionDevice
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.IdResources
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback
import com.samsung.android.bixby.companionui.widget.base.ContainerItem
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.CompanionDeviceDialog
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.TwoColumnsTable
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.data.ActionableString
import com.samsung.android.bixby.companionui.widget.sesl.RoundedCorner.Corner
import com.samsung.android.companionapps.bixby.ui.search.viewmodel.SearchActionConsumer

open class CompanionuiCapsuleDetailAboutBindingImpl : CompanionuiCapsuleDetailAboutBinding, ClickCallback {
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Maps the description container's id to slot 6 of the bindings array, which the
            // private constructor hands to the base class; slots 0 to 5 are the tag-bound views.
            sViewsWithIds.put(IdResources.companionui_capsule_detail_description_container, 6)
        }
    }

    /**
     * Bit 1 marks a new item and bit 2 a full invalidation, and 0 means nothing is pending; the
     * constructor's invalidateAll replaces the initial all-bits value with 2.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView0: LinearLayout
    private val mboundView1: TextView
    private val mboundView2: LinearLayout
    private val mboundView3: TwoColumnsTable
    private val mboundView4: LinearLayout
    private val mboundView5: TextView
    private val mCallback39: View.OnClickListener

    /**
     * Seven views are mapped: the six bound views plus the id-mapped container.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds))

    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any>) : super(bindingComponent, view, 0, bindings[6] as LinearLayout) {
        this.mboundView0 = bindings[0] as LinearLayout
        this.mboundView0.setTag(null)
        this.mboundView1 = bindings[1] as TextView
        this.mboundView1.setTag(null)
        this.mboundView2 = bindings[2] as LinearLayout
        this.mboundView2.setTag(null)
        this.mboundView3 = bindings[3] as TwoColumnsTable
        this.mboundView3.setTag(null)
        this.mboundView4 = bindings[4] as LinearLayout
        this.mboundView4.setTag(null)
        this.mboundView5 = bindings[5] as TextView
        this.mboundView5.setTag(null)
        setRootTag(view)
        // Callback id 1 is the only one, and it routes clicks on mboundView5 to
        // _internalCallbackOnClick.
        this.mCallback39 = CallbackClickListener(this, 1)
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
            // Sets only bit 2, so the next executeBindings redoes both the item-driven values and
            // the styling and listener setup.
            this.mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var z = true
        // Only the item variable is accepted; any other id returns false and changes nothing.
        if (BR.item != variableId) {
            z = false
        } else {
            setItem(variable as ContainerItem?)
        }
        return z
    }

    override fun setItem(item: ContainerItem?) {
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
            // Reads and clears the flags in one locked step, so a setItem arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val item = this.mItem
        val dirtyFlags3 = dirtyFlags and 3L
        var description: String? = null
        val deviceNamesText: List<Pair<Int, ActionableString>>?
        var visibility = 0
        // With no item or no item data, description stays null, visibility stays 0 (visible) and
        // the table later receives an empty list.
        if (dirtyFlags3 != 0L && item?.data != null) {
            // The item is expected to carry About data here
            val metaData = item?.data as About
            val buttons = ArrayList<Pair<Int, ActionableString>>()

            // The consumer is built over buttons, whose contents become the table entries; each
            // accept below passes a string id with its value, in the order language, devices,
            // category, website, and lists are joined with comma and space, so languages [en, ko]
            // show as "en, ko".
            val defaultAction = SearchActionConsumer(buttons, 0x3)
            defaultAction.accept(CompanionUiStringIds.companionui_language, ActionableString(metaData.languages.joinToString(", ")))

            defaultAction.accept(CompanionUiStringIds.companionui_devices, ActionableString(metaData.deviceNames.joinToString(", ")))

            defaultAction.accept(CompanionUiStringIds.companionui_category, ActionableString(metaData.sections.joinToString(", ")))

            var actionableString = ActionableString(metaData.webSite)
            // The website entry shows the raw website string as its display text too.
            actionableString.displayText = metaData.webSite
            defaultAction.accept(CompanionUiStringIds.companionui_website, actionableString)
            deviceNamesText = buttons.toList()
            description = metaData.description
            val blockedDevices: List<CompanionDevice>? = metaData.blockedDevices

            // True only when blockedDevices is non-null and empty; a null list gives false, so the
            // container stays visible then as well.
            val flag = blockedDevices?.isEmpty() ?: false

            if (dirtyFlags3 != 0L) {
                dirtyFlags = dirtyFlags or (if (flag) 8L else 4L)
            }
            if (flag) {
                visibility = View.GONE
            }
        } else {
            deviceNamesText = null
        }

        if ((dirtyFlags and 3) != 0L) {
            TextViewBindingAdapter.setText(mboundView1, description)
            mboundView3.setActionableEntries(deviceNamesText ?: emptyList())
            mboundView3.setItem(item)
            mboundView4.setVisibility(visibility)
        }
        // Bit 2 is set only by invalidateAll, so corner styling and the click listener are applied
        // on the first bind and after full invalidation, not on each item change.
        if ((dirtyFlags and 2) != 0L) {
            ViewBindings2.applyCornerWithThemeColor(mboundView2, Corner.All)
            mboundView5.setOnClickListener(this.mCallback39)
        }
    }

    /**
     * sourceId is not checked, since only one callback exists; nothing happens when mItem or its
     * data is null.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        val item = this.mItem
        if (item != null) {
            val metaData = item.data as About?
            if (metaData != null) {
                // The dialog lists the blocked devices under the incompatible-device title, with
                // an OK button that has no click listener.
                val builder = CompanionDeviceDialog.createDeviceDialog(
                    this.root.getContext(),
                    metaData.blockedDevices
                )
                    .setTitle(CompanionUiStringIds.companionui_capsule_incompatible_device_dialog_title)
                    .setPositiveButton(CompanionUiStringIds.companionui_button_ok, null as DialogInterface.OnClickListener?)
                builder.create().show()
            }
        }
    }
}
