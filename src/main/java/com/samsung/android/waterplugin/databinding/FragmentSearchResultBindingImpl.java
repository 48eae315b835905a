/*
 * Concrete binding for the search result layout. The constructor has the library map the tree into
 * a five-slot array, using an ID table that puts the corrected query, progress, no-results text
 * and container in slots 1 to 4. It hands those four views to the base class in that order and
 * keeps the root from slot 0. Dirty bits mark a new viewModel (0x1) or a full refresh (0x2).
 * executeBindings only clears them, since no view reads the model.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel;

public class FragmentSearchResultBindingImpl extends FragmentSearchResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The order of these puts does not matter, but each slot number must match the cast at the
        // same index in the constructor. For example, slot 2 must be the ProgressBar.
        sViewsWithIds.put(R.id.search_result_corrected_query, 1);
        sViewsWithIds.put(R.id.search_result_progress, 2);
        sViewsWithIds.put(R.id.search_result_no_results, 3);
        sViewsWithIds.put(R.id.search_result_container, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** 0x1: viewModel, 0x2: a full refresh. */
    private long mDirtyFlags = -1L;

    public FragmentSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5: the root in slot 0 and the four looked-up views in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout. A mismatch throws ClassCastException
        // when the binding is built.
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (ProgressBar) bindings[2],
                (TextView) bindings[3],
                (LinearLayout) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the library read while mapping, before setRootTag records this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags to the refresh bit alone. setViewModel afterwards ORs in 0x1, giving
            // 0x3 until executeBindings runs.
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
        // Only BR.viewModel is handled, and any other ID returns false. A value of the wrong type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((SearchResultViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SearchResultViewModel viewModel) {
        // The model is stored before the bit is set, so a rebind triggered below reads the new
        // value.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's listeners that viewModel changed, then schedules a rebind that
        // only clears the flags.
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
        // Zeroes every bit, so hasPendingBindings returns false until the next setViewModel or
        // invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
