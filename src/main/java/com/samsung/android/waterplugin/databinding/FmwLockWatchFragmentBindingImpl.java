/*
 * Concrete binding for the lock-watch layout. Its constructor maps the tagged views into an array,
 * passes them to the abstract parent and marks the binding dirty. Dirty state lives in
 * mDirtyFlags, a bit set guarded by this instance's lock: setViewModel ORs in 0x1 and asks for a
 * rebind, and executeBindings clears every bit. For example, the flags go from -1 to 0x2 in
 * invalidateAll, to 0x3 after setViewModel, then to 0, and hasPendingBindings is true until that
 * last step.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.BR;
import com.samsung.android.waterplugin.fmw.lockwatch.FMWLockWatchViewModel;

public class FmwLockWatchFragmentBindingImpl extends FmwLockWatchFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the six
     * ids take slots 1 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_switch_item, 1);
        sViewsWithIds.put(R.id.connected_view, 2);
        sViewsWithIds.put(R.id.disconnected_view, 3);
        sViewsWithIds.put(R.id.edit_contact_info, 4);
        sViewsWithIds.put(R.id.text_contact_info, 5);
        sViewsWithIds.put(R.id.contact_info_error_msg, 6);
    }

    /**
     * The root is cast from slot 0 of the bindings array, so the layout's top-level view has to be
     * a LinearLayout.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /** 0x1L: viewModel, 0x2L: a full refresh. */
    private long mDirtyFlags = -1L;

    public FmwLockWatchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root plus the six views in sViewsWithIds; the count must exceed
        // the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FmwLockWatchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (SeslSwitchBar) bindings[1],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[3],
                (EditText) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker the layout placed on the root for mapBindings;
        // setRootTag then records this binding on the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, so the first rebind sees a fully built
        // object.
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
        // Returns false for any id other than BR.viewModel, which tells the caller the variable
        // does not belong to this layout; a value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((FMWLockWatchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FMWLockWatchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding hear of the change before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since localFieldCount was 0, so no field change can require a
        // rebind.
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
