/*
 * Backs the version-5 countdown binding. A single mapBindings pass fills a six-slot array with the
 * root LinearLayout and the five id'd rows. Slots 1 to 5 go to the base constructor, and
 * invalidateAll posts the first bind. mDirtyFlags, guarded by synchronized(this), records what
 * changed: setViewModel adds 0x1, invalidateAll resets it to 0x2, and executeBindings clears it
 * without touching any view.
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
import com.samsung.android.waterplugin.sos.common.ui.DoubleTextItemWithRadioButton;
import com.samsung.android.waterplugin.sos.common.ui.SingleTextItemWithRadioButton;
import com.samsung.android.waterplugin.sos.v5.sscountdown.SSCountDownViewModelV5;

public class SosSendSosesCountDownFragmentV5BindingImpl extends SosSendSosesCountDownFragmentV5Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The value is the row's bindings slot; slot 0 is left for the root LinearLayout.
        sViewsWithIds.put(R.id.count_down5sec, 1);
        sViewsWithIds.put(R.id.count_down10sec, 2);
        sViewsWithIds.put(R.id.count_down20sec, 3);
        sViewsWithIds.put(R.id.custom_countdown_single, 4);
        sViewsWithIds.put(R.id.custom_countdown_double, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** 0x1: viewModel, 0x2: a full refresh. */
    private long mDirtyFlags = -1L;

    public SosSendSosesCountDownFragmentV5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SosSendSosesCountDownFragmentV5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (SingleTextItemWithRadioButton) bindings[1],
                (SingleTextItemWithRadioButton) bindings[2],
                (SingleTextItemWithRadioButton) bindings[3],
                (SingleTextItemWithRadioButton) bindings[4],
                (DoubleTextItemWithRadioButton) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared and the root is then tagged with this binding, which is how a
        // later bind(view) finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // setViewModel or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SSCountDownViewModelV5) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SSCountDownViewModelV5 viewModel) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on BR.viewModel are notified before the rebind is requested.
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
            mDirtyFlags = 0;
        }
    }
}
