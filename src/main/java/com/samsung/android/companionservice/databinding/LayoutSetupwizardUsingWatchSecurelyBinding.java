/*
 * Wraps the views of the layout_setupwizard_using_watch_securely layout in typed final fields.
 * Both inflate methods end in bind, and bind can also be called on a root that was inflated
 * elsewhere. bind checks each required child and builds the holder. The root ConstraintLayout is
 * stored twice, once in the private field that getRoot returns and once in the public rootView
 * field, and both hold the same object.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class LayoutSetupwizardUsingWatchSecurelyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  private LayoutSetupwizardUsingWatchSecurelyBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FrameLayout imageContainer, @NonNull ConstraintLayout rootView,
      @NonNull TextView textView) {
    this.rootView_ = rootView_;
    this.imageContainer = imageContainer;
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as the public rootView field, because bind passes one root into both
    // slots.
    return rootView_;
  }

  @NonNull
  public static LayoutSetupwizardUsingWatchSecurelyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetupwizardUsingWatchSecurelyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout params. Attaching
    // happens in the next step, so setting attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_setupwizard_using_watch_securely, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetupwizardUsingWatchSecurelyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so a break reports the exact missing view. For
    // example, if image_container is found but textView is absent, id is R.id.textView when the
    // exception is built.
    missingId: {
      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutSetupwizardUsingWatchSecurelyBinding((ConstraintLayout) rootView,
          imageContainer, rootView_, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
