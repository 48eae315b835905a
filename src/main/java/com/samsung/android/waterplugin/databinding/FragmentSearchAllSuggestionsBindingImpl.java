/*
 * Concrete binding for the all-suggestions layout. The constructor has the library map the tree
 * into a two-slot array, using a table that sends the list's ID to slot 1. It passes the list to
 * the base class and keeps the root from slot 0. Dirty bits record a pending full refresh (0x2) or
 * a new viewModel (0x1), but executeBindings only clears them, because no view depends on the
 * model.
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
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchAllSuggestionsViewModel;

public class FragmentSearchAllSuggestionsBindingImpl extends FragmentSearchAllSuggestionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list's ID goes to slot 1, which the constructor casts to RecyclerView. The slot
        // number and that cast must agree.
        sViewsWithIds.put(R.id.search_all_suggestions_list, 1);
    }

    /**
     * Root LinearLayout taken from slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /** 0x1: viewModel, 0x2: a full refresh. */
    private long mDirtyFlags = -1L;

    public FragmentSearchAllSuggestionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2: slot 0 holds the root and slot 1 holds the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentSearchAllSuggestionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[1]);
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
            // Sets only the refresh bit, 0x2. For example, invalidateAll followed by setViewModel
            // leaves 0x3 until the next executeBindings.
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
        // Routes the generic variable ID to the typed setter. A value that is not a
        // SearchAllSuggestionsViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((SearchAllSuggestionsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SearchAllSuggestionsViewModel viewModel) {
        // The model is stored before it is flagged, so a rebind that follows sees the new value.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that viewModel changed, then asks for a rebind. Because
        // no view reads the model, that rebind only clears the flags.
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
        // Resets every bit, including 0x1 and 0x2, so hasPendingBindings turns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
