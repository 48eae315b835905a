/*
 * Declares the typed views and the bindable view model of the quick-command list fragment layout,
 * plus static inflate and bind entry points. The views cover a no-network state, a progress area,
 * a delete button with its label, and the list. setViewModel is left to the concrete subclass.
 * getViewModel returns whatever mViewModel holds, so it stays null until something assigns it.
 * Overloads without a component argument use the default data binding component and delegate to
 * the deprecated forms.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.widget.AppBarNestedScrollingLayout;
import com.samsung.android.bixby.companionui.widget.NoNetworkView;
import com.samsung.android.bixby.companionui.widget.quickcommand.QuickCommandRecyclerView;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandMyCommandViewModel;

public abstract class BixbyQuickcommandListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final NoNetworkView noNetworkLayout;

  @NonNull
  public final AppBarNestedScrollingLayout noNetworkLayoutContainer;

  @NonNull
  public final AppBarNestedScrollingLayout progressBarContainer;

  @NonNull
  public final LinearLayout quickcommandListBottomLayoutDeleteButton;

  @NonNull
  public final TextView quickcommandListBottomLayoutDeleteButtonText;

  @NonNull
  public final QuickCommandRecyclerView quickcommandListFragmentContainer;

  @NonNull
  public final RelativeLayout quickcommandListFragmentRootView;

  @Bindable
  protected QuickCommandMyCommandViewModel mViewModel;

  /**
   * Receives views already mapped from the inflated layout, in the order the subclass casts them.
   */
  public BixbyQuickcommandListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NoNetworkView noNetworkLayout,
      AppBarNestedScrollingLayout noNetworkLayoutContainer,
      AppBarNestedScrollingLayout progressBarContainer,
      LinearLayout quickcommandListBottomLayoutDeleteButton,
      TextView quickcommandListBottomLayoutDeleteButtonText,
      QuickCommandRecyclerView quickcommandListFragmentContainer,
      RelativeLayout quickcommandListFragmentRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noNetworkLayout = noNetworkLayout;
    this.noNetworkLayoutContainer = noNetworkLayoutContainer;
    this.progressBarContainer = progressBarContainer;
    this.quickcommandListBottomLayoutDeleteButton = quickcommandListBottomLayoutDeleteButton;
    this.quickcommandListBottomLayoutDeleteButtonText = quickcommandListBottomLayoutDeleteButtonText;
    this.quickcommandListFragmentContainer = quickcommandListFragmentContainer;
    this.quickcommandListFragmentRootView = quickcommandListFragmentRootView;
  }

  /**
   * Implemented by the subclass. In the edit screen binding above, the setter stores the model,
   * marks a dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable QuickCommandMyCommandViewModel viewModel);

  @Nullable
  public QuickCommandMyCommandViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BixbyQuickcommandListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyQuickcommandListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root is neither attached nor given container layout params.
    return ViewDataBinding.<BixbyQuickcommandListFragmentBinding>inflateInternal(inflater, R.layout.bixby_quickcommand_list_fragment, null, false, component);
  }

  @NonNull
  public static BixbyQuickcommandListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyQuickcommandListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id passed here selects which concrete binding the base class creates.
    return ViewDataBinding.<BixbyQuickcommandListFragmentBinding>inflateInternal(inflater, R.layout.bixby_quickcommand_list_fragment, root, attachToRoot, component);
  }

  public static BixbyQuickcommandListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BixbyQuickcommandListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding from the layout id, and the cast narrows the result to
    // this type.
    return (BixbyQuickcommandListFragmentBinding)bind(component, view, R.layout.bixby_quickcommand_list_fragment);
  }
}
