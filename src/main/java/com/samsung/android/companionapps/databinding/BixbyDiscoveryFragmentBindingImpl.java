/*
 * Pushes two LiveData values of the discovery view-model into the views: the item list into the
 * recycler view and the loading flag into the swipe frame. A four-bit dirty word, read and cleared
 * under a lock on this, records what changed. setVm, LiveData callbacks through onFieldChange and
 * invalidateAll each set their own bit. executeBindings snapshots and clears the word, then
 * refreshes each view only when a bit it depends on is set.
 */
package com.samsung.android.companionapps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem;
import com.samsung.android.bixby.companionui.widget.base.RecyclerView;
import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.discovery.viewmodel.BixbyDiscoveryViewModel;

import java.util.List;

/**
 * Binds the discovery layout: the swipe-to-refresh root shows vm.loading as its refreshing
 * state, and the recycler view inside it shows vm.item.
 */
public class BixbyDiscoveryFragmentBindingImpl extends BixbyDiscoveryFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * There is no id table: mapBindings places both views from their binding tags, the root at 0 and
   * the list at 1, and the constructor then clears those tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public BixbyDiscoveryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private BixbyDiscoveryFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    // Two observed fields: 0 vm.item, 1 vm.loading.
    super(bindingComponent, root, 2, (SwipeRefreshLayout) bindings[0], (RecyclerView) bindings[1]);
    this.discoverySwipeDown.setTag(null);
    this.discoveryRecyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 lies in both masks, 0xd and 0xe, so the first pass updates both views.
      mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((BixbyDiscoveryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable BixbyDiscoveryViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x4 also lies in both masks, so a new model refreshes both the list and the indicator.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-value changes of the two LiveData fields mark them dirty.
    if (fieldId != BR._all) {
      return false;
    }
    switch (localFieldId) {
      case 0:
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      case 1:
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once after the lock is released, so both branches use the same model even if setVm runs
    // meanwhile.
    BixbyDiscoveryViewModel vm = mVm;
    // 0xd: item, vm or invalidate all.
    if ((dirtyFlags & 0xdL) != 0) {
      // Worked case: a loading change alone leaves 0x2. Since 0x2 & 0xd is 0, the list is skipped;
      // since 0x2 & 0xe is 2, the indicator updates.
      LiveData<List<? extends AppendableTextItem>> vmItem = null;
      List<? extends AppendableTextItem> vmItemGetValue = null;
      if (vm != null) {
        vmItem = vm.getItem();
      }
      // Moves the field-0 observer to the LiveData of the current vm, or drops it when that is
      // null; callbacks arrive only once a lifecycle owner is set.
      updateLiveDataRegistration(0, vmItem);
      if (vmItem != null) {
        vmItemGetValue = vmItem.getValue();
      }
      // A null vm, LiveData or value reaches setItems as null.
      this.discoveryRecyclerView.setItems(vmItemGetValue);
    }
    // 0xe: loading, vm or invalidate all. A null or false value stops the refresh indicator.
    if ((dirtyFlags & 0xeL) != 0) {
      LiveData<Boolean> vmLoading = null;
      if (vm != null) {
        vmLoading = vm.getLoading();
      }
      updateLiveDataRegistration(1, vmLoading);
      this.discoverySwipeDown.setRefreshing(vmLoading != null && Boolean.TRUE.equals(vmLoading.getValue()));
    }
  }
  /* flag mapping
      flag 0 (0x1L): vm.item
      flag 1 (0x2L): vm.loading
      flag 2 (0x4L): vm
      flag 3 (0x8L): invalidate all
    flag mapping end*/
}
