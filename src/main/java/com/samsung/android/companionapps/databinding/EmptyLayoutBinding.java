/*
 * Binds the empty_layout layout, whose root LinearLayout is itself the emptyLayout field, to a
 * title TextView and a ViewStub. The inflate overloads inflate the layout and call bind, which
 * casts the root and then finds the two children by id before building the binding.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTitle;

  /**
   * Holds the ViewStub itself. If the stub is later inflated it leaves the hierarchy, and this
   * field keeps pointing at the stub rather than at the inflated view.
   */
  @NonNull
  public final ViewStub stubIceHelpText;

  /**
   * bind passes the root twice, so rootView and emptyLayout are the same object.
   */
  private EmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout,
      @NonNull TextView emptyTitle, @NonNull ViewStub stubIceHelpText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyTitle = emptyTitle;
    this.stubIceHelpText = stubIceHelpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once, without reaching the missing-view path.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.stub_ice_help_text;
      ViewStub stubIceHelpText = ViewBindings.findChildViewById(rootView, id);
      if (stubIceHelpText == null) {
        break missingId;
      }

      return new EmptyLayoutBinding(emptyLayout, emptyLayout, emptyTitle, stubIceHelpText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
