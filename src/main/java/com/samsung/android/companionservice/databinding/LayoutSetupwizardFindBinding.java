/*
 * Binds the find setup layout, whose ConstraintLayout root holds a scroll view, an image
 * container, an inner main layout, a progress bar, a description text and a top view. inflate
 * builds the tree and passes it to bind. bind resolves the six children by ID and builds the
 * binding. The layout exposes a public field named rootView for the root itself, so getRoot reads
 * a separate private field, rootView_. Both fields hold the same object.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class LayoutSetupwizardFindBinding implements ViewBinding {
  /**
   * Backs getRoot; it is a separate field from the public rootView below, but both refer to the
   * same root view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ScrollView familyShareScrollView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final SeslProgressBar progress;

  /**
   * Public handle on the root, filled from the cast in bind; it is identical to rootView_ and to
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textFindDescription;

  /**
   * Typed as plain View, so a view of any class under this ID is accepted without a cast failure.
   */
  @NonNull
  public final View topView;

  private LayoutSetupwizardFindBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ScrollView familyShareScrollView, @NonNull FrameLayout imageContainer,
      @NonNull ConstraintLayout mainLayout, @NonNull SeslProgressBar progress,
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView textFindDescription,
      @NonNull View topView) {
    this.rootView_ = rootView_;
    this.familyShareScrollView = familyShareScrollView;
    this.imageContainer = imageContainer;
    this.mainLayout = mainLayout;
    this.progress = progress;
    this.rootView = rootView;
    this.textFindDescription = textFindDescription;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root through rootView_, which holds the same object as the public rootView
    // field.
    return rootView_;
  }

  @NonNull
  public static LayoutSetupwizardFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetupwizardFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root, not the parent, is returned; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_setupwizard_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetupwizardFindBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // The lookup order sets which ID is reported when several are missing, since id keeps only the
    // one that failed.
    missingId: {
      id = R.id.family_share_scrollView;
      ScrollView familyShareScrollView = ViewBindings.findChildViewById(rootView, id);
      if (familyShareScrollView == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      SeslProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root cast sits between lookups: missing IDs checked earlier are reported first, and a
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_find_description;
      AppCompatTextView textFindDescription = ViewBindings.findChildViewById(rootView, id);
      if (textFindDescription == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The first argument and rootLayout are the same root view; they fill rootView_ and
      // rootView.
      return new LayoutSetupwizardFindBinding((ConstraintLayout) rootView, familyShareScrollView,
          imageContainer, mainLayout, progress, rootLayout, textFindDescription, topView);
    }
    // id still holds the ID whose lookup returned null, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
