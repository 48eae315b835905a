/*
 * Binds the feedback screen's views only. The static id table puts the app bar in slot 1 and the
 * fragment container in slot 2, and slot 0 is the coordinator root. There are no variables to
 * bind, so executeBindings just clears the single full-refresh bit.
 */
package com.samsung.android.companionapps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar;
import com.samsung.android.companionapps.R;

public class BixbyFeedbackActivityBindingImpl extends BixbyFeedbackActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Maps view ids to slots in the bindings array. The slot numbers must match the casts in the
    // private constructor.
    sViewsWithIds.put(R.id.bixby_settings_extended_app_bar, 1);
    sViewsWithIds.put(R.id.fragment_container, 2);
  }

  private long mDirtyFlags = -1L;
  public BixbyFeedbackActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BixbyFeedbackActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    // Slot 0 is cast to CoordinatorLayout, slot 1 to the app bar and slot 2 to the fragment
    // container, in that order.
    super(bindingComponent, root, 0
        , (ExtendedAppBar) bindings[1]
        , (CoordinatorLayout) bindings[0]
        , (FragmentContainerView) bindings[2]
        );
    this.col.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit so hasPendingBindings reports true until the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag this binding uses.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all a rebind does here, so hasPendingBindings reports false
      // afterwards.
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
