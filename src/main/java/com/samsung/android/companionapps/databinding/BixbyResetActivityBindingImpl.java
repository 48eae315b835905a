/*
 * Implements the reset screen binding. The constructor finds the views once; after that, changes
 * are recorded as bits in mDirtyFlags and applied in executeBindings. The view model's isLoading
 * LiveData is observed as local field 0 and the included progress binding as local field 1. A
 * rebind is scheduled when either of these changes, when the view model is replaced, or when
 * everything is invalidated. Each pass enables the bottom button only while loading is false,
 * passes the loading value to the progress root's visibility, and then runs the included binding's
 * own pass; the lifecycle owner and full invalidation are also forwarded to the include.
 */
package com.samsung.android.companionapps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar;
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2;
import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyResetViewModel;
import com.samsung.android.companionapps.bixby.ui.widget.BottomButton;

public class BixbyResetActivityBindingImpl extends BixbyResetActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots are mapped in total; this entry says the view in slot 1 holds one include, whose
    // binding goes into slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, new String[] {"bixby_progress_view"}, new int[] {3}, new int[] {R.layout.bixby_progress_view});
    // Views that have ids but no binding tags are mapped here to slots 4, 5 and 6; slots 0 to 2
    // are found through their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bixby_settings_extended_app_bar, 4);
    sViewsWithIds.put(R.id.bixby_reset_description_layout, 5);
    sViewsWithIds.put(R.id.bixby_reset_description, 6);
  }

  /**
   * Bits: 0x1 isLoading changed, 0x2 included binding changed, 0x4 view model replaced, 0x8 full
   * invalidation; the constructor's invalidateAll replaces the initial -1.
   */
  private long mDirtyFlags = -1L;
  public BixbyResetActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private BixbyResetActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields: slot 0 for the isLoading LiveData and slot 1 for the included binding,
    // matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (RelativeLayout) bindings[0]
        , (BottomButton) bindings[2]
        , (TextView) bindings[6]
        , (FrameLayout) bindings[5]
        , (BixbyProgressViewBinding) bindings[3]
        , (ExtendedAppBar) bindings[4]
        , (CoordinatorLayout) bindings[1]
        );
    // mapBindings found these views through their tags; the tags are cleared once the views are
    // stored.
    this.bixbyCapsulePrivacyRoot.setTag(null);
    this.bixbyResetBixbyBtn.setTag(null);
    // Marks this binding as the include's container, so the include's rebind requests go through
    // this binding.
    setContainedBinding(this.bixbyResetProgress);
    this.col.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, because a full invalidation covers every narrower bit.
      mDirtyFlags = 0x8L;
    }
    bixbyResetProgress.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The included binding's pending work counts as well, since executeBindings runs it.
    if (bixbyResetProgress.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((BixbyResetViewModel) variable);
    }
    else {
      // Unknown ids return false, so callers can offer a variable to layouts that don't declare
      // it.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable BixbyResetViewModel Vm) {
    // The old view model's LiveData stays registered until executeBindings, where
    // updateLiveDataRegistration on slot 0 swaps it for the new one.
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // LiveData in the include is observed only with a lifecycle owner, so the owner is passed down
    // as well.
    this.bixbyResetProgress.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmIsLoading((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeBixbyResetProgress((BixbyProgressViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmIsLoading(LiveData<Boolean> VmIsLoading, int fieldId) {
    // Only whole-object notifications mark the field dirty; any other field id is ignored and
    // returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBixbyResetProgress(BixbyProgressViewBinding BixbyResetProgress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared under the lock, so changes arriving during binding set fresh
      // bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BixbyResetViewModel vm = mVm;
    LiveData<Boolean> vmIsLoading = null;
    Boolean vmIsLoadingGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValueInverse = false;

    // Mask 0xd is 0x1, 0x4 and 0x8, so a change only inside the include (0x2) skips reading
    // isLoading; after setVm the flags are 0x4, and 0x4 & 0xd is nonzero.
    if ((dirtyFlags & 0xdL) != 0) {
      if (vm != null) {
        // read vm.isLoading
        vmIsLoading = vm.isLoading();
      }
      // With a null view model this registers null, which drops the observer on any previous
      // LiveData.
      updateLiveDataRegistration(0, vmIsLoading);

      if (vmIsLoading != null) {
        // read vm.isLoading.getValue()
        vmIsLoadingGetValue = vmIsLoading.getValue();
      }
      // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.getValue())
      androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue = ViewDataBinding.safeUnbox(vmIsLoadingGetValue);
      // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.getValue())
      androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValueInverse = !androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue;
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.bixbyResetBixbyBtn.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValueInverse);
      // Receives the boxed value, which may be null.
      ViewBindings2.setVisible(this.bixbyResetProgress.getRoot(), vmIsLoadingGetValue);
    }
    // Runs after this binding's own views, so the include's pending bindings are applied in the
    // same pass.
    executeBindingsOn(bixbyResetProgress);
  }
}
