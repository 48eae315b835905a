package com.samsung.android.bixby.companionui.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import com.airbnb.lottie.model.animatable.g_2
import com.google.android.libraries.wear.common.stream.d
import com.samsung.android.bixby.companion.quickcommand.CommandSet
import com.samsung.android.bixby.companion.quickcommand.QuickCommand
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.IdResources
import com.samsung.android.bixby.companionui.generated.callback.IndexedCallback
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.widget.base.StateDataItem
import com.samsung.android.bixby.companionui.widget.base.LongClickDispatcher
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2
import com.samsung.android.bixby.companionui.widget.quickcommand.CommandListView
import com.samsung.android.bixby.companionui.widget.quickcommand.SelectMode
import com.samsung.android.bixby.companionui.widget.sesl.RoundedCorner.Corner
import kotlin.Unit
import kotlin.jvm.functions.Function0

open class CompanionuiQuickCommandItemBindingImpl : CompanionuiQuickCommandItemBinding, ClickCallback, IndexedCallback {
    /**
     * Flag bits are 0x1 select mode, 0x2 item state, 0x4 item, 0x8 shortcut support and 0x10 full
     * rebind. Higher bits only record branch choices inside executeBindings.
     */
    private var mDirtyFlags = -1L
    private val mCallback11: View.OnClickListener?
    private val mCallback9: View.OnClickListener?
    private val mCallback10: Function0<Unit>?
    private var quickcommandItemCheckBoxandroidCheckedAttrChanged: InverseBindingListener?
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
    )
    /**
     * The 0x2 passed to super is the number of observed slots: slot 0 is the select-mode LiveData
     * and slot 1 is the item's state field.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
        super(
            bindingComponent, root, 0x2,
            bindings[2] as AppCompatCheckBox?,
            bindings[5] as CommandListView?,
            bindings[4] as ImageView?,
            bindings[3] as TextView?,
            bindings[0] as ConstraintLayout?,
            bindings[1] as FrameLayout?,
            bindings[6] as LinearLayout?
        )
    {
        // Writes the check box state back into the item's state field
        this.quickcommandItemCheckBoxandroidCheckedAttrChanged = object : InverseBindingListener {
            // A check box change is dropped when no item is bound or the item has no state field.
            override fun onChange() {
                val checkBoxState = quickcommandItemCheckBox.isChecked()
                val targetItem: StateDataItem? = mItem
                if (targetItem != null ) {
                    val itemState = targetItem.state
                    if(itemState!=null) {
                        @Suppress("UNCHECKED_CAST")
                        (itemState as ObservableField<Boolean>).set(checkBoxState)
                    }
                }
            }
        }
        quickcommandItemCheckBox.setTag(null)
        quickcommandItemCommandContainer.setTag(null)
        quickcommandItemPinIcon.setTag(null)
        quickcommandItemQuickCommand.setTag(null)
        quickcommandItemRootView.setTag(null)
        quickcommandItemSelectorWrapper.setTag(null)
        setRootTag(root)
        // Ids 1 and 3 are the sourceId values that _internalCallbackOnClick switches on: 1 for the
        // row and 3 for the pin icon.
        mCallback11 = CallbackClickListener(this, 3)
        mCallback9 = CallbackClickListener(this, 1)
        mCallback10 = d(this)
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
            mDirtyFlags = 0x10
        }
        requestRebind()
    }
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slot ids match the registrations in setSelectMode and executeBindings. Returning true
        // makes the binding schedule a rebind.
        when (localFieldId) {
            0 -> return onChangeSelectMode(`object` as LiveData<SelectMode>?, fieldId)
            0x1 -> return onChangeItemState(`object` as ObservableField<Boolean>?, fieldId)
        }
        return false
    }
    private fun onChangeSelectMode(SelectMode: LiveData<SelectMode>?, fieldId: Int): Boolean {
        // A LiveData update arrives as BR._all, and any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }
    private fun onChangeItemState(state: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
            }
            return true
        }
        return false
    }
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (BR.item == variableId) {
            setItem(variable as StateDataItem?)
        }
        else if (BR.isShortcutSupported == variableId) {
            setIsShortcutSupported(variable as Boolean?)
        }
        else if (BR.selectMode == variableId) {
            setSelectMode(variable as LiveData<SelectMode>?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }
    override fun setItem(Item: StateDataItem?) {
        mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }
    override fun setIsShortcutSupported(IsShortcutSupported: Boolean?) {
        mIsShortcutSupported = IsShortcutSupported
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8
        }
        notifyPropertyChanged(BR.isShortcutSupported)
        super.requestRebind()
    }
    override fun setSelectMode(SelectMode: LiveData<SelectMode>?) {
        // Moves the slot-0 observer from the previous LiveData to this one. LiveData is only
        // observed while the binding has a lifecycle owner.
        updateLiveDataRegistration(0, SelectMode)
        mSelectMode = SelectMode
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(BR.selectMode)
        super.requestRebind()
    }
    public override fun executeBindings() {
        var item: StateDataItem? = null
        var Item: QuickCommand? = null
        var isShortcutSupported: Boolean? = false
        var selectMode: LiveData<SelectMode>? = null
        var showPinIcon: Boolean
        var state: ObservableField<Boolean>? = null
        var isChecked = false
        var shortcutSupported = false
        var selectModeValue: SelectMode? = null
        var isSelecting = false
        var selectorWrapperVisibility = 0x0
        var quickCommands: List<CommandSet>? = null
        var quickCommand: String? = null
        var quickCommandWithSpace: String? = null
        var quickCommandText: String? = null
        var pinIconDescription: String? = null
        var pinIconVisibility = 0
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        item = mItem
        isShortcutSupported = mIsShortcutSupported
        selectMode = mSelectMode
        // Mask 0x16 means item state, item or full rebind. Only the 0x14 part recomputes the
        // texts.
        if ((dirtyFlags and 0x16L) != 0L) {
            if ((dirtyFlags and 0x14L) != 0L) {
                if (item != null) {
                    Item = item.data as QuickCommand?
                }
                if (Item != null) {
                    quickCommand = Item.quickCommand
                    quickCommands = Item.commands
                }
                quickCommandText = quickcommandItemQuickCommand.getResources()
                    .getString(CompanionUiStringIds.companionui_qc_double_quotation, quickCommand)
                if (quickCommand != null) {
                    // The description is the command, then the white-space string, then the
                    // add-to-home string. It stays null when the item has no command.
                    quickCommandWithSpace = quickCommand + quickcommandItemPinIcon.getResources()
                        .getString(CompanionUiStringIds.companionui_qc_white_space)
                }
                if (quickCommandWithSpace != null) {
                    pinIconDescription = quickCommandWithSpace + quickcommandItemPinIcon.getResources()
                        .getString(CompanionUiStringIds.companionui_qc_add_to_home)
                }
            }
            @Suppress("UNCHECKED_CAST")
            state = if(item!=null) { item.state as ObservableField<Boolean> } else { null }
            // Re-registering on every pass moves the observer to the current item's state field,
            // so toggling a previous item's field no longer triggers a rebind here.
            updateRegistration(0x1, state)
            // A null field or a null value unboxes to false, which leaves the box unchecked.
            isChecked = ViewDataBinding.safeUnbox(if (state != null) state.get() else null)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            shortcutSupported = ViewDataBinding.safeUnbox(isShortcutSupported)
            if ((dirtyFlags and 0x19L) != 0L) {
                // 0x100 records shortcut support and is read when deciding on the pin icon; 0x80
                // records its absence.
                dirtyFlags = dirtyFlags or (if (shortcutSupported) 0x100L else 0x80L)
            }
        }
        if ((dirtyFlags and 0x11L) != 0L) {
            selectModeValue = if(selectMode!=null) { selectMode.value } else {null}
            // This is an identity comparison. A null LiveData or an unset value is not NONE, so it
            // counts as selecting and the selector is shown.
            isSelecting = (selectModeValue !== SelectMode.NONE)
            if ((dirtyFlags and 0x11L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isSelecting) 0x40L else 0x20L)
            }
            // 0x0 is View.VISIBLE and 0x8 is View.GONE.
            selectorWrapperVisibility = if (isSelecting) 0x0 else 0x8
        }
        // The pin icon needs shortcut support and no active selection
        showPinIcon = (dirtyFlags and 0x100L) != 0L &&
            (if(selectMode!=null) { selectMode.value } else { selectModeValue }) === SelectMode.NONE
        // Pin visibility is only recomputed when select mode, shortcut support or a full rebind is
        // pending. Otherwise the icon keeps its last visibility.
        if ((dirtyFlags and 0x19L) != 0L) {
            if (!shortcutSupported) {
                showPinIcon = false
            }
            if ((dirtyFlags and 0x19L) != 0L) {
                dirtyFlags = dirtyFlags or (if(showPinIcon) { 0x400L } else { 0x200L })
            }
            pinIconVisibility = if (showPinIcon) 0x0 else 0x8
        }
        if ((dirtyFlags and 0x16L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(quickcommandItemCheckBox, isChecked)
        }
        // Listeners and rounded corners depend on no variable, so they are set only on a full
        // rebind.
        if ((dirtyFlags and 0x10L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(
                quickcommandItemCheckBox, null,
                quickcommandItemCheckBoxandroidCheckedAttrChanged
            )
            quickcommandItemPinIcon.setOnClickListener(mCallback11)
            quickcommandItemRootView.setOnClickListener(mCallback9)
            quickcommandItemRootView.setOnLongClickListener(LongClickDispatcher(mCallback10!!, 0))
            ViewBindings2.applyCornerWithThemeColor(
                quickcommandItemRootView,
                Corner.All
            )
        }
        if ((dirtyFlags and 0x14L) != 0L) {
            quickcommandItemCommandContainer.setCommandSetList(quickCommands.orEmpty())
            TextViewBindingAdapter.setText(quickcommandItemQuickCommand, quickCommandText)
            // View.setContentDescription exists from API level 4 on.
            if (ViewDataBinding.getBuildSdkInt() >= 0x4) {
                quickcommandItemPinIcon.setContentDescription(pinIconDescription)
            }
        }
        if((dirtyFlags and 0x19L)!=0L) {
            quickcommandItemPinIcon.setVisibility(pinIconVisibility)
        }
        if((dirtyFlags and 0x11L) != 0L) {
            quickcommandItemSelectorWrapper.setVisibility(selectorWrapperVisibility)
        }
    }
    override fun _internalCallbackOnClick(sourceId: Int, Id: View?) {
        // With no item bound, both clicks do nothing.
        when(sourceId){
            0x1 -> {
                val Item: g_2? = mItem
                Item?.V0(
                    getRoot().context,
                    "CONTENT"
                )
            }
            0x3 -> {
                val qcHandler: g_2? = mItem
                qcHandler?.V0(
                    getRoot().context,
                    "ADD_TO_HOME"
                )
            }
        }
    }
    /**
     * The source id is ignored, so every invocation sends "EDIT".
     */
    override fun _internalCallbackInvoke(sourceId: Int): Unit? {
        val qcHandler: g_2? = mItem
        qcHandler?.V0(
            getRoot().context,
            "EDIT"
        )
        return null
    }
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            // The text content wrapper is located by its id and stored at bindings index 6.
            sViewsWithIds.put(IdResources.quickcommand_item_text_content_wrapper,0x6)
        }
    }
}
