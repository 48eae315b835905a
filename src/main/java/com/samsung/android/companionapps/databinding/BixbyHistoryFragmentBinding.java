/*
 * Declares the typed binding for the history screen layout. It exposes the conversation history
 * list, the bindings of the included no-network and progress layouts, and a bindable view model
 * that a concrete subclass applies to the views. The inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout's ID and either the default or a supplied
 * binding component. The bind overloads wrap a view that was already inflated from this layout.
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

import com.samsung.android.bixby.companionui.widget.conversationhistory.ConversationHistoryRecyclerView;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.history.viewmodel.BixbyHistoryViewModel;

public abstract class BixbyHistoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConversationHistoryRecyclerView bixbyHistoryRecyclerView;

  /**
   * This is the binding of an included layout rather than a plain view, so its own child views are
   * reached through it.
   */
  @NonNull
  public final BixbyNoNetworkConnectionBinding noNetwork;

  /**
   * Binding of the included progress layout; like noNetwork, it is a nested binding object.
   */
  @NonNull
  public final BixbyProgressViewBinding progressView;

  /**
   * Holds the last model passed to the subclass's setVm; getVm returns null before one is set.
   */
  @Bindable
  protected BixbyHistoryViewModel mVm;

  public BixbyHistoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConversationHistoryRecyclerView bixbyHistoryRecyclerView,
      BixbyNoNetworkConnectionBinding noNetwork, BixbyProgressViewBinding progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bixbyHistoryRecyclerView = bixbyHistoryRecyclerView;
    this.noNetwork = noNetwork;
    this.progressView = progressView;
  }

  /**
   * Accepts null, as the annotation allows; the concrete binding decides how the model reaches the
   * views.
   */
  public abstract void setVm(@Nullable BixbyHistoryViewModel vm);

  @Nullable
  public BixbyHistoryViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static BixbyHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated root is added to root. The default component
    // supplies any instance binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BixbyHistoryFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bixby_history_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BixbyHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and has no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BixbyHistoryFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bixby_history_fragment, null, false, component);
  }

  public static BixbyHistoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BixbyHistoryFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the history layout.
    return (BixbyHistoryFragmentBinding)bind(component, view, R.layout.bixby_history_fragment);
  }
}
