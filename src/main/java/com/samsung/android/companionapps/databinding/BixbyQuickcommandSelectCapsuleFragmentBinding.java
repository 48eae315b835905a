/*
 * Declares the abstract binding for a layout that holds a filter bar, a cell-grid recycler view
 * and a frame container, and exposes each of them as a final field. It also holds two bindable
 * variables, a Runnable loading action and a view model. Both setters are abstract, so the
 * concrete subclass decides which dirty bits and rebinds a change triggers, while the getters just
 * return the protected fields. All the static inflate and bind factories point at the same layout
 * resource. The overloads without a component pass DataBindingUtil's default component on to the
 * deprecated overloads, which call into ViewDataBinding.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.widget.FilterBarLayout;
import com.samsung.android.bixby.companionui.widget.base.CellGridRecyclerView;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCapsuleViewModel;

abstract public class BixbyQuickcommandSelectCapsuleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FilterBarLayout filterBar;

  @NonNull
  public final CellGridRecyclerView quickCommandCapsuleRecyclerView;

  @NonNull
  public final FrameLayout responsiveContainer;

  /**
   * Only the subclass's setter writes this; getLoadingAction returns whatever was last set,
   * including null.
   */
  @Bindable
  protected Runnable mLoadingAction;

  @Bindable
  protected QuickCommandCapsuleViewModel mViewModel;

  /**
   * The local field count is handed to ViewDataBinding, which sizes its table of observed fields
   * from it; the three views arrive already located by the subclass.
   */
  public BixbyQuickcommandSelectCapsuleFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FilterBarLayout filterBar,
      CellGridRecyclerView quickCommandCapsuleRecyclerView, FrameLayout responsiveContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterBar = filterBar;
    this.quickCommandCapsuleRecyclerView = quickCommandCapsuleRecyclerView;
    this.responsiveContainer = responsiveContainer;
  }

  public abstract void setLoadingAction(@Nullable Runnable loadingAction);

  @Nullable
  public Runnable getLoadingAction() {
    return mLoadingAction;
  }

  public abstract void setViewModel(@Nullable QuickCommandCapsuleViewModel viewModel);

  @Nullable
  public QuickCommandCapsuleViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToParent true the inflated root is added to parent; with false, parent only
   * supplies layout parameters.
   */
  @NonNull
  public static BixbyQuickcommandSelectCapsuleFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BixbyQuickcommandSelectCapsuleFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Unlike inflate, bind wraps a view that already exists, so that view must come from this same
   * layout.
   */
  public static BixbyQuickcommandSelectCapsuleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BixbyQuickcommandSelectCapsuleFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<BixbyQuickcommandSelectCapsuleFragmentBinding>inflateInternal(inflater, R.layout.bixby_quickcommand_select_capsule_fragment, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static BixbyQuickcommandSelectCapsuleFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the root is neither attached nor given layout parameters from
    // a parent.
    return ViewDataBinding.<BixbyQuickcommandSelectCapsuleFragmentBinding>inflateInternal(inflater, R.layout.bixby_quickcommand_select_capsule_fragment, null, false, component);
  }

  @Deprecated
  public static BixbyQuickcommandSelectCapsuleFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BixbyQuickcommandSelectCapsuleFragmentBinding)bind(component, view, R.layout.bixby_quickcommand_select_capsule_fragment);
  }
}
