/*
 * Binds the account content layout: a ConstraintLayout holding a description TextView and four
 * child views, each wrapped in its own list-item binding that exposes an image and a text. bind
 * checks the ids in the order bnr_item, desc_text, fmm_item, galaxy_store_item, health_item, so
 * the first absent one is named in the exception. Each found child is bound at once, so a child
 * missing its own image or text fails inside that nested bind before later ids are checked. The
 * inflate overloads inflate the layout and hand its root to bind.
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

public final class SetupwizardSamsungAccountContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each item field wraps the view found under its own id, so each item binding has its own image
   * and text views.
   */
  @NonNull
  public final SetupwizardSamsungAccountListItemsBinding bnrItem;

  @NonNull
  public final TextView descText;

  @NonNull
  public final SetupwizardSamsungAccountListItemsBinding fmmItem;

  @NonNull
  public final SetupwizardSamsungAccountListItemsBinding galaxyStoreItem;

  @NonNull
  public final SetupwizardSamsungAccountListItemsBinding healthItem;

  private SetupwizardSamsungAccountContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SetupwizardSamsungAccountListItemsBinding bnrItem, @NonNull TextView descText,
      @NonNull SetupwizardSamsungAccountListItemsBinding fmmItem,
      @NonNull SetupwizardSamsungAccountListItemsBinding galaxyStoreItem,
      @NonNull SetupwizardSamsungAccountListItemsBinding healthItem) {
    this.rootView = rootView;
    this.bnrItem = bnrItem;
    this.descText = descText;
    this.fmmItem = fmmItem;
    this.galaxyStoreItem = galaxyStoreItem;
    this.healthItem = healthItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupwizardSamsungAccountContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupwizardSamsungAccountContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root, not parent; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.setupwizard_samsung_account_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupwizardSamsungAccountContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bnr_item;
      View bnrItem = ViewBindings.findChildViewById(rootView, id);
      if (bnrItem == null) {
        break missingId;
      }
      // Binding right after the lookup means this child's own missing views are reported before
      // desc_text is even checked.
      SetupwizardSamsungAccountListItemsBinding binding_bnrItem = SetupwizardSamsungAccountListItemsBinding.bind(bnrItem);

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.fmm_item;
      View fmmItem = ViewBindings.findChildViewById(rootView, id);
      if (fmmItem == null) {
        break missingId;
      }
      SetupwizardSamsungAccountListItemsBinding binding_fmmItem = SetupwizardSamsungAccountListItemsBinding.bind(fmmItem);

      id = R.id.galaxy_store_item;
      View galaxyStoreItem = ViewBindings.findChildViewById(rootView, id);
      if (galaxyStoreItem == null) {
        break missingId;
      }
      SetupwizardSamsungAccountListItemsBinding binding_galaxyStoreItem = SetupwizardSamsungAccountListItemsBinding.bind(galaxyStoreItem);

      id = R.id.health_item;
      View healthItem = ViewBindings.findChildViewById(rootView, id);
      if (healthItem == null) {
        break missingId;
      }
      SetupwizardSamsungAccountListItemsBinding binding_healthItem = SetupwizardSamsungAccountListItemsBinding.bind(healthItem);

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new SetupwizardSamsungAccountContentBinding((ConstraintLayout) rootView,
          binding_bnrItem, descText, binding_fmmItem, binding_galaxyStoreItem, binding_healthItem);
    }
    // Only reached through a break, when id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
