/*
 * Typed data-binding holder for bixby_summary_fragment that exposes its ExpandableListView and a
 * bindable BixbySummaryViewModel variable. The static bind and inflate overloads resolve the
 * binding for this layout through ViewDataBinding and cast it to this type, using
 * DataBindingUtil's default component when none is given. setVm is abstract:
 * BixbySummaryFragmentBindingImpl stores the model, marks it dirty and requests a rebind, and
 * getVm returns whatever was stored last.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbySummaryViewModel;

public abstract class BixbySummaryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView summaryExpandableList;

  @Bindable
  protected BixbySummaryViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks;
   * BixbySummaryFragmentBindingImpl passes 1 for the summaryData LiveData.
   */
  public BixbySummaryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView summaryExpandableList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryExpandableList = summaryExpandableList;
  }

  public abstract void setVm(@Nullable BixbySummaryViewModel vm);

  @Nullable
  public BixbySummaryViewModel getVm() {
    return mVm;
  }

  public static BixbySummaryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BixbySummaryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view was not inflated from this layout's binding.
    return (BixbySummaryFragmentBinding)bind(component, view, R.layout.bixby_summary_fragment);
  }

  @NonNull
  public static BixbySummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BixbySummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BixbySummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BixbySummaryFragmentBinding)inflateInternal(inflater, R.layout.bixby_summary_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BixbySummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached; the caller adds the root view.
    return (BixbySummaryFragmentBinding)inflateInternal(inflater, R.layout.bixby_summary_fragment, null, false, component);
  }
}
