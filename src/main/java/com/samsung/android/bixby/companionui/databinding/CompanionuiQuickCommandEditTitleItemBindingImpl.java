/*
 * Binds a LayoutItem whose data is a QuickCommandEditTitle onto a root LinearLayout and two
 * TextViews. setItem and invalidateAll record a change in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those flags under the object lock. For either change it
 * then derives the top padding, the device line's text and visibility, and the title from the
 * item. The flags are the only state shared between the setters and executeBindings, and every
 * access to them is synchronized.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.CompanionUiStringIds;
import com.samsung.android.bixby.companionui.DimenResources;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandEditTitle;

public class CompanionuiQuickCommandEditTitleItemBindingImpl extends CompanionuiQuickCommandEditTitleItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll replaces the value with 2.
   */
  private long mDirtyFlags = -1L;

  public CompanionuiQuickCommandEditTitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CompanionuiQuickCommandEditTitleItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    // Attaches this binding to its root view, then invalidateAll schedules the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns bit 0x2 rather than OR-ing it. Each 0x3 test in executeBindings treats it the
        // same as bit 0x1 from setItem.
        mDirtyFlags = 2L;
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
    if (BR.item == variableId) {
      setItem((LayoutItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable LayoutItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset happen together. A setItem arriving after this point sets its bit again
    // and causes another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LayoutItem item = mItem;
    QuickCommandEditTitle itemData = null;
    String deviceName = null;
    float titleViewTopPadding = 0f;
    String quickCommmandOnString = null;
    String quickCommandOnDeviceString = null;
    int itemDataTitleResId = 0;
    boolean dataEmpty = false;
    int deviceNameViewVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      if (item != null) {
        // item.data must be a QuickCommandEditTitle or this cast throws. With a null item,
        // deviceName stays null and titleResId stays 0.
        itemData = (QuickCommandEditTitle) item.data;
      }

      if (itemData != null) {
        deviceName = itemData.deviceTypeName;
        itemDataTitleResId = itemData.titleResId;
      }

      // TextUtils.isEmpty is true for both null and a zero-length name, so a missing item also
      // counts as having no device name.
      dataEmpty = TextUtils.isEmpty(deviceName);
      if((dirtyFlags & 0x3L) != 0) {
        // 0x10 marks that the device name string has to be resolved
        if(dataEmpty) {
            dirtyFlags |= 0xa8L;
        }
        else {
            // Example: deviceTypeName "Tablet" adds 0x54, which contains 0x10. The device string
            // is formatted with "Tablet", the small top padding is used and the device line is
            // VISIBLE. An empty name adds 0xa8 instead, so nothing is formatted, the large padding
            // is used and the line is GONE.
            dirtyFlags |= 0x54L;
        }
      }

      titleViewTopPadding = mboundView0.getResources().getDimension(dataEmpty
          ? DimenResources.companionui_quick_command_edit_title_large_top_padding
          : DimenResources.companionui_quick_command_edit_title_small_top_padding);
      deviceNameViewVisibility = dataEmpty ? View.GONE : View.VISIBLE;
    }

    if ((dirtyFlags & 0x10L) != 0) {
      quickCommandOnDeviceString = mboundView1.getResources().getString(CompanionUiStringIds.companionui_qc_on_your_ps, deviceName);
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // Forces the device line's text to null when the name is empty, so the TextView is cleared
      // instead of keeping an older string.
      quickCommmandOnString = (dataEmpty) ? null : quickCommandOnDeviceString;
    }

    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdapter.setPaddingTop(this.mboundView0, titleViewTopPadding);
      TextViewBindingAdapter.setText(this.mboundView1, quickCommmandOnString);
      this.mboundView1.setVisibility(deviceNameViewVisibility);
      this.mboundView2.setText(itemDataTitleResId);
    }
  }
}
