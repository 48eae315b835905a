/*
 * Binds the gallery_custom_actionbar layout, a RelativeLayout root with a LinearLayout home_as_up
 * and a TextView title, to final fields. Both inflate overloads inflate the layout unattached,
 * optionally add it to the parent, and call bind, which finds both children before building the
 * binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class GalleryCustomActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout homeAsUp;

  @NonNull
  public final TextView title;

  private GalleryCustomActionbarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout homeAsUp, @NonNull TextView title) {
    this.rootView = rootView;
    this.homeAsUp = homeAsUp;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryCustomActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryCustomActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new RelativeLayout, not the parent; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.gallery_custom_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryCustomActionbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // home_as_up is checked first, so if both children are absent the exception names
      // home_as_up.
      id = R.id.home_as_up;
      LinearLayout homeAsUp = ViewBindings.findChildViewById(rootView, id);
      if (homeAsUp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed.
      return new GalleryCustomActionbarBinding((RelativeLayout) rootView, homeAsUp, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
