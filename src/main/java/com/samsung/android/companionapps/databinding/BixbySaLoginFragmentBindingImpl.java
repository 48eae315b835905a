/*
 * Implements the sign-in screen binding, whose only binding work is attaching a click listener to
 * the login button. The listener is created once in the constructor with source id 1 and calls
 * back into _internalCallbackOnClick, which reads the current fragment and calls its
 * requestSaLogin. Because the fragment is read at click time, replacing it needs no new listener,
 * and executeBindings attaches the listener only on a full invalidation. The view model is stored,
 * but nothing here reads it.
 */
package com.samsung.android.companionapps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.provision.view.SaLoginFragment;
import com.samsung.android.companionapps.bixby.ui.provision.viewmodel.ProvisionViewModel;
import com.samsung.android.companionapps.generated.callback.OnClickListener;

public class BixbySaLoginFragmentBindingImpl extends BixbySaLoginFragmentBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // This screen has no included layouts.
    sIncludes = null;
    // Slots 2 to 5 are views found by id; slot 0 is the root and slot 1 the login button, both
    // found by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.bixby_sa_login_greeting, 3);
    sViewsWithIds.put(R.id.bixby_sa_login_greeting_image, 4);
    sViewsWithIds.put(R.id.bixby_sa_login_subtitle, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // listeners
  @Nullable
  private final View.OnClickListener mCallback4;

  /**
   * Bits: 0x1 fragment replaced, 0x4 full invalidation; the constructor's invalidateAll replaces
   * the initial -1.
   */
  private long mDirtyFlags = -1L;
  public BixbySaLoginFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private BixbySaLoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are zero local fields, so nothing is observed and onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (Toolbar) bindings[2]
        );
    this.bixbySaLoginButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    if (BR.fragment == variableId) {
      setFragment((SaLoginFragment) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((ProvisionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable SaLoginFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ProvisionViewModel ViewModel) {
    // Only stores the value, with no dirty bit, property notification or rebind; executeBindings
    // reads neither variable.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the full-invalidation bit attaches the listener; after setFragment the flags are 0x1,
    // and 0x1 & 0x4 is zero, so the existing listener stays.
    if ((dirtyFlags & 0x4L) != 0) {
      this.bixbySaLoginButton.setOnClickListener(mCallback4);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;
    // fragment
    SaLoginFragment fragment = mFragment;

    fragmentJavaLangObjectNull = (fragment) != (null);
    // With no fragment set, the click does nothing.
    if (fragmentJavaLangObjectNull) {
      fragment.requestSaLogin();
    }
  }
}
