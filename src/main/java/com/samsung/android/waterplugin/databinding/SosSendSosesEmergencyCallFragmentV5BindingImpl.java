/*
 * Backs the version-5 emergency-call binding. One mapBindings walk fills a four-slot array with
 * the root LinearLayout, the RecyclerView and the two custom-number rows. Slots 1 to 3 are handed
 * to the base constructor, and invalidateAll schedules the first bind. mDirtyFlags holds a single
 * full-refresh bit that invalidateAll sets and executeBindings clears under synchronized(this).
 * setViewModel only stores the model and fires its property callback.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.sos.common.ui.DoubleTextItemWithRadioButton;
import com.samsung.android.waterplugin.sos.common.ui.SingleTextItemWithRadioButton;
import com.samsung.android.waterplugin.BR;
import com.samsung.android.waterplugin.sos.v5.ssemergencycall.SSEmergencyCallViewModelV5;

public class SosSendSosesEmergencyCallFragmentV5BindingImpl extends SosSendSosesEmergencyCallFragmentV5Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the root in slot 0, so recycler_view sits in bindings[1].
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.emergency_call_custom_no_single, 2);
        sViewsWithIds.put(R.id.emergency_call_custom_no_double, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Only bit 0x1 is used, as the full-refresh marker; -1L holds until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public SosSendSosesEmergencyCallFragmentV5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SosSendSosesEmergencyCallFragmentV5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[1],
                (SingleTextItemWithRadioButton) bindings[2],
                (DoubleTextItemWithRadioButton) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag is cleared, then setRootTag links the root view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction or invalidateAll until executeBindings clears the bit;
            // setViewModel does not set it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // Unchecked cast: a value of another type throws ClassCastException.
            setViewModel((SSEmergencyCallViewModelV5) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SSEmergencyCallViewModelV5 viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The layout binds no expressions: the screen fills its views itself. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
