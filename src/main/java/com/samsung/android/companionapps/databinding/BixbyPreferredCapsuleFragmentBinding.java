/*
 * Gives the preferred-capsule screen a recycler view, a nested binding for a progress view and a
 * bindable view-model slot, on top of the data binding base class. The inflate overloads end in
 * inflateInternal with bixby_preferred_capsule_fragment, and those without a component use the
 * default one. bind wraps a view already inflated from that layout. setVm is left to a subclass to
 * store and bind the view model, and getVm reads back the field that subclass fills. Callers set
 * the view model after inflating so the layout expressions can read it.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.widget.base.RecyclerView;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyPreferredCapsuleViewModel;

public abstract class BixbyPreferredCapsuleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bixbyPreferredCapsuleRecyclerview;

  /**
   * Binding of an included layout, so its views are reached through this object and not directly
   * by id.
   */
  @NonNull
  public final BixbyProgressViewBinding progressView;

  /**
   * Marked bindable so the data binding runtime can notify on changes to the vm property. Stays
   * null until setVm stores a model.
   */
  @Bindable
  protected BixbyPreferredCapsuleViewModel mVm;

  public BixbyPreferredCapsuleFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView bixbyPreferredCapsuleRecyclerview,
      BixbyProgressViewBinding progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bixbyPreferredCapsuleRecyclerview = bixbyPreferredCapsuleRecyclerview;
    this.progressView = progressView;
  }

  /**
   * Subclasses must store the model in mVm and schedule a rebind, or layout expressions will not
   * see it.
   */
  public abstract void setVm(@Nullable BixbyPreferredCapsuleViewModel vm);

  @Nullable
  public BixbyPreferredCapsuleViewModel getVm() {
    // Returns whatever setVm last stored, or null if it has not been called.
    return mVm;
  }

  @NonNull
  public static BixbyPreferredCapsuleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyPreferredCapsuleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BixbyPreferredCapsuleFragmentBinding>inflateInternal(inflater, R.layout.bixby_preferred_capsule_fragment, null, false, component);
  }

  @NonNull
  public static BixbyPreferredCapsuleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards parent and attach flag unchanged and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyPreferredCapsuleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BixbyPreferredCapsuleFragmentBinding>inflateInternal(inflater, R.layout.bixby_preferred_capsule_fragment, root, attachToRoot, component);
  }

  public static BixbyPreferredCapsuleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BixbyPreferredCapsuleFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding class the mapper registers for
    // bixby_preferred_capsule_fragment.
    return (BixbyPreferredCapsuleFragmentBinding)bind(component, view, R.layout.bixby_preferred_capsule_fragment);
  }
}
