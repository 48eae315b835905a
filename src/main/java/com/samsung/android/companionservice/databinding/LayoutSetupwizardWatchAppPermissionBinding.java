/*
 * Wraps the views of the layout_setupwizard_watch_app_permission layout in typed final fields,
 * including a RecyclerView for the permission list and the FrameLayout around it. Both inflate
 * methods end in bind, which checks the three required children in order and throws on the first
 * one that is missing. Here the root is kept in a private field named rootView. The public
 * watchAppPermissionRootView field refers to that same ConstraintLayout.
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

public final class LayoutSetupwizardWatchAppPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerPermissionList;

  @NonNull
  public final TextView watchAppPermissionContentsPhrase2;

  @NonNull
  public final RecyclerView watchAppPermissionList;

  @NonNull
  public final ConstraintLayout watchAppPermissionRootView;

  private LayoutSetupwizardWatchAppPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerPermissionList,
      @NonNull TextView watchAppPermissionContentsPhrase2,
      @NonNull RecyclerView watchAppPermissionList,
      @NonNull ConstraintLayout watchAppPermissionRootView) {
    this.rootView = rootView;
    this.containerPermissionList = containerPermissionList;
    this.watchAppPermissionContentsPhrase2 = watchAppPermissionContentsPhrase2;
    this.watchAppPermissionList = watchAppPermissionList;
    this.watchAppPermissionRootView = watchAppPermissionRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view as watchAppPermissionRootView.
    return rootView;
  }

  @NonNull
  public static LayoutSetupwizardWatchAppPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetupwizardWatchAppPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // needs. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_setupwizard_watch_app_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetupwizardWatchAppPermissionBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, the break leaves id at that view's id. For example, if the container and
    // phrase text are present but watch_app_permission_list is absent, the thrown message names
    // watch_app_permission_list.
    missingId: {
      id = R.id.container_permission_list;
      FrameLayout containerPermissionList = ViewBindings.findChildViewById(rootView, id);
      if (containerPermissionList == null) {
        break missingId;
      }

      id = R.id.watch_app_permission_contents_phrase2;
      TextView watchAppPermissionContentsPhrase2 = ViewBindings.findChildViewById(rootView, id);
      if (watchAppPermissionContentsPhrase2 == null) {
        break missingId;
      }

      id = R.id.watch_app_permission_list;
      RecyclerView watchAppPermissionList = ViewBindings.findChildViewById(rootView, id);
      if (watchAppPermissionList == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a wrong root
      // type would raise ClassCastException.
      ConstraintLayout watchAppPermissionRootView = (ConstraintLayout) rootView;

      return new LayoutSetupwizardWatchAppPermissionBinding((ConstraintLayout) rootView,
          containerPermissionList, watchAppPermissionContentsPhrase2, watchAppPermissionList,
          watchAppPermissionRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
