/*
 * Binds one conversation history row: a check box, a provider icon and name, a date, a location
 * icon, a command list and a shortcut icon. Each setter stores its variable, sets a dirty bit and
 * requests a rebind. executeBindings takes and clears those bits under a lock, works out values
 * only for the groups that are dirty, and writes them to the views. Two observables are watched:
 * the delete mode LiveData in slot 0 and the item's state field in slot 1. Clicks and long clicks
 * go back to the item through the callback methods, and the check box writes its state back
 * through an inverse listener.
 */
package com.samsung.android.bixby.companionui.databinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.lifecycle.LiveData
import com.google.android.libraries.wear.common.stream.d
import com.samsung.android.bixby.companion.conversationhistory.ConversationHistory
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.DrawableResources
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback
import com.samsung.android.bixby.companionui.generated.callback.IndexedCallback
import com.samsung.android.bixby.companionui.util.CommonUtil2
import com.samsung.android.bixby.companionui.util.DateTimeUtil
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.base.LongClickDispatcher
import com.samsung.android.bixby.companionui.widget.base.StateDataItem
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2
import com.samsung.android.bixby.companionui.widget.conversationhistory.ConversationHistoryCommandRecyclerView
import com.samsung.android.bixby.companionui.widget.conversationhistory.HistoryIconView

class CompanionuiConversationHistoryItemBindingImpl : CompanionuiConversationHistoryItemBinding, ClickCallback, IndexedCallback {
    /**
     * Runs when the check box's checked state changes and copies it into the item's state field.
     * It does nothing when there is no item or the item has no state, so the view and the model
     * can differ until the next bind.
     */
    private val checkBoxandroidCheckedAttrChanged: InverseBindingListener

