/*
 * Concrete binding for the reset-watch layout. Its constructor resolves the two tagged views
 * through mapBindings, passes them up and schedules a full refresh. mDirtyFlags tracks pending
 * work under this instance's lock: setViewModel adds 0x1 and requests a rebind, while
 * executeBindings clears the flags because no expressions are bound. hasPendingBindings reports
 * whether any bit is still set.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.BR;
import com.samsung.android.waterplugin.fmw.resetwatch.FMWResetWatchViewModel;

public class FmwResetWatchFragmentBindingImpl extends FmwResetWatchFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the frame in slot 1 and the button in slot 2 of the bindings array; slot 0 holds the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fme_reset_watch_reset_button_card_frame_layout, 1);
        sViewsWithIds.put(R.id.fmw_reset_watch_reset_button, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** 0x1L: viewModel, 0x2L: a full refresh. */
    private long mDirtyFlags = -1L;

    public FmwResetWatchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root and the two views named in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FmwResetWatchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[1],
                (Button) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout's marker tag from the root; setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind runs on a fully built object.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than BR.viewModel returns false; a value of the wrong type throws at the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((FMWResetWatchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FMWResetWatchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the new model before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never requires a rebind.
        return false;
    }

    /** The layout binds no expressions: the screen fills its views itself. */
    @Override
    protected void executeBindings() {
        // Setting the flags to zero drops the viewModel bit and the full-refresh bit together, for
        // example turning 0x3 into 0.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
