/*
 * Typed data-binding holder for bixby_summary_list_item, which exposes sixteen text views, two
 * buttons and a bindable BixbySummary variable. The static bind and inflate overloads resolve the
 * binding registered for this layout through ViewDataBinding and cast it to this type, using
 * DataBindingUtil's default component when none is given. setSummary is abstract, so filling the
 * views from a summary is left to the concrete binding. getSummary returns whatever that binding
 * last stored.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.data.debug.BixbySummary;

public abstract class BixbySummaryListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bixbyClientVersion;

  @NonNull
  public final TextView bixbyWakeupVersion;

  @NonNull
  public final Button buttonCopy;

  @NonNull
  public final Button buttonSlack;

  @NonNull
  public final TextView conversationId;

  @NonNull
  public final TextView deviceModel;

  @NonNull
  public final TextView lastError;

  @NonNull
  public final TextView mdwDeviceList;

  @NonNull
  public final TextView requestIdsAllPageStack;

  @NonNull
  public final TextView revision;

  @NonNull
  public final TextView serviceId;

  @NonNull
  public final TextView storeCountry;

  @NonNull
  public final TextView summaryListItemCanTypeId;

  @NonNull
  public final TextView summaryListItemCesHostname;

  @NonNull
  public final TextView timeZone;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView utterances;

  @NonNull
  public final TextView viewportId;

  @Bindable
  protected BixbySummary mSummary;

  /**
   * Views are assigned by position, so the caller must pass them in exactly this order. Swapping
   * two TextView arguments would compile but put the views on the wrong fields.
   */
  public BixbySummaryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bixbyClientVersion, TextView bixbyWakeupVersion, Button buttonCopy,
      Button buttonSlack, TextView conversationId, TextView deviceModel, TextView lastError,
      TextView mdwDeviceList, TextView requestIdsAllPageStack, TextView revision,
      TextView serviceId, TextView storeCountry, TextView summaryListItemCanTypeId,
      TextView summaryListItemCesHostname, TextView timeZone, TextView userId, TextView utterances,
      TextView viewportId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bixbyClientVersion = bixbyClientVersion;
    this.bixbyWakeupVersion = bixbyWakeupVersion;
    this.buttonCopy = buttonCopy;
    this.buttonSlack = buttonSlack;
    this.conversationId = conversationId;
    this.deviceModel = deviceModel;
    this.lastError = lastError;
    this.mdwDeviceList = mdwDeviceList;
    this.requestIdsAllPageStack = requestIdsAllPageStack;
    this.revision = revision;
    this.serviceId = serviceId;
    this.storeCountry = storeCountry;
    this.summaryListItemCanTypeId = summaryListItemCanTypeId;
    this.summaryListItemCesHostname = summaryListItemCesHostname;
    this.timeZone = timeZone;
    this.userId = userId;
    this.utterances = utterances;
    this.viewportId = viewportId;
  }

  /**
   * Implementations must store the value in mSummary for getSummary to return it, and null is
   * allowed.
   */
  public abstract void setSummary(@Nullable BixbySummary summary);

  @Nullable
  public BixbySummary getSummary() {
    return mSummary;
  }

  /**
   * Uses DataBindingUtil's default binding component.
   */
  public static BixbySummaryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BixbySummaryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding for this layout is not this type.
    return (BixbySummaryListItemBinding)bind(component, view, R.layout.bixby_summary_list_item);
  }

  @NonNull
  public static BixbySummaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, root must be non-null for the inflated view to be added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BixbySummaryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BixbySummaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument form below, always with the
    // bixby_summary_list_item layout id.
    return (BixbySummaryListItemBinding)inflateInternal(inflater, R.layout.bixby_summary_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BixbySummaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so the caller places the root view,
    // for example as a list row.
    return (BixbySummaryListItemBinding)inflateInternal(inflater, R.layout.bixby_summary_list_item, null, false, component);
  }
}
