/*
 * Binds the service-access setup layout, whose ConstraintLayout root holds a frame container, a
 * phrase TextView and a RecyclerView. inflate creates the tree and hands it to bind, which
 * resolves the three children by ID, reuses the root as watchAppPermissionRootView, and then
 * builds the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class LayoutSetupwizardChinaServiceAccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerServiceAccess;

  @NonNull
  public final TextView watchAppChinaServiceAccessPhrase1;

  /**
   * Same object as the private rootView; bind stores the root here instead of searching for it,
   * since the child lookup skips the root itself.
   */
  @NonNull
  public final ConstraintLayout watchAppPermissionRootView;

  @NonNull
  public final RecyclerView watchAppServiceAccess;

  private LayoutSetupwizardChinaServiceAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerServiceAccess,
      @NonNull TextView watchAppChinaServiceAccessPhrase1,
      @NonNull ConstraintLayout watchAppPermissionRootView,
      @NonNull RecyclerView watchAppServiceAccess) {
    this.rootView = rootView;
    this.containerServiceAccess = containerServiceAccess;
    this.watchAppChinaServiceAccessPhrase1 = watchAppChinaServiceAccessPhrase1;
    this.watchAppPermissionRootView = watchAppPermissionRootView;
    this.watchAppServiceAccess = watchAppServiceAccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LayoutSetupwizardChinaServiceAccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetupwizardChinaServiceAccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root gets the parent's layout params without being added; it is
    // attached below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_setupwizard_china_service_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetupwizardChinaServiceAccessBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // Each lookup sets id first, so a break leaves id holding the ID that failed.
    missingId: {
      id = R.id.container_service_access;
      FrameLayout containerServiceAccess = ViewBindings.findChildViewById(rootView, id);
      if (containerServiceAccess == null) {
        break missingId;
      }

      id = R.id.watch_app_china_service_access_phrase1;
      TextView watchAppChinaServiceAccessPhrase1 = ViewBindings.findChildViewById(rootView, id);
      if (watchAppChinaServiceAccessPhrase1 == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a missing container or phrase ID is reported before
      // a root of the wrong type can raise ClassCastException.
      ConstraintLayout watchAppPermissionRootView = (ConstraintLayout) rootView;

      id = R.id.watch_app_service_access;
      RecyclerView watchAppServiceAccess = ViewBindings.findChildViewById(rootView, id);
      if (watchAppServiceAccess == null) {
        break missingId;
      }

      // The root is passed both as the binding root and as watchAppPermissionRootView.
      return new LayoutSetupwizardChinaServiceAccessBinding((ConstraintLayout) rootView,
          containerServiceAccess, watchAppChinaServiceAccessPhrase1, watchAppPermissionRootView,
          watchAppServiceAccess);
    }
    // Converts the failed numeric ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
