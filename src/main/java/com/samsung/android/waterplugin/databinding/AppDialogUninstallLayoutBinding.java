/*
 * Wraps the uninstall dialog's inflated view tree in typed fields. inflate creates the tree from
 * app_dialog_uninstall_layout and hands it to bind, which looks up six child views by id in a
 * fixed order. The instance is built only when all six are found. The first missing view stops the
 * lookup and becomes a NullPointerException naming that view's resource, so a layout edit that
 * drops or renames an id fails at bind time instead of later, when the view is used.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#app_dialog_uninstall_layout}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class AppDialogUninstallLayoutBinding implements ViewBinding {
  // Root returned by getRoot; bind casts the given view to LinearLayout, so a root of any other
  // type throws ClassCastException.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogIdleClockImageView;

  @NonNull
  public final TextView uninstallDialogMessage;

  // Grid listing the items to uninstall; this binding only looks it up and sets no adapter.
  @NonNull
  public final RecyclerView uninstallWatchFaceGrid;

  @NonNull
  public final LinearLayout cancelButtonLinearLayout;

  @NonNull
  public final LinearLayout uninstallButtonLinearLayout;

  @NonNull
  public final LinearLayout uninstallMultipleAppProgressBarLinearLayout;

  private AppDialogUninstallLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogIdleClockImageView,
      @NonNull TextView uninstallDialogMessage, @NonNull RecyclerView uninstallWatchFaceGrid,
      @NonNull LinearLayout cancelButtonLinearLayout, @NonNull LinearLayout uninstallButtonLinearLayout,
      @NonNull LinearLayout uninstallMultipleAppProgressBarLinearLayout) {
    this.rootView = rootView;
    this.dialogIdleClockImageView = dialogIdleClockImageView;
    this.uninstallDialogMessage = uninstallDialogMessage;
    this.uninstallWatchFaceGrid = uninstallWatchFaceGrid;
    this.cancelButtonLinearLayout = cancelButtonLinearLayout;
    this.uninstallButtonLinearLayout = uninstallButtonLinearLayout;
    this.uninstallMultipleAppProgressBarLinearLayout = uninstallMultipleAppProgressBarLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDialogUninstallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDialogUninstallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The returned View is
    // therefore the layout root itself rather than the parent, and it still takes layout params
    // from parent when one is given. The add happens just below.
    View root = inflater.inflate(R.layout.app_dialog_uninstall_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static AppDialogUninstallLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the view that was
    // missing.
    int id;
    // Leaving this block with break skips the return and falls through to the throw; completing
    // the block returns the binding.
    missingId: {
      id = R.id.dialog_idle_clock_image_view;
      // Searches the views under rootView for this id.
      ImageView dialogIdleClockImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogIdleClockImageView == null) {
        break missingId;
      }

      id = R.id.uninstall_dialog_message;
      TextView uninstallDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (uninstallDialogMessage == null) {
        break missingId;
      }

      id = R.id.uninstall_watch_face_grid;
      RecyclerView uninstallWatchFaceGrid = ViewBindings.findChildViewById(rootView, id);
      if (uninstallWatchFaceGrid == null) {
        break missingId;
      }

      id = R.id.cancel_button_linear_layout;
      LinearLayout cancelButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.uninstall_button_linear_layout;
      LinearLayout uninstallButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (uninstallButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.uninstall_multiple_app_progress_bar_linear_layout;
      LinearLayout uninstallMultipleAppProgressBarLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (uninstallMultipleAppProgressBarLinearLayout == null) {
        break missingId;
      }

      return new AppDialogUninstallLayoutBinding((LinearLayout) rootView, dialogIdleClockImageView,
          uninstallDialogMessage, uninstallWatchFaceGrid, cancelButtonLinearLayout, uninstallButtonLinearLayout,
          uninstallMultipleAppProgressBarLinearLayout);
    }
    // For example, if the grid is missing, id is R.id.uninstall_watch_face_grid and the message
    // ends with a name of the form package:id/uninstall_watch_face_grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
