/*
 * View binding, not data binding, for a layout whose LinearLayout root holds a list, a
 * dismiss-or-back image button and a done button. inflate builds the view tree and hands its root
 * to bind. bind looks up each view by id in a fixed order and builds the binding only when all
 * three are found; otherwise it throws a NullPointerException naming the first missing id. There
 * is no dirty state or rebinding.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#fragment_watchface_customization}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentWatchfaceCustomizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView customizationList;

  @NonNull
  public final ImageButton dismissOrBackBtn;

  @NonNull
  public final Button done;

  private FragmentWatchfaceCustomizationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView customizationList, @NonNull ImageButton dismissOrBackBtn,
      @NonNull Button done) {
    this.rootView = rootView;
    this.customizationList = customizationList;
    this.dismissOrBackBtn = dismissOrBackBtn;
    this.done = done;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchfaceCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchfaceCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attaching is done below, so
    // root is always the inflated view, never parent.
    View root = inflater.inflate(R.layout.fragment_watchface_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchfaceCustomizationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break, id names the view that was not
    // found.
    missingId: {
      id = R.id.customization_list;
      RecyclerView customizationList = ViewBindings.findChildViewById(rootView, id);
      if (customizationList == null) {
        break missingId;
      }
      id = R.id.dismiss_or_back_btn;
      ImageButton dismissOrBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissOrBackBtn == null) {
        break missingId;
      }
      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentWatchfaceCustomizationBinding((LinearLayout) rootView, customizationList,
          dismissOrBackBtn, done);
    }
    // Example: if dismiss_or_back_btn is absent, id still holds R.id.dismiss_or_back_btn, and the
    // message ends with its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
