/*
 * Concrete binding for the version 4 main SOS layout. The constructor maps five slots from the
 * inflated tree, the root LinearLayout and four rows, and passes the rows to the parent class. It
 * then requests a first rebind. A new view model set through setViewModel or setVariable only sets
 * a dirty bit and notifies listeners, since executeBindings writes no view and just clears the
 * flags.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.BR;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextItem;
import com.samsung.android.waterplugin.sos.common.ui.SOSSettingTripleTextWithSwitchItem;
import com.samsung.android.waterplugin.sos.v4.main.SOSMainViewModelV4;

public class SosMainFragmentV4BindingImpl extends SosMainFragmentV4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 line up with the casts in the private constructor; a number changed here
        // without changing the cast fails at construction or swaps rows.
        sViewsWithIds.put(R.id.medical_info_item, 1);
        sViewsWithIds.put(R.id.send_sos_menu_item, 2);
        sViewsWithIds.put(R.id.fall_detect_menu_item, 3);
        sViewsWithIds.put(R.id.send_message_to_double_item, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** 0x1: viewModel, 0x2: a full refresh. */
    private long mDirtyFlags = -1L;

    public SosMainFragmentV4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SosMainFragmentV4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is watched, so onFieldChange has no field to react
        // to.
        super(bindingComponent, root, 0,
                (SettingSingleTextItem) bindings[1],
                (SOSSettingTripleTextWithSwitchItem) bindings[2],
                (SOSSettingTripleTextWithSwitchItem) bindings[3],
                (SettingDoubleTextItem) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then links it to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit, distinct from the 0x1 viewModel bit.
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
        // Only BR.viewModel is handled; any other id returns false.
        if (BR.viewModel == variableId) {
            // A non-null object that is not a SOSMainViewModelV4 throws ClassCastException here.
            setViewModel((SOSMainViewModelV4) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SOSMainViewModelV4 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR leaves other pending bits in place: 0x2 after construction becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn of the new view model before the rebind runs.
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
        synchronized (this) {
            // Drops every bit, so 0x3 goes to 0 and no pending binding remains.
            mDirtyFlags = 0;
        }
    }
}
