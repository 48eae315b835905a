/*
 * Binds a device-specific quick-command card. The QuickCommand in the item's data gives a name,
 * formatted through a string resource into the heading, and a list of command sets handed to a
 * CommandListView. setItem and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the object lock, refreshes the text and list
 * when bit 1 or 2 is set, and applies themed rounded corners to the root only on a full refresh
 * (bit 2). No click handling is bound here.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.bixby.companion.quickcommand.CommandSet;
import com.samsung.android.bixby.companion.quickcommand.QuickCommand;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.CompanionUiStringIds;
import com.samsung.android.bixby.companionui.IdResources;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2;
import com.samsung.android.bixby.companionui.widget.quickcommand.CommandListView;
import com.samsung.android.bixby.companionui.widget.sesl.RoundedCorner;

import java.util.List;

public class CompanionuiQuickCommandDeviceSpecificItemBindingImpl extends
        CompanionuiQuickCommandDeviceSpecificItemBinding {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with ID
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The text content wrapper carries no binding tag, so it is located by view id and stored
        // at index 3, after the three tagged views at 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.quickcommand_item_text_content_wrapper, 3);
    }

    private long mDirtyFlags;

    public CompanionuiQuickCommandDeviceSpecificItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // 4 is the total number of views to collect: the three tagged ones plus the id-mapped
        // wrapper.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
        );
    }

    private CompanionuiQuickCommandDeviceSpecificItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Index order differs from parameter order: 2 is the command list, 1 the name text, 0 the
        // root and 3 the wrapper.
        super(
                bindingComponent,
                root,
                0,
                (CommandListView) bindings[2],
                (TextView) bindings[1],
                (ConstraintLayout) bindings[0],
                (LinearLayout) bindings[3]);
        // Only the tagged views have their tags cleared; the wrapper was found by id and is left
        // alone.
        quickcommandItemCommandContainer.setTag(null);
        quickcommandItemQuickCommand.setTag(null);
        quickcommandItemRootView.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites this with 2. The first pass sets the corners and binds a null
        // list and name if no item is set yet.
        mDirtyFlags = -1;
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags in one locked step. A concurrent setItem re-marks bit 1
        // for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LayoutItem item = mItem;

        String quickCommandName = null;
        String shouldRunMessage = null;
        List<CommandSet> commandSetList = null;
        long dirtyFlagsOr3 = (dirtyFlags & 3);
        if (dirtyFlagsOr3 != 0) {
            QuickCommand superQuickCommand = null;
            if (item != null) {
                // Unchecked cast: data other than a QuickCommand or null throws
                // ClassCastException.
                superQuickCommand = (QuickCommand) item.data;
            }

            if (superQuickCommand != null) {
                quickCommandName = superQuickCommand.getQuickCommand();
                commandSetList = superQuickCommand.getCommands();
            }

            // The format call runs even when quickCommandName is null, for example after
            // setItem(null); null is then the format argument.
            Resources quickCommandItemResources = quickcommandItemQuickCommand.getResources();
            shouldRunMessage = quickCommandItemResources
                    .getString(CompanionUiStringIds.companionui_qc_double_quotation, quickCommandName);
        }

        if (dirtyFlagsOr3 != 0) {
            // The list and the heading share one check, so they always change together.
            quickcommandItemCommandContainer.setCommandSetList(commandSetList);
            TextViewBindingAdapter.setText(quickcommandItemQuickCommand, shouldRunMessage);
        }

        // The corners do not depend on the item. setItem alone gives flags 1 and 1 & 2 = 0, so
        // this is skipped.
        if ((dirtyFlags & 2) != 0) {
            ViewBindings2.applyCornerWithThemeColor(quickcommandItemRootView, RoundedCorner.Corner.All);
        }


    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops a pending bit 1, but bit 2 alone still triggers the text and list
            // refresh through dirtyFlags & 3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable LayoutItem item) {
        mItem = item;
        // OR keeps a pending bit 2. For example, flags 2 become 3, and the next pass refreshes the
        // content and the corners.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; other ids return false. A value that is not a LayoutItem
        // throws on the cast.
        if (BR.item == variableId) {
            setItem((LayoutItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
