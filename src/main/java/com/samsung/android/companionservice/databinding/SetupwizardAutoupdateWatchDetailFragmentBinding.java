/*
 * Gives typed access to six views inside the setupwizard_autoupdate_watch_detail_fragment resource
 * and returns its top ConstraintLayout from getRoot. Inflating goes through the three-argument
 * inflate, which hands the new root to bind. bind looks up each required view below that root and
 * throws with the name of the first one missing. Otherwise it calls the private constructor, so
 * every field of a returned binding is set and non-null.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardAutoupdateWatchDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout autoupdateWatchDetailActionbarLayout;

  @NonNull
  public final TextView autoupdateWatchDetailActionbarTitle;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView contentDesc;

  @NonNull
  public final ScrollView legalStatementScrollview;

  @NonNull
  public final FrameLayout parentLayout;

  /**
   * Only bind calls this, and only once all six lookups have succeeded; argument order must match
   * that call.
   */
  private SetupwizardAutoupdateWatchDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout autoupdateWatchDetailActionbarLayout,
      @NonNull TextView autoupdateWatchDetailActionbarTitle, @NonNull ImageView backButton,
      @NonNull TextView contentDesc, @NonNull ScrollView legalStatementScrollview,
      @NonNull FrameLayout parentLayout) {
    this.rootView = rootView;
    this.autoupdateWatchDetailActionbarLayout = autoupdateWatchDetailActionbarLayout;
    this.autoupdateWatchDetailActionbarTitle = autoupdateWatchDetailActionbarTitle;
    this.backButton = backButton;
    this.contentDesc = contentDesc;
    this.legalStatementScrollview = legalStatementScrollview;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupwizardAutoupdateWatchDetailFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout params are not built
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupwizardAutoupdateWatchDetailFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attachToRoot false keeps the return
    // value as the inflated root, which is what bind and getRoot expect.
    View root = inflater.inflate(R.layout.setupwizard_autoupdate_watch_detail_fragment, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupwizardAutoupdateWatchDetailFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    // Each lookup runs only if the ones before it succeeded, so a layout lacking several ids
    // reports just the earliest in this order, e.g. legal_statement_scrollview before
    // parent_layout.
    missingId: {
      id = R.id.autoupdate_watch_detail_actionbar_layout;
      // Looks through descendants of rootView, not rootView itself; null means no such view.
      LinearLayout autoupdateWatchDetailActionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoupdateWatchDetailActionbarLayout == null) {
        break missingId;
      }

      id = R.id.autoupdate_watch_detail_actionbar_title;
      TextView autoupdateWatchDetailActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoupdateWatchDetailActionbarTitle == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content_desc;
      TextView contentDesc = ViewBindings.findChildViewById(rootView, id);
      if (contentDesc == null) {
        break missingId;
      }

      id = R.id.legal_statement_scrollview;
      ScrollView legalStatementScrollview = ViewBindings.findChildViewById(rootView, id);
      if (legalStatementScrollview == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      FrameLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new SetupwizardAutoupdateWatchDetailFragmentBinding((ConstraintLayout) rootView, autoupdateWatchDetailActionbarLayout,
          autoupdateWatchDetailActionbarTitle, backButton, contentDesc, legalStatementScrollview,
          parentLayout);
    }
    // Resolves the id to its full resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
