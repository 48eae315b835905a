/*
 * Copies the end point's alias name into the layout's only text view. Setting the end point sets
 * dirty bit 0x1 and asks for a rebind. executeBindings then copies and clears the bits under the
 * lock. It writes the text only when that bit or the full-refresh bit 0x2 is set. A null end point
 * sets the text to null; it does not skip the write.
 */
package com.samsung.android.companionapps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.bixby.data.debug.BixbyEndPoint;

public class BixbyEndPointBindingImpl extends BixbyEndPointBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  /**
   * Starts with every bit set, so bindings count as pending until the constructor's invalidateAll
   * narrows them to the full-refresh bit.
   */
  private long mDirtyFlags = -1L;
  public BixbyEndPointBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two views are mapped: slot 0 is the root layout and slot 1 the text view. The layout has no
    // id-mapped views or included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private BixbyEndPointBindingImpl(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Makes the first executeBindings write the text even if setEndPoint is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 means refresh everything; it falls inside the 0x3 mask checked in executeBindings, so
      // the text is rewritten.
      mDirtyFlags = 0x2L;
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
    // Only the endPoint id is accepted; any other id returns false so the caller knows nothing was
    // applied. The cast throws if the value is not an end point.
    if (BR.endPoint == variableId) {
      setEndPoint((BixbyEndPoint) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEndPoint(@Nullable BixbyEndPoint EndPoint) {
    this.mEndPoint = EndPoint;
    synchronized(this) {
      // 0x1 marks the end point as changed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.endPoint);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are read and cleared in one locked step, so a setter running at the same time
      // re-marks its bit for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    BixbyEndPoint endPoint = mEndPoint;
    java.lang.String javaLangStringEndPointAliasName = null;
    // endPoint != null
    boolean endPointJavaLangObjectNull = false;

    endPointJavaLangObjectNull = (endPoint) != (null);
    // Example: after setEndPoint(x) the flags are 0x1, and 0x1 & 0x3 is non-zero, so x's alias
    // name is read. With a null end point the name stays null.
    if ((dirtyFlags & 0x3L) != 0 && endPointJavaLangObjectNull) {
      javaLangStringEndPointAliasName = endPoint.getAliasName();
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // This runs even when the end point is null, so the text view is then set to null.
      TextViewBindingAdapter.setText(this.mboundView1, javaLangStringEndPointAliasName);
    }
  }
  /* flag mapping
      flag 0 (0x1L): endPoint
      flag 1 (0x2L): null
    flag mapping end*/
}
