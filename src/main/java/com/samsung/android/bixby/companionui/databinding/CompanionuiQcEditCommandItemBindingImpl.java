/*
 * Turns a selection flag and a row item whose data is a Command2 into the visible state of one
 * editable command row. Setters record a dirty bit and request a rebind. executeBindings copies
 * and clears the bits under the lock, then recomputes only the values whose inputs changed: the
 * background from the selection flag, and the text, order number, visibilities, edit state and row
 * click from the item. The two click listeners built in the constructor route back into
 * _internalCallbackOnClick, which reads the current item at click time.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.samsung.android.bixby.companion.quickcommand.CommandSet;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.DrawableResources;
import com.samsung.android.bixby.companionui.CompanionUiStringIds;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.widget.base.ContainerItem;
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.Command2;

public class CompanionuiQcEditCommandItemBindingImpl extends CompanionuiQcEditCommandItemBinding implements ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 is isSelected, 0x2 is item and 0x4 is a full invalidate. Mask 0x5 means the
     * selection or everything changed; mask 0x6 means the item or everything changed.
     */
    private long mDirtyFlags = -1L;
    /**
     * The order-number TextView at index 1, the only mapped view without a field in the base
     * binding.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Source id 2, attached to the delete icon; mCallback14 has id 1 and handles the row click.
     */
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback14;

    public CompanionuiQcEditCommandItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CompanionuiQcEditCommandItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow mapBindings: 0 is the root row, 1 the order number, 2 the order icon, 3
        // the edit text and 4 the delete icon.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
        );
        this.deleteIcon.setTag(null);
        this.editTextview.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.orderIcon.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Both listeners must exist before invalidateAll, because the first pass attaches them.
        mCallback15 = new CallbackClickListener(this, 2);
        mCallback14 = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, but it falls inside both masks 0x5 and 0x6, so the next pass
                // recomputes every value and also attaches the delete listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than isSelected or item, so callers can tell the variable was
     * not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isSelected == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (BR.item == variableId) {
            setItem((ContainerItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable ContainerItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Both cases pass the item's index at click time. Nothing happens if the item or its data
        // is null, and the cast throws if the data is not Command2.
        switch(sourceId) {
            // Row click with id 1 sends CONTENT; case 2 is the delete icon and sends DELETE.
            case 1: {
                ContainerItem item = mItem;
                if (item != null) {
                    Command2 itemData = (Command2) item.data;
                    if (itemData != null) {
                        int itemDataIndex = itemData.getIndex();
                        item.bindItem("CONTENT", getRoot().getContext(), itemDataIndex);
                    }
                }
                break;
            }
            case 2: {
                ContainerItem item = mItem;
                if (item != null) {
                    Command2 itemData = (Command2) item.data;
                    if (itemData != null) {
                        int itemDataIndex = itemData.getIndex();
                        item.bindItem("DELETE", getRoot().getContext(), itemDataIndex);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isSelected = mIsSelected;
        ContainerItem item = mItem;
        Drawable rootViewBackground = null;
        String orderNumberText = null;
        boolean isEditing = false;
        boolean isClickable = false;
        int orderIconVisibility = 0;
        int orderNumberVisibility = 0;
        int deleteIconVisibility = 0;
        String commandText = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null isSelected into false, so an unset flag gives the normal
            // background.
            boolean isSelectedValue = ViewDataBinding.safeUnbox(isSelected);
            if ((dirtyFlags & 0x5L) != 0) {
                if (isSelectedValue) {
                        // Bits 0x8 through 0x400 are set only on the local copy to record which
                        // branch was taken; nothing later in this method reads them.
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            Context rootViewContext;
            int backgroundId;
            if (isSelectedValue) {
                rootViewContext = rootView.getContext();
                backgroundId = DrawableResources.companionui_qc_edit_command_item_selected_background;
            }
            else {
                rootViewContext = rootView.getContext();
                backgroundId = DrawableResources.companionui_qc_edit_command_item_background;
            }
            rootViewBackground = AppCompatResources.getDrawable(rootViewContext, backgroundId);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            Command2 itemData = null;
            // With a null item or null data, every flag stays false and the index stays 0. The row
            // then shows no order icon or delete icon, a disabled edit text with no command, and
            // order number 1.
            if (item != null) {
                itemData = (Command2) item.data;
            }

            boolean isMovable = false;
            CommandSet itemDataCommand = null;
            int itemDataIndex = 0;
            boolean isDeletable = false;
            if (itemData != null) {
                isMovable = itemData.isMovable();
                itemDataCommand = itemData.getCommandSet();
                itemDataIndex = itemData.getIndex();
                isEditing = itemData.isEditing();
                isDeletable = itemData.isDeletable();
                isClickable = itemData.isClickable();
            }

            if ((dirtyFlags & 0x6L) != 0) {
                if (isMovable) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isEditing) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isDeletable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            orderIconVisibility = isMovable ? View.VISIBLE : View.GONE;
            // the order number is shown 1-based
            itemDataIndex++;
            // While editing, the order number is hidden, and the edit text below becomes enabled
            // and focusable.
            orderNumberVisibility = isEditing ? View.GONE : View.VISIBLE;
            deleteIconVisibility = isDeletable ? View.VISIBLE : View.GONE;
            commandText = itemDataCommand != null ? itemDataCommand.getCommand() : null;
            // Example: index 2 becomes 3 above and is passed as the argument to the order-number
            // format string.
            orderNumberText = mboundView1.getResources().getString(CompanionUiStringIds.companionui_qc_edit_order_number_format, Integer.valueOf(itemDataIndex));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full invalidate because the listener never changes; a new item needs
            // no reattach, since clicks read mItem.
            this.deleteIcon.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.deleteIcon.setVisibility(deleteIconVisibility);
            this.editTextview.setEnabled(isEditing);
            this.editTextview.setFocusable(isEditing);
            TextViewBindingAdapter.setText(this.editTextview, commandText);
            TextViewBindingAdapter.setText(this.mboundView1, orderNumberText);
            this.mboundView1.setVisibility(orderNumberVisibility);
            this.orderIcon.setVisibility(orderIconVisibility);
            // Sets the row listener together with the row's clickable state, so an item that is
            // not clickable leaves the row unclickable.
            ViewBindingAdapter.setOnClick(this.rootView, mCallback14, isClickable);
        }
        // Example: setIsSelected(true) after a full pass leaves flags at 0x1. Since 0x1 & 0x6 is
        // 0, only this background update runs, and the text and icons keep their values.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.rootView, rootViewBackground);
        }
    }
}
