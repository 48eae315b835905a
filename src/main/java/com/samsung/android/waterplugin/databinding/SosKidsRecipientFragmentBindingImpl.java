/*
 * Builds the concrete binding for the kids recipient layout. A static map gives the eight named
 * view ids slots 1 to 8, mapBindings fills a nine-slot array from the root, and the private
 * constructor casts those slots for the base class while keeping slot 0. setViewModel and
 * invalidateAll mark bits in a dirty mask and queue a rebind, and executeBindings only clears it.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.BR;
import com.samsung.android.waterplugin.sos.common.features.soskidsrecipient.SOSKidsRecipientViewModel;
import com.samsung.android.waterplugin.sos.common.ui.SOSSettingTripleTextWithSwitchItem;

public class SosKidsRecipientFragmentBindingImpl extends SosKidsRecipientFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers here decide which index each cast in the constructor reads; if one is
        // reordered, the other must follow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sos_send_message_select_all_layout, 1);
        sViewsWithIds.put(R.id.sos_send_message_select_all, 2);
        sViewsWithIds.put(R.id.card_layout_send_message_to_contact_list, 3);
        sViewsWithIds.put(R.id.sos_send_message_to_contact_list, 4);
        sViewsWithIds.put(R.id.sos_send_message_to_add_button, 5);
        sViewsWithIds.put(R.id.show_on_lock_screen, 6);
        sViewsWithIds.put(R.id.sos_send_message_delete_layout, 7);
        sViewsWithIds.put(R.id.sos_send_message_delete_text, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** 0x1: viewModel, 0x2: a full refresh. */
    private long mDirtyFlags = -1L;

    public SosKidsRecipientFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 for the root plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SosKidsRecipientFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 3 and 7 must be LinearLayouts, 2 a CheckBox, 4 a RecyclerView, 5 a Button, 6
        // the custom switch row and 8 a TextView.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (CheckBox) bindings[2],
                (LinearLayout) bindings[3],
                (RecyclerView) bindings[4],
                (Button) bindings[5],
                (SOSSettingTripleTextWithSwitchItem) bindings[6],
                (LinearLayout) bindings[7],
                (TextView) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole mask, so an earlier 0x1 from setViewModel is overwritten by 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // Throws ClassCastException for a non-null object of another type; null passes through
            // and clears the view model.
            setViewModel((SOSKidsRecipientViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SOSKidsRecipientViewModel viewModel) {
        // Only the flag update is under the lock; the field itself is written outside it.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told of the change first, then a rebind is queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The layout binds no expressions: the screen fills its views itself. */
    @Override
    protected void executeBindings() {
        // Zeroes the mask without reading it, so neither bit updates any view.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
