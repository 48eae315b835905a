/*
 * Connects the on-device options layout to its binding without binding any variables. The
 * constructor lets mapBindings fill a four-slot array. Slot 0 is the root coordinator layout, and
 * slots 1 to 3 come from the id table. The constructor then casts each slot into the parent's
 * fields, tags the root and marks everything dirty. With no variables or observed fields, a rebind
 * only clears mDirtyFlags.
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
import com.samsung.android.companionapps.bixby.ui.widget.BixbyWakeUpSwitchBar;

public class BixbyOnDeviceActivityBindingImpl extends BixbyOnDeviceActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. The root is not listed because
    // mapBindings puts it in slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bixby_settings_extended_app_bar, 1);
    sViewsWithIds.put(R.id.bixby_on_device_options_switch_bar, 2);
    sViewsWithIds.put(R.id.fragment_container, 3);
  }

  public BixbyOnDeviceActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A size of 4 covers the root plus the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BixbyOnDeviceActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot indices follow sViewsWithIds: app bar 1, switch bar 2, fragment container 3, root 0.
    // The local field count is 0 because nothing is observed.
    super(bindingComponent, root, 0, (BixbyWakeUpSwitchBar) bindings[2], (ExtendedAppBar) bindings[1], (CoordinatorLayout) bindings[0], (FragmentContainerView) bindings[3]);
    // Clears the layout tag on the root so it is not processed again as an unbound view.
    this.col.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because the layout binds no variables. It replaces the all-ones
        // starting value.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no change to a watched object schedules a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all a rebind does, so hasPendingBindings reports false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
