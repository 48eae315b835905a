/*
 * Declares the typed view fields of the quick-command list screen's layout and the static entry
 * points that inflate or bind it. Each overload without a component argument fills in the default
 * data binding component and delegates to its deprecated sibling. That sibling hands the layout
 * resource to the base class, which picks the concrete subclass. The no-network area is held as a
 * nested binding rather than a plain view.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.quickcommand.widget.QuickCommandCustomViewPager;
import com.samsung.android.companionapps.bixby.ui.quickcommand.widget.QuickCommandTabLayout;

public abstract class BixbyQuickcommandListActivityBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedAppBar appBar;

  /**
   * This is a binding for an included layout. The subclass registers it as contained, so its
   * invalidation and lifecycle owner follow this binding.
   */
  @NonNull
  public final BixbyNoNetworkConnectionBinding bixbyNoNetworkContainer;

  @NonNull
  public final CoordinatorLayout quickcommandContainer;

  @NonNull
  public final LinearLayout quickcommandListContainer;

  @NonNull
  public final QuickCommandTabLayout tabLayout;

  @NonNull
  public final QuickCommandCustomViewPager viewPager;

  /**
   * Receives views already mapped from the inflated layout. _localFieldCount is the number of
   * observable slots the subclass watches.
   */
  public BixbyQuickcommandListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExtendedAppBar appBar,
      BixbyNoNetworkConnectionBinding bixbyNoNetworkContainer,
      CoordinatorLayout quickcommandContainer, LinearLayout quickcommandListContainer,
      QuickCommandTabLayout tabLayout, QuickCommandCustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bixbyNoNetworkContainer = bixbyNoNetworkContainer;
    this.quickcommandContainer = quickcommandContainer;
    this.quickcommandListContainer = quickcommandListContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static BixbyQuickcommandListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyQuickcommandListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root gets no layout params from a container.
    return ViewDataBinding.<BixbyQuickcommandListActivityBinding>inflateInternal(inflater, R.layout.bixby_quickcommand_list_activity, null, false, component);
  }

  @NonNull
  public static BixbyQuickcommandListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyQuickcommandListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BixbyQuickcommandListActivityBinding>inflateInternal(inflater, R.layout.bixby_quickcommand_list_activity, root, attachToRoot, component);
  }

  public static BixbyQuickcommandListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BixbyQuickcommandListActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding from the layout id, and the cast narrows the result to
    // this type.
    return (BixbyQuickcommandListActivityBinding)bind(component, view, R.layout.bixby_quickcommand_list_activity);
  }
}
