/*
 * Concrete binding for activity_find_learn_more that locates its views by id and keeps a
 * dirty-flag word for scheduling rebinds. A static table maps each view id to a slot in the array
 * built by mapBindings, with the root in slot 0. The constructor hands the slots to the base class
 * in its field order, clears the root's tag and invalidates. executeBindings later just clears the
 * flags.
 */
package com.samsung.android.companionservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionservice.R;

public class ActivityFindLearnMoreBindingImpl extends ActivityFindLearnMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Slots: toolbar is 1, explain_layout is 2 and first_title is 3. The constructor must read
        // the array at these same indices.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.explain_layout, 2);
        sViewsWithIds.put(R.id.first_title, 3);
    }

    public ActivityFindLearnMoreBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Size 4 is one slot for the root plus one for each of the three ids in sViewsWithIds.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityFindLearnMoreBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Slots are reordered to match the base constructor: slot 2 becomes explainLayout, 3
        // becomes firstTitle and 1 becomes toolbar.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[2],
                (AppCompatTextView) bindings[3]
                , (Toolbar) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on root.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any variableId and keeps no reference to variable.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Once the flags are zero, hasPendingBindings returns false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
}
