/*
 * Binds the header row: the CapsuleCategory's name goes to one TextView, and its utterance, passed
 * through CommonUtil2.quote, goes to another. setItem sets a dirty bit and schedules a rebind.
 * executeBindings copies the bits under lock and writes both texts when the item or a full
 * invalidate is pending. There is no included layout, so nothing is forwarded to child bindings.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.bixby.companion.preferredcapsule.CapsuleCategory;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.IdResources;
import com.samsung.android.bixby.companionui.util.CommonUtil2;

public class CompanionuiPreferredCapsuleListHeaderItemBindingImpl extends CompanionuiPreferredCapsuleListHeaderItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the expand widget is located by id, in slot 3. Slots 0 to 2 hold the root and the two
    // TextViews.
    sViewsWithIds.put(IdResources.expand_widget, 3);
  }

  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public CompanionuiPreferredCapsuleListHeaderItemBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CompanionuiPreferredCapsuleListHeaderItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The base class keeps slot 3 as expandWidget and slot 0, the root, as headerView.
    super(bindingComponent, root, 0
        , (com.samsung.android.bixby.companionui.widget.marketplace.ExpandWidget) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.headerView.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 forces the item group, tested with the mask 0x3, to run on the next pass.
      mDirtyFlags = 0x2L;
    }
    // There is no child binding to invalidate, unlike in the footer and capsule row bindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Only this binding's own flags count, since it contains no nested binding.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any id other than BR.item returns false, and a non-CapsuleCategory value fails the cast.
    if (BR.item == variableId) {
      setItem((CapsuleCategory) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable CapsuleCategory item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch has only a default case, so no local field change is handled.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CapsuleCategory item = mItem;
    String ItemUtterance = null;
    String ItemCategoryName = null;
    String CommonUtilquoteItemUtterance = null;

    // A null item leaves both strings null, but the null utterance is still passed to
    // CommonUtil2.quote and its result is written as returned. For example, setItem(null) sets
    // mboundView1's text from null and mboundView2's from quote(null).
    if ((dirtyFlags & 0x3L) != 0) {



      if (item != null) {
        // read Item.categoryName
        ItemCategoryName = item.getCategoryName();
        // read Item.utterance
        ItemUtterance = item.getUtterance();
      }
      // read CommonUtil2.quote(Item.utterance)
      CommonUtilquoteItemUtterance = CommonUtil2.quote(ItemUtterance);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // TextViewBindingAdapter.setText skips the write when the new text equals the current one.
      TextViewBindingAdapter.setText(this.mboundView1, ItemCategoryName);
      TextViewBindingAdapter.setText(this.mboundView2, CommonUtilquoteItemUtterance);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
