/*
 * Holds the views of reorder_apps_layout: a nested binding for the main content, the cancel and
 * save buttons, and an optional folder view. bind looks up the required children in a fixed order
 * and throws a NullPointerException naming the first missing id. appsFolderView is looked up
 * without a check, so it may be null. Both inflate overloads end in bind, so a binding made either
 * way follows the same rules.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenFolderView;

/**
 * Generated class for {@link R.layout#reorder_apps_layout}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ReorderAppsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // Built by ReorderAppsMainContentLayoutBinding.bind, which checks that layout's own children and
  // can throw for them before this method checks the buttons.
  @NonNull
  public final ReorderAppsMainContentLayoutBinding reorderAppsMainContent;

  @NonNull
  public final Button reorderAppsCancelButton;

  @NonNull
  public final Button reorderAppsSaveButton;

  // Nullable because bind stores whatever the lookup returns; callers must check for null before
  // use.
  @Nullable
  public final AppsScreenFolderView appsFolderView;

  private ReorderAppsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ReorderAppsMainContentLayoutBinding reorderAppsMainContent,
      @NonNull Button reorderAppsCancelButton, @NonNull Button reorderAppsSaveButton,
      @Nullable AppsScreenFolderView appsFolderView) {
    this.rootView = rootView;
    this.appsFolderView = appsFolderView;
    this.reorderAppsMainContent = reorderAppsMainContent;
    this.reorderAppsCancelButton = reorderAppsCancelButton;
    this.reorderAppsSaveButton = reorderAppsSaveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReorderAppsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReorderAppsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params, then adds the view by hand;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.reorder_apps_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ReorderAppsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break carries id to the throw below; for example, if the main content and cancel button
    // are found but the save button is not, id is reorder_apps_save_button and the message names
    // it.
    missingId: {
      id = R.id.reorder_apps_main_content;
      View reorderAppsMainContent = ViewBindings.findChildViewById(rootView, id);
      if (reorderAppsMainContent == null) {
        break missingId;
      }
      // The nested layout is bound as soon as its root is found; if a button is missing
      // afterwards, this nested binding is dropped when the exception is thrown.
      ReorderAppsMainContentLayoutBinding binding_reorderAppsMainContent = ReorderAppsMainContentLayoutBinding.bind(reorderAppsMainContent);

      id = R.id.reorder_apps_cancel_button;
      Button reorderAppsCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderAppsCancelButton == null) {
        break missingId;
      }

      id = R.id.reorder_apps_save_button;
      Button reorderAppsSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderAppsSaveButton == null) {
        break missingId;
      }

      id = R.id.apps_folder_view;
      // No break follows this lookup, so a missing folder view gives null rather than an
      // exception.
      AppsScreenFolderView appsFolderView = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new ReorderAppsLayoutBinding((LinearLayout) rootView, binding_reorderAppsMainContent, reorderAppsCancelButton, reorderAppsSaveButton, appsFolderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
