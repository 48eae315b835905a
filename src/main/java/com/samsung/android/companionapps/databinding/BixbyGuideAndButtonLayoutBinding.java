/*
 * Declares the binding for a layout that pairs a guide text with one action button. It has three
 * bindable values (button text, guide text and click listener), each with a getter and an abstract
 * setter that a subclass implements. The button view is a public final field set once by the
 * constructor. The factories without a component argument pass the default binding component to
 * the deprecated overloads, which inflate or bind the layout.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.R;

public abstract class BixbyGuideAndButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public static BixbyGuideAndButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Calls the four-argument overload with the default component and passes attachToRoot through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BixbyGuideAndButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static BixbyGuideAndButtonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyGuideAndButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so each overload yields a binding for the guide-and-button
    // layout.
    return ViewDataBinding.<BixbyGuideAndButtonLayoutBinding>inflateInternal(inflater, R.layout.bixby_guide_and_button_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BixbyGuideAndButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BixbyGuideAndButtonLayoutBinding>inflateInternal(inflater, R.layout.bixby_guide_and_button_layout, null, false, component);
  }

  @Deprecated
  public static BixbyGuideAndButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is of this type.
    return (BixbyGuideAndButtonLayoutBinding)bind(component, view, R.layout.bixby_guide_and_button_layout);
  }

  /**
   * The layout's only button. The subclass sets its text, click listener and visibility from the
   * bound values.
   */
  @NonNull
  public final Button noNetworkConnectionRefresh;

  /**
   * The three fields below hold the values last passed to their setters, and the subclass reads
   * them when it refreshes the views.
   */
  @Bindable
  protected String mButtonText;

  @Bindable
  protected String mGuideText;

  @Bindable
  protected View.OnClickListener mButtonClickListener;

  /**
   * The button is passed in by the subclass after it has mapped the layout's views, and it is
   * never reassigned.
   */
  public BixbyGuideAndButtonLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button noNetworkConnectionRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noNetworkConnectionRefresh = noNetworkConnectionRefresh;
  }

  @Nullable
  public String getButtonText() {
    return mButtonText;
  }

  /**
   * Implementations store the value and schedule a rebind; the getters return the stored value
   * straight away, before any rebind.
   */
  public abstract void setButtonText(@Nullable String buttonText);

  @Nullable
  public String getGuideText() {
    return mGuideText;
  }

  public abstract void setGuideText(@Nullable String guideText);

  @Nullable
  public View.OnClickListener getButtonClickListener() {
    return mButtonClickListener;
  }

  public abstract void setButtonClickListener(@Nullable View.OnClickListener buttonClickListener);
}
