/*
 * Gives typed access to six views inside the setupwizard_autoupdate_gw_detail_fragment resource,
 * with the top ConstraintLayout returned by getRoot. Both inflate overloads pass the inflated root
 * to bind. bind checks each required view below that root in turn and throws naming the first one
 * absent. Only when all are present does it build the binding, so no field of a returned instance
 * is null.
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

public final class SetupwizardAutoupdateGwDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout autoupdateGwDetailActionbarLayout;

  @NonNull
  public final TextView autoupdateGwDetailActionbarTitle;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView contentDesc;

  @NonNull
  public final ScrollView legalStatementScrollview;

  @NonNull
  public final FrameLayout parentLayout;

  /**
   * Private so that bind, after its null checks, is the only caller; parameters follow the same
   * order as bind's final call.
   */
  private SetupwizardAutoupdateGwDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout autoupdateGwDetailActionbarLayout,
      @NonNull TextView autoupdateGwDetailActionbarTitle, @NonNull ImageView backButton,
      @NonNull TextView contentDesc, @NonNull ScrollView legalStatementScrollview,
      @NonNull FrameLayout parentLayout) {
    this.rootView = rootView;
    this.autoupdateGwDetailActionbarLayout = autoupdateGwDetailActionbarLayout;
    this.autoupdateGwDetailActionbarTitle = autoupdateGwDetailActionbarTitle;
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
  public static SetupwizardAutoupdateGwDetailFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no layout params are built from a container for the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupwizardAutoupdateGwDetailFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params,
    // and attaching here would make inflate return the parent instead of the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.setupwizard_autoupdate_gw_detail_fragment, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupwizardAutoupdateGwDetailFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    // A break leaves the block early and reaches the throw. Order decides which id is reported:
    // with both back_button and content_desc absent, the message names back_button, since the
    // search stops there.
    missingId: {
      id = R.id.autoupdate_gw_detail_actionbar_layout;
      // Searches below rootView only, returning null when no descendant has this id.
      LinearLayout autoupdateGwDetailActionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoupdateGwDetailActionbarLayout == null) {
        break missingId;
      }

      id = R.id.autoupdate_gw_detail_actionbar_title;
      TextView autoupdateGwDetailActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoupdateGwDetailActionbarTitle == null) {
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

      // The cast assumes the layout's top element is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new SetupwizardAutoupdateGwDetailFragmentBinding((ConstraintLayout) rootView,
          autoupdateGwDetailActionbarLayout, autoupdateGwDetailActionbarTitle, backButton,
          contentDesc, legalStatementScrollview, parentLayout);
    }
    // Converts the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