    // Dirty bits: 0x1 isDeleteMode, 0x2 item state, 0x4 item, 0x8 commandList,
    // 0x10 isShortcutAvailable, 0x20 shortcutDescription, 0x40 full rebind.
    private var mDirtyFlags: Long
    private val mboundView0: ConstraintLayout
    /**
     * Click handler with source id 1, for the whole row; it routes to _internalCallbackOnClick.
     */
    private val mCallback32: View.OnClickListener?
    private val mCallback33: Function0<Unit>
    /**
     * Click handler with source id 3, for the shortcut icon.
     */
    private val mCallback34: View.OnClickListener?

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds))

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<out Any?>
    ) : super(
        bindingComponent,
        root,
        2,
        bindings[1] as AppCompatCheckBox?,
        bindings[5] as ConversationHistoryCommandRecyclerView?,
        bindings[2] as HistoryIconView?,
        bindings[3] as TextView?,
        bindings[7] as TextView?,
        bindings[6] as ImageView?,
        bindings[4] as ImageView?
    ) {
        // Writes the check box state back into the item's state field.
        this.checkBoxandroidCheckedAttrChanged = object : InverseBindingListener {
            override fun onChange() {
                val checked = checkBox.isChecked
                val item = mItem
                if (item != null) {
                    @Suppress("UNCHECKED_CAST")
                    val state: ObservableField<Boolean>? = item.state as ObservableField<Boolean>?
                    if (state != null) {
                        state.set(checked)
                    }
                }
            }
        }
        // Every bit is set until invalidateAll, at the end of this constructor, replaces the flags
        // with the full-rebind bit alone.
        mDirtyFlags = -0x1
        // Clears the binding tags that mapBindings used to find each view, now that the views are
        // held in fields.
        checkBox.setTag(null)
        commandList.setTag(null)
        cpIcon.setTag(null)
        cpName.setTag(null)
        date.setTag(null)
        locationIcon.setTag(null)
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        shortcutIcon.setTag(null)
        setRootTag(root)
        mCallback32 = CallbackClickListener(this, 1)
        mCallback33 = d(this)
        mCallback34 = CallbackClickListener(this, 3)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        // True while any dirty bit is still waiting for executeBindings.
        synchronized(this) { return if (mDirtyFlags != 0L) true else false }
    }

    override fun invalidateAll() {
        // 0x40 alone is enough, because every mask tested in executeBindings includes 0x40.
        synchronized(this) { mDirtyFlags = 64 }
        requestRebind()
    }

    /**
     * Returns false for an id this layout does not declare, so the caller can tell the variable
     * was not taken.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (BR.item == variableId) {
            setItem(variable as StateDataItem?)
        } else if (BR.isDeleteMode == variableId) {
            @Suppress("UNCHECKED_CAST")
            setIsDeleteMode(variable as LiveData<Boolean>?)
        } else if (BR.commandList == variableId) {
            @Suppress("UNCHECKED_CAST")
            setCommandList(variable as List<LayoutItem>?)
        } else if (BR.isShortcutAvailable == variableId) {
            setIsShortcutAvailable(variable as Boolean?)
        } else if (BR.shortcutDescription == variableId) {
            setShortcutDescription(variable as String?)
        } else {
            return false
        }
        return true
    }

    override fun setIsDeleteMode(isDeleteMode: LiveData<Boolean>?) {
        // Observes the new LiveData in slot 0, which also drops any listener on the previous one.
        updateLiveDataRegistration(0, isDeleteMode)
        mIsDeleteMode = isDeleteMode
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1 }
        notifyPropertyChanged(BR.isDeleteMode)
        super.requestRebind()
    }

    /**
     * The item's state field is not observed here; executeBindings registers it once the 0x4 bit
     * is handled.
     */
    override fun setItem(item: StateDataItem?) {
        mItem = item
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4 }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    /**
     * Routes an observable's change by slot, and a true result tells the base class to schedule a
     * rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        @Suppress("UNCHECKED_CAST")
        when (localFieldId) {
            0 -> return onChangeIsDeleteMode(`object` as LiveData<Boolean>?, fieldId)
            1 -> return onChangeItemState(`object` as ObservableField<Boolean>?, fieldId)
        }
        return false
    }

    /**
     * Marks the delete mode as dirty when the whole observable changed.
     */
    private fun onChangeIsDeleteMode(
        isDeleteMode: LiveData<Boolean>?,
        fieldId: Int
    ): Boolean {
        // Changes are counted only when reported as BR._all; any other field id leaves the flags
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1 }
            return true
        }
        return false
    }

    /**
     * Marks the item state as dirty when the whole observable changed.
     */
    private fun onChangeItemState(itemState: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2 }
            return true
        }
        return false
    }

    override fun setCommandList(commandListItems: List<LayoutItem>?) {
        mCommandList = commandListItems
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8 }
        notifyPropertyChanged(BR.commandList)
        super.requestRebind()
    }

    override fun setIsShortcutAvailable(isShortcutAvailable: Boolean?) {
        mIsShortcutAvailable = isShortcutAvailable
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10 }
        notifyPropertyChanged(BR.isShortcutAvailable)
        super.requestRebind()
    }

    override fun setShortcutDescription(shortcutDescription: String?) {
        mShortcutDescription = shortcutDescription
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20 }
        notifyPropertyChanged(BR.shortcutDescription)
        super.requestRebind()
    }

    /**
     * Copies and clears the flags under the lock, so changes made during binding set fresh bits
     * for the next pass.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = mItem
        val isDeleteMode = mIsDeleteMode
        val commandListItems = mCommandList
        val isShortcutAvailable = mIsShortcutAvailable
        val shortcutDescription = mShortcutDescription
        var checkBoxVisibility = 0
        val data: ConversationHistory?
        val locationShared: Boolean
        val hiddenCapsule: Boolean
        val hiddenCapsuleImage: Drawable?
        val itemChecked: Boolean
        val timestamp: Long
        // 0x46 covers a changed state, a changed item or a full rebind; the check box value
        // depends on these.
        if ((dirtyFlags and 0x46L) != 0L) {
            // Only an item change or a full rebind needs the conversation data read again.
            val itemDataFlags = dirtyFlags and 0x44L
            if (itemDataFlags != 0L) {
                if (item != null) {
                    // A null item gives null data, which later makes locationShared and
                    // hiddenCapsule false and the timestamp 0.
                    data = item.data as ConversationHistory?
                } else {
                    data = null
                }
                val timestamps: List<Long>?
                if (data != null) {
                    locationShared = data.isLocationShared
                    hiddenCapsule = data.isHiddenCapsule
                    timestamps = data.timestamps
                } else {
                    locationShared = false
                    hiddenCapsule = false
                    timestamps = null
                }
                if (itemDataFlags != 0L) {
                    if (hiddenCapsule) {
                        // Adds extra derived bits, chosen by hiddenCapsule, to the local copy of
                        // the flags.
                        dirtyFlags = dirtyFlags or 4456704L
                    } else {
                        dirtyFlags = dirtyFlags or 2228352L
                    }
                }
                // A hidden capsule gets a bundled drawable; otherwise the drawable is null and the
                // icon comes from its URL.
                if (hiddenCapsule) {
                    hiddenCapsuleImage = AppCompatResources.getDrawable(
                        cpIcon.getContext(),
                        DrawableResources.companionui_conversation_history_hidden_capsule_icon
                    )
                } else {
                    hiddenCapsuleImage = null
                }
                // Uses only the first timestamp. A null or empty list gives null, which safeUnbox
                // turns into 0, so the date line formats time 0.
                timestamp = ViewDataBinding.safeUnbox(
                    if (timestamps != null) ViewDataBinding.getFromList(timestamps, 0) else null
                )
            } else {
                timestamp = 0L
                locationShared = false
                hiddenCapsule = false
                hiddenCapsuleImage = null
                data = null
            }
            val state: ObservableField<Boolean>?
            if (item != null) {
                @Suppress("UNCHECKED_CAST")
                state = item.state as ObservableField<Boolean>?
            } else {
                state = null
            }
            // Registers the current item's state in slot 1. When the item is replaced, observation
            // moves to the new item's state, and a null state removes the listener.
            updateRegistration(1, state)
            // With no state, or a state holding null, the check box is unchecked.
            itemChecked = ViewDataBinding.safeUnbox(if (state != null) state.get() else null)
        } else {
            timestamp = 0L
            itemChecked = false
            locationShared = false
            hiddenCapsule = false
            hiddenCapsuleImage = null
            data = null
        }
        val deleteModeValue: Boolean?
        val hasDeleteModeValue: Boolean
        val notDeleteMode: Boolean
        val deleteMode: Boolean
        val longClickable: Boolean
        // 0x51 covers delete mode, shortcut availability or a full rebind.
        if ((dirtyFlags and 0x51L) != 0L) {
            if (isDeleteMode != null) {
                // Reads the LiveData's current value, which is null until it has been set.
                deleteModeValue = isDeleteMode.getValue()
            } else {
                deleteModeValue = null
            }
            val deleteModeFlags = dirtyFlags and 0x41L
            if (deleteModeFlags != 0L) {
                hasDeleteModeValue = deleteModeValue != null
                if (deleteModeFlags != 0L) {
                    if (hasDeleteModeValue) {
                        dirtyFlags = dirtyFlags or 0x10000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x8000L
                    }
                }
            } else {
                hasDeleteModeValue = false
            }
            // A missing delete mode value counts as false.
            deleteMode = ViewDataBinding.safeUnbox(deleteModeValue)
            if ((dirtyFlags and 0x41L) != 0L) {
                if (deleteMode) {
                    dirtyFlags = dirtyFlags or 1048576L
                } else {
                    dirtyFlags = dirtyFlags or 524288L
                }
            }
            // The check box shows only in delete mode.
            if ((dirtyFlags and 0x41L) != 0L && !deleteMode) {
                checkBoxVisibility = View.GONE
            } else {
                checkBoxVisibility = View.VISIBLE
            }
            notDeleteMode = !deleteMode
            if ((dirtyFlags and 0x51L) != 0L) {
                if (!deleteMode) {
                    dirtyFlags = dirtyFlags or 0x400L
                } else {
                    dirtyFlags = dirtyFlags or 0x200L
                }
            }
            if ((dirtyFlags and 0x41L) != 0L) {
                // The row accepts long clicks only outside delete mode.
                longClickable = ViewDataBinding.safeUnbox(notDeleteMode)
            } else {
                longClickable = false
            }
        } else {
            deleteMode = false
            hasDeleteModeValue = false
            notDeleteMode = false
            longClickable = false
            deleteModeValue = null
        }
        // Reads the provider name only when bit 0x200000 is in the local flags.
        val cpNameTmp: String? =
            if ((dirtyFlags and 0x200000L) != 0L && data != null) data.cpName else null
        var deleteModeChecked: Boolean
        if ((dirtyFlags and 0x10000L) != 0L && deleteModeValue != null) {
            deleteModeChecked = deleteModeValue
        } else {
            deleteModeChecked = false
        }
        var shortcutAvailable: Boolean
        if ((dirtyFlags and 0x400L) != 0L) {
            shortcutAvailable = ViewDataBinding.safeUnbox(isShortcutAvailable)
        } else {
            shortcutAvailable = false
        }
        // Reads the icon URL only when bit 0x20000 is in the local flags.
        var iconUrlTmp: String? =
            if ((dirtyFlags and 0x20000L) != 0L && data != null) data.iconUrl else null
        val shortcutFlags = dirtyFlags and 0x51L
        val shortcutVisibility: Int
        if (shortcutFlags != 0L) {
            // In delete mode the shortcut is hidden whatever its availability. Example: available
            // true and delete mode true gives GONE.
            if (!notDeleteMode) {
                shortcutAvailable = false
            }
            if (shortcutFlags != 0L) {
                if (shortcutAvailable) {
                    dirtyFlags = dirtyFlags or 4096L
                } else {
                    dirtyFlags = dirtyFlags or 2048L
                }
            }
            shortcutVisibility = if (shortcutAvailable) View.VISIBLE else View.GONE
        } else {
            shortcutVisibility = 0
        }
        val accessibilityFlags = dirtyFlags and 0x41L
        val commandListImportance: Int
        if (accessibilityFlags != 0L) {
            // 2 and 1 are View's accessibility values NO and YES. With delete mode true the
            // command list is left out of accessibility; with false or no value it is included.
            if (!hasDeleteModeValue) {
                deleteModeChecked = false
            }
            if (accessibilityFlags != 0L) {
                if (deleteModeChecked) {
                    dirtyFlags = dirtyFlags or 16384L
                } else {
                    dirtyFlags = dirtyFlags or 8192L
                }
            }
            commandListImportance = if (deleteModeChecked) 2 else 1
        } else {
            commandListImportance = 0
        }
        val itemFlags = dirtyFlags and 0x44L
        val cpNameText: String?
        if (itemFlags != 0L) {
            // A hidden capsule drops the icon URL and shows a name from resources in place of the
            // provider's name.
            if (hiddenCapsule) {
                iconUrlTmp = null
            }
            if (hiddenCapsule) {
                cpNameText = cpName.getResources()
                    .getString(CompanionUiStringIds.companionui_conversation_history_hidden_capsule_name)
            } else {
                cpNameText = cpNameTmp
            }
        } else {
            cpNameText = null
            iconUrlTmp = null
        }
        if ((dirtyFlags and 0x46L) != 0L) {
            // CompoundButtonBindingAdapter.setChecked only changes the view when the value
            // differs, so it does not echo back through the inverse listener.
            CompoundButtonBindingAdapter.setChecked(checkBox, itemChecked)
        }
        if ((dirtyFlags and 0x41L) != 0L) {
            checkBox.setVisibility(checkBoxVisibility)
            mboundView0.setLongClickable(longClickable)
            // Sets the row's click handler and makes the row clickable only in delete mode.
            ViewBindingAdapter.setOnClick(mboundView0, mCallback32, deleteMode)
            // View.setImportantForAccessibility needs API 16.
            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                commandList.setImportantForAccessibility(commandListImportance)
            }
        }
        // The listeners do not depend on any variable, so they are attached once, on a full
        // rebind.
        if ((0x40L and dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setListeners(checkBox, null, checkBoxandroidCheckedAttrChanged)
            mboundView0.setOnLongClickListener(LongClickDispatcher(mCallback33, 0))
            shortcutIcon.setOnClickListener(mCallback34)
        }
        if ((0x48L and dirtyFlags) != 0L) {
            // Runs when the command list changes or on a full rebind; a null list is passed
            // through as it is.
            commandList.setItems(commandListItems)
        }
        if (itemFlags != 0L) {
            ImageViewBindingAdapter.setImageDrawable(cpIcon, hiddenCapsuleImage)
            // Both the drawable and the URL are set each time; for a hidden capsule the URL is
            // null.
            cpIcon.setImageUrl(iconUrlTmp)
            TextViewBindingAdapter.setText(cpName, cpNameText)
            val context: Context = date.getContext()
            // Formats the timestamp in the date view's context with the H_MM_A type.
            date.setText(CommonUtil2.formatDateLocalized(context, timestamp, DateTimeUtil.Type.H_MM_A, false))
            ViewBindings2.setVisible(locationIcon, locationShared)
        }
        // Runs when the shortcut description changes or on a full rebind; the SDK check is always
        // met on API 4 and up.
        if ((0x60L and dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            shortcutIcon.setContentDescription(shortcutDescription)
        }
        if ((dirtyFlags and 0x51L) != 0L) {
            shortcutIcon.setVisibility(shortcutVisibility)
        }
    }

    // Long click on the row.
    override fun _internalCallbackInvoke(sourceId: Int): Unit? {
        val item = mItem
        if (item != null) {
            item.V0(getRoot().getContext(), "EDIT")
        }
        return null
    }

    /**
     * Source 1, a row click, passes "CONTENT"; source 3, a shortcut icon click, passes "SAVE".
     * Other ids, or having no item bound, do nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        when (sourceId) {
            1 -> {
                val item = mItem
                if (item != null) {
                    item.V0(getRoot().getContext(), "CONTENT")
                }
            }
            3 -> {
                val item = mItem
                if (item != null) {
                    item.V0(getRoot().getContext(), "SAVE")
                }
            }
        }
    }

    /**
     * With no included layouts and no id-only views, mapBindings finds all 8 views by their
     * binding tags.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray?

        init {
            sIncludes = null
            sViewsWithIds = null
        }
    }
}
