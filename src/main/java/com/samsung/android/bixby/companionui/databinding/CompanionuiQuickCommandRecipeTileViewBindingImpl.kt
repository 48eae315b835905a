/*
 * Fills a recipe tile from a LayoutItem whose data is a QuickCommandRecipeCategory: a category
 * image, the category title and up to three quoted quick-command lines, each hidden when missing
 * or empty. setItem and invalidateAll set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the lock, adds per-slot bits based on how
 * many commands there are, and writes only the views those bits select. The full-rebind bit also
 * attaches the click listener and rounded corners, and a click hands the context and "CONTENT" to
 * the item's V0.
 */
package com.samsung.android.bixby.companionui.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.samsung.android.bixby.companion.quickcommand.QuickCommandRecipeCategory
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.DrawableResources
import com.samsung.android.bixby.companionui.IdResources
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2
import com.samsung.android.bixby.companionui.widget.sesl.RoundedCorner

class CompanionuiQuickCommandRecipeTileViewBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>
) : CompanionuiQuickCommandRecipeTileViewBinding(bindingComponent, root, 0, bindings[6] as LinearLayout),
    ClickCallback {

    /**
     * Starts with all bits set; the init block then replaces this with the full-rebind bit 0x2
     * through invalidateAll.
     */
    private var mDirtyFlags: Long = -1
    private val mboundView0: RelativeLayout
    private val mboundView1: ImageView
    private val mboundView2: TextView
    private val mboundView3: TextView
    private val mboundView4: TextView
    private val mboundView5: TextView
    /**
     * Built in init with this binding as its ClickCallback and id 1; it is attached to mboundView0
     * only on a full rebind.
     */
    private val mCallback44: View.OnClickListener

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray

        init {
            sIncludes = null
            sViewsWithIds = SparseIntArray()
            // Gives the view with this id slot 6, the slot the constructor hands to the base
            // class.
            sViewsWithIds.put(IdResources.quickcommand_item_tile_layout, 6)
        }
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as RelativeLayout
        // Each bound view has its tag cleared once the binding holds it in a field.
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as ImageView
        mboundView1.setTag(null)
        mboundView2 = bindings[2] as TextView
        mboundView2.setTag(null)
        mboundView3 = bindings[3] as TextView
        mboundView3.setTag(null)
        mboundView4 = bindings[4] as TextView
        mboundView4.setTag(null)
        mboundView5 = bindings[5] as TextView
        mboundView5.setTag(null)
        setRootTag(root)
        mCallback44 = CallbackClickListener(this, 1)
        // Sets the full-rebind bit, so the first executeBindings attaches the click listener and
        // corners as well as the item content.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping a pending 0x1; this loses nothing, because every
            // item-dependent step also checks 0x2 through the 0x3 mask.
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings.
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only BR.item is accepted; any other id returns false and changes nothing.
        if (BR.item == variableId) {
            setItem(variable as LayoutItem?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setItem(Item: LayoutItem?) {
        mItem = Item
        synchronized(this) {
            // 0x1 marks the item as changed, so the next pass rereads category, tag and commands
            // but does not reattach the listener or corners.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // Reads mItem once, so the null check and the V0 call use the same item even if setItem
        // runs at the same time.
        val item = mItem
        // item != null
        if (item != null) {
            item.V0(root.context, "CONTENT")
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var itemDataQuickCommands: List<String>? = null
        var quickcommandCategoryImageResId = 0
        var itemDataCategory: String? = null
        var itemDataQuickCommandsSizeGt0 = false
        var itemDataQuickCommandsSizeGt1 = false
        var itemDataQuickCommandsSizeGt2 = false
        synchronized(this) {
            // Copies and clears the bits inside the lock, so any change made while this pass runs
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = mItem

        // Nonzero when the item changed (0x1) or a full rebind is pending (0x2).
        val data = 0x3L and dirtyFlags
        if (data != 0L) {
            // A null item or null data leaves the tag, category and command list null; data of
            // another type fails the cast.
            val itemData = if (item != null) item.data as QuickCommandRecipeCategory? else null
            var itemDataCategoryTag: String? = null
            if (itemData != null) {
                itemDataCategoryTag = itemData.categoryTag
                itemDataCategory = itemData.category
                itemDataQuickCommands = itemData.quickCommands
            }
            if (itemDataCategoryTag != null) {
                // The category image is picked from the trimmed category tag
                quickcommandCategoryImageResId = when (itemDataCategoryTag.trim { it <= ' ' }) {
                    "Communication" -> DrawableResources.companionui_qc_image_communication
                    "Place" -> DrawableResources.companionui_qc_image_place
                    "Home Controller" -> DrawableResources.companionui_qc_image_place
                    "Daily Routine" -> DrawableResources.companionui_qc_image_daily_routine
                    "Productivity" -> DrawableResources.companionui_qc_image_produtivity
                    "Lifestyle" -> DrawableResources.companionui_qc_image_life_style
                    "Camera and Photo" -> DrawableResources.companionui_qc_image_camera_and_photo
                    else -> DrawableResources.companionui_qc_image_daily_routine
                }
            } else {
                // A missing tag uses the same image as an unknown one.
                quickcommandCategoryImageResId = DrawableResources.companionui_qc_image_daily_routine
            }
            // A null list counts as zero commands, which later hides all three command lines.
            val length = if (itemDataQuickCommands == null) 0 else itemDataQuickCommands.size
            itemDataQuickCommandsSizeGt1 = length > 1
            itemDataQuickCommandsSizeGt2 = length > 2
            itemDataQuickCommandsSizeGt0 = length > 0
            // Marks for each quick command slot (1, 2, 0) whether its text and visibility bindings run
            if (data != 0L) {
                // Worked example with two commands: more than one adds 0x280 (slot 1 text 0x80,
                // visibility 0x200), not more than two adds 0x1010 instead of 0x2020, and more
                // than zero adds 0x808; so slot 2 is skipped below and stays hidden.
                dirtyFlags = dirtyFlags or if (itemDataQuickCommandsSizeGt1) 0x280L else 0x140L
            }
            if (0x3L and dirtyFlags != 0L) {
                dirtyFlags = dirtyFlags or if (itemDataQuickCommandsSizeGt2) 0x2020L else 0x1010L
            }
            if (0x3L and dirtyFlags != 0L) {
                dirtyFlags = dirtyFlags or if (itemDataQuickCommandsSizeGt0) 0x808L else 0x404L
            }
        }

        var quickCommandGet1 = false
        var startResourcesQuickcommandDoubleQuotationMboundView0: String? = null
        // Slot 1 is shown in mboundView4; its block runs for either of its bits, and each bit
        // selects one output.
        if (0x280L and dirtyFlags != 0L) {
            val itemDataQuickCommandsGet1 =
                if (itemDataQuickCommands != null) ViewDataBinding.getFromList(itemDataQuickCommands, 1) else null
            quickCommandGet1 =
                if (0x200L and dirtyFlags != 0L) !TextUtils.isEmpty(itemDataQuickCommandsGet1) else false
            startResourcesQuickcommandDoubleQuotationMboundView0 = if (0x80L and dirtyFlags != 0L)
                // Formats the command into the companionui_qc_double_quotation string using
                // mboundView4's resources.
                mboundView4.resources.getString(CompanionUiStringIds.companionui_qc_double_quotation, itemDataQuickCommandsGet1)
            else null
        }

        var quickCommandGet2 = false
        var startResourcesQuickcommandDoubleQuotationMboundView1: String? = null
        // Slot 2 is shown in mboundView5; 0x20 selects its text and 0x2000 its visibility.
        if (0x2020L and dirtyFlags != 0L) {
            val itemDataQuickCommandsGet2 =
                if (itemDataQuickCommands != null) ViewDataBinding.getFromList(itemDataQuickCommands, 2) else null
            quickCommandGet2 =
                if (0x2000L and dirtyFlags != 0L) !TextUtils.isEmpty(itemDataQuickCommandsGet2) else false
            startResourcesQuickcommandDoubleQuotationMboundView1 = if (0x20L and dirtyFlags != 0L)
                mboundView5.resources.getString(CompanionUiStringIds.companionui_qc_double_quotation, itemDataQuickCommandsGet2)
            else null
        }

        var quickCommandGet0 = false
        var startResourcesQuickcommandDoubleQuotationMboundView2: String? = null
        // Slot 0 is shown in mboundView3; 0x8 selects its text and 0x800 its visibility.
        if (0x808L and dirtyFlags != 0L) {
            val itemDataQuickCommandsGet0 =
                if (itemDataQuickCommands != null) ViewDataBinding.getFromList(itemDataQuickCommands, 0) else null
            startResourcesQuickcommandDoubleQuotationMboundView2 = if (0x8L and dirtyFlags != 0L)
                mboundView3.resources.getString(CompanionUiStringIds.companionui_qc_double_quotation, itemDataQuickCommandsGet0)
            else null
            quickCommandGet0 =
                if (0x800L and dirtyFlags != 0L) !TextUtils.isEmpty(itemDataQuickCommandsGet0) else false
        }

        val textChanged = 0x3L and dirtyFlags
        // Clears text and hides each slot whose index is at or past the command count, whatever
        // the slot blocks above computed.
        if (textChanged != 0L) {
            if (!itemDataQuickCommandsSizeGt0) {
                startResourcesQuickcommandDoubleQuotationMboundView2 = null
            }
            if (!itemDataQuickCommandsSizeGt2) {
                startResourcesQuickcommandDoubleQuotationMboundView1 = null
            }
            if (!itemDataQuickCommandsSizeGt1) {
                startResourcesQuickcommandDoubleQuotationMboundView0 = null
                quickCommandGet1 = false
            }
            if (!itemDataQuickCommandsSizeGt0) {
                quickCommandGet0 = false
            }
            if (!itemDataQuickCommandsSizeGt2) {
                quickCommandGet2 = false
            }
        } else {
            // Without 0x1 or 0x2 none of these values are written below, so they only get neutral
            // defaults.
            quickCommandGet0 = false
            startResourcesQuickcommandDoubleQuotationMboundView0 = null
            quickCommandGet2 = false
            startResourcesQuickcommandDoubleQuotationMboundView1 = null
            startResourcesQuickcommandDoubleQuotationMboundView2 = null
            quickCommandGet1 = false
        }

        // Only invalidateAll sets 0x2, so the listener and corners are applied on a full rebind,
        // not on each setItem.
        if (0x2L and dirtyFlags != 0L) {
            mboundView0.setOnClickListener(mCallback44)
            ViewBindings2.applyCornerWithThemeColor(mboundView0, RoundedCorner.Corner.All)
        }
        if (textChanged != 0L) {
            // Slot 0 goes to mboundView3, slot 1 to mboundView4 and slot 2 to mboundView5, each
            // with its text and its visibility.
            mboundView1.setImageResource(quickcommandCategoryImageResId)
            TextViewBindingAdapter.setText(mboundView2, itemDataCategory)
            TextViewBindingAdapter.setText(mboundView3, startResourcesQuickcommandDoubleQuotationMboundView2)
            ViewBindings2.setVisible(mboundView3, quickCommandGet0)
            TextViewBindingAdapter.setText(mboundView4, startResourcesQuickcommandDoubleQuotationMboundView0)
            ViewBindings2.setVisible(mboundView4, quickCommandGet1)
            TextViewBindingAdapter.setText(mboundView5, startResourcesQuickcommandDoubleQuotationMboundView1)
            ViewBindings2.setVisible(mboundView5, quickCommandGet2)
        }
    }
}
