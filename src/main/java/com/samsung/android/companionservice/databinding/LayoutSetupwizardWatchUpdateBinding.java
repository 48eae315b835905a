/*
 * Wraps the views of the layout_setupwizard_watch_update layout in typed final fields: a single
 * description TextView under a ConstraintLayout root. inflate ends in bind, which requires that
 * one child. The root is exposed both through getRoot and through the public rootView field.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class LayoutSetupwizardWatchUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView watchUpdateDesc;

  private LayoutSetupwizardWatchUpdateBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout rootView, @NonNull TextView watchUpdateDesc) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.watchUpdateDesc = watchUpdateDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutSetupwizardWatchUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetupwizardWatchUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind expects. Setting
    // attachToParent to true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_setupwizard_watch_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetupwizardWatchUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type raises ClassCastException
      // even if the description view exists.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.watch_update_Desc;
      TextView watchUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (watchUpdateDesc == null) {
        break missingId;
      }

      return new LayoutSetupwizardWatchUpdateBinding((ConstraintLayout) rootView, rootView_, watchUpdateDesc);
    }
    // Only the watch_update_Desc lookup can break out, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
