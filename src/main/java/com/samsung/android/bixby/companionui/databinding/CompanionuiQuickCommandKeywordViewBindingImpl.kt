/*
 * Binds the keyword row of the quick command editor. A ContainerItem supplies a
 * QuickCommandKeyword whose editing state, keyword, clickable flag and duplicated device type name
 * drive an edit text, an editing-only LinearLayout, a duplication warning and a mic button.
 * setItem sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings then adds branch bits to
 * its local copy and reads them in later steps of the same pass, so those steps depend on their
 * order. The mic button's click calls V0 on the item with the key RECORD.
 */
package com.samsung.android.bixby.companionui.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.airbnb.lottie.model.animatable.g_2
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.IdResources
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback
import com.samsung.android.bixby.companionui.widget.base.ContainerItem
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandKeyword
import java.util.LinkedHashMap
import kotlin.text.Regex
import unnamed.StringFormatter

open class CompanionuiQuickCommandKeywordViewBindingImpl : CompanionuiQuickCommandKeywordViewBinding, ClickCallback {
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout
    private val mboundView3: LinearLayout
    private val mCallback6: View.OnClickListener?
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
    )
    /**
     * Index 0 is the root and index 3 the editing-only layout. Index 5 is the bottom line view
     * from sViewsWithIds, passed to super as the third view.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
        super(
            bindingComponent, root, 0,
            bindings[4] as TextView?,
            bindings[1] as EditText?,
            bindings[5] as ImageView?,
            bindings[2] as ImageView?
        )
    {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        mboundView3 = bindings[3] as LinearLayout
        mboundView3.setTag(null)
        quickcommandDuplicationTextview.setTag(null)
        quickcommandEditText.setTag(null)
        quickcommandMicButton.setTag(null)
        setRootTag(root)
        // Created with source id 1; _internalCallbackOnClick does not check the id.
        mCallback6 = CallbackClickListener(this, 1)
        invalidateAll()
    }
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
            mDirtyFlags = 0x2
        }
        requestRebind()
    }
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (BR.item == variableId) {
            setItem(variable as ContainerItem?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }
    override fun setItem(Item: ContainerItem?) {
        mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }
    public override fun executeBindings() {
        var isEditing = false
        var data: QuickCommandKeyword? = null
        var clickable = false
        var Item: ContainerItem? = null
        var duplicatedDeviceTypeName: String? = null
        var editingVisibility = 0
        var duplicationVisibility = 0
        var duplicationTextView: String? = null
        var keyword: String? = null
        var quotedKeyword: String? = null
        var plainKeyword: String? = null
        var showMicButton = false
        var micButtonVisibility = 0
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        Item = mItem
        // 0x3 covers an item change or a full invalidate. A null item or null data leaves the row
        // not editing, not clickable, and with a null device name.
        if ((dirtyFlags and 0x3L) != 0L) {
            if (Item != null) {
                data = Item.data as QuickCommandKeyword?
            }
            if (data != null) {
                isEditing = data.isEditing
                duplicatedDeviceTypeName = data.duplicatedDeviceTypeName
                clickable = data.clickable
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                // Editing adds 0xa20 and not editing adds 0x510. Of these bits, 0x200 selects the
                // plain keyword, 0x100 the quoted keyword, and 0x800 the mic check below.
                dirtyFlags = dirtyFlags or (if (isEditing) 0xa20L else 0x510L)
            }
            editingVisibility = if (isEditing) 0x0 else 0x8
            // Formatted even when the device name is null; the visibility computed next decides
            // whether it shows.
            duplicationTextView = quickcommandDuplicationTextview.getResources().getString(
                CompanionUiStringIds.companionui_qc_already_in_use_on_ps, duplicatedDeviceTypeName
            )
            // A null or empty name hides the warning (0x8, GONE); any other name shows it.
            val empty = TextUtils.isEmpty(duplicatedDeviceTypeName)
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (!empty) 0x80L else 0x40L)
            }
            duplicationVisibility = if (!empty) 0x0 else 0x8
        }
        // 0x100 and 0x200 can only have been added during this pass's 0x3 block, so a pass without
        // an item change or invalidate skips the keyword work.
        if ((dirtyFlags and 0x300L) != 0L) {
            keyword = if(data!=null) { data.keyword } else { null }
            // Outside editing the keyword is wrapped in quotation marks
            if ((dirtyFlags and 0x100L) != 0L) {
                // A null or empty keyword stays empty instead of becoming a
                // bare pair of marks, while "abc" becomes “abc”.
                quotedKeyword = if (keyword == null || keyword.length == 0) "" else StringFormatter.concat("\u201c", keyword, "\u201d")
            }
            // While editing the quotation marks are stripped
            if ((dirtyFlags and 0x200L) != 0L) {
                // A null keyword gives no text. The Regex removes every U+201C mark from it.
                plainKeyword = if (keyword == null) null else zt.f("\u201d", Regex("\u201c").replace(keyword, ""), "")
            }
        }
        // Bit 0x800 is present only while editing. The mic is offered when the item's actions map
        // holds a non-null RECORD entry.
        if ((dirtyFlags and 0x800L) != 0L && Item != null
            && (Item.actions as LinkedHashMap<*, *>)["RECORD"] as ConsumerCallback<*>? != null) {
            showMicButton = true
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            // Example: keyword abc while not editing gives “abc” in the edit text, with the mic
            // forced off.
            if(!isEditing) { plainKeyword = quotedKeyword }
            if(!isEditing) { showMicButton = false }
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = dirtyFlags or (if(showMicButton) { 0x8L } else { 0x4L })
            }
            micButtonVisibility = if(showMicButton) { 0x0 } else { 0x8 }
        } else {
            // The text is left null here because the block that writes it below uses the same 0x3
            // mask and is skipped too.
            plainKeyword = null
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            mboundView3.setVisibility(editingVisibility)
            TextViewBindingAdapter.setText(quickcommandDuplicationTextview, duplicationTextView)
            quickcommandDuplicationTextview.setVisibility(duplicationVisibility)
            // A non-clickable keyword hides the cursor and cannot take focus.
            quickcommandEditText.setCursorVisible(clickable)
            quickcommandEditText.setFocusable(clickable)
            TextViewBindingAdapter.setText(quickcommandEditText, plainKeyword)
            quickcommandMicButton.setVisibility(micButtonVisibility)
        }
        // The listener is attached only on a full invalidate; micButtonVisibility, set under 0x3,
        // decides whether the button is shown.
        if ((dirtyFlags and 0x2L) != 0L) {
            quickcommandMicButton.setOnClickListener(mCallback6)
        }
    }
    /**
     * sourceId is not checked, since mCallback6 on the mic button is the only listener created
     * here; a null item does nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, Id: View?) {
        val Item: g_2? = mItem
        Item?.V0(
            getRoot().context,
            "RECORD"
        )
    }
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps the bottom line view, which has an id but no binding expression, to bindings index
         * 5 so mapBindings can find it.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray().also {
            it.put(IdResources.quickcommand_edit_text_bottom_line,0x5)
        }
    }
}
