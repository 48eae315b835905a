/*
 * Holds the root of watchface_set_as_divider as both rootView and container, because the layout's
 * root FrameLayout is the container itself. inflate builds the view tree and hands it to bind,
 * which casts the root and creates the object. No data binding state or rebind cycle is involved.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#watchface_set_as_divider}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class WatchfaceSetAsDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private WatchfaceSetAsDividerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchfaceSetAsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchfaceSetAsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still lets the inflater apply the parent's layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.watchface_set_as_divider, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchfaceSetAsDividerBinding bind(@NonNull View rootView) {
    // Without this check, a null view would pass the cast and produce a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a FrameLayout.
    FrameLayout container = (FrameLayout) rootView;
    return new WatchfaceSetAsDividerBinding((FrameLayout) rootView, container);
  }
}
